/*
 * Binds the views of the pre-print subject detail screen's layout to the fields of a
 * PrePrintSubjectDetailActivity and routes their clicks to it. The constructor looks up each view
 * by id in a source view, casts it to the field's type and assigns it; for 17 of those views it
 * also installs a debouncing click listener that forwards the clicked view to the activity's
 * single onViewClicked method. It keeps its own reference to each of those 17 views so that unbind
 * can detach their listeners after the activity's fields have been nulled. The expected order is
 * to construct once, after the layout is in place, and call unbind exactly once when the views are
 * no longer needed.
 */
package com.mideno.print.views.preprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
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

public class PrePrintSubjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; non-null from construction until unbind, whose null
   * check relies on this to catch a second call.
   */
  private PrePrintSubjectDetailActivity target;

  /**
   * Each of these 17 fields holds one view that received a click listener in the constructor, kept
   * so unbind can remove that listener even after the matching activity field has been cleared.
   */
  private View view7f0904b2;

  private View view7f0907e6;

  private View view7f0907e3;

  private View view7f0907e4;

  private View view7f0907ef;

  private View view7f0907f0;

  private View view7f0907f2;

  private View view7f0907f3;

  private View view7f0907f4;

  private View view7f0907f7;

  private View view7f0907f6;

  private View view7f09026d;

  private View view7f09026c;

  private View view7f0908f4;

  private View view7f090281;

  private View view7f0907ee;

  private View view7f0906b9;

  /**
   * Binds against the activity's whole window by using its decor view as the search root, so the
   * activity's content view must already be set or the required lookups fail.
   */
  @UiThread
  public PrePrintSubjectDetailActivity_ViewBinding(PrePrintSubjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for every bound id in a fixed order and assigns the result to the named field
   * on target; target is final because the anonymous click listeners capture it.
   */
  @UiThread
  public PrePrintSubjectDetailActivity_ViewBinding(final PrePrintSubjectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is not found under source, and its
    // description string names the field in that error, so a layout missing any of these views
    // fails here rather than leaving a null field.
    target.horizontalView = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontalView'", WebView.class);
    // Clickable views are fetched as a plain View first because the same reference is used for the
    // typed field, the listener and the saved field; castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    // Saved separately because unbind nulls target.ivIncludeBack before it detaches listeners.
    view7f0904b2 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back calls
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // onViewClicked has to tell the buttons apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The three print-content images that follow each get the same listener pattern and all feed
    // into the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.print_content_content, "field 'printContentContent' and method 'onViewClicked'");
    target.printContentContent = Utils.castView(view, R.id.print_content_content, "field 'printContentContent'", ImageView.class);
    view7f0907e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_content_analysis, "field 'printContentAnalysis' and method 'onViewClicked'");
    target.printContentAnalysis = Utils.castView(view, R.id.print_content_analysis, "field 'printContentAnalysis'", ImageView.class);
    view7f0907e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_content_answer, "field 'printContentAnswer' and method 'onViewClicked'");
    target.printContentAnswer = Utils.castView(view, R.id.print_content_answer, "field 'printContentAnswer'", ImageView.class);
    view7f0907e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
    // Mode options are bound as TextViews; this one and printModeRuihua here, with printModeGray
    // later, all reach the same handler.
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    view7f0907ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    view7f0907f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container layouts like this one get no listener; only the options inside them are clickable.
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    // The three options under layoutNongdu each register their own listener, but all three still
    // end in the shared handler.
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    view7f0907f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    view7f0907f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    view7f0907f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    // The vertical and horizontal orientation options follow the same pattern, with the horizontal
    // one bound second.
    view = Utils.findRequiredView(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical' and method 'onViewClicked'");
    target.printOrientationsVertical = Utils.castView(view, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal' and method 'onViewClicked'");
    target.printOrientationsHorizontal = Utils.castView(view, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    view7f0907f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    // The cell reduce and add buttons and the cell count field are bound with no click listener
    // here, unlike the print-count buttons below, so this binding routes no clicks from them to
    // onViewClicked.
    target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    // The print-count reduce button, unlike the cell buttons above, is wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The print-count EditText gets no listener; only the buttons on either side of it are
    // clickable through this binding.
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // setLy is the clickable LinearLayout, while setView and ivExpand just above are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    view7f0908f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    // The print button goes through the same debounced path, which limits rapid repeat taps from
    // reaching onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    // The SeekBar is only assigned; no change listener is set on it here.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    // Three WebView and LinearLayout pairs for content, analysis and result follow, all bound with
    // required lookups and no listeners.
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.contentLyPre = Utils.findRequiredViewAsType(source, R.id.content_ly_pre, "field 'contentLyPre'", LinearLayout.class);
    target.analysisViewPre = Utils.findRequiredViewAsType(source, R.id.analysis_view_pre, "field 'analysisViewPre'", WebView.class);
    target.analysisLyPre = Utils.findRequiredViewAsType(source, R.id.analysis_ly_pre, "field 'analysisLyPre'", LinearLayout.class);
    target.resultViewPre = Utils.findRequiredViewAsType(source, R.id.result_view_pre, "field 'resultViewPre'", WebView.class);
    target.resultLyPre = Utils.findRequiredViewAsType(source, R.id.result_ly_pre, "field 'resultLyPre'", LinearLayout.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    // printModeGray is bound well after the other mode options, but its click goes to the same
    // onViewClicked as theirs.
    view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    view7f0907ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", LinearLayout.class);
    target.analysisTitle = Utils.findRequiredViewAsType(source, R.id.analysis_title, "field 'analysisTitle'", LinearLayout.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", LinearLayout.class);
    // The last clickable view, an ImageView, is saved in the seventeenth view field, which unbind
    // clears last.
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    view7f0906b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field the constructor assigned and detaches all 17 click listeners; subclasses
   * that override it must call this version because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared while the activity is still reachable
    // for nulling its views.
    PrePrintSubjectDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a failure partway through still makes a later call
    // throw rather than repeat the work.
    this.target = null;

    // Nulls the activity's view fields in the same order they were assigned, so the activity no
    // longer refers to views from a layout it has finished with.
    target.horizontalView = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.iv = null;
    target.sv = null;
    target.line1 = null;
    target.printContentContent = null;
    target.printContentAnalysis = null;
    target.printContentAnswer = null;
    target.printContentLy = null;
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
    target.contentViewPre = null;
    target.contentLyPre = null;
    target.analysisViewPre = null;
    target.analysisLyPre = null;
    target.resultViewPre = null;
    target.resultLyPre = null;
    target.scrollViewPre = null;
    target.pagerType = null;
    target.length = null;
    target.printModeGray = null;
    target.contentTitle = null;
    target.analysisTitle = null;
    target.resultTitle = null;
    target.lyGuidePrint = null;

    // Each saved view has its listener removed and its reference dropped; the anonymous listeners
    // capture target, so a view that outlives the activity would otherwise still keep the activity
    // reachable.
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0907e6.setOnClickListener(null);
    view7f0907e6 = null;
    view7f0907e3.setOnClickListener(null);
    view7f0907e3 = null;
    view7f0907e4.setOnClickListener(null);
    view7f0907e4 = null;
    view7f0907ef.setOnClickListener(null);
    view7f0907ef = null;
    view7f0907f0.setOnClickListener(null);
    view7f0907f0 = null;
    view7f0907f2.setOnClickListener(null);
    view7f0907f2 = null;
    view7f0907f3.setOnClickListener(null);
    view7f0907f3 = null;
    view7f0907f4.setOnClickListener(null);
    view7f0907f4 = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
    view7f0907f6.setOnClickListener(null);
    view7f0907f6 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f0908f4.setOnClickListener(null);
    view7f0908f4 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f0907ee.setOnClickListener(null);
    view7f0907ee = null;
    view7f0906b9.setOnClickListener(null);
    view7f0906b9 = null;
  }
}
