/*
 * Binds a PrePrintErrorSubjectActivity to the views of its layout. The constructor looks up each
 * view by resource id, checks it against the expected widget type and stores it in the matching
 * activity field. For the clickable views it also attaches a debouncing click listener that
 * forwards to the activity's single onViewClicked(View) handler, and keeps its own reference to
 * each such view. unbind() later uses those references to detach the listeners after clearing
 * every activity field, and it may run only once. Every lookup is required, so a view missing from
 * the given hierarchy makes construction throw.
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
 * Implements the ButterKnife Unbinder contract, so callers can release every view reference and
 * listener set up here through one unbind() call.
 */
public class PrePrintErrorSubjectActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind(), and unbind() uses that
     * null to detect and reject a second call.
     */
    private PrePrintErrorSubjectActivity target;

    /**
     * Each of these seventeen fields holds one view that got a click listener in the constructor.
     * They exist only so unbind() can set those listeners back to null. The activity's own fields
     * can't serve this, because unbind() clears them first.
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
     * Convenience entry point that searches the activity's whole window. The content view must
     * already be set, otherwise the first required lookup throws.
     */
    @UiThread
    public PrePrintErrorSubjectActivity_ViewBinding(PrePrintErrorSubjectActivity target) {
        // The decor view is the root of the window's hierarchy, so every id in the activity's
        // layout is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup, cast and listener registration in one pass. Plain fields use
     * findRequiredViewAsType. Clickable ones use findRequiredView followed by castView, because
     * the untyped View is also needed for the listener and for its own field here.
     */
    @UiThread
    public PrePrintErrorSubjectActivity_ViewBinding(final PrePrintErrorSubjectActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. It only carries the looked-up view from
        // findRequiredView to the cast, the stored field and setOnClickListener.
        View view;
        // Both WebViews are required and type-checked. If the layout changed either one to another
        // widget class, binding would throw here instead of failing later in the activity.
        target.horizontalView = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontalView'", WebView.class);
        target.verticalView = Utils.findRequiredViewAsType(source, R.id.vertical_view, "field 'verticalView'", WebView.class);
        // The description names both the field and the handler, so the exception raised for a
        // missing id says which binding needed it.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        // Stored before the listener is set, so unbind() has the exact view whose listener it must
        // clear.
        view7f0904b2 = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // pending on the main thread, whichever debounced view it came from. That stops a quick
        // double tap from invoking the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to this same method with the clicked view. The
                // activity therefore has to tell the cases apart by the view, for example by its
                // id.
                target.onViewClicked(v);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.pagerType = Utils.findRequiredViewAsType(source, R.id.pager_type, "field 'pagerType'", TextView.class);
        target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        // The three print-content image buttons below share one pattern: a required lookup, a cast
        // to ImageView, a stored reference and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.print_content_content, "field 'printContentContent' and method 'onViewClicked'");
        target.printContentContent = Utils.castView(view, R.id.print_content_content, "field 'printContentContent'", ImageView.class);
        view7f0907e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_content_analysis, "field 'printContentAnalysis' and method 'onViewClicked'");
        target.printContentAnalysis = Utils.castView(view, R.id.print_content_analysis, "field 'printContentAnalysis'", ImageView.class);
        view7f0907e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_content_answer, "field 'printContentAnswer' and method 'onViewClicked'");
        target.printContentAnswer = Utils.castView(view, R.id.print_content_answer, "field 'printContentAnswer'", ImageView.class);
        view7f0907e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container is bound only as a field. Its children carry the click handling.
        target.printContentLy = Utils.findRequiredViewAsType(source, R.id.print_content_ly, "field 'printContentLy'", LinearLayout.class);
        // The mode options set up from here, with print_mode_gray further down, are TextViews that
        // forward clicks to the shared handler.
        view = Utils.findRequiredView(source, R.id.print_mode_imgtext, "field 'printModeImgtext' and method 'onViewClicked'");
        target.printModeImgtext = Utils.castView(view, R.id.print_mode_imgtext, "field 'printModeImgtext'", TextView.class);
        view7f0907ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_mode_ruihua, "field 'printModeRuihua' and method 'onViewClicked'");
        target.printModeRuihua = Utils.castView(view, R.id.print_mode_ruihua, "field 'printModeRuihua'", TextView.class);
        view7f0907f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPrintmode = Utils.findRequiredViewAsType(source, R.id.layout_printmode, "field 'layoutPrintmode'", RelativeLayout.class);
        // The three nd options each get their own listener, so a click on any of them reaches
        // onViewClicked with that specific view.
        view = Utils.findRequiredView(source, R.id.print_nd1, "field 'printNd1' and method 'onViewClicked'");
        target.printNd1 = Utils.castView(view, R.id.print_nd1, "field 'printNd1'", TextView.class);
        view7f0907f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_nd2, "field 'printNd2' and method 'onViewClicked'");
        target.printNd2 = Utils.castView(view, R.id.print_nd2, "field 'printNd2'", TextView.class);
        view7f0907f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_nd3, "field 'printNd3' and method 'onViewClicked'");
        target.printNd3 = Utils.castView(view, R.id.print_nd3, "field 'printNd3'", TextView.class);
        view7f0907f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Layout groups like this one are only looked up and stored. They get no listener from
        // this binding.
        target.layoutNongdu = Utils.findRequiredViewAsType(source, R.id.layout_nongdu, "field 'layoutNongdu'", RelativeLayout.class);
        // The two orientation options follow the same field-plus-listener pattern as the mode
        // options above.
        view = Utils.findRequiredView(source, R.id.print_orientations_vertical, "field 'printOrientationsVertical' and method 'onViewClicked'");
        target.printOrientationsVertical = Utils.castView(view, R.id.print_orientations_vertical, "field 'printOrientationsVertical'", TextView.class);
        view7f0907f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal' and method 'onViewClicked'");
        target.printOrientationsHorizontal = Utils.castView(view, R.id.print_orientations_horizontal, "field 'printOrientationsHorizontal'", TextView.class);
        view7f0907f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutOrientations = Utils.findRequiredViewAsType(source, R.id.layout_orientations, "field 'layoutOrientations'", RelativeLayout.class);
        // btnCellReduce and btnCellAdd are bound as fields only, unlike btnNumReduce and btnNumAdd
        // below. No click listener is attached to them here.
        target.btnCellReduce = Utils.findRequiredViewAsType(source, R.id.btn_cell_reduce, "field 'btnCellReduce'", ImageView.class);
        // Bound as an EditText, so the activity can read and set the cell count text directly.
        target.editCellNum = Utils.findRequiredViewAsType(source, R.id.edit_cell_num, "field 'editCellNum'", EditText.class);
        target.btnCellAdd = Utils.findRequiredViewAsType(source, R.id.btn_cell_add, "field 'btnCellAdd'", ImageView.class);
        target.layoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'layoutCell'", RelativeLayout.class);
        // The print count is bracketed by two clickable buttons, btnNumReduce here and btnNumAdd
        // after printNum. Both forward to the shared handler.
        view = Utils.findRequiredView(source, R.id.btn_num_reduce, "field 'btnNumReduce' and method 'onViewClicked'");
        target.btnNumReduce = Utils.castView(view, R.id.btn_num_reduce, "field 'btnNumReduce'", ImageView.class);
        view7f09026d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.printNum = Utils.findRequiredViewAsType(source, R.id.print_num, "field 'printNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onViewClicked'");
        target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
        view7f09026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", LinearLayout.class);
        // ivExpand is only stored. Clicks on this area are handled through setLy, the clickable
        // LinearLayout bound next.
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set_ly, "field 'setLy' and method 'onViewClicked'");
        target.setLy = Utils.castView(view, R.id.set_ly, "field 'setLy'", LinearLayout.class);
        view7f0908f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
        target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
        // The print button uses the same debounced forwarding, so a quick second tap on it doesn't
        // reach onViewClicked twice.
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
        view7f090281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.normalView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'normalView'", RelativeLayout.class);
        target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
        // The SeekBar is bound without any listener. Progress changes are not routed through this
        // class.
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.print_mode_gray, "field 'printModeGray' and method 'onViewClicked'");
        target.printModeGray = Utils.castView(view, R.id.print_mode_gray, "field 'printModeGray'", TextView.class);
        view7f0907ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last clickable view. Its reference is cleared at the end of unbind(), like the
        // sixteen before it.
        view = Utils.findRequiredView(source, R.id.ly_guide_print, "field 'lyGuidePrint' and method 'onViewClicked'");
        target.lyGuidePrint = Utils.castView(view, R.id.ly_guide_print, "field 'lyGuidePrint'", ImageView.class);
        view7f0906b9 = view;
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
        // The field is copied to a local and nulled before any other work, so a repeated call sees
        // null and throws instead of clearing twice.
        PrePrintErrorSubjectActivity target = this.target;
        // The throw happens before any field is touched, so a second call leaves the state
        // unchanged.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity fields drops its references to the view tree. Any activity code
        // that reads these fields after unbind() gets null.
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
        target.printModeGray = null;
        target.lyGuidePrint = null;

        // Each anonymous listener captured the final target parameter, so a view that outlived the
        // binding would keep the activity reachable. Setting the listener to null breaks that
        // link. The field is then nulled so this object holds no views either.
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
        // Same release step for the print button: its forwarding listener is removed before the
        // reference is dropped.
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
        view7f0907ee.setOnClickListener(null);
        view7f0907ee = null;
        view7f0906b9.setOnClickListener(null);
        view7f0906b9 = null;
    }
}
