/*
 * Connects ReturncardDraftFragment's view fields to views found in the given root view. It routes
 * clicks on btn_all and btn_delete to the fragment's onViewClicked through a listener that drops
 * rapid repeat clicks. Each lookup throws an exception naming the field if its id is absent.
 * unbind reverses all of this by nulling the fields and listeners, and it may run only once.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ReturncardDraftFragment_ViewBinding implements Unbinder {
  private ReturncardDraftFragment target;

  /**
   * Both views are kept so that unbind can remove their click listeners.
   */
  private View btnAllView;
  private View btnDeleteView;

  @UiThread
  public ReturncardDraftFragment_ViewBinding(final ReturncardDraftFragment target, View source) {
    this.target = target;

    View view;
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturncardDraftFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraft = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
