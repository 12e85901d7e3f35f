/*
 * Binds the views of BqPrePrintActivity's layout to that activity's fields and sends every
 * clickable view to the activity's single onViewClicked handler. Construction looks each view up
 * by resource ID, checks its type and assigns it to the target. For fourteen of them it also
 * installs a debouncing click listener and keeps the view in a field here. unbind() later clears
 * the thirty-six target fields, removes those listeners and can run only once per instance. The
 * binding must be created after the activity's content view is set, because every lookup is
 * required and fails if the ID is absent.
 */
package com.mideno.print.viewsBq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class BqPrePrintActivity_ViewBinding implements Unbinder {
  private BqPrePrintActivity target;

  /**
   * Each *ClickView field holds the exact view that got a click listener, so unbind can still
   * reach it after the target's own fields are nulled. setView2 is bound as a plain View, so these
   * fields are typed View throughout.
   */
  private View ivIncludeBackClickView;

  private View setView2ClickView;

  private View printModeRuihuaClickView;

  private View printModeImgtextClickView;

  private View printModeGrayClickView;

  private View printNd1ClickView;

  private View printNd2ClickView;

  private View printNd3ClickView;

  private View btnNumReduceClickView;

  private View btnNumAddClickView;

  private View setLyClickView;

  private View btnPrintClickView;

  private View lyGuidePrintClickView;

  private View tvIncludeRightClickView;

  /**
   * Uses the window's decor view as the search root, so any ID anywhere in the activity's content
   * hierarchy can be found.
   */
  @UiThread
  public BqPrePrintActivity_ViewBinding(BqPrePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this fixed order. findRequiredView and castView throw an IllegalStateException
   * naming the quoted field if an ID is missing or has the wrong type, so the first bad ID stops
   * the binding.
   */
  @UiThread
  public BqPrePrintActivity_ViewBinding(final BqPrePrintActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found, cast into the target field,
    // remembered for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClickView = view;
    // Every listener here forwards the clicked view to the same target.onViewClicked, which
    // therefore has to tell the views apart by ID. The debouncing base class drops a second click
    // that arrives immediately after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field, with no listener, use findRequiredViewAsType, which finds and
    // type-checks in one call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", ImageView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // setView2 is stored without a cast because the target field is declared as View. It still
    // gets the shared click listener.
    view = Utils.findRequiredView(source, R.id.set_view2, "field 'setView2' and method 'onViewClicked'");
    target.setView2 = view;
    setView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three printMode* text views are separate click targets. All of them route to
    // onViewClicked, so any exclusive-choice logic among them lives in that handler.
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    printModeRuihuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    printModeImgtextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    printModeGrayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    // printNd1 to printNd3 follow the same find, cast, remember, listen pattern as the print-mode
    // group above.
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    printNd1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    printNd2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    printNd3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    // btnCellReduce and btnCellAdd are bound as plain ImageView fields and get no click listener
    // in this class, unlike btnNumReduce and btnNumAdd below.
    target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    btnNumReduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // printNum is bound between its two stepper buttons in lookup order, but it is an EditText
    // with no listener attached here.
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    btnNumAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    setLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    // The SeekBar is bound only as a field; no change listener is set by this binding.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvIncludeRight is the last lookup, so a missing ID here is reported only after every earlier
    // view has already been assigned to the target.
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    tvIncludeRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BqPrePrintActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the work below, which makes the once-only check hold
    // even if a later step throws.
    this.target = null;

    // Nulling the target's fields stops the activity from holding view references after unbinding.
    // The local copy of target is what makes this possible once this.target is null.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.rotate = null;
    target.titleLy = null;
    target.iv = null;
    target.setView2 = null;
    target.printModeRuihua = null;
    target.printModeImgtext = null;
    target.printModeGray = null;
    target.layoutPrintmode = null;
    target.printNd1 = null;
    target.printNd2 = null;
    target.printNd3 = null;
    target.layoutNongdu = null;
    target.printOrientationsVertical = null;
    target.printOrientationsHorizontal = null;
    target.layoutOrientations = null;
    target.btnCellReduce = null;
    target.editCellNum = null;
    target.btnCellAdd = null;
    target.layoutCell = null;
    target.btnNumReduce = null;
    target.printNum = null;
    target.btnNumAdd = null;
    target.setView = null;
    target.ivExpand = null;
    target.setLy = null;
    target.tvType = null;
    target.tvAttribute = null;
    target.ly5 = null;
    target.btnPrint = null;
    target.normalView = null;
    target.parentLy = null;
    target.sbProgress = null;
    target.lyGuidePrint = null;
    target.tvIncludeRight = null;

    // Listeners are removed through the views remembered in this class, not through the target
    // fields nulled above. This also covers setView2, whose field type differs from the others.
    ivIncludeBackClickView.setOnClickListener(null);
    ivIncludeBackClickView = null;
    setView2ClickView.setOnClickListener(null);
    setView2ClickView = null;
    printModeRuihuaClickView.setOnClickListener(null);
    printModeRuihuaClickView = null;
    printModeImgtextClickView.setOnClickListener(null);
    printModeImgtextClickView = null;
    printModeGrayClickView.setOnClickListener(null);
    printModeGrayClickView = null;
    printNd1ClickView.setOnClickListener(null);
    printNd1ClickView = null;
    printNd2ClickView.setOnClickListener(null);
    printNd2ClickView = null;
    printNd3ClickView.setOnClickListener(null);
    printNd3ClickView = null;
    btnNumReduceClickView.setOnClickListener(null);
    btnNumReduceClickView = null;
    btnNumAddClickView.setOnClickListener(null);
    btnNumAddClickView = null;
    setLyClickView.setOnClickListener(null);
    setLyClickView = null;
    btnPrintClickView.setOnClickListener(null);
    btnPrintClickView = null;
    lyGuidePrintClickView.setOnClickListener(null);
    lyGuidePrintClickView = null;
    tvIncludeRightClickView.setOnClickListener(null);
    tvIncludeRightClickView = null;
  }
}
