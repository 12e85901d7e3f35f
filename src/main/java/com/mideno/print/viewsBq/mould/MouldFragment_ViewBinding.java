/*
 * Points MouldFragment's RecyclerView and SwipeRefreshLayout fields at views found in the source
 * layout, failing if either id is missing, and clears both fields again on unbind.
 */
package com.mideno.print.viewsBq.mould;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class MouldFragment_ViewBinding implements Unbinder {
  private MouldFragment target;

  @UiThread
  public MouldFragment_ViewBinding(MouldFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouldFragment target = this.target;
    // A second unbind throws, so it must run once per bind. Nulling the fields here is why
    // MouldFragment's callbacks check mSrCommon.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
