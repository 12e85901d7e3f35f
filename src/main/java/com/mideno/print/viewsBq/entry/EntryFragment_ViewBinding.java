/*
 * Connects EntryFragment's RecyclerView and SwipeRefreshLayout fields to views in its layout, and
 * disconnects them on unbind.
 */
package com.mideno.print.viewsBq.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class EntryFragment_ViewBinding implements Unbinder {
  private EntryFragment target;

  @UiThread
  public EntryFragment_ViewBinding(EntryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source, casts the view to the given type, and
    // throws with the quoted field name if the view is missing.
    target.mRvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'mRvCommonGroup'", RecyclerView.class);
    target.mSrCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'mSrCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryFragment target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonGroup = null;
    target.mSrCommon = null;
  }
}
