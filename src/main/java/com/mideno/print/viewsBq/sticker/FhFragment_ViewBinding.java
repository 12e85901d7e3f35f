/*
 * Binds FhFragment's mRvCommonGroup field to the rv_common_group RecyclerView under the fragment's
 * view, throwing if it is missing or not a RecyclerView; unbind clears the field and may run only
 * once.
 */
package com.mideno.print.viewsBq.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FhFragment_ViewBinding implements Unbinder {
  private FhFragment target;

  @UiThread
  public FhFragment_ViewBinding(FhFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FhFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
  }
}
