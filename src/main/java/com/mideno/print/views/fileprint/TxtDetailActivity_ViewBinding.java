/*
 * Wires TxtDetailActivity's view fields to views in its layout and routes clicks from six of those
 * views to its onViewClicked. The constructor looks up each id under the source view;
 * ButterKnife's Utils throws if a required view is missing or has the wrong type. The six
 * clickable views are kept so that unbind can detach their listeners. unbind clears every field
 * the constructor set and can run only once.
 */
package com.mideno.print.views.fileprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class TxtDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that unbind has not yet run.
   */
  private TxtDetailActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View includeBackClick;
  private View helpClick;
  private View printClick;
  private View addClick;
  private View reduceClick;
  private View insertClick;

  @UiThread
  public TxtDetailActivity_ViewBinding(TxtDetailActivity target) {
    // Searches from the window's decor view, which covers every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxtDetailActivity_ViewBinding(final TxtDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View, cast for its field, and given a
    // DebouncingOnClickListener. That listener suppresses rapid repeat taps, so a double tap does
    // not call onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    includeBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    printClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'lyAdd' and method 'onViewClicked'");
    target.lyAdd = Utils.castView(view, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_reduce, "field 'lyReduce' and method 'onViewClicked'");
    target.lyReduce = Utils.castView(view, R.id.ly_reduce, "field 'lyReduce'", LinearLayout.class);
    reduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_insert, "field 'lyInsert' and method 'onViewClicked'");
    target.lyInsert = Utils.castView(view, R.id.ly_insert, "field 'lyInsert'", LinearLayout.class);
    insertClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining text, image and scroll views are only read and updated by the activity.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txtPre = Utils.findRequiredViewAsType(source, R.id.txt_pre, "field 'txtPre'", TextView.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxtDetailActivity target = this.target;
    // Clearing target before any other step means a second call fails here, not partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivHelp = null;
    target.ivPrint = null;
    target.titleLy = null;
    target.ivAdd = null;
    target.lyAdd = null;
    target.ivReduce = null;
    target.lyReduce = null;
    target.bottomLy = null;
    target.lyInsert = null;
    target.txt = null;
    target.emptyView = null;
    target.scrollView = null;
    target.txtPre = null;
    target.scrollViewPre = null;
    target.notice = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    includeBackClick.setOnClickListener(null);
    includeBackClick = null;
    helpClick.setOnClickListener(null);
    helpClick = null;
    printClick.setOnClickListener(null);
    printClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
    reduceClick.setOnClickListener(null);
    reduceClick = null;
    insertClick.setOnClickListener(null);
    insertClick = null;
  }
}
