/*
 * Binds the FilePageActivity's view fields to views found under a root view, and sends clicks on
 * five of them to the activity's onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type, and keeps the five clickable views in its own fields. unbind later uses
 * those fields to detach the listeners and clear the activity's fields. Construct on the UI thread
 * after the layout is set. unbind may run only once.
 */
package com.mideno.print.views.fileprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FilePageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private FilePageActivity target;

  /**
   * Each of these five fields holds a clickable view, kept only so unbind can remove its listener.
   */
  private View view7f0904b2;

  private View view7f0904de;

  private View view7f0904b4;

  private View view7f090234;

  private View view7f0907f8;

  @UiThread
  public FilePageActivity_ViewBinding(FilePageActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePageActivity_ViewBinding(final FilePageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0904b2 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one call, and no extra reference is
    // kept.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ocr, "field 'ivOcr' and method 'onViewClicked'");
    target.ivOcr = Utils.castView(view, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    view7f0904de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insert, "field 'ivInsert' and method 'onViewClicked'");
    target.ivInsert = Utils.castView(view, R.id.iv_insert, "field 'ivInsert'", ImageView.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    view7f0907f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePageActivity target = this.target;
    // A second unbind fails here rather than dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its view references after unbinding.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivOcr = null;
    target.ivInsert = null;
    target.titleLy = null;
    target.recycleView = null;
    target.btnAll = null;
    target.printPre = null;
    target.editLy = null;

    // Each anonymous listener captures the target, so removing the listeners cuts the views' link
    // back to the activity.
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f0907f8.setOnClickListener(null);
    view7f0907f8 = null;
  }
}
