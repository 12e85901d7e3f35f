/*
 * Connects FindContentFragment's RecyclerView and SwipeRefreshLayout fields to views found by id
 * in the given root; unbind sets those fields and its own target reference to null, and a second
 * unbind throws IllegalStateException.
 */
package com.mideno.print.viewsBq.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FindContentFragment_ViewBinding implements Unbinder {
  private FindContentFragment target;

  @UiThread
  public FindContentFragment_ViewBinding(FindContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
