/*
 * Finds PicCutActivity's crop view and its close, rotate and OK buttons, stores them in the
 * activity's fields, and sends clicks on the three buttons through debouncing listeners to the
 * activity's single onViewClicked, which tells them apart by view id. The button views are kept
 * here so that unbind can detach their listeners. unbind can run only once, and afterwards the
 * activity's view fields are null.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.mideno.print.R;

public class PicCutActivity_ViewBinding implements Unbinder {
  private PicCutActivity target;

  private View btnCloseView;

  private View btnRotateView;

  private View btnOkView;

  @UiThread
  public PicCutActivity_ViewBinding(PicCutActivity target) {
    // With no root given, views are searched for in the whole window's decor view, so the layout
    // must already be set, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicCutActivity_ViewBinding(final PicCutActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
    btnOkView = view;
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
    PicCutActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnClose = null;
    target.btnRotate = null;
    target.btnOk = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
