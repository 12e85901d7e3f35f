/*
 * Binds UnlinkDialogActivity's title and btn_next fields to views in its layout and wires a
 * debounced click on btn_next to onViewClicked with no argument. unbind nulls both fields, removes
 * the listener and throws if the binding was already cleared.
 */
package com.mideno.print.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class UnlinkDialogActivity_ViewBinding implements Unbinder {
  private UnlinkDialogActivity target;

  private View btnNextView;

  /**
   * Uses the decor view as the lookup root, so the content view must be set first.
   */
  @UiThread
  public UnlinkDialogActivity_ViewBinding(UnlinkDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlinkDialogActivity_ViewBinding(final UnlinkDialogActivity target, View source) {
    this.target = target;

    View view;
    // title has no handler, so it is found and cast in one step; a missing id or wrong type
    // throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlinkDialogActivity target = this.target;
    // Only the first unbind succeeds; it sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
