/*
 * Connects BQDraftFragment's annotated fields to the views in its inflated layout. It forwards
 * clicks on six of those views to the fragment's single onClick method, which tells them apart by
 * view id. The constructor does every lookup at once and keeps each clickable view so that unbind
 * can detach its listener. unbind then clears every field, and it may run only once per binding.
 */
package com.mideno.print.viewsBq.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class BQDraftFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private BQDraftFragment target;

  /**
   * Kept only so unbind can remove the listeners the constructor installed.
   */
  private View draftTvClickView;
  private View historyTvClickView;
  private View btnEditClickView;
  private View btnCancleClickView;
  private View btnAllClickView;
  private View btnDeleteClickView;

  @UiThread
  public BQDraftFragment_ViewBinding(final BQDraftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout and puts the description text
    // in its message. A removed id therefore fails at bind time rather than surfacing later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.draft_tv, "field 'draftTv' and method 'onClick'");
    target.draftTv = Utils.castView(view, R.id.draft_tv, "field 'draftTv'", TextView.class);
    draftTvClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onClick'");
    target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
    historyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    btnCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only, with no click handler.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvDraft = Utils.findRequiredViewAsType(source, R.id.rv_draft, "field 'rvDraft'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BQDraftFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draftTv = null;
    target.historyTv = null;
    target.btnEdit = null;
    target.btnCancle = null;
    target.titleLy = null;
    target.line = null;
    target.rvDraft = null;
    target.rvHistory = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    draftTvClickView.setOnClickListener(null);
    draftTvClickView = null;
    historyTvClickView.setOnClickListener(null);
    historyTvClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    btnCancleClickView.setOnClickListener(null);
    btnCancleClickView = null;
    btnAllClickView.setOnClickListener(null);
    btnAllClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
  }
}
