/*
 * Connects BQDeviceFragment to its layout: the constructor looks up each view by id, stores it in
 * the fragment's fields and routes clicks on six views to target.onClick, and unbind reverses all
 * of it. A lookup throws when the required view is missing from source, and the quoted field or
 * method description goes into the error message.
 */
package com.mideno.print.viewsBq.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.youth.banner.Banner;

public class BQDeviceFragment_ViewBinding implements Unbinder {
  private BQDeviceFragment target;

  /**
   * Click views kept here so unbind can remove their listeners; ly_jx, ly_lx, ly_temp and ly_draft
   * have no field in the fragment, so this is the only reference to them.
   */
  private View btnMydeviceView;
  private View btnScanView;
  private View jxView;
  private View lxView;
  private View tempView;
  private View draftView;

  @UiThread
  public BQDeviceFragment_ViewBinding(final BQDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.deviceLogo = Utils.findRequiredViewAsType(source, R.id.device_logo, "field 'deviceLogo'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mydevice, "field 'btnMydevice' and method 'onClick'");
    target.btnMydevice = Utils.castView(view, R.id.btn_mydevice, "field 'btnMydevice'", TextView.class);
    btnMydeviceView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the fragment's shared handler, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", ImageView.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Looked up only for its click listener; the view itself is not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.ly_jx, "method 'onClick'");
    jxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lx, "method 'onClick'");
    lxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_temp, "method 'onClick'");
    tempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_draft, "method 'onClick'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BQDeviceFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceLogo = null;
    target.deviceName = null;
    target.deviceStatus = null;
    target.status = null;
    target.btnMydevice = null;
    target.btnScan = null;
    target.titleLy = null;
    target.banner = null;
    target.viewpager = null;

    // Listeners are removed because each one captures the fragment; leaving them would keep the
    // fragment reachable from its views.
    btnMydeviceView.setOnClickListener(null);
    btnMydeviceView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    jxView.setOnClickListener(null);
    jxView = null;
    lxView.setOnClickListener(null);
    lxView = null;
    tempView.setOnClickListener(null);
    tempView = null;
    draftView.setOnClickListener(null);
    draftView = null;
  }
}
