/*
 * Links MouldListActivity's back button, title, tab layout, sort row and pager fields to views in
 * the layout, and routes back-button clicks to onViewClicked. unbind reverses each step, so the
 * activity stops holding the views and stops receiving clicks.
 */
package com.mideno.print.viewsBq.mould;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class MouldListActivity_ViewBinding implements Unbinder {
  private MouldListActivity target;

  private View view7f090482;

  @UiThread
  public MouldListActivity_ViewBinding(MouldListActivity target) {
    // With no source view given, the whole window is searched through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MouldListActivity_ViewBinding(final MouldListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the click listener set below.
    view7f090482 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on back reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouldListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
  }
}
