/*
 * Connects ReturnCardEditActivity's view fields to its layout and routes clicks on five views to
 * its onViewClicked: the back, save and print icons and two check boxes. The constructor assigns
 * fields directly on the activity, so each of them must be at least package-private there. Every
 * lookup throws when its id is missing or the view has the wrong class, so the layout must contain
 * all these ids. The bound views are the editable form, a set prefixed v1, a set prefixed v2 and
 * two logo images. unbind reverses all of it, once.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ReturnCardEditActivity_ViewBinding implements Unbinder {
  private ReturnCardEditActivity target;

  private View viewIvIncludeBack;

  private View viewIvSave;

  private View viewIvPrint;

  private View viewCheckReturn;

  private View viewCheckChange;

  /**
   * Roots the lookups at the window's decor view, so it must be called after the activity has set
   * its content view, or every required lookup fails.
   */
  @UiThread
  public ReturnCardEditActivity_ViewBinding(ReturnCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view and does all the work; the one-argument constructor only supplies the
   * decor view.
   */
  @UiThread
  public ReturnCardEditActivity_ViewBinding(final ReturnCardEditActivity target, View source) {
    this.target = target;

    // Holds each clickable view long enough to attach its listener, and the view is also kept in a
    // field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // A debouncing listener passes the click and the view itself to onViewClicked, so the
    // activity's switch must recognise this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups for the title text and its surrounding layout; neither gets a listener.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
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
    // Form inputs and their surrounding layouts are looked up separately, so the activity holds
    // both each text field and the row around it.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    // Dividers are bound as plain View through findRequiredView, since no cast is requested for
    // them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.lyTbid = Utils.findRequiredViewAsType(source, R.id.ly_tbid, "field 'lyTbid'", RelativeLayout.class);
    target.editTbid = Utils.findRequiredViewAsType(source, R.id.edit_tbid, "field 'editTbid'", EditText.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.editOrderno = Utils.findRequiredViewAsType(source, R.id.edit_orderno, "field 'editOrderno'", EditText.class);
    target.lyOderno = Utils.findRequiredViewAsType(source, R.id.ly_oderno, "field 'lyOderno'", RelativeLayout.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    // Both check boxes are fields and click sources. Their clicks reach the same onViewClicked as
    // the icons, so it also sees the check_return and check_change ids.
    view = Utils.findRequiredView(source, R.id.check_return, "field 'checkReturn' and method 'onViewClicked'");
    target.checkReturn = Utils.castView(view, R.id.check_return, "field 'checkReturn'", CheckBox.class);
    viewCheckReturn = view;
    // This is a click listener, not a checked-change listener, so only user taps reach
    // onViewClicked; calling setChecked from code does not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_change, "field 'checkChange' and method 'onViewClicked'");
    target.checkChange = Utils.castView(view, R.id.check_change, "field 'checkChange'", CheckBox.class);
    viewCheckChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout holding both check boxes is bound as a LinearLayout, unlike the RelativeLayout
    // rows.
    target.lyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'lyType'", LinearLayout.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    target.lyReson = Utils.findRequiredViewAsType(source, R.id.ly_reson, "field 'lyReson'", RelativeLayout.class);
    // scrollView, logo and logo2 are bound by type only; logo and logo2 are two separate
    // ImageViews.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.logo2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'logo2'", ImageView.class);
    // Views prefixed v1 are TextViews and CheckBoxes rather than EditTexts; they are only assigned
    // to fields, with no listeners attached.
    target.v1CardLy = Utils.findRequiredViewAsType(source, R.id.v1_card_ly, "field 'v1CardLy'", RelativeLayout.class);
    target.v1Name = Utils.findRequiredViewAsType(source, R.id.v1_name, "field 'v1Name'", TextView.class);
    target.v1Tbid = Utils.findRequiredViewAsType(source, R.id.v1_tbid, "field 'v1Tbid'", TextView.class);
    target.v1Address = Utils.findRequiredViewAsType(source, R.id.v1_address, "field 'v1Address'", TextView.class);
    target.v1Phone = Utils.findRequiredViewAsType(source, R.id.v1_phone, "field 'v1Phone'", TextView.class);
    target.v1Orderno = Utils.findRequiredViewAsType(source, R.id.v1_orderno, "field 'v1Orderno'", TextView.class);
    // These check boxes get no click listener, unlike check_return and check_change, so tapping
    // them does not reach onViewClicked.
    target.v1CheckReturn = Utils.findRequiredViewAsType(source, R.id.v1_check_return, "field 'v1CheckReturn'", CheckBox.class);
    target.v1CheckChange = Utils.findRequiredViewAsType(source, R.id.v1_check_change, "field 'v1CheckChange'", CheckBox.class);
    target.v1Type = Utils.findRequiredViewAsType(source, R.id.v1_type, "field 'v1Type'", TextView.class);
    target.v1Reson = Utils.findRequiredViewAsType(source, R.id.v1_reson, "field 'v1Reson'", TextView.class);
    target.v1ScrollView = Utils.findRequiredViewAsType(source, R.id.v1_scrollView, "field 'v1ScrollView'", ScrollView.class);
    // The v2 set has the same kinds of views as v1 plus extra dividers and row layouts. Its
    // binding order differs from the unbind order, but each field is set exactly once.
    target.v2CardLy = Utils.findRequiredViewAsType(source, R.id.v2_card_ly, "field 'v2CardLy'", RelativeLayout.class);
    target.v2Name = Utils.findRequiredViewAsType(source, R.id.v2_name, "field 'v2Name'", TextView.class);
    target.v2Tbid = Utils.findRequiredViewAsType(source, R.id.v2_tbid, "field 'v2Tbid'", TextView.class);
    target.v2Line = Utils.findRequiredView(source, R.id.v2_line, "field 'v2Line'");
    target.v2Line2 = Utils.findRequiredView(source, R.id.v2_line2, "field 'v2Line2'");
    target.v2LyAddress = Utils.findRequiredViewAsType(source, R.id.v2_ly_address, "field 'v2LyAddress'", RelativeLayout.class);
    target.v2Line3 = Utils.findRequiredView(source, R.id.v2_line3, "field 'v2Line3'");
    target.v2Phone = Utils.findRequiredViewAsType(source, R.id.v2_phone, "field 'v2Phone'", TextView.class);
    target.v2Line4 = Utils.findRequiredView(source, R.id.v2_line4, "field 'v2Line4'");
    target.v2LyOderno = Utils.findRequiredViewAsType(source, R.id.v2_ly_oderno, "field 'v2LyOderno'", RelativeLayout.class);
    target.v2Line5 = Utils.findRequiredView(source, R.id.v2_line5, "field 'v2Line5'");
    target.v2CheckReturn = Utils.findRequiredViewAsType(source, R.id.v2_check_return, "field 'v2CheckReturn'", CheckBox.class);
    target.v2CheckChange = Utils.findRequiredViewAsType(source, R.id.v2_check_change, "field 'v2CheckChange'", CheckBox.class);
    target.v2Line6 = Utils.findRequiredView(source, R.id.v2_line6, "field 'v2Line6'");
    target.v2LyReson = Utils.findRequiredViewAsType(source, R.id.v2_ly_reson, "field 'v2LyReson'", RelativeLayout.class);
    target.v2LyType = Utils.findRequiredViewAsType(source, R.id.v2_ly_type, "field 'v2LyType'", LinearLayout.class);
    target.v2ScrollView = Utils.findRequiredViewAsType(source, R.id.v2_scrollView, "field 'v2ScrollView'", ScrollView.class);
    target.v2Orderno = Utils.findRequiredViewAsType(source, R.id.v2_orderno, "field 'v2Orderno'", TextView.class);
    target.v2Address = Utils.findRequiredViewAsType(source, R.id.v2_address, "field 'v2Address'", TextView.class);
    target.v2Reson = Utils.findRequiredViewAsType(source, R.id.v2_reson, "field 'v2Reson'", TextView.class);
  }

  /**
   * After this runs, all of the activity's bound fields are null, so any later use of them throws
   * a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnCardEditActivity target = this.target;
    // target is nulled before the fields, so a second call fails at once instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, dividers and the v1 and v2 views
    // included, so the activity no longer holds any bound view.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.ivSave = null;
    target.ivPrint = null;
    target.editName = null;
    target.line1 = null;
    target.lyTbid = null;
    target.editTbid = null;
    target.line2 = null;
    target.editAddress = null;
    target.lyAddress = null;
    target.line3 = null;
    target.editPhone = null;
    target.line4 = null;
    target.editOrderno = null;
    target.lyOderno = null;
    target.line5 = null;
    target.checkReturn = null;
    target.checkChange = null;
    target.lyType = null;
    target.line6 = null;
    target.editReason = null;
    target.lyReson = null;
    target.scrollView = null;
    target.logo = null;
    target.logo2 = null;
    target.v1CardLy = null;
    target.v1Name = null;
    target.v1Tbid = null;
    target.v1Address = null;
    target.v1Phone = null;
    target.v1Orderno = null;
    target.v1CheckReturn = null;
    target.v1CheckChange = null;
    target.v1Type = null;
    target.v1Reson = null;
    target.v1ScrollView = null;
    target.v2CardLy = null;
    target.v2Name = null;
    target.v2Tbid = null;
    target.v2Line = null;
    target.v2Line2 = null;
    target.v2LyAddress = null;
    target.v2Line3 = null;
    target.v2Phone = null;
    target.v2Line4 = null;
    target.v2LyOderno = null;
    target.v2Line5 = null;
    target.v2CheckReturn = null;
    target.v2CheckChange = null;
    target.v2Line6 = null;
    target.v2LyReson = null;
    target.v2LyType = null;
    target.v2ScrollView = null;
    target.v2Orderno = null;
    target.v2Address = null;
    target.v2Reson = null;

    // Only the five views that got listeners need detaching, after which the stored references are
    // dropped.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvPrint.setOnClickListener(null);
    viewIvPrint = null;
    // The check boxes keep their checked state; only the click listener is removed.
    viewCheckReturn.setOnClickListener(null);
    viewCheckReturn = null;
    viewCheckChange.setOnClickListener(null);
    viewCheckChange = null;
  }
}
