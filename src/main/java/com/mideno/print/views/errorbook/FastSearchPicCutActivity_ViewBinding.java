/*
 * Binds FastSearchPicCutActivity's close, rotate and print controls, which all send their taps to
 * one onViewClicked, together with a CropImageView and a LinearLayout. The constructor stores each
 * view in the activity. unbind nulls those fields, removes the three listeners, and throws if it
 * is called a second time.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.mideno.print.R;

public class FastSearchPicCutActivity_ViewBinding implements Unbinder {
  private FastSearchPicCutActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btnCloseView;
  private View rotateView;
  private View btnPrintView;

  @UiThread
  public FastSearchPicCutActivity_ViewBinding(FastSearchPicCutActivity target) {
    // Lookups search the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastSearchPicCutActivity_ViewBinding(final FastSearchPicCutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    // btnClose is cast to TextView here, while rotate and btnPrint are ImageViews. Each cast must
    // match this screen's layout.
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", TextView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate, "field 'rotate' and method 'onViewClicked'");
    target.rotate = Utils.castView(view, R.id.rotate, "field 'rotate'", ImageView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    // activityShowPic is a LinearLayout in this layout, while ErrorPicEditActivity's binding types
    // the same id as a RelativeLayout. Each binding checks against its own screen's layout.
    target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastSearchPicCutActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.rotate = null;
    target.btnPrint = null;
    target.cropImageView = null;
    target.activityShowPic = null;

    // Removing the listeners stops taps on views still on screen from reaching the unbound
    // activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
