/*
 * Connects CommonProListActivity's annotated fields to views found by id and sends clicks on five
 * views to its onViewClicked. The constructor looks up each view and fails if a required one is
 * absent. It casts each view to the field's type, stores it on the activity, and also keeps the
 * clickable ones here. unbind reverses this: it clears the activity's fields, detaches each click
 * listener and drops the stored views, and it may be called only once per binding.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class CommonProListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private CommonProListActivity target;

  /**
   * Views that carry click listeners are kept in these fields so unbind can remove each listener.
   */
  private View viewIncludeBack;

  private View viewFeedback;

  private View viewLyHelp;

  private View viewLyLog;

  private View viewLyAppHelp;

  @UiThread
  public CommonProListActivity_ViewBinding(CommonProListActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProListActivity_ViewBinding(final CommonProListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    viewLyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_log, "field 'lyLog' and method 'onViewClicked'");
    target.lyLog = Utils.castView(view, R.id.ly_log, "field 'lyLog'", LinearLayout.class);
    viewLyLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    // ly_app_help has no field in the activity, only the click handler, so it is looked up and
    // kept here without a cast.
    view = Utils.findRequiredView(source, R.id.ly_app_help, "method 'onViewClicked'");
    viewLyAppHelp = view;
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
    CommonProListActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.recycleView = null;
    target.titleLy = null;
    target.feedback = null;
    target.lyHelp = null;
    target.lyLog = null;
    target.srCommon = null;

    // Removing the listeners means the views no longer reach the activity through the click
    // handlers.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewLyHelp.setOnClickListener(null);
    viewLyHelp = null;
    viewLyLog.setOnClickListener(null);
    viewLyLog = null;
    viewLyAppHelp.setOnClickListener(null);
    viewLyAppHelp = null;
  }
}
