/*
 * Connects a TopicDetailActivity's view fields to views found under a root view, and sends clicks
 * on seven of them (ivIncludeBack, btnSc, btnPrint, similarLy, normal, fontReduce, fontAdd) to the
 * activity's one onViewClicked method. The constructor does every lookup and sets every listener
 * at once. unbind undoes that by nulling each field and removing each listener. The order is
 * fixed: construct once, then unbind once.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private TopicDetailActivity target;

  /**
   * Each of these seven fields keeps one clickable view, so that unbind can still reach it to
   * remove its listener after the activity's own field is nulled.
   */
  private View view7f0904b2;

  private View view7f090291;

  private View view7f090281;

  private View view7f090914;

  private View view7f090777;

  private View view7f0903f2;

  private View view7f0903f0;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity's layout must already be in place or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description string when
    // the id is not found, so a layout missing any of these ids fails here rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0904b2 = view;
    // The debouncing listener drops every further click, on this or any other debouncing listener,
    // until a task it posts to the main thread enables clicks again, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same method, so onViewClicked has to tell the views apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used here for views
    // that have no click handler.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btnSc' and method 'onViewClicked'");
    target.btnSc = Utils.castView(view, R.id.btn_sc, "field 'btnSc'", ImageView.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.subjectType = Utils.findRequiredViewAsType(source, R.id.subject_type, "field 'subjectType'", TextView.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.analysisView = Utils.findRequiredViewAsType(source, R.id.analysis_view, "field 'analysisView'", WebView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", WebView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly3, "field 'ly3'", LinearLayout.class);
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.contentLyPre = Utils.findRequiredViewAsType(source, R.id.content_ly_pre, "field 'contentLyPre'", LinearLayout.class);
    target.analysisViewPre = Utils.findRequiredViewAsType(source, R.id.analysis_view_pre, "field 'analysisViewPre'", WebView.class);
    target.analysisLyPre = Utils.findRequiredViewAsType(source, R.id.analysis_ly_pre, "field 'analysisLyPre'", LinearLayout.class);
    target.resultViewPre = Utils.findRequiredViewAsType(source, R.id.result_view_pre, "field 'resultViewPre'", WebView.class);
    target.resultLyPre = Utils.findRequiredViewAsType(source, R.id.result_ly_pre, "field 'resultLyPre'", LinearLayout.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.subjectTypePre = Utils.findRequiredViewAsType(source, R.id.subject_type_pre, "field 'subjectTypePre'", TextView.class);
    target.degreePre = Utils.findRequiredViewAsType(source, R.id.degree_pre, "field 'degreePre'", TextView.class);
    target.typePre = Utils.findRequiredViewAsType(source, R.id.type_pre, "field 'typePre'", TextView.class);
    target.timePre = Utils.findRequiredViewAsType(source, R.id.time_pre, "field 'timePre'", TextView.class);
    // similarLy is a RelativeLayout, so the whole row is the click target, not a single image.
    view = Utils.findRequiredView(source, R.id.similar_ly, "field 'similarLy' and method 'onViewClicked'");
    target.similarLy = Utils.castView(view, R.id.similar_ly, "field 'similarLy'", RelativeLayout.class);
    view7f090914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    target.contentViewBjb = Utils.findRequiredViewAsType(source, R.id.content_view_bjb, "field 'contentViewBjb'", WebView.class);
    target.scrollViewBjb = Utils.findRequiredViewAsType(source, R.id.scrollView_bjb, "field 'scrollViewBjb'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", TextView.class);
    view7f090777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_reduce, "field 'fontReduce' and method 'onViewClicked'");
    target.fontReduce = Utils.castView(view, R.id.font_reduce, "field 'fontReduce'", ImageView.class);
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_add, "field 'fontAdd' and method 'onViewClicked'");
    target.fontAdd = Utils.castView(view, R.id.font_add, "field 'fontAdd'", ImageView.class);
    view7f0903f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind has to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that the check above catches any repeat call.
    this.target = null;

    // Nulling the fields removes the activity's references to views it should no longer use after
    // unbind.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.btnSc = null;
    target.btnPrint = null;
    target.titleLy = null;
    target.subjectType = null;
    target.degree = null;
    target.type = null;
    target.time = null;
    target.analysisView = null;
    target.resultView = null;
    target.ly2 = null;
    target.ly3 = null;
    target.contentViewPre = null;
    target.contentLyPre = null;
    target.analysisViewPre = null;
    target.analysisLyPre = null;
    target.resultViewPre = null;
    target.resultLyPre = null;
    target.scrollViewPre = null;
    target.subjectTypePre = null;
    target.degreePre = null;
    target.typePre = null;
    target.timePre = null;
    target.similarLy = null;
    target.contentView = null;
    target.contentViewBjb = null;
    target.scrollViewBjb = null;
    target.normal = null;
    target.fontReduce = null;
    target.fontAdd = null;

    // Each listener captured the final target, so removing the listeners stops these views from
    // keeping the activity reachable through them.
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090914.setOnClickListener(null);
    view7f090914 = null;
    view7f090777.setOnClickListener(null);
    view7f090777 = null;
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
    view7f0903f0.setOnClickListener(null);
    view7f0903f0 = null;
  }
}
