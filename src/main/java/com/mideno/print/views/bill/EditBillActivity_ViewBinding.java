/*
 * Connects EditBillActivity's view fields and its three clickable icons to the activity's layout,
 * and can undo the connection. Each lookup fails with an exception when an id is missing or the
 * view has a different class. Clicks on back, save and print all go to one onViewClicked, which
 * switches on the view's id. unbind may run only once; it nulls every field and removes the three
 * listeners.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class EditBillActivity_ViewBinding implements Unbinder {
  private EditBillActivity target;

  private View viewIvIncludeBack;

  private View viewIvSave;

  private View viewIvPrint;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content set by
   * setContentView; it must run after that call.
   */
  @UiThread
  public EditBillActivity_ViewBinding(EditBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBillActivity_ViewBinding(final EditBillActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and each one is also kept in a field so unbind can
    // detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // Each listener passes the clicked view itself, letting onViewClicked tell the three icons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    viewIvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast.
    target.billView = Utils.findRequiredViewAsType(source, R.id.bill_view, "field 'billView'", ScrollView.class);
    target.ivBill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivSave = null;
    target.ivPrint = null;
    target.billView = null;
    target.ivBill = null;
    target.etTitle = null;
    target.etContent = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvPrint.setOnClickListener(null);
    viewIvPrint = null;
  }
}
