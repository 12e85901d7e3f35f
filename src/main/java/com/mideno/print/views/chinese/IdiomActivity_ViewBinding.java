/*
 * Wires an IdiomActivity to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the activity's matching field. It also gives five of them (the back icon and
 * the pop, rate, theme and number layouts) click listeners that all forward to the activity's
 * single onViewClicked handler. Those clickable views are also kept in fields here, so that unbind
 * can detach their listeners and null every activity field. Because unbind clears target, a second
 * unbind call throws.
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

public class IdiomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set in the constructor and nulled by unbind, which relies on that
   * null to detect a repeated call.
   */
  private IdiomActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the four view fields below exist for the
   * same reason.
   */
  private View ivIncludeBackView;

  private View popLyView;

  private View rateLyView;

  private View themeLyView;

  private View numberLyView;

  @UiThread
  public IdiomActivity_ViewBinding(IdiomActivity target) {
    // Uses the window's decor view as the search root, so any id in the content view can be found;
    // the activity must already have set its content view or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdiomActivity_ViewBinding(final IdiomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying the description string if the id is
    // absent. castView does the same if the view is not an ImageView, so a layout mismatch
    // surfaces here at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // run its re-enable step, so a rapid double tap calls onViewClicked once. The handler receives
    // the clicked view and must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one call and need no field here, because
    // unbind only has to clear the activity's reference to them.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rateTitle = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'rateTitle'", TextView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'ivRate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rate_ly, "field 'rateLy' and method 'onViewClicked'");
    target.rateLy = Utils.castView(view, R.id.rate_ly, "field 'rateLy'", LinearLayout.class);
    rateLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", TextView.class);
    target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.theme_ly, "field 'themeLy' and method 'onViewClicked'");
    target.themeLy = Utils.castView(view, R.id.theme_ly, "field 'themeLy'", LinearLayout.class);
    themeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberTitle = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'numberTitle'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.number_ly, "field 'numberLy' and method 'onViewClicked'");
    target.numberLy = Utils.castView(view, R.id.number_ly, "field 'numberLy'", LinearLayout.class);
    numberLyView = view;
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
    IdiomActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call fails fast
    // instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any activity code that
    // reads these fields after unbind gets null.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.srCommon = null;
    target.recycleView = null;
    target.topLy = null;
    target.labels = null;
    target.popLy = null;
    target.rateTitle = null;
    target.ivRate = null;
    target.rateLy = null;
    target.themeTitle = null;
    target.ivTheme = null;
    target.themeLy = null;
    target.numberTitle = null;
    target.ivNumber = null;
    target.numberLy = null;

    // Each listener captures the activity, so it is removed to stop these views from keeping the
    // activity reachable.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    popLyView.setOnClickListener(null);
    popLyView = null;
    rateLyView.setOnClickListener(null);
    rateLyView = null;
    themeLyView.setOnClickListener(null);
    themeLyView = null;
    numberLyView.setOnClickListener(null);
    numberLyView = null;
  }
}
