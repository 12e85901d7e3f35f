/*
 * Connects the views of the pre-print screen's layout to fields of PrePrintNormalActivity and
 * sends taps on thirteen of them to the activity's single onViewClicked(View) method. The
 * constructor finds each view by resource id under a source view, casts it to the field's type and
 * stores it on the activity. For each clickable view it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener. unbind() reverses this: it nulls the activity's fields,
 * detaches every listener and forgets the stored views, and it may run only once per instance.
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

public class PrePrintNormalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays non-null from construction until unbind(), which uses a null
   * value here to detect a second call.
   */
  private PrePrintNormalActivity target;

  /**
   * Each private View field below holds a clickable view found in the constructor, so unbind() can
   * remove its listener later without a second lookup.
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

  private View btnPrintView;

  private View printModeGrayView;

  private View rotateView;

  private View lyGuidePrintView;

  @UiThread
  public PrePrintNormalActivity_ViewBinding(PrePrintNormalActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found; the content view must already be set, or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePrintNormalActivity_ViewBinding(final PrePrintNormalActivity target, View source) {
    // Stored first so that unbind() has something to clear even though each listener captures the
    // final parameter directly.
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description names
    // both the field and the method, so the error points to whichever binding broke.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout uses an
    // incompatible type, instead of failing later with a ClassCastException.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick. Because every
    // clickable view funnels into the same onViewClicked, that method receives the tapped view and
    // has to tell the sources apart, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call for views that need a
    // field but no listener.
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
    target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
    printModeRuihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container views such as this one are only stored on the activity and get no listener here.
    target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
    target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
    printNd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
    target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
    printNd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
    target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
    printNd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the seven bound after it, the two cell buttons included, are bound here
    // without a click listener, so any reaction to them depends on the activity wiring it itself.
    target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
    target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
    target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
    target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
    target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
    target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
    target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
    target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
    // The decrement and increment buttons around the copy count get listeners, while the printNum
    // EditText between them is only bound as a field.
    view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
    target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
    btnNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    btnNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // The whole setLy layout is clickable, not just the ivExpand image inside it, so a tap
    // anywhere in that row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
    target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
    setLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
    // Bound as a SeekBar; any change listener for it is not attached by this class.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
    target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
    printModeGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate, "field 'rotate' and method 'onViewClicked'");
    target.rotate = Utils.castView(view, R.id.rotate, "field 'rotate'", ImageView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although named like a layout, lyGuidePrint is cast to ImageView, so the layout must declare
    // an ImageView-compatible view under this id.
    view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
    target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
    lyGuidePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy because the field is cleared on the next line, before the activity's view fields
    // are nulled.
    PrePrintNormalActivity target = this.target;
    // Guards against a second unbind(): after the first call target is null, so a repeat call
    // fails here instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work makes any later unbind() hit the guard above,
    // even if this call fails partway.
    this.target = null;

    // Nulls every view field on the activity so it holds no views after unbinding; activity code
    // that reads these fields afterwards sees null.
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

    // Removing each listener drops the anonymous listener, which captured the activity, so the
    // views no longer keep the activity reachable through their click handlers.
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
    rotateView.setOnClickListener(null);
    rotateView = null;
    // Last of the thirteen stored views; each one is detached and then forgotten in the same order
    // as its field declaration.
    lyGuidePrintView.setOnClickListener(null);
    lyGuidePrintView = null;
  }
}
