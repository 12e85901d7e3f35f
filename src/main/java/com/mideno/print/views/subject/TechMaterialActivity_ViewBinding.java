/*
 * Binds TechMaterialActivity's back button, title and two lists, routes back-button clicks to
 * onViewClicked, and clears everything in unbind. Only iv_back gets a click listener, so only that
 * view is kept in a field for unbind to detach.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class TechMaterialActivity_ViewBinding implements Unbinder {
  private TechMaterialActivity target;

  private View ivBackView;

  @UiThread
  public TechMaterialActivity_ViewBinding(TechMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechMaterialActivity_ViewBinding(final TechMaterialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound method takes no View, so the click argument is dropped.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Both lists are required; a layout without either id fails here.
    target.recycleView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recycleView1'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechMaterialActivity target = this.target;
    // A second call to unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.recycleView1 = null;
    target.recycleView2 = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
