/*
 * Wires the camera screen's layout views into its fields and its click handler. The constructor
 * looks up each required view by id, casts it and stores it on the target. It gives the four
 * button views listeners that forward to onViewClicked and keeps those views so that unbind can
 * detach the listeners later. unbind may run only once.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FastSearchCameraActivity_ViewBinding implements Unbinder {
  private FastSearchCameraActivity target;

  /**
   * Held only so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View imgCameraClick;
  private View flashLightClick;
  private View btnImglistClick;
  private View cameraCloseClick;

  @UiThread
  public FastSearchCameraActivity_ViewBinding(FastSearchCameraActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastSearchCameraActivity_ViewBinding(final FastSearchCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraClick = view;
    // DebouncingOnClickListener drops a click that follows another too quickly; each of the four
    // listeners passes the view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
    target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
    flashLightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_imglist, "field 'btnImglist' and method 'onViewClicked'");
    target.btnImglist = Utils.castView(view, R.id.btn_imglist, "field 'btnImglist'", ImageView.class);
    btnImglistClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_close, "field 'cameraClose' and method 'onViewClicked'");
    target.cameraClose = Utils.castView(view, R.id.camera_close, "field 'cameraClose'", ImageView.class);
    cameraCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homecameraBottomRelative = Utils.findRequiredViewAsType(source, R.id.homecamera_bottom_relative, "field 'homecameraBottomRelative'", RelativeLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastSearchCameraActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.imgCamera = null;
    target.flashLight = null;
    target.btnImglist = null;
    target.cameraClose = null;
    target.homecameraBottomRelative = null;
    target.framelayout = null;

    // Removing the listeners stops a click from reaching the Activity after its fields were set to
    // null.
    imgCameraClick.setOnClickListener(null);
    imgCameraClick = null;
    flashLightClick.setOnClickListener(null);
    flashLightClick = null;
    btnImglistClick.setOnClickListener(null);
    btnImglistClick = null;
    cameraCloseClick.setOnClickListener(null);
    cameraCloseClick = null;
  }
}
