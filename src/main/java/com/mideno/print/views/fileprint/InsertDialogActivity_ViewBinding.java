/*
 * Connects InsertDialogActivity to its layout. Each view is found by id under a root view and
 * assigned to the activity's fields. The toggle row, cancel and confirm views get click listeners
 * that forward to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.mideno.print.views.fileprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class InsertDialogActivity_ViewBinding implements Unbinder {
  private InsertDialogActivity target;

  private View unNoticeView;

  private View dialogCancelView;

  private View dialogConfirmView;

  @UiThread
  public InsertDialogActivity_ViewBinding(InsertDialogActivity target) {
    // The default root is the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertDialogActivity_ViewBinding(final InsertDialogActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views with a click handler are fetched as plain Views, kept in their own fields for unbind,
    // and cast separately. A missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.un_notice, "field 'unNotice' and method 'onViewClicked'");
    target.unNotice = Utils.castView(view, R.id.un_notice, "field 'unNotice'", LinearLayout.class);
    unNoticeView = view;
    // Debouncing ignores a repeat click that arrives before the previous one is handled, so a
    // rapid double tap toggles is_select once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onViewClicked'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    dialogConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivNotice has no handler, so it is looked up directly as an ImageView and no plain reference
    // is kept.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertDialogActivity target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.unNotice = null;
    target.dialogCancel = null;
    target.dialogConfirm = null;
    target.ivNotice = null;

    // Detaching the listeners drops the references they hold to the activity.
    unNoticeView.setOnClickListener(null);
    unNoticeView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
  }
}
