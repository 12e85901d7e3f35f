/*
 * Connects the activity's crop view, two buttons and root layout to its fields from the inflated
 * view tree, and routes clicks on both buttons to onViewClicked. unbind releases these references
 * and listeners.
 */
package com.mideno.print.views.xpc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.mideno.print.R;

public class XpcPicCutActivity_ViewBinding implements Unbinder {
  private XpcPicCutActivity target;

  private View btnCloseView;
  private View btnOkView;

  @UiThread
  public XpcPicCutActivity_ViewBinding(XpcPicCutActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XpcPicCutActivity_ViewBinding(final XpcPicCutActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent or the view has another type, naming the
    // field in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one.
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
    target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XpcPicCutActivity target = this.target;
    // target is cleared first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnClose = null;
    target.btnOk = null;
    target.activityShowPic = null;

    // The listeners are removed so the views no longer hold this binding or the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
