/*
 * Wires VisiteCardEditActivity's view fields to the views of its window and routes taps on the
 * back, save and print icons to its single onViewClicked. The one-argument constructor binds
 * against the activity's decor view, so it must run after the content view is set. The
 * two-argument constructor does every lookup. unbind() reverses the work: it nulls each bound
 * field on the activity and detaches the three click listeners through the view fields kept here
 * for that purpose.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class VisiteCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private VisiteCardEditActivity target;

  /**
   * Clickable views held separately from the activity's fields so unbind() can still reach them to
   * remove listeners after those fields are nulled.
   */
  private View viewIvIncludeBack;

  private View viewIvSave;

  private View viewIvPrint;

  @UiThread
  public VisiteCardEditActivity_ViewBinding(VisiteCardEditActivity target) {
    // The decor view is the window's root, so each id below is searched in the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisiteCardEditActivity_ViewBinding(final VisiteCardEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the quoted text naming the field and
    // method in the message, and castView then checks the type; a layout missing iv_include_back
    // fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // The debouncing listener blocks further debounced clicks until it re-enables itself on a
    // posted task, so a quick double tap on save or print reaches onViewClicked once; all three
    // icons share that handler, which tells them apart by the passed view.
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
    // The edit fields and the v* text views are plain lookups with no listeners, so unbind() only
    // has to null them.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.edit_job, "field 'editJob'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.v_scrollView, "field 'vScrollView'", ScrollView.class);
    target.vContentLy = Utils.findRequiredViewAsType(source, R.id.v_content_ly, "field 'vContentLy'", LinearLayout.class);
    target.vName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'vName'", TextView.class);
    target.vJob = Utils.findRequiredViewAsType(source, R.id.v_job, "field 'vJob'", TextView.class);
    target.vCompany = Utils.findRequiredViewAsType(source, R.id.v_company, "field 'vCompany'", TextView.class);
    target.vPhone = Utils.findRequiredViewAsType(source, R.id.v_phone, "field 'vPhone'", TextView.class);
    target.vEmail = Utils.findRequiredViewAsType(source, R.id.v_email, "field 'vEmail'", TextView.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.v_address, "field 'vAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisiteCardEditActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivSave = null;
    target.ivPrint = null;
    target.editName = null;
    target.editJob = null;
    target.editCompany = null;
    target.editPhone = null;
    target.editEmail = null;
    target.editAddress = null;
    target.vScrollView = null;
    target.vContentLy = null;
    target.vName = null;
    target.vJob = null;
    target.vCompany = null;
    target.vPhone = null;
    target.vEmail = null;
    target.vAddress = null;

    // Listeners are removed through the stored views, not the already-nulled activity fields, so
    // the anonymous listeners stop referencing the activity.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvPrint.setOnClickListener(null);
    viewIvPrint = null;
  }
}
