/*
 * Wires TopicActivity to a layout with several RecyclerViews, a SwipeRefreshLayout, two WebViews,
 * two ScrollViews, a DrawerLayout and seven LabelsView filters. Every lookup is required, so a
 * layout missing any of these ids fails as soon as the binding is built. All eight tappable views
 * share one handler, which receives the tapped view and must branch on its id. The private
 * *ClickView fields exist so unbind() can remove the listeners, including the one on btn_tj, which
 * the activity cannot reach through a field. After unbind() the binding cannot be used again.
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

import com.mideno.print.R;
import com.donkingliang.labels.LabelsView;

/**
 * Binds TopicActivity's layout views into its fields and sends taps on the back, filter, reset,
 * confirm, refresh, print, cancel and preview views to onViewClicked. unbind() undoes both.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it to refuse a second call.
   */
  private TopicActivity target;

  /**
   * Each *ClickView field holds the view a listener was set on, so unbind() can clear that
   * listener even though the activity's own field for the view is nulled first.
   */
  private View btnRefreshClickView;

  private View ivBackClickView;

  private View btnPrintClickView;

  private View btnComfirmClickView;

  private View btnResetClickView;

  private View rightCancleClickView;

  private View printPreClickView;

  /**
   * The only click view without a matching activity field, so this reference is the one way
   * unbind() reaches btn_tj.
   */
  private View btnTjClickView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // The lookup root is the window's decor view, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it in one step; a wrong view class throws
    // IllegalStateException with the field named in the message.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.hRecycleView = Utils.findRequiredViewAsType(source, R.id.h_recycle_view, "field 'hRecycleView'", RecyclerView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    // For tappable views, the lookup and the cast are split so the uncast View can take the
    // listener and be kept in the click-view field.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    btnRefreshClickView = view;
    // The handler gets the view itself, so onViewClicked tells the refresh button from the other
    // seven by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview and scroll views are only stored; they get no listener here.
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.recycleViewPre = Utils.findRequiredViewAsType(source, R.id.recycle_view_pre, "field 'recycleViewPre'", RecyclerView.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.scrollViewBjb = Utils.findRequiredViewAsType(source, R.id.scrollView_bjb, "field 'scrollViewBjb'", ScrollView.class);
    target.contentViewBjb = Utils.findRequiredViewAsType(source, R.id.content_view_bjb, "field 'contentViewBjb'", WebView.class);
    // Back and print are cast to ImageView while the other tappable fields are TextViews; the
    // class passed to castView must match the layout's view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Being required, a layout without R.id.title fails at this line.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", TextView.class);
    btnComfirmClickView = view;
    // DebouncingOnClickListener drops a tap that comes before the main thread re-enables clicks
    // after the previous one, so a fast double tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_cancle, "field 'rightCancle' and method 'onViewClicked'");
    target.rightCancle = Utils.castView(view, R.id.right_cancle, "field 'rightCancle'", TextView.class);
    rightCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    printPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers and the filter label views follow; none of them gets a listener here.
    target.subjectContent = Utils.findRequiredViewAsType(source, R.id.subject_content, "field 'subjectContent'", RelativeLayout.class);
    target.chapterLy = Utils.findRequiredViewAsType(source, R.id.chapter_ly, "field 'chapterLy'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.subjectNum = Utils.findRequiredViewAsType(source, R.id.subject_num, "field 'subjectNum'", TextView.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", RelativeLayout.class);
    // LabelsView comes from an external labels library; this binding only stores the instances.
    target.proviceLabels = Utils.findRequiredViewAsType(source, R.id.provice_labels, "field 'proviceLabels'", LabelsView.class);
    target.typeLabels = Utils.findRequiredViewAsType(source, R.id.type_labels, "field 'typeLabels'", LabelsView.class);
    target.subjectTypeLabels = Utils.findRequiredViewAsType(source, R.id.subject_type_labels, "field 'subjectTypeLabels'", LabelsView.class);
    target.gradeLabels = Utils.findRequiredViewAsType(source, R.id.grade_labels, "field 'gradeLabels'", LabelsView.class);
    target.subjectZtLabels = Utils.findRequiredViewAsType(source, R.id.subject_zt_labels, "field 'subjectZtLabels'", LabelsView.class);
    target.degreeLabels = Utils.findRequiredViewAsType(source, R.id.degree_labels, "field 'degreeLabels'", LabelsView.class);
    target.yearLabels = Utils.findRequiredViewAsType(source, R.id.year_labels, "field 'yearLabels'", LabelsView.class);
    target.lyH = Utils.findRequiredViewAsType(source, R.id.ly_h, "field 'lyH'", RelativeLayout.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    target.seachView = Utils.findRequiredViewAsType(source, R.id.seach_view, "field 'seachView'", LinearLayout.class);
    // btn_tj has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.btn_tj, "method 'onViewClicked'");
    btnTjClickView = view;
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
    // The field is read into a local and nulled before anything is cleared, so any later call sees
    // null and throws.
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even while the activity object is still
    // referenced.
    target.subjectName = null;
    target.hRecycleView = null;
    target.recycleView = null;
    target.srCommon = null;
    target.btnRefresh = null;
    target.contentViewPre = null;
    target.recycleViewPre = null;
    target.scrollViewPre = null;
    target.scrollViewBjb = null;
    target.contentViewBjb = null;
    target.ivBack = null;
    target.btnPrint = null;
    target.title = null;
    target.btnComfirm = null;
    target.btnReset = null;
    target.rightCancle = null;
    target.printPre = null;
    target.subjectContent = null;
    target.chapterLy = null;
    target.drawerLayout = null;
    target.subjectNum = null;
    target.topLy = null;
    target.printLy = null;
    target.proviceLabels = null;
    target.typeLabels = null;
    target.subjectTypeLabels = null;
    target.gradeLabels = null;
    target.subjectZtLabels = null;
    target.degreeLabels = null;
    target.yearLabels = null;
    target.lyH = null;
    target.ly1 = null;
    target.seachView = null;

    // Each listener is removed before its reference is dropped; reversing the two steps would
    // throw a NullPointerException on the first call.
    btnRefreshClickView.setOnClickListener(null);
    btnRefreshClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnPrintClickView.setOnClickListener(null);
    btnPrintClickView = null;
    btnComfirmClickView.setOnClickListener(null);
    btnComfirmClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    rightCancleClickView.setOnClickListener(null);
    rightCancleClickView = null;
    printPreClickView.setOnClickListener(null);
    printPreClickView = null;
    // btn_tj's listener is cleared here even though the activity had no field to null for it.
    btnTjClickView.setOnClickListener(null);
    btnTjClickView = null;
  }
}
