/*
 * Connects JyPracticeActivity to its layout in the ButterKnife style. The constructor looks up
 * each view by id, assigns it to the activity's field and routes clicks on five views to
 * onViewClicked; unbind later clears those fields and listeners. Clickable views are also kept in
 * fields of this class so that unbind can remove their listeners. title_back and right_history are
 * held only here, because the activity has no fields for them.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class JyPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private JyPracticeActivity target;

  private View lyGreedView;

  private View tvZjView;

  private View tvZsdView;

  private View titleBackView;

  private View rightHistoryView;

  @UiThread
  public JyPracticeActivity_ViewBinding(JyPracticeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JyPracticeActivity_ViewBinding(final JyPracticeActivity target, View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the quoted field if the id is missing from source
    // or the view is not of the requested type.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_greed, "field 'lyGreed' and method 'onViewClicked'");
    target.lyGreed = Utils.castView(view, R.id.ly_greed, "field 'lyGreed'", LinearLayout.class);
    lyGreedView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, then passes the view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zj, "field 'tvZj' and method 'onViewClicked'");
    target.tvZj = Utils.castView(view, R.id.tv_zj, "field 'tvZj'", TextView.class);
    tvZjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zsd, "field 'tvZsd' and method 'onViewClicked'");
    target.tvZsd = Utils.castView(view, R.id.tv_zsd, "field 'tvZsd'", TextView.class);
    tvZsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", RelativeLayout.class);
    target.zjLy = Utils.findRequiredViewAsType(source, R.id.zj_ly, "field 'zjLy'", LinearLayout.class);
    target.zsdTabLayout = Utils.findRequiredViewAsType(source, R.id.zsd_tabLayout, "field 'zsdTabLayout'", TabLayout.class);
    target.zsdSortLy = Utils.findRequiredViewAsType(source, R.id.zsd_sort_ly, "field 'zsdSortLy'", LinearLayout.class);
    target.zsdViewpager = Utils.findRequiredViewAsType(source, R.id.zsd_viewpager, "field 'zsdViewpager'", ViewPager.class);
    target.zsdLy = Utils.findRequiredViewAsType(source, R.id.zsd_ly, "field 'zsdLy'", LinearLayout.class);
    // No activity field is assigned for title_back or right_history; only their click listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_history, "method 'onViewClicked'");
    rightHistoryView = view;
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
    JyPracticeActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are set to null so the activity no longer holds the views after unbinding.
    target.tvGrade = null;
    target.lyGreed = null;
    target.tvZj = null;
    target.tvZsd = null;
    target.titleLy = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;
    target.parentLy = null;
    target.zjLy = null;
    target.zsdTabLayout = null;
    target.zsdSortLy = null;
    target.zsdViewpager = null;
    target.zsdLy = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    lyGreedView.setOnClickListener(null);
    lyGreedView = null;
    tvZjView.setOnClickListener(null);
    tvZjView = null;
    tvZsdView.setOnClickListener(null);
    tvZsdView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rightHistoryView.setOnClickListener(null);
    rightHistoryView = null;
  }
}
