/*
 * Binds TableDefindActivity to a larger layout than the Table1 to Table4 screens. Besides the
 * shared title bar, tabs, grid, editor and table views, it finds day and pitch counters with
 * reduce and add buttons, a theme list, a data area, a logo image and two divider views. Eight
 * image views are wired to the activity's single onViewClicked: back, save, print, the four
 * counter buttons and btnBk. Each of these is also held in a private field so unbind can detach
 * its listener. Here tableView is a HorizontalScrollView rather than a ScrollView. Construct once
 * after the content view is set, and unbind once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.tools.view.HorizontalGridView;

public class TableDefindActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private TableDefindActivity target;

  /**
   * There is one field per click target, eight in all, and the constructor assigns each one before
   * setting its listener.
   */
  private View viewBtnBk;

  private View viewBtnDayReduce;

  private View viewBtnDayAdd;

  private View viewBtnPitchReduce;

  private View viewBtnPitchAdd;

  private View viewIvSave;

  private View viewIvPrint;

  private View viewIvIncludeBack;

  @UiThread
  public TableDefindActivity_ViewBinding(TableDefindActivity target) {
    // The root is the decor view, so the activity must already have its content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class anywhere in this constructor throws IllegalStateException
   * naming the field, and the binding is not created.
   */
  @UiThread
  public TableDefindActivity_ViewBinding(final TableDefindActivity target, View source) {
    this.target = target;

    View view;
    // Click targets use plain findRequiredView, because the raw view is kept for listener removal
    // and also cast to ImageView for the activity field.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // The debouncing listener ignores bursts of clicks before forwarding; target is a final
    // parameter so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reduce and add buttons sit around dayNum and pitchNum. All four counter buttons share
    // onViewClicked, which has to branch on the view id to change the right counter.
    view = Utils.findRequiredView(source, R.id.btn_day_reduce, "field 'btnDayReduce' and method 'onViewClicked'");
    target.btnDayReduce = Utils.castView(view, R.id.btn_day_reduce, "field 'btnDayReduce'", ImageView.class);
    viewBtnDayReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter's TextView is bound without a listener; any change to its value happens in the
    // activity's click handling.
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'dayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_day_add, "field 'btnDayAdd' and method 'onViewClicked'");
    target.btnDayAdd = Utils.castView(view, R.id.btn_day_add, "field 'btnDayAdd'", ImageView.class);
    viewBtnDayAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pitch_reduce, "field 'btnPitchReduce' and method 'onViewClicked'");
    target.btnPitchReduce = Utils.castView(view, R.id.btn_pitch_reduce, "field 'btnPitchReduce'", ImageView.class);
    viewBtnPitchReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pitchNum = Utils.findRequiredViewAsType(source, R.id.pitch_num, "field 'pitchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pitch_add, "field 'btnPitchAdd' and method 'onViewClicked'");
    target.btnPitchAdd = Utils.castView(view, R.id.btn_pitch_add, "field 'btnPitchAdd'", ImageView.class);
    viewBtnPitchAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tableView is checked against HorizontalScrollView here, so the activity's field must accept
    // that type, or the type check throws at bind time.
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", HorizontalScrollView.class);
    target.tableRecycleView = Utils.findRequiredViewAsType(source, R.id.table_recycle_view, "field 'tableRecycleView'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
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
    target.etBubbleContent = Utils.findRequiredViewAsType(source, R.id.et_bubble_content, "field 'etBubbleContent'", EditText.class);
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", HorizontalGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.editLimit = Utils.findRequiredViewAsType(source, R.id.edit_limit, "field 'editLimit'", TextView.class);
    // line and line2 are bound without a type check, so any view class at these ids is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.afterImg = Utils.findRequiredViewAsType(source, R.id.after_img, "field 'afterImg'", ImageView.class);
    // btnBk is looked up after the other views but is handled like every other click target:
    // stored in its field, kept in viewBtnBk and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_bk, "field 'btnBk' and method 'onViewClicked'");
    target.btnBk = Utils.castView(view, R.id.btn_bk, "field 'btnBk'", ImageView.class);
    viewBtnBk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // rvTheme is a second RecyclerView, separate from tableRecycleView; both must be present in
    // this layout.
    target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
    target.themeLy = Utils.findRequiredViewAsType(source, R.id.theme_ly, "field 'themeLy'", RelativeLayout.class);
    target.dataLy = Utils.findRequiredViewAsType(source, R.id.data_ly, "field 'dataLy'", LinearLayout.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableDefindActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 29 fields set in the constructor are cleared here. When a view is added to or removed
    // from the constructor, this list has to be kept in step with it.
    target.ivIncludeBack = null;
    target.btnDayReduce = null;
    target.dayNum = null;
    target.btnDayAdd = null;
    target.btnPitchReduce = null;
    target.pitchNum = null;
    target.btnPitchAdd = null;
    target.tableView = null;
    target.tableRecycleView = null;
    target.tablayout = null;
    target.bottomLy = null;
    target.ivSave = null;
    target.ivPrint = null;
    target.etBubbleContent = null;
    target.editLy = null;
    target.linearLayout1 = null;
    target.gridView = null;
    target.scrollView = null;
    target.editLimit = null;
    target.line = null;
    target.line2 = null;
    target.afterImg = null;
    target.btnBk = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.rvTheme = null;
    target.themeLy = null;
    target.dataLy = null;
    target.logoImg = null;

    // Each listener holds the activity through the captured target. Removing it, for all eight
    // click targets, lets the views stop referring to the activity.
    viewBtnBk.setOnClickListener(null);
    viewBtnBk = null;
    viewBtnDayReduce.setOnClickListener(null);
    viewBtnDayReduce = null;
    viewBtnDayAdd.setOnClickListener(null);
    viewBtnDayAdd = null;
    viewBtnPitchReduce.setOnClickListener(null);
    viewBtnPitchReduce = null;
    viewBtnPitchAdd.setOnClickListener(null);
    viewBtnPitchAdd = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvPrint.setOnClickListener(null);
    viewIvPrint = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
  }
}
