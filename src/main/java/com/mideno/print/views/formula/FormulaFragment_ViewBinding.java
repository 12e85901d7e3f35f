/*
 * Finds FormulaFragment's list and swipe-refresh views in the fragment's root view and assigns
 * them, and unbind nulls both once. The fragment creates this through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.mideno.print.views.formula;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FormulaFragment_ViewBinding implements Unbinder {
  private FormulaFragment target;

  @UiThread
  public FormulaFragment_ViewBinding(FormulaFragment target, View source) {
    this.target = target;

    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormulaFragment target = this.target;
    // Unbinding twice fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
