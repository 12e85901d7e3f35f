/*
 * Binds the views of a MainActivity's layout to its fields and sends clicks on the two guide
 * images to its onViewClicked. The constructor does every lookup at once and fails if a required
 * view is missing or has another type. unbind reverses this by clearing the fields and the two
 * click listeners it kept, and it can run only once per binding.
 */
package com.mideno.print.views.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.flyco.tablayout.CommonTabLayout;
import com.yuyh.library.imgsel.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the device guide view.
   */
  private View lyGuideDeviceView;

  private View lyGuideMaterialView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.apartmentMainViewPager = Utils.findRequiredViewAsType(source, R.id.apartment_main_view_pager, "field 'apartmentMainViewPager'", CustomViewPager.class);
    target.apartmentMainTabLayout = Utils.findRequiredViewAsType(source, R.id.apartment_main_tab_layout, "field 'apartmentMainTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_device, "field 'lyGuideDevice' and method 'onViewClicked'");
    target.lyGuideDevice = Utils.castView(view, R.id.ly_guide_device, "field 'lyGuideDevice'", ImageView.class);
    lyGuideDeviceView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself on a later main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guide_material, "field 'lyGuideMaterial' and method 'onViewClicked'");
    target.lyGuideMaterial = Utils.castView(view, R.id.ly_guide_material, "field 'lyGuideMaterial'", ImageView.class);
    lyGuideMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.redMessage = Utils.findRequiredViewAsType(source, R.id.red_message, "field 'redMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of clearing state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apartmentMainViewPager = null;
    target.apartmentMainTabLayout = null;
    target.lyGuideDevice = null;
    target.lyGuideMaterial = null;
    target.redMessage = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target.
    lyGuideDeviceView.setOnClickListener(null);
    lyGuideDeviceView = null;
    lyGuideMaterialView.setOnClickListener(null);
    lyGuideMaterialView = null;
  }
}
