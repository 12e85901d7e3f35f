/*
 * Connects BQMainActivity's pager, tab bar and four image views to views found by id. Clicks on
 * lyGuideDevice, lyGuideLog and lyGuideMine go to onViewClicked; redMessage is bound but gets no
 * listener. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. unbind nulls every bound field, clears the three listeners and
 * fails if it is called a second time.
 */
package com.mideno.print.viewsBq.main;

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

public class BQMainActivity_ViewBinding implements Unbinder {
  private BQMainActivity target;

  private View view2131297972;

  private View view2131297974;

  private View view2131297976;

  @UiThread
  public BQMainActivity_ViewBinding(BQMainActivity target) {
    // Searching from the decor view reaches every view in the window, including those added by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BQMainActivity_ViewBinding(final BQMainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail on a missing id, with a message that names the field.
    target.apartmentMainViewPager = Utils.findRequiredViewAsType(source, R.id.apartment_main_view_pager, "field 'apartmentMainViewPager'", CustomViewPager.class);
    target.apartmentMainTabLayout = Utils.findRequiredViewAsType(source, R.id.apartment_main_tab_layout, "field 'apartmentMainTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_device, "field 'lyGuideDevice' and method 'onViewClicked'");
    target.lyGuideDevice = Utils.castView(view, R.id.ly_guide_device, "field 'lyGuideDevice'", ImageView.class);
    view2131297972 = view;
    // Each listener ignores a click that follows the previous one too quickly, then passes the
    // clicked view on so the activity can tell the three images apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // redMessage only gets its field set and is not made clickable by this binding.
    target.redMessage = Utils.findRequiredViewAsType(source, R.id.red_message, "field 'redMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_log, "field 'lyGuideLog' and method 'onViewClicked'");
    target.lyGuideLog = Utils.castView(view, R.id.ly_guide_log, "field 'lyGuideLog'", ImageView.class);
    view2131297974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guide_mine, "field 'lyGuideMine' and method 'onViewClicked'");
    target.lyGuideMine = Utils.castView(view, R.id.ly_guide_mine, "field 'lyGuideMine'", ImageView.class);
    view2131297976 = view;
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
    BQMainActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apartmentMainViewPager = null;
    target.apartmentMainTabLayout = null;
    target.lyGuideDevice = null;
    target.redMessage = null;
    target.lyGuideLog = null;
    target.lyGuideMine = null;

    // Listeners are removed as well as the fields being nulled, so the views no longer call into
    // the activity.
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131297974.setOnClickListener(null);
    view2131297974 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
  }
}
