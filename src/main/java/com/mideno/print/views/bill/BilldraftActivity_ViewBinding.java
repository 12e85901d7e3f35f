/*
 * Wires BilldraftActivity's fields to views in its layout and routes clicks on five of them to
 * onViewClicked. The constructor must run after setContentView, because every lookup is required
 * and a missing id or a wrong type fails at once. Each clickable view is also kept in its own
 * field so unbind can remove its listener. unbind clears the activity's fields and those listeners
 * together, and it may run only once.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class BilldraftActivity_ViewBinding implements Unbinder {
  private BilldraftActivity target;

  /**
   * This and the next four fields each keep one clickable view, so unbind can detach its listener.
   */
  private View view7f090482;

  private View view7f090379;

  private View view7f090422;

  private View view7f090251;

  private View view7f09023a;

  @UiThread
  public BilldraftActivity_ViewBinding(BilldraftActivity target) {
    // With no explicit root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BilldraftActivity_ViewBinding(final BilldraftActivity target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the method, so an error shows what needed this
    // view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090482 = view;
    // DebouncingOnClickListener filters out quick repeat taps before doClick passes the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft_tv, "field 'draftTv' and method 'onViewClicked'");
    target.draftTv = Utils.castView(view, R.id.draft_tv, "field 'draftTv'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onViewClicked'");
    target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    view7f09023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views have no click handler, so only the field is set and no extra reference is
    // kept.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagerHistory = Utils.findRequiredViewAsType(source, R.id.viewpager_history, "field 'viewpagerHistory'", ViewPager.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BilldraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call hits the check above and throws.
    this.target = null;

    target.ivBack = null;
    target.draftTv = null;
    target.historyTv = null;
    target.btnEdit = null;
    target.btnCancle = null;
    target.titleLy = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;
    target.viewpagerHistory = null;
    target.tabLayout2 = null;

    // Each listener holds the activity, so removing it stops the views from calling into the
    // activity after unbind.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
  }
}
