/*
 * Wires the translate pre-print screen's layout into PrePrintTranslatelActivity and releases it on
 * unbind. The constructor looks up ids in a fixed order, checks each view's class and stores it on
 * the activity. For a subset of views it also attaches a listener that forwards to onViewClicked.
 * The view* fields keep the clickable views reachable after the activity's fields are cleared, so
 * unbind() can still remove their listeners. Binding is expected once per activity after
 * setContentView, with unbind() called at most once.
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

/**
 * Binds the activity's views by id into its fields and routes the clickable ones to onViewClicked.
 * Every lookup is required and throws when the id is missing. unbind() undoes the bindings and
 * can be called only once.
 */
public class PrePrintTranslatelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). unbind() checks it for null to reject a second
   * call.
   */
  private PrePrintTranslatelActivity target;

  /**
   * Copy of the back view, kept so the listener can be removed after target.ivIncludeBack is
   * already null.
   */
  private View viewIvIncludeBack;

  /**
   * Like every view* field here, it is assigned once in the constructor and read without a null
   * check in unbind(). unbind() therefore assumes the constructor completed.
   */
  private View viewPrintContentWord;

  private View viewPrintContentResult;

  private View viewPrintModeImgtext;

  private View viewPrintModeRuihua;

  private View viewPrintNd1;

  private View viewPrintNd2;

  private View viewPrintNd3;

  private View viewBtnNumReduce;

  private View viewBtnNumAdd;

  private View viewBtnPrint;

  private View viewSetLy;

  private View viewSetView2;

  private View viewLyGuidePrint;

  /**
   * Binds against the decor view, so the activity's content must already be set. Otherwise
   * iv_include_back, the first required lookup, throws.
   */
  @UiThread
  public PrePrintTranslatelActivity_ViewBinding(PrePrintTranslatelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException on a missing id or wrong class, with the quoted
   * description in the message. Bindings and listeners made before the failing id are not undone.
   */
  @UiThread
  public PrePrintTranslatelActivity_ViewBinding(final PrePrintTranslatelActivity target, View source) {
    this.target = target;

    // One local is reused for each field-plus-listener pair and overwritten before the next pair.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // The listener debounces through a flag shared by all DebouncingOnClickListener instances. One
    // tap disables clicks on every bound view until a posted runnable re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same onViewClicked with the tapped view, so the activity must
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // result and content are plain TextView fields with no click handling in this binding.
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // print_content_word and print_content_result are both clickable ImageViews. onViewClicked
    // tells them apart only by id.
    view = Utils.findRequiredView(source, R.id.print_content_word, "field 'printContentWord' and method 'onViewClicked'");
    target.printContentWord = Utils.castView(view, R.id.print_content_word, "field 'printContentWord'", ImageView.class);
    viewPrintContentWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_content_result, "field 'printContentResult' and method 'onViewClicked'");
    target.printContentResult = Utils.castView(view, R.id.print_content_result, "field 'printContentResult'", ImageView.class);
    viewPrintContentResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    viewPrintModeImgtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // print_mode_gray is bound as a field only, with no listener. A tap on it does not reach
    // onViewClicked through this binding, unlike imgtext and ruihua on either side of it.
    target.printModeGray = Utils.findRequiredViewAsType(source, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    viewPrintModeRuihua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    // print_nd1 to print_nd3 are clickable TextViews routed to onViewClicked. layoutNongdu, bound
    // just after them, is a field only.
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
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    // The reduce and add buttons around printNum are clickable. printNum itself, an EditText, gets
    // no listener.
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
    // The cell reduce and add buttons are bound with findRequiredViewAsType and get no listener.
    // Their clicks reach the activity only if it registers handlers on btnCellReduce and
    // btnCellAdd itself.
    target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    // btn_print must be a TextView, or a subclass of TextView, in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sbProgress has no listener from this binding. Any seek handling is the activity's own.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    viewSetLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 is taken as a plain View with no class check, so any widget at that id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    // set_view2 is clickable but, like line1, is stored as a plain View without castView. Its
    // class in the layout is therefore unconstrained.
    view = Utils.findRequiredView(source, R.id.set_view2, "field 'setView2' and method 'onViewClicked'");
    target.setView2 = view;
    viewSetView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // pre_ly is a second ScrollView besides sv. Both ids must exist or binding throws.
    target.preLy = Utils.findRequiredViewAsType(source, R.id.pre_ly, "field 'preLy'", ScrollView.class);
    // ly_guide_print is the last lookup, and it must be an ImageView. If it fails, everything
    // above it is already bound.
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    viewLyGuidePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and nulls the target first, then clears the activity's fields, then detaches listeners.
   * Nulling the target first is what makes a second call throw instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrePrintTranslatelActivity target = this.target;
    // A second call reaches this throw because the first one nulled this.target. Nothing resets it
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code must not read the bound views. Any handler still running
    // afterwards would hit null fields.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.result = null;
    target.content = null;
    target.length = null;
    target.pagerType = null;
    target.iv = null;
    target.printContentWord = null;
    target.printContentResult = null;
    target.printContentLy = null;
    target.printModeImgtext = null;
    target.printModeGray = null;
    target.printModeRuihua = null;
    target.layoutPrintmode = null;
    target.printNd1 = null;
    target.printNd2 = null;
    target.printNd3 = null;
    target.layoutNongdu = null;
    target.printOrientationsHorizontal = null;
    target.printOrientationsVertical = null;
    target.layoutOrientations = null;
    target.btnNumReduce = null;
    target.printNum = null;
    target.btnNumAdd = null;
    target.btnCellReduce = null;
    target.editCellNum = null;
    target.btnCellAdd = null;
    target.layoutCell = null;
    target.btnPrint = null;
    target.sbProgress = null;
    target.normalView = null;
    target.tvAttribute = null;
    target.tvType = null;
    target.ivExpand = null;
    target.setLy = null;
    target.line1 = null;
    target.setView = null;
    target.setView2 = null;
    target.ly5 = null;
    target.parentLy = null;
    target.sv = null;
    target.preLy = null;
    target.lyGuidePrint = null;

    // The listeners hold the activity captured in the constructor, not through this.target.
    // Removing them keeps a later tap from calling onViewClicked after the fields above were
    // nulled.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewPrintContentWord.setOnClickListener(null);
    viewPrintContentWord = null;
    viewPrintContentResult.setOnClickListener(null);
    viewPrintContentResult = null;
    viewPrintModeImgtext.setOnClickListener(null);
    viewPrintModeImgtext = null;
    viewPrintModeRuihua.setOnClickListener(null);
    viewPrintModeRuihua = null;
    viewPrintNd1.setOnClickListener(null);
    viewPrintNd1 = null;
    viewPrintNd2.setOnClickListener(null);
    viewPrintNd2 = null;
    viewPrintNd3.setOnClickListener(null);
    viewPrintNd3 = null;
    viewBtnNumReduce.setOnClickListener(null);
    viewBtnNumReduce = null;
    viewBtnNumAdd.setOnClickListener(null);
    viewBtnNumAdd = null;
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewSetLy.setOnClickListener(null);
    viewSetLy = null;
    viewSetView2.setOnClickListener(null);
    viewSetView2 = null;
    viewLyGuidePrint.setOnClickListener(null);
    viewLyGuidePrint = null;
  }
}
