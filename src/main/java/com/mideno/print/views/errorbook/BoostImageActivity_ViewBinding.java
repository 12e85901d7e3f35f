/*
 * Binds BoostImageActivity's views by id into its fields and sends the clicks of nine views to its
 * onViewClicked, passing the tapped view. The constructor does every lookup and attaches every
 * listener at once, so the layout must already be in place. unbind is the single teardown: it
 * clears each field and listener the constructor set, and it may run only once per binding.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.xiaopo.flying.exsticker.ExSticker;

public class BoostImageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private BoostImageActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivIncludeBackView;
  private View lyErrorbookView;
  private View lyOcrView;
  private View lyEditView;
  private View lyGuideErrorView;
  private View icPrintView;
  private View insertView;
  private View lySearchView;
  private View lyXpcView;

  @UiThread
  public BoostImageActivity_ViewBinding(BoostImageActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set before
    // this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostImageActivity_ViewBinding(final BoostImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not of the field's type. A layout change that drops or retypes one of these ids
    // therefore fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // Every listener calls the same onViewClicked with the tapped view, so that method must tell
    // the nine views apart itself. The debouncing wrapper drops further clicks until the main
    // thread has run the re-enable step it posts after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no listener.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.noticeLy = Utils.findRequiredViewAsType(source, R.id.notice_ly, "field 'noticeLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_errorbook, "field 'lyErrorbook' and method 'onViewClicked'");
    target.lyErrorbook = Utils.castView(view, R.id.ly_errorbook, "field 'lyErrorbook'", LinearLayout.class);
    lyErrorbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ly_guide_error, "field 'lyGuideError' and method 'onViewClicked'");
    target.lyGuideError = Utils.castView(view, R.id.ly_guide_error, "field 'lyGuideError'", ImageView.class);
    lyGuideErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_print, "field 'icPrint' and method 'onViewClicked'");
    target.icPrint = Utils.castView(view, R.id.ic_print, "field 'icPrint'", ImageView.class);
    icPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExSticker.class);
    view = Utils.findRequiredView(source, R.id.insert, "field 'insert' and method 'onViewClicked'");
    target.insert = Utils.castView(view, R.id.insert, "field 'insert'", ImageView.class);
    insertView = view;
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
    // ly_xpc has a click handler but no field on the activity, so only the view kept here refers
    // to it.
    view = Utils.findRequiredView(source, R.id.ly_xpc, "method 'onViewClicked'");
    lyXpcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostImageActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve fields the constructor set, so the activity no longer holds the views after
    // unbind.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.noticeLy = null;
    target.lyErrorbook = null;
    target.lyOcr = null;
    target.lyEdit = null;
    target.lyGuideError = null;
    target.icPrint = null;
    target.mExSticker = null;
    target.insert = null;
    target.lySearch = null;

    // Each listener captures the activity, so each kept view loses its listener before being
    // dropped; a click after unbind then cannot reach the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    lyErrorbookView.setOnClickListener(null);
    lyErrorbookView = null;
    lyOcrView.setOnClickListener(null);
    lyOcrView = null;
    lyEditView.setOnClickListener(null);
    lyEditView = null;
    lyGuideErrorView.setOnClickListener(null);
    lyGuideErrorView = null;
    icPrintView.setOnClickListener(null);
    icPrintView = null;
    insertView.setOnClickListener(null);
    insertView = null;
    lySearchView.setOnClickListener(null);
    lySearchView = null;
    // ly_xpc's listener is detached too, though it has no activity field to clear.
    lyXpcView.setOnClickListener(null);
    lyXpcView = null;
  }
}
