/*
 * Looks up SetNameActivity's six bound views from a root view and wires clicks on the back icon,
 * the right-hand title text and the delete icon to target.onViewClicked. These three ids match the
 * @OnClick list, whose switch dispatches on them. The three *Clickable fields keep those views so
 * unbind() can remove their listeners. unbind() must follow construction and may run only once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  private View ivIncludeBackClickable;
  private View tvIncludeRightClickable;
  private View setNameDeleteClickable;

  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    // Uses the decor view as the search root, so it must be called after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws IllegalStateException naming the field, so a layout
    // without these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    // The right-hand text is the save button in this screen, so it is found untyped first to
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    tvIncludeRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit field has no listener here; its TextWatcher is added by the activity itself.
    target.setNameEdit = Utils.findRequiredViewAsType(source, R.id.set_name_edit, "field 'setNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_name_delete, "field 'setNameDelete' and method 'onViewClicked'");
    target.setNameDelete = Utils.castView(view, R.id.set_name_delete, "field 'setNameDelete'", ImageView.class);
    setNameDeleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNameActivity target = this.target;
    // Checked before clearing, so a second unbind() throws instead of dereferencing the
    // already-nulled *Clickable fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.setNameEdit = null;
    target.setNameDelete = null;

    // Clearing the listeners drops the anonymous objects that captured target, so the views no
    // longer reach the activity.
    ivIncludeBackClickable.setOnClickListener(null);
    ivIncludeBackClickable = null;
    tvIncludeRightClickable.setOnClickListener(null);
    tvIncludeRightClickable = null;
    setNameDeleteClickable.setOnClickListener(null);
    setNameDeleteClickable = null;
  }
}
