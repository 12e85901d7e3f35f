/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up each
 * view by id in the given root, assigns it to the activity's field, and routes clicks on four
 * views to onViewClicked. unbind undoes all of it and may be called only once.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SubjectListActivity_ViewBinding implements Unbinder {
  private SubjectListActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View ivBackView;
  private View chapterLyView;
  private View zhangjieLyView;
  private View zhishiLyView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run, as it does
   * before ButterKnife.bind in onCreate.
   */
  @UiThread
  public SubjectListActivity_ViewBinding(SubjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectListActivity_ViewBinding(final SubjectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text passed in names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops quick repeat taps, so a double tap on back finishes only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chapter_ly, "field 'chapterLy' and method 'onViewClicked'");
    target.chapterLy = Utils.castView(view, R.id.chapter_ly, "field 'chapterLy'", LinearLayout.class);
    chapterLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhangjieTv = Utils.findRequiredViewAsType(source, R.id.zhangjie_tv, "field 'zhangjieTv'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.zhangjie_ly, "field 'zhangjieLy' and method 'onViewClicked'");
    target.zhangjieLy = Utils.castView(view, R.id.zhangjie_ly, "field 'zhangjieLy'", LinearLayout.class);
    zhangjieLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhishiTv = Utils.findRequiredViewAsType(source, R.id.zhishi_tv, "field 'zhishiTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.zhishi_ly, "field 'zhishiLy' and method 'onViewClicked'");
    target.zhishiLy = Utils.castView(view, R.id.zhishi_ly, "field 'zhishiLy'", LinearLayout.class);
    zhishiLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListActivity target = this.target;
    // A second call throws instead of running the listener removal below on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.listView = null;
    target.titleTv = null;
    target.chapterName = null;
    target.chapterLy = null;
    target.zhangjieTv = null;
    target.line1 = null;
    target.zhangjieLy = null;
    target.zhishiTv = null;
    target.line2 = null;
    target.zhishiLy = null;
    target.ly1 = null;
    target.listView2 = null;
    target.ly2 = null;
    target.srCommon = null;

    // Detaching the listeners stops each view from keeping a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    chapterLyView.setOnClickListener(null);
    chapterLyView = null;
    zhangjieLyView.setOnClickListener(null);
    zhangjieLyView = null;
    zhishiLyView.setOnClickListener(null);
    zhishiLyView = null;
  }
}
