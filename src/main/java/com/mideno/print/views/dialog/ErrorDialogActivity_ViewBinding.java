/*
 * Connects ErrorDialogActivity's annotated fields and its btn_next handler to views in the layout.
 * The constructor looks up eleven required views by id and casts each to its field's type.
 * btn_next also gets a debounced click listener that calls onViewClicked with no argument. unbind
 * nulls every field, detaches that listener and can run only once.
 */
package com.mideno.print.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ErrorDialogActivity_ViewBinding implements Unbinder {
  private ErrorDialogActivity target;

  /**
   * Kept separately so unbind can still detach the listener after target.btnNext is nulled.
   */
  private View btnNextView;

  /**
   * The decor view is the lookup root, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ErrorDialogActivity_ViewBinding(ErrorDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorDialogActivity_ViewBinding(final ErrorDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if btn_next is absent from the layout, naming both the field
    // and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without click handlers are fetched and cast in one step; a missing id or a wrong view
    // type throws.
    target.ivEroorDc = Utils.findRequiredViewAsType(source, R.id.iv_eroor_dc, "field 'ivEroorDc'", ImageView.class);
    target.ivEroorWd = Utils.findRequiredViewAsType(source, R.id.iv_eroor_wd, "field 'ivEroorWd'", ImageView.class);
    target.ivEroorZz = Utils.findRequiredViewAsType(source, R.id.iv_eroor_zz, "field 'ivEroorZz'", ImageView.class);
    target.ivEroorKg = Utils.findRequiredViewAsType(source, R.id.iv_eroor_kg, "field 'ivEroorKg'", ImageView.class);
    target.tvKaigai = Utils.findRequiredViewAsType(source, R.id.tv_kaigai, "field 'tvKaigai'", TextView.class);
    target.tvQuezhi = Utils.findRequiredViewAsType(source, R.id.tv_quezhi, "field 'tvQuezhi'", TextView.class);
    target.tvDcLow = Utils.findRequiredViewAsType(source, R.id.tv_dc_low, "field 'tvDcLow'", TextView.class);
    target.tvDcBad = Utils.findRequiredViewAsType(source, R.id.tv_dc_bad, "field 'tvDcBad'", TextView.class);
    target.tvWdHigh = Utils.findRequiredViewAsType(source, R.id.tv_wd_high, "field 'tvWdHigh'", TextView.class);
    target.tvWdLow = Utils.findRequiredViewAsType(source, R.id.tv_wd_low, "field 'tvWdLow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDialogActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.ivEroorDc = null;
    target.ivEroorWd = null;
    target.ivEroorZz = null;
    target.ivEroorKg = null;
    target.tvKaigai = null;
    target.tvQuezhi = null;
    target.tvDcLow = null;
    target.tvDcBad = null;
    target.tvWdHigh = null;
    target.tvWdLow = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
