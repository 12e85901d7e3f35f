/*
 * Wires the pre-print detail screen's layout into PrePrintChineseDetailActivity and hands it back
 * again when the screen is torn down. The constructor looks up each id in a fixed order, casts it
 * to the field's declared type and stores it on the activity. For clickable views it also attaches
 * a listener that forwards to the activity's single onViewClicked. Each clickable view is kept in
 * a private view* field so unbind() can detach its listener after the activity's own fields are
 * nulled. The expected lifecycle is one constructor call after setContentView and at most one
 * unbind() later.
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

/**
 * Binds the activity's views by id into its fields and routes the clickable ones to onViewClicked.
 * Every lookup is required and throws when the id is missing. unbind() undoes the bindings and
 * can be called only once.
 */
public class PrePrintChineseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), and unbind() uses
   * null here to detect that the bindings were already cleared.
   */
  private PrePrintChineseDetailActivity target;

  /**
   * Private copy of the back view, kept so unbind() can still reach it to remove the listener
   * after target.ivIncludeBack has been set to null.
   */
  private View viewIvIncludeBack;

  /**
   * Every view* field follows the same rule: it is set once in the constructor and stays non-null
   * until unbind(). unbind() dereferences each one without a null check, so a binding whose
   * constructor threw part-way must not be unbound.
   */
  private View viewBtnNumReduce;

  private View viewBtnNumAdd;

  private View viewPrintModeImgtext;

  private View viewPrintModeRuihua;

  private View viewPrintModeGray;

  private View viewPrintNd1;

  private View viewPrintNd2;

  private View viewPrintNd3;

  private View viewBtnPrint;

  private View viewBtnCellReduce;

  private View viewBtnCellAdd;

  private View viewLyGuidePrint;

  private View viewSetLy;

  private View viewPrintContentCell;

  private View viewPrintContentAnalysis;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. It must
   * run after setContentView; otherwise the first lookup, iv_include_back, finds nothing and
   * throws.
   */
  @UiThread
  public PrePrintChineseDetailActivity_ViewBinding(PrePrintChineseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws
   * IllegalStateException, and the message includes the quoted description. If that happens,
   * fields bound earlier in the sequence stay set and their listeners stay attached, because the
   * sequence has no rollback.
   */
  @UiThread
  public PrePrintChineseDetailActivity_ViewBinding(final PrePrintChineseDetailActivity target, View source) {
    this.target = target;

    // A single local is reused for each view that needs both a field and a listener. It is
    // reassigned before every such pair.
    View view;
    // The description string only feeds the exception message. It names both the field and
    // onViewClicked, so a layout mismatch points to the member that expected the view.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView checks the view found at this id against ImageView. If the layout declares a
    // different widget class there, it throws instead of failing later with a ClassCastException.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances. After a click
    // it ignores further clicks on any bound view until a posted runnable re-enables it, so a
    // quick double tap on, say, btn_print reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Every listener in this class calls the
        // same method, so onViewClicked must branch on the view's id to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get a field but no listener, so the activity has to
    // attach any interaction for them itself.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.webViewPrint = Utils.findRequiredViewAsType(source, R.id.web_view_print, "field 'webViewPrint'", WebView.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollViewPre, "field 'scrollViewPre'", ScrollView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // The reduce and add buttons sit on either side of printNum, which is bound between them. Only
    // the buttons are clickable here; the EditText gets no listener.
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    viewBtnNumReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    viewBtnNumAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three print_mode views are all routed to onViewClicked, so selecting among them is left
    // to the activity.
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    viewPrintModeImgtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    viewPrintModeRuihua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    viewPrintModeGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // print_nd1 to print_nd3 are bound and routed the same way as the mode views, again
    // distinguished only by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    viewPrintNd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    viewPrintNd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    viewPrintNd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_print is bound as a TextView, not a Button. Any layout change to this view must keep a
    // TextView-compatible class or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SeekBar has no listener here. Progress changes reach the activity only through listeners
    // it registers on sbProgress itself.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    // The cell reduce and add buttons are clickable in this binding, while editCellNum between
    // them is bound as a plain field.
    view = Utils.findRequiredView(source, R.id.btn_cell_reduce, "field 'btnCellReduce' and method 'onViewClicked'");
    target.btnCellReduce = Utils.castView(view, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    viewBtnCellReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cell_add, "field 'btnCellAdd' and method 'onViewClicked'");
    target.btnCellAdd = Utils.castView(view, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    viewBtnCellAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    // line1 uses findRequiredView without a cast, so any View subclass at that id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    // ly_guide_print is checked against ImageView whatever its name suggests. The layout must
    // declare an ImageView, or a subclass of it, at that id.
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    viewLyGuidePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    // set_ly is a LinearLayout that receives clicks, so taps anywhere inside it that children do
    // not consume go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    viewSetLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // print_content_cell and print_content_analysis are the last two bindings. A failure in either
    // leaves every earlier field already set on the activity.
    view = Utils.findRequiredView(source, R.id.print_content_cell, "field 'printContentCell' and method 'onViewClicked'");
    target.printContentCell = Utils.castView(view, R.id.print_content_cell, "field 'printContentCell'", ImageView.class);
    viewPrintContentCell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_content_analysis, "field 'printContentAnalysis' and method 'onViewClicked'");
    target.printContentAnalysis = Utils.castView(view, R.id.print_content_analysis, "field 'printContentAnalysis'", ImageView.class);
    viewPrintContentAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields, then detaches listeners. The target is read and nulled before
   * anything else, so a second call fails fast instead of touching fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrePrintChineseDetailActivity target = this.target;
    // A repeat call lands here because this.target was nulled by the first call. The state does
    // not reset, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads a bound field gets null. Callers must
    // stop touching the views once unbind() has run.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.webViewPrint = null;
    target.scrollViewPre = null;
    target.iv = null;
    target.parentLy = null;
    target.pagerType = null;
    target.length = null;
    target.tvType = null;
    target.tvAttribute = null;
    target.ivExpand = null;
    target.btnNumReduce = null;
    target.printNum = null;
    target.btnNumAdd = null;
    target.printModeImgtext = null;
    target.printModeRuihua = null;
    target.printModeGray = null;
    target.printNd1 = null;
    target.printNd2 = null;
    target.printNd3 = null;
    target.btnPrint = null;
    target.sbProgress = null;
    target.printOrientationsHorizontal = null;
    target.printOrientationsVertical = null;
    target.layoutOrientations = null;
    target.btnCellReduce = null;
    target.editCellNum = null;
    target.btnCellAdd = null;
    target.layoutCell = null;
    target.titleLy = null;
    target.layoutPrintmode = null;
    target.layoutNongdu = null;
    target.normalView = null;
    target.printContentLy = null;
    target.ly5 = null;
    target.line1 = null;
    target.lyGuidePrint = null;
    target.sv = null;
    target.setView = null;
    target.setLy = null;
    target.printContentCell = null;
    target.printContentAnalysis = null;

    // Each listener captured the activity directly, not this.target. Without this step a later tap
    // would still call onViewClicked on an activity whose fields are now null.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewBtnNumReduce.setOnClickListener(null);
    viewBtnNumReduce = null;
    viewBtnNumAdd.setOnClickListener(null);
    viewBtnNumAdd = null;
    viewPrintModeImgtext.setOnClickListener(null);
    viewPrintModeImgtext = null;
    viewPrintModeRuihua.setOnClickListener(null);
    viewPrintModeRuihua = null;
    viewPrintModeGray.setOnClickListener(null);
    viewPrintModeGray = null;
    viewPrintNd1.setOnClickListener(null);
    viewPrintNd1 = null;
    viewPrintNd2.setOnClickListener(null);
    viewPrintNd2 = null;
    viewPrintNd3.setOnClickListener(null);
    viewPrintNd3 = null;
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewBtnCellReduce.setOnClickListener(null);
    viewBtnCellReduce = null;
    viewBtnCellAdd.setOnClickListener(null);
    viewBtnCellAdd = null;
    viewLyGuidePrint.setOnClickListener(null);
    viewLyGuidePrint = null;
    viewSetLy.setOnClickListener(null);
    viewSetLy = null;
    viewPrintContentCell.setOnClickListener(null);
    viewPrintContentCell = null;
    viewPrintContentAnalysis.setOnClickListener(null);
    viewPrintContentAnalysis = null;
  }
}
