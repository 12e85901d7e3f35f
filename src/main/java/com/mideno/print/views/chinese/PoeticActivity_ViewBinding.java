/*
 * Connects PoeticActivity's annotated fields to views in its layout by resource id and sends
 * clicks on five of those views to onViewClicked. The constructor looks up every required view,
 * casts it to the field's type and assigns it to the target. For the clickable views it installs
 * debouncing listeners and keeps each view in a field. unbind later nulls the target's view fields
 * and removes those listeners, and it can run only once per binding.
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

public class PoeticActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private PoeticActivity target;

  /**
   * These fields keep the five clickable views, so that unbind can remove their listeners after
   * the target's own fields are cleared.
   */
  private View view2131296450;

  private View view2131296304;

  private View view2131296306;

  private View view2131296387;

  private View view2131296473;

  @UiThread
  public PoeticActivity_ViewBinding(PoeticActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoeticActivity_ViewBinding(final PoeticActivity target, View source) {
    // A required view that is missing or of the wrong type makes the lookup fail here, while the
    // activity is still being created.
    this.target = target;

    View view;
    // The description string names the field and the method, for use in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view2131296450 = view;
    // Every clickable view uses the same handler, which branches on the view id. The debouncing
    // wrapper drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only have a field and no click handler are looked up and cast in one call, and
    // are not kept in this class.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_ly, "field 'sortLy' and method 'onViewClicked'");
    target.sortLy = Utils.castView(view, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_ly, "field 'authLy' and method 'onViewClicked'");
    target.authLy = Utils.castView(view, R.id.auth_ly, "field 'authLy'", LinearLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynasty_ly, "field 'dynastyLy' and method 'onViewClicked'");
    target.dynastyLy = Utils.castView(view, R.id.dynasty_ly, "field 'dynastyLy'", LinearLayout.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sort_title, "field 'sortTitle'", TextView.class);
    target.authTitle = Utils.findRequiredViewAsType(source, R.id.auth_title, "field 'authTitle'", TextView.class);
    target.dynastyTitle = Utils.findRequiredViewAsType(source, R.id.dynasty_title, "field 'dynastyTitle'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.ivDynasty = Utils.findRequiredViewAsType(source, R.id.iv_dynasty, "field 'ivDynasty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoeticActivity target = this.target;
    // A second call fails loudly instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity.
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.sortLy = null;
    target.authLy = null;
    target.dynastyLy = null;
    target.srCommon = null;
    target.recycleView = null;
    target.topLy = null;
    target.sortTitle = null;
    target.authTitle = null;
    target.dynastyTitle = null;
    target.labels = null;
    target.popLy = null;
    target.ivSort = null;
    target.ivAuth = null;
    target.ivDynasty = null;

    // Removing the listeners drops the anonymous handlers, which still refer to the target through
    // the captured constructor parameter.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
