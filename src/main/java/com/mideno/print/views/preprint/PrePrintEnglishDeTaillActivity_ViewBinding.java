/*
 * Connects an activity's layout views to the activity's fields and sends taps on sixteen of those
 * views to the activity's single onViewClicked handler. Setup happens in the constructors, which
 * find each view by id under a root view, cast it to its field's type and store it on the target.
 * Views that get a click listener are also kept in this object's own fields. unbind reverses this:
 * it clears every bound field on the target, then detaches each listener and drops the held views.
 * It must be called at most once, after a constructor has finished.
 */
package com.mideno.print.views.preprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.mideno.print.tools.view.MyScrollview;

/**
 * Holds the bound activity and the sixteen clickable views for the lifetime of the binding. Apart
 * from the target, this object owns no state, so all of its work happens in the constructor and in
 * unbind.
 */
public class PrePrintEnglishDeTaillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and a second unbind call then
   * sees null and throws.
   */
  private PrePrintEnglishDeTaillActivity target;

  /**
   * Each of the sixteen view fields below holds one view that received a click listener in the
   * constructor. unbind needs these references to call setOnClickListener(null) on the same views.
   * Each field is set exactly once in the constructor and cleared in unbind.
   */
  private View view2131296718;

  private View view2131296906;

  private View view2131296888;

  private View view2131296863;

  private View view2131296861;

  private View view2131296862;

  private View view2131296349;

  private View view2131296356;

  private View view2131296421;

  private View view2131296912;

  private View view2131296603;

  private View view2131296601;

  private View view2131296593;

  private View view2131296606;

  private View view2131296868;

  private View view2131296774;

  /**
   * Convenience entry point that searches the whole activity window.
   */
  @UiThread
  public PrePrintEnglishDeTaillActivity_ViewBinding(PrePrintEnglishDeTaillActivity target) {
    // Uses the window's decor view as the search root. The layout must already be inflated into
    // the window; otherwise the required-view lookups in the two-argument constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all of the binding work against an explicit root view. Every lookup is required, so a
   * layout missing any listed id, or holding a view of the wrong class, makes this constructor
   * throw part-way. In that case no binding object is returned.
   */
  @UiThread
  public PrePrintEnglishDeTaillActivity_ViewBinding(final PrePrintEnglishDeTaillActivity target,
      View source) {
    // Stored before any lookup so the binding always refers to the activity whose fields it fills.
    this.target = target;

    // Reused for every view that needs both a field and a click listener. Each value is copied
    // into its own field before the next lookup overwrites it.
    View view;
    // findRequiredView throws an IllegalStateException if the id is absent under source. The
    // quoted description names the field and method so the error message says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the description if it is
    // another class. Because of this check, the field assignment never holds a mismatched type.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view2131296718 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled and the main loop has moved on. That rule is shared across all these listeners, so a
    // fast double tap on two buttons delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method. onViewClicked must therefore
        // tell the views apart itself, for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType performs the lookup and the type check in one call. Views bound this
    // way get no click listener and are not kept in this object.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // Bound as a plain View, so no type check applies and any view class with this id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
    target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    // The three print_nd views are bound in the order 1, 2, 3. Their listeners are identical, so
    // which one was tapped is known only from the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    // The two orientation TextViews are bound without listeners, so taps on them are not routed
    // through this binding.
    target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    // The cell reduce and add images get fields only. Unlike btnNumReduce and btnNumAdd below,
    // they have no click listener attached here.
    target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    view2131296356 = view;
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
    view2131296421 = view;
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
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.namePre = Utils.findRequiredViewAsType(source, R.id.name_pre, "field 'namePre'", TextView.class);
    target.yFayinPre = Utils.findRequiredViewAsType(source, R.id.y_fayin_pre, "field 'yFayinPre'", TextView.class);
    target.mFayinPre = Utils.findRequiredViewAsType(source, R.id.m_fayin_pre, "field 'mFayinPre'", TextView.class);
    target.fayinPreLy = Utils.findRequiredViewAsType(source, R.id.fayin_pre_ly, "field 'fayinPreLy'", LinearLayout.class);
    target.contentPre = Utils.findRequiredViewAsType(source, R.id.content_pre, "field 'contentPre'", TextView.class);
    target.analysisPreLy = Utils.findRequiredViewAsType(source, R.id.analysis_pre_ly, "field 'analysisPreLy'", LinearLayout.class);
    target.recycleViewPre = Utils.findRequiredViewAsType(source, R.id.recycle_view_pre, "field 'recycleViewPre'", RecyclerView.class);
    target.exampleLyPre = Utils.findRequiredViewAsType(source, R.id.example_ly_pre, "field 'exampleLyPre'", LinearLayout.class);
    // The lookup is checked against the MyScrollview class. A layout that declares this id with a
    // different view class makes the constructor throw here.
    target.preLy = Utils.findRequiredViewAsType(source, R.id.pre_ly, "field 'preLy'", MyScrollview.class);
    view = Utils.findRequiredView(source, R.id.print_content_word, "field 'printContentWord' and method 'onViewClicked'");
    target.printContentWord = Utils.castView(view, R.id.print_content_word, "field 'printContentWord'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_content_fayin, "field 'printContentFayin' and method 'onViewClicked'");
    target.printContentFayin = Utils.castView(view, R.id.print_content_fayin, "field 'printContentFayin'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFayin = Utils.findRequiredViewAsType(source, R.id.tv_fayin, "field 'tvFayin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_content_analysis, "field 'printContentAnalysis' and method 'onViewClicked'");
    target.printContentAnalysis = Utils.castView(view, R.id.print_content_analysis, "field 'printContentAnalysis'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_content_example, "field 'printContentExample' and method 'onViewClicked'");
    target.printContentExample = Utils.castView(view, R.id.print_content_example, "field 'printContentExample'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    // The gray print-mode view is bound after the content views, but it shares the same single
    // click handler as the other two print-mode views above.
    view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable binding. By this point every one of the sixteen view fields holds a non-null
    // view.
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    view2131296774 = view;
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
    // Read into a local so the fields on the activity can still be cleared after this.target is
    // nulled.
    PrePrintEnglishDeTaillActivity target = this.target;
    // Guards against a second unbind. Calling it twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated or re-entrant call fails at the guard above.
    this.target = null;

    // After this point the activity's bound fields are all null. Activity code that reads them
    // after unbind gets a NullPointerException instead of a stale view.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.iv = null;
    target.sv = null;
    target.line1 = null;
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
    target.namePre = null;
    target.yFayinPre = null;
    target.mFayinPre = null;
    target.fayinPreLy = null;
    target.contentPre = null;
    target.analysisPreLy = null;
    target.recycleViewPre = null;
    target.exampleLyPre = null;
    target.preLy = null;
    target.printContentWord = null;
    target.tvName = null;
    target.printContentFayin = null;
    target.tvFayin = null;
    target.printContentAnalysis = null;
    target.printContentExample = null;
    target.printContentLy = null;
    target.pagerType = null;
    target.length = null;
    target.printModeGray = null;
    target.lyGuidePrint = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // calling back into the activity. These calls have no null checks; they depend on the
    // constructor having set all sixteen fields, which holds because a constructor that fails
    // part-way returns no object.
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
