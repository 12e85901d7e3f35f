/*
 * Binds ErrorBookDetialActivity's views by id into its fields and sends the clicks of eight of
 * them, including the delete and remark-edit views, to its single onViewClicked with the tapped
 * view. The constructor does every lookup and attaches every listener, so the layout must already
 * be inflated. unbind clears the twenty fields and eight listeners once, and it throws if called
 * again.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.xiaopo.flying.exsticker.ExSticker;

public class ErrorBookDetialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding is already gone.
   */
  private ErrorBookDetialActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivIncludeBackView;
  private View lyOcrView;
  private View lyEditView;
  private View lySearchView;
  private View lyDeleteView;
  private View icPrintView;
  private View insertView;
  private View ivRemarkeditView;

  @UiThread
  public ErrorBookDetialActivity_ViewBinding(ErrorBookDetialActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookDetialActivity_ViewBinding(final ErrorBookDetialActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredView or castView throw here, so the
    // layout must keep every id below with the matching widget type.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // All eight listeners call the same onViewClicked with the tapped view, which must tell them
    // apart itself. The debouncing wrapper drops clicks until the main thread runs the re-enable
    // step it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and title layout are only found; they are not wired to clicks.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_ocr, "field 'lyOcr' and method 'onViewClicked'");
    target.lyOcr = Utils.castView(view, R.id.ly_ocr, "field 'lyOcr'", LinearLayout.class);
    lyOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_edit, "field 'lyEdit' and method 'onViewClicked'");
    target.lyEdit = Utils.castView(view, R.id.ly_edit, "field 'lyEdit'", LinearLayout.class);
    lyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'onViewClicked'");
    target.lySearch = Utils.castView(view, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete, "field 'lyDelete' and method 'onViewClicked'");
    target.lyDelete = Utils.castView(view, R.id.ly_delete, "field 'lyDelete'", LinearLayout.class);
    lyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line2 is kept as a plain View, so no cast is done and any widget with this id is accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.ic_print, "field 'icPrint' and method 'onViewClicked'");
    target.icPrint = Utils.castView(view, R.id.ic_print, "field 'icPrint'", ImageView.class);
    icPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line3 through top are looked up without listeners, so taps on them reach nothing through
    // this binding.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExSticker.class);
    target.kemu = Utils.findRequiredViewAsType(source, R.id.kemu, "field 'kemu'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.insert, "field 'insert' and method 'onViewClicked'");
    target.insert = Utils.castView(view, R.id.insert, "field 'insert'", ImageView.class);
    insertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editRemark is bound as a field only; the remark-edit icon below is the clickable view.
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_remarkedit, "field 'ivRemarkedit' and method 'onViewClicked'");
    target.ivRemarkedit = Utils.castView(view, R.id.iv_remarkedit, "field 'ivRemarkedit'", ImageView.class);
    ivRemarkeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkLy = Utils.findRequiredViewAsType(source, R.id.remark_ly, "field 'remarkLy'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBookDetialActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty fields the constructor filled, so the activity stops holding the views
    // after unbind.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.lyOcr = null;
    target.lyEdit = null;
    target.lySearch = null;
    target.lyDelete = null;
    target.line2 = null;
    target.icPrint = null;
    target.line3 = null;
    target.bottomLy = null;
    target.iv = null;
    target.mExSticker = null;
    target.kemu = null;
    target.top = null;
    target.insert = null;
    target.editRemark = null;
    target.ivRemarkedit = null;
    target.remarkLy = null;
    target.tvTime = null;

    // Each listener captures the activity, so the eight kept views lose their listeners before
    // being dropped.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    lyOcrView.setOnClickListener(null);
    lyOcrView = null;
    lyEditView.setOnClickListener(null);
    lyEditView = null;
    lySearchView.setOnClickListener(null);
    lySearchView = null;
    lyDeleteView.setOnClickListener(null);
    lyDeleteView = null;
    icPrintView.setOnClickListener(null);
    icPrintView = null;
    insertView.setOnClickListener(null);
    insertView = null;
    // Every view kept in the constructor needs its pair of lines here, or its listener keeps a
    // reference to the activity after unbind.
    ivRemarkeditView.setOnClickListener(null);
    ivRemarkeditView = null;
  }
}
