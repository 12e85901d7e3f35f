/*
 * Looks up the widgets of a HistoryTopicActivity layout by resource id, stores them in the
 * activity's fields, and sends clicks on eight of them to the activity's single onViewClicked
 * method. The constructors do all lookups and listener wiring at once. Each clickable view is also
 * kept in one of this class's own fields so its listener can be detached later. unbind reverses
 * the work: it clears every activity field and removes the eight listeners, and it may run only
 * once per binding. Both constructors are marked for the UI thread.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;

public class HistoryTopicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings are already
   * cleared, and unbind's guard depends on that.
   */
  private HistoryTopicActivity target;

  /**
   * These eight references exist only so unbind can remove the click listeners. Views that get no
   * listener are not kept here.
   */
  private View viewOEL;
  private View viewOEM;
  private View viewOEN;
  private View viewOEO;
  private View viewOEP;
  private View viewOEQ;
  private View viewOER;
  private View viewOES;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The layout
   * must already be set on the activity, or the required lookups below will fail.
   */
  @UiThread public HistoryTopicActivity_ViewBinding(HistoryTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTopicActivity_ViewBinding(final HistoryTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException that quotes this description when the id is
    // absent under source. castView throws if the view is not an ImageView, so a layout mismatch
    // fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewOEL = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler method serves all eight clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    viewOEM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_cancle, "field 'rightCancle' and method 'onViewClicked'");
    target.rightCancle = Utils.castView(view, R.id.right_cancle, "field 'rightCancle'", TextView.class);
    viewOEN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need no listener, so no extra reference is kept.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", TextView.class);
    viewOEO = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chapterLy = Utils.findRequiredViewAsType(source, R.id.chapter_ly, "field 'chapterLy'", RelativeLayout.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    // Same pattern as the earlier clickable views. Every view given a listener gets its own
    // retained field, and unbind depends on all eight being non-null.
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    viewOEP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", RelativeLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.recycleViewPre = Utils.findRequiredViewAsType(source, R.id.recycle_view_pre, "field 'recycleViewPre'", RecyclerView.class);
    // Two WebViews are bound, this one and contentViewBjb. Each sits under its own ScrollView
    // field.
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.gradeLabels = Utils.findRequiredViewAsType(source, R.id.grade_labels, "field 'gradeLabels'", LabelsView.class);
    target.degreeLabels = Utils.findRequiredViewAsType(source, R.id.degree_labels, "field 'degreeLabels'", LabelsView.class);
    target.typeLabels = Utils.findRequiredViewAsType(source, R.id.type_labels, "field 'typeLabels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    viewOEQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", TextView.class);
    viewOER = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seachView = Utils.findRequiredViewAsType(source, R.id.seach_view, "field 'seachView'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.contentViewBjb = Utils.findRequiredViewAsType(source, R.id.content_view_bjb, "field 'contentViewBjb'", WebView.class);
    target.scrollViewBjb = Utils.findRequiredViewAsType(source, R.id.scrollView_bjb, "field 'scrollViewBjb'", ScrollView.class);
    target.hRecycleView = Utils.findRequiredViewAsType(source, R.id.h_recycle_view, "field 'hRecycleView'", RecyclerView.class);
    // This is the last of the eight clickable views. Its reference goes into viewOES, the final
    // listener cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_tj, "field 'btnTj' and method 'onViewClicked'");
    target.btnTj = Utils.castView(view, R.id.btn_tj, "field 'btnTj'", ImageView.class);
    viewOES = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyH = Utils.findRequiredViewAsType(source, R.id.ly_h, "field 'lyH'", RelativeLayout.class);
    target.subjectZtLabels = Utils.findRequiredViewAsType(source, R.id.subject_zt_labels, "field 'subjectZtLabels'", LabelsView.class);
    target.yearLabels = Utils.findRequiredViewAsType(source, R.id.year_labels, "field 'yearLabels'", LabelsView.class);
    target.subjectTypeLabels = Utils.findRequiredViewAsType(source, R.id.subject_type_labels, "field 'subjectTypeLabels'", LabelsView.class);
  }

  @Override
  @CallSuper public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below can
    // still reach the activity.
    HistoryTopicActivity target = this.target;
    // A second call finds target null and throws here, before any listener is touched. A double
    // unbind therefore fails loudly instead of hitting null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent, even if a later step fails.
    this.target = null;

    // This drops the activity's references to its widgets. Any code in the activity that uses
    // these fields after unbind will get nulls.
    target.ivBack = null;
    target.btnPrint = null;
    target.rightCancle = null;
    target.subjectName = null;
    target.number = null;
    target.btnClear = null;
    target.chapterLy = null;
    target.topLy = null;
    target.recycleView = null;
    target.srCommon = null;
    target.printPre = null;
    target.printLy = null;
    target.ly1 = null;
    target.recycleViewPre = null;
    target.contentViewPre = null;
    target.scrollViewPre = null;
    target.gradeLabels = null;
    target.degreeLabels = null;
    target.typeLabels = null;
    target.btnReset = null;
    target.btnComfirm = null;
    target.seachView = null;
    target.drawerLayout = null;
    target.contentViewBjb = null;
    target.scrollViewBjb = null;
    target.hRecycleView = null;
    target.btnTj = null;
    target.lyH = null;
    target.subjectZtLabels = null;
    target.yearLabels = null;
    target.subjectTypeLabels = null;

    // The anonymous listeners capture the final target, so each bound view would otherwise keep a
    // path back to the activity. Removing each listener and then nulling the retained view cuts
    // that link.
    viewOEL.setOnClickListener(null);
    viewOEL = null;
    viewOEM.setOnClickListener(null);
    viewOEM = null;
    viewOEN.setOnClickListener(null);
    viewOEN = null;
    viewOEO.setOnClickListener(null);
    viewOEO = null;
    viewOEP.setOnClickListener(null);
    viewOEP = null;
    viewOEQ.setOnClickListener(null);
    viewOEQ = null;
    viewOER.setOnClickListener(null);
    viewOER = null;
    viewOES.setOnClickListener(null);
    viewOES = null;
  }
}
