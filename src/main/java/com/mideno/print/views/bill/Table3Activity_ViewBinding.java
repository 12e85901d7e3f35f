/*
 * Ties Table3Activity's view fields to its layout. The constructor looks each one up by id under
 * the root view and assigns it, checking that it exists and has the expected class. The back,
 * print and save images are wired to the activity's onViewClicked through debounced listeners.
 * unbind nulls the same fields, removes those listeners, and refuses to run a second time. The
 * one-argument form needs the activity's content view to be in place already.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.tools.view.HorizontalGridView;

public class Table3Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind to mark the binding as spent.
   */
  private Table3Activity target;

  /**
   * Retained references to the click targets, needed only so unbind can clear their listeners.
   */
  private View viewIvIncludeBack;

  private View viewIvPrint;

  private View viewIvSave;

  @UiThread
  public Table3Activity_ViewBinding(Table3Activity target) {
    // Delegates with the decor view as root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Table3Activity_ViewBinding(final Table3Activity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with IllegalStateException if this id is missing from the layout or is
    // not a TextView.
    target.editLimit = Utils.findRequiredViewAsType(source, R.id.edit_limit, "field 'editLimit'", TextView.class);
    target.etBubbleContent = Utils.findRequiredViewAsType(source, R.id.et_bubble_content, "field 'etBubbleContent'", EditText.class);
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    // Fetched untyped because the raw view is stored twice: cast into ivIncludeBack and kept in
    // viewIvIncludeBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // One listener per click target, all calling the same onViewClicked; the debouncing base class
    // drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // view is overwritten here, which is safe only because the previous target was already copied
    // into viewIvIncludeBack.
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    viewIvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HorizontalGridView.class);
    target.tableRecycleView = Utils.findRequiredViewAsType(source, R.id.table_recycle_view, "field 'tableRecycleView'", RecyclerView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Table3Activity target = this.target;
    // Guard against double unbind; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Release every view reference so the layout can be collected even if the activity object
    // stays alive.
    target.editLimit = null;
    target.etBubbleContent = null;
    target.editLy = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivPrint = null;
    target.ivSave = null;
    target.titleLy = null;
    target.linearLayout1 = null;
    target.tablayout = null;
    target.scrollView = null;
    target.bottomLy = null;
    target.gridView = null;
    target.tableRecycleView = null;
    target.tableView = null;

    // Removing the listeners ends the views' hold on the activity through the anonymous classes.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewIvPrint.setOnClickListener(null);
    viewIvPrint = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
