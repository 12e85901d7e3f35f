/*
 * Connects PagerDialogActivity's shop and close fields to views in its layout. Clicks on each go
 * through a debounced listener to onViewClicked, which tells the two apart by view id. unbind
 * nulls the fields, removes both listeners and throws if called again.
 */
package com.mideno.print.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PagerDialogActivity_ViewBinding implements Unbinder {
  private PagerDialogActivity target;

  /**
   * Own references to the clickable views let unbind detach their listeners after the activity's
   * fields are nulled.
   */
  private View shopView;
  private View closeView;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  @UiThread
  public PagerDialogActivity_ViewBinding(PagerDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PagerDialogActivity_ViewBinding(final PagerDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the shop id is missing, citing both the field and the click handler that need
    // it.
    view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onViewClicked'");
    target.shop = Utils.castView(view, R.id.shop, "field 'shop'", ImageView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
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
    PagerDialogActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop = null;
    target.close = null;

    shopView.setOnClickListener(null);
    shopView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
