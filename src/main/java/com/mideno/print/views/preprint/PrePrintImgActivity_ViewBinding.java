/*
 * Binds the views of a print-preview screen's layout to fields of a PrePrintImgActivity and wires
 * the clickable ones to that activity's single onViewClicked handler. The constructor looks up
 * each view by resource id under a root view, casts it to the field's type and stores it on the
 * activity. Clickable views are also kept in this binding's own fields so they can be reached
 * later. unbind reverses the work by nulling the activity's view fields, then detaching and
 * dropping the stored click listeners, and it may run only once per binding.
 */
package com.mideno.print.views.preprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PrePrintImgActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind runs, and unbind uses a null here to
   * detect that the bindings were already cleared.
   */
  private PrePrintImgActivity target;

  /**
   * Only views that receive a click listener get a field here, so that unbind can remove the
   * listener later; views bound without a handler are not kept by this class.
   */
  private View ivIncludeBackView;
  private View printModeImgtextView;
  private View printModeRuihuaView;
  private View printNd1View;
  private View printNd2View;
  private View printNd3View;
  private View btnNumReduceView;
  private View btnNumAddView;
  private View setLyView;
  private View printModeGrayView;
  private View btnPrintView;
  private View lyGuidePrintView;

  @UiThread
  public PrePrintImgActivity_ViewBinding(PrePrintImgActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content is
    // reachable. The content must already be set when this runs, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePrintImgActivity_ViewBinding(final PrePrintImgActivity target, View source) {
    // Stored so that unbind knows which activity's fields to clear. Each anonymous listener below
    // captures the final parameter instead of this field.
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException if the id is absent under
    // source. The description string names the field and method for that error message, and
    // castView then checks that the found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // A DebouncingOnClickListener suppresses rapid repeated clicks and calls doClick only for a
    // click it accepts. This keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this binding routes to this same method and passes the clicked
        // view, so the activity has to tell the sources apart, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType performs the lookup and the type check in one call. It is used for
    // views that only need a field and no click handler.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.lineLy = Utils.findRequiredViewAsType(source, R.id.line_ly, "field 'lineLy'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    printModeImgtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    printModeRuihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    printNd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    printNd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    printNd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    // The cell-count minus and plus buttons are only assigned to fields here and get no listener.
    // The copy-count buttons below do get one, so any click behaviour for these two has to be
    // wired elsewhere.
    target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    btnNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // printNum sits between the copy-count minus and plus buttons, and both buttons' clicks go to
    // onViewClicked. That means any change to the copy count shown in this EditText comes from the
    // activity's handler.
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    btnNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    setLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    printModeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    // This view is cast to ImageView, so the layout must declare ly_guide_print as an ImageView or
    // a subclass of it. Otherwise castView throws during binding.
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrintView = view;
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
    // A local copy is needed because the field is cleared immediately afterwards while the fields
    // of the same activity are still being nulled.
    PrePrintImgActivity target = this.target;
    // Calling unbind a second time on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent, which is what makes any later call
    // fail at the check above.
    this.target = null;

    // Nulling these fields lets the bound views be released even while the activity object itself
    // is still referenced. After this point the activity must not use any of these fields.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.iv = null;
    target.lineLy = null;
    target.sv = null;
    target.printModeImgtext = null;
    target.printModeRuihua = null;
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
    target.pagerType = null;
    target.length = null;
    target.printModeGray = null;
    target.rotate = null;
    target.lyGuidePrint = null;

    // Each anonymous listener holds the activity. Removing it from the view breaks that link, so
    // the view hierarchy no longer keeps the activity reachable, and dropping the stored view
    // afterwards releases this binding's own hold on it.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    printModeImgtextView.setOnClickListener(null);
    printModeImgtextView = null;
    printModeRuihuaView.setOnClickListener(null);
    printModeRuihuaView = null;
    printNd1View.setOnClickListener(null);
    printNd1View = null;
    printNd2View.setOnClickListener(null);
    printNd2View = null;
    printNd3View.setOnClickListener(null);
    printNd3View = null;
    btnNumReduceView.setOnClickListener(null);
    btnNumReduceView = null;
    btnNumAddView.setOnClickListener(null);
    btnNumAddView = null;
    setLyView.setOnClickListener(null);
    setLyView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    printModeGrayView.setOnClickListener(null);
    printModeGrayView = null;
    lyGuidePrintView.setOnClickListener(null);
    // Once this line has run, the binding holds no reference to the activity or to any of its
    // views.
    lyGuidePrintView = null;
  }
}
