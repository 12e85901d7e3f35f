/*
 * Looks up views by id under a root view, stores them in the matching fields of a
 * PrePrintPoeticDetailActivity, and sends clicks from fourteen of them to the activity's single
 * onViewClicked method. The one-argument constructor passes the window's decor view to the
 * two-argument one, which does all the lookups in a fixed order. Views that get a click listener
 * are also kept in this object's own fields, so unbind can detach those listeners after it has
 * cleared the activity's fields. A binding can be unbound once; a second unbind throws.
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
 * Ties the lifetime of the view references to one activity instance: construction fills the
 * activity's fields, and unbind empties them again.
 */
public class PrePrintPoeticDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null here means the binding has already
     * been released; unbind checks for exactly that.
     */
    private PrePrintPoeticDetailActivity target;

    /**
     * One entry for each view that gets a listener, stored apart from the activity's fields so
     * unbind still reaches the views after it has nulled those fields.
     */
    private View viewIvIncludeBack, viewPrintContentContent, viewPrintContentAnalysis, viewPrintModeImgtext, viewPrintModeRuihua,
            viewPrintNd1, viewPrintNd2, viewPrintNd3, viewBtnNumReduce, viewBtnNumAdd, viewSetLy, viewBtnPrint,
            viewPrintModeGray, viewLyGuidePrint;

    /**
     * Must run after the activity has set its content view, because the lookups search the decor
     * view and a required id that is not yet inflated makes the lookup throw.
     */
    @UiThread
    public PrePrintPoeticDetailActivity_ViewBinding(PrePrintPoeticDetailActivity target) {
        // The decor view is the top of the window's view tree, so ids anywhere in the activity's
        // content layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: ButterKnife throws if an id is absent under source or the view is
     * not of the expected class, and the quoted description names the field in that error, so one
     * missing view aborts the whole binding.
     */
    @UiThread
    public PrePrintPoeticDetailActivity_ViewBinding(final PrePrintPoeticDetailActivity target, View source) {
        this.target = target;

        View view;
        // Views that take clicks are found as plain View first, then cast for the field, kept in a
        // private field, and given a listener; the same four steps repeat for each clickable id
        // below.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        viewIvIncludeBack = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, so a fast double tap on any bound view yields one handler call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so the single shared handler must tell the
                // fourteen sources apart by the view it receives, for example by its id.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that need a field but no listener here.
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        // line1 is bound as a plain View with no cast, so any View subclass in the layout
        // satisfies it.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // The content and analysis images both forward to the same handler as the back button;
        // which one was pressed is known only from the view argument.
        view = Utils.findRequiredView(source, R.id.print_content_content, "field 'printContentContent' and method 'onViewClicked'");
        target.printContentContent = Utils.castView(view, R.id.print_content_content, "field 'printContentContent'", ImageView.class);
        viewPrintContentContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_content_analysis, "field 'printContentAnalysis' and method 'onViewClicked'");
        target.printContentAnalysis = Utils.castView(view, R.id.print_content_analysis, "field 'printContentAnalysis'", ImageView.class);
        viewPrintContentAnalysis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
        // The print-mode entries (this one, printModeRuihua and, further down, printModeGray) are
        // wired the same way; all three report through onViewClicked.
        view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
        target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
        viewPrintModeImgtext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
        target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
        viewPrintModeRuihua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
        // printNd1 to printNd3 form a set of three separately clickable text views, each bound and
        // listened to independently.
        view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
        target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
        viewPrintNd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
        target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
        viewPrintNd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
        target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
        viewPrintNd3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
        // The orientation texts and the cell reduce, edit and add views are bound without
        // listeners here, so any touch handling for them has to be attached by the activity
        // itself.
        target.printOrientationsVertical = Utils.findRequiredViewAsType(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
        target.printOrientationsHorizontal = Utils.findRequiredViewAsType(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
        target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
        target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
        target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
        target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
        target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
        // Only the print-count reduce and add buttons get listeners from this class; the count
        // field printNum between them is bound for reading and writing only.
        view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
        target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
        viewBtnNumReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
        target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
        viewBtnNumAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // setView is bound without a listener, while setLy, bound just after it, receives one;
        // clicks reach the handler only through setLy.
        target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
        target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
        viewSetLy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
        target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
        // The print button shares the common handler, so starting a print depends on onViewClicked
        // recognising this view.
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
        viewBtnPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
        target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.namePre = Utils.findRequiredViewAsType(source, R.id.name_pre, "field 'namePre'", TextView.class);
        target.authPre = Utils.findRequiredViewAsType(source, R.id.auth_pre, "field 'authPre'", TextView.class);
        target.contentPre = Utils.findRequiredViewAsType(source, R.id.content_pre, "field 'contentPre'", TextView.class);
        target.contentPreLy = Utils.findRequiredViewAsType(source, R.id.content_pre_ly, "field 'contentPreLy'", LinearLayout.class);
        target.introductionPre = Utils.findRequiredViewAsType(source, R.id.introduction_pre, "field 'introductionPre'", TextView.class);
        target.analysisLyPre = Utils.findRequiredViewAsType(source, R.id.analysis_ly_pre, "field 'analysisLyPre'", LinearLayout.class);
        target.preLy = Utils.findRequiredViewAsType(source, R.id.pre_ly, "field 'preLy'", ScrollView.class);
        target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
        // printModeGray is looked up late in the order, after the preview fields; if its id is
        // missing, every field assigned before it stays set on the activity because the exception
        // stops the constructor part way through.
        view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
        target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
        viewPrintModeGray = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lyGuidePrint is cast to ImageView, so the layout must declare that id as an ImageView or
        // a subclass, or the cast step throws.
        view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
        target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
        viewLyGuidePrint = view;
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
        // Reads the field into a local before clearing it, so the rest of the method keeps working
        // on the activity while the field already marks the binding as released.
        PrePrintPoeticDetailActivity target = this.target;
        // A second unbind, or one after a failed constructor that never set target, stops here
        // before any field is touched.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that if a later step throws, a retry still reports the
        // binding as cleared rather than repeating the nulling.
        this.target = null;

        // After this block, activity code that reads these fields gets null, so any callback that
        // may run after unbind has to check for that.
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.iv = null;
        target.sv = null;
        target.line1 = null;
        target.printContentContent = null;
        target.printContentAnalysis = null;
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
        target.namePre = null;
        target.authPre = null;
        target.contentPre = null;
        target.contentPreLy = null;
        target.introductionPre = null;
        target.analysisLyPre = null;
        target.preLy = null;
        target.pagerType = null;
        target.length = null;
        target.printModeGray = null;
        target.lyGuidePrint = null;

        // Listeners are removed through the saved views because the activity's fields were nulled
        // above; each anonymous listener captures the activity, so leaving it attached would keep
        // the activity reachable from the view.
        viewIvIncludeBack.setOnClickListener(null);
        viewIvIncludeBack = null;
        viewPrintContentContent.setOnClickListener(null);
        viewPrintContentContent = null;
        viewPrintContentAnalysis.setOnClickListener(null);
        viewPrintContentAnalysis = null;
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
        viewSetLy.setOnClickListener(null);
        viewSetLy = null;
        viewBtnPrint.setOnClickListener(null);
        viewBtnPrint = null;
        viewPrintModeGray.setOnClickListener(null);
        viewPrintModeGray = null;
        // This is the last of the fourteen saved views; once it is cleared, this object no longer
        // holds any view or the activity.
        viewLyGuidePrint.setOnClickListener(null);
        viewLyGuidePrint = null;
    }
}
