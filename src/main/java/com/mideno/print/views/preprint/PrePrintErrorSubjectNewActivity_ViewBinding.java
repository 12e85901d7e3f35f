/*
 * Finds the views of a PrePrintErrorSubjectNewActivity layout, stores them in the activity's
 * fields, and sends clicks on some of them to one handler. The constructor looks up every view
 * under a root view, casts it to the type its field needs and assigns it. For sixteen of the views
 * it also keeps the plain View reference and attaches a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind reverses this: it nulls the activity's fields, removes those
 * sixteen listeners and drops its own references. It must run at most once after construction.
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
 * Implements Butter Knife's Unbinder, so the owner holds one instance from binding until teardown
 * and calls unbind once to release the views.
 */
public class PrePrintErrorSubjectNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. unbind uses null here to detect a second call,
     * so nothing else should clear it.
     */
    private PrePrintErrorSubjectNewActivity target;

    /**
     * Each of these sixteen fields keeps the uncast View that received a click listener. unbind
     * needs them to detach the listeners, because the activity's own fields are already nulled by
     * then. The field names are used as they stand.
     */
    private View view7f0904b2;
    private View view7f0907e6;
    private View view7f0907e3;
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
     * Binds against the window's decor view, so any view in the activity's window can be found.
     * Call it only after the activity's layout is in place, or the required lookups fail.
     */
    @UiThread
    public PrePrintErrorSubjectNewActivity_ViewBinding(PrePrintErrorSubjectNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Use this overload when the layout root is some other view than the decor view. Every lookup
     * below searches only under source.
     */
    @UiThread
    public PrePrintErrorSubjectNewActivity_ViewBinding(final PrePrintErrorSubjectNewActivity target, View source) {
        this.target = target;

        // Reused scratch variable. It holds the uncast View of each clickable element between
        // lookup, cast and listener setup.
        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view has the
        // wrong class. The quoted text names the field in that error message, so a broken layout
        // fails at bind time rather than with a later NullPointerException.
        target.horizontalView = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontalView'", WebView.class);
        target.verticalView = Utils.findRequiredViewAsType(source, R.id.vertical_view, "field 'verticalView'", WebView.class);
        // Clickable views are found first as plain Views and then cast with castView. The uncast
        // reference can then be stored and given a listener. The description names both the field
        // and the handler method, so a failure points at both.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        // Stored so unbind can later call setOnClickListener(null) on this exact view.
        view7f0904b2 = view;
        // DebouncingOnClickListener calls doClick for a click only when its shared enable flag is
        // set. It clears the flag and re-enables it on a later main-thread post, so a fast double
        // tap on any debounced view reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Captures the constructor's final target parameter, not this.target. The listener
                // therefore keeps a reference to the activity until it is removed in unbind. Every
                // bound click goes to this one method, which must tell the views apart by the View
                // it receives.
                target.onViewClicked(p0);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        // line1 is bound as a plain View with no cast, so any view class at that id is accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // Same find, cast, store and listen pattern as the back button. The field is typed
        // ImageView, and castView throws if the layout puts another class at this id.
        view = Utils.findRequiredView(source, R.id.print_content_content, "field 'printContentContent' and method 'onViewClicked'");
        target.printContentContent = Utils.castView(view, R.id.print_content_content, "field 'printContentContent'", ImageView.class);
        view7f0907e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_content_analysis, "field 'printContentAnalysis' and method 'onViewClicked'");
        target.printContentAnalysis = Utils.castView(view, R.id.print_content_analysis, "field 'printContentAnalysis'", ImageView.class);
        view7f0907e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container views such as this one are bound without a listener. Their clicks, if any, do
        // not reach onViewClicked through this binding.
        target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
        target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
        view7f0907ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
        target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
        view7f0907f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Between the mode option views, this RelativeLayout is bound as a field only.
        target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
        target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
        view7f0907f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
        target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
        view7f0907f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
        target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
        view7f0907f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three printNd views above each get their own listener but share the same handler.
        // With debouncing, two of them tapped in quick succession yield one call.
        target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical' and method 'onViewClicked'");
        target.printOrientationsVertical = Utils.castView(view, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
        view7f0907f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal' and method 'onViewClicked'");
        target.printOrientationsHorizontal = Utils.castView(view, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
        view7f0907f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
        // btnCellReduce and btnCellAdd are bound as fields but get no click listener here, unlike
        // btnNumReduce and btnNumAdd below. editCellNum sits between them as an EditText.
        target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
        target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
        target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
        target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
        // btnNumReduce and btnNumAdd surround the printNum EditText. Only the two buttons are
        // routed to onViewClicked, and the EditText gets no listener here.
        view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
        target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
        view7f09026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // printNum is bound between the two listener setups without using or changing the view
        // scratch variable, so the order of these lines is free.
        target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
        target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
        view7f09026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // setView and ivExpand are bound as fields only. The clickable element next to them is
        // setLy, handled just below.
        target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
        target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
        view7f0908f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
        target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
        // btnPrint is one more debounced view sending its clicks to onViewClicked like the rest.
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
        view7f090281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
        target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
        // The SeekBar is bound as a field only. No progress listener is attached by this class.
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        // printModeGray appears later than the other mode options but follows the same find, cast,
        // store and listen steps.
        view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
        target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
        view7f0907ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // lyGuidePrint is typed ImageView despite its name. castView enforces that type at bind
        // time.
        view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
        target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
        view7f0906b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last lookup. If any earlier required view were missing, the constructor would have
        // thrown before reaching here, and the activity would be left with only some fields
        // assigned.
        target.tvPrintAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_print_analysis, "field 'tvPrintAnalysis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the activity can still be reached after the field is
        // cleared on the next lines.
        PrePrintErrorSubjectNewActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException. For example,
        // calling unbind twice throws on the second call and changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so even if a later step threw, a retry would
        // fail fast here instead of partly repeating.
        this.target = null;

        // Sets each of the 44 view fields assigned in the constructor back to null, so the
        // activity holds no views after unbind. Code that reads these fields afterwards gets null.
        target.horizontalView = null;
        target.verticalView = null;
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.pagerType = null;
        target.length = null;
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
        target.printModeGray = null;
        target.lyGuidePrint = null;
        target.tvPrintAnalysis = null;

        // Removing each listener drops the views' references to the activity, since every
        // anonymous listener captured target. The stored View is then cleared as well.
        view7f0904b2.setOnClickListener(null);
        view7f0904b2 = null;
        view7f0907e6.setOnClickListener(null);
        view7f0907e6 = null;
        view7f0907e3.setOnClickListener(null);
        view7f0907e3 = null;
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
        // Last of the sixteen detach-and-clear pairs. After this, neither the binding nor the
        // views refer to the activity.
        view7f0906b9.setOnClickListener(null);
        view7f0906b9 = null;
    }
}
