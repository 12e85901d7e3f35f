/*
 * Binds a MeterialActivity to its layout. The constructor finds each required view by id and casts
 * it into the activity's field. It gives the back icon, the grade layout and the pop layout click
 * listeners that all call the activity's onViewClicked. Those three views are also held here so
 * unbind can detach their listeners after nulling the activity's fields. unbind may run only once:
 * it clears target and throws on a second call.
 */
package com.mideno.print.views.chinese;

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

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;

public class MeterialActivity_ViewBinding implements Unbinder {
  private MeterialActivity target;

  private View ivIncludeBackView;

  private View gradeLyView;

  private View popLyView;

  @UiThread
  public MeterialActivity_ViewBinding(MeterialActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does before ButterKnife.bind in MeterialActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterialActivity_ViewBinding(final MeterialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sort_title, "field 'sortTitle'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    // gradeLy gets a listener because onViewClicked toggles the type panel on its id. A missing or
    // wrongly typed view throws IllegalStateException here at bind time.
    view = Utils.findRequiredView(source, R.id.grade_ly, "field 'gradeLy' and method 'onViewClicked'");
    target.gradeLy = Utils.castView(view, R.id.grade_ly, "field 'gradeLy'", LinearLayout.class);
    gradeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // popLy is both a field the activity shows and hides and a click target; clicking it goes to
    // onViewClicked, which hides it.
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyView = view;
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
    MeterialActivity target = this.target;
    // A null target marks an instance that is already unbound, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.sortTitle = null;
    target.ivSort = null;
    target.gradeLy = null;
    target.topLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.labels = null;
    target.popLy = null;

    // Each listener captures the activity, so removing them stops these views from keeping it
    // reachable.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    gradeLyView.setOnClickListener(null);
    gradeLyView = null;
    popLyView.setOnClickListener(null);
    popLyView = null;
  }
}
