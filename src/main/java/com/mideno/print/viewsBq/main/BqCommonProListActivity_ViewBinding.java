/*
 * Binds a BqCommonProListActivity to its views. The one-argument constructor uses the activity's
 * window decor view as the search root and delegates to the two-argument one. That constructor
 * looks up each required id, casts it to the field type and stores it on the activity, and for
 * five ids it attaches a debouncing listener that forwards clicks to onViewClicked. unbind
 * reverses this once: it nulls the activity's fields, removes the five listeners and drops its
 * references.
 */
package com.mideno.print.viewsBq.main;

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

/**
 * Holds the activity and the five click-bearing views until unbind; ButterKnife.bind(activity)
 * reaches this class through the decor-view constructor.
 */
public class BqCommonProListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private BqCommonProListActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View ivIncludeBackView;
  private View feedbackView;
  private View lyHelpView;
  private View lyLogView;
  private View lyAppHelpView;

  @UiThread
  public BqCommonProListActivity_ViewBinding(BqCommonProListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BqCommonProListActivity_ViewBinding(final BqCommonProListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked distinguishes the five by id.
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
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    lyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_log, "field 'lyLog' and method 'onViewClicked'");
    target.lyLog = Utils.castView(view, R.id.ly_log, "field 'lyLog'", LinearLayout.class);
    lyLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener here; the activity installs its own refresh listener after binding.
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_app_help, "field 'lyAppHelp' and method 'onViewClicked'");
    target.lyAppHelp = Utils.castView(view, R.id.ly_app_help, "field 'lyAppHelp'", LinearLayout.class);
    lyAppHelpView = view;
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
    BqCommonProListActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even if the activity object stays referenced.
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
    target.lyAppHelp = null;

    // Listeners capture the activity, so they are removed before the view references are dropped.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    lyHelpView.setOnClickListener(null);
    lyHelpView = null;
    lyLogView.setOnClickListener(null);
    lyLogView = null;
    lyAppHelpView.setOnClickListener(null);
    lyAppHelpView = null;
  }
}
