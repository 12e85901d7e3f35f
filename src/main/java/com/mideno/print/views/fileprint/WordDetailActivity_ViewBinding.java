/*
 * Connects WordDetailActivity's @BindView fields and @OnClick handler to the views in its layout,
 * and undoes that in unbind. The constructor finds each id under source, casts it to the field's
 * type and stores it on target. The six clickable views also get a listener that forwards to
 * onViewClicked, and each is kept in a view7f field so unbind can remove its listener later.
 * unbind sets target's view fields to null and removes the listeners; it can be called only once.
 */
package com.mideno.print.views.fileprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class WordDetailActivity_ViewBinding implements Unbinder {
  private WordDetailActivity target;

  /**
   * Each view7f field holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view7f0904b2;

  private View view7f0904ae;

  private View view7f0904e9;

  private View view7f090678;

  private View view7f0906e4;

  private View view7f0906c3;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0904b2 = view;
    // DebouncingOnClickListener ignores clicks that arrive straight after an accepted one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'lyAdd' and method 'onViewClicked'");
    target.lyAdd = Utils.castView(view, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    view7f090678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_reduce, "field 'lyReduce' and method 'onViewClicked'");
    target.lyReduce = Utils.castView(view, R.id.ly_reduce, "field 'lyReduce'", LinearLayout.class);
    view7f0906e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_insert, "field 'lyInsert' and method 'onViewClicked'");
    target.lyInsert = Utils.castView(view, R.id.ly_insert, "field 'lyInsert'", LinearLayout.class);
    view7f0906c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.webviewPre = Utils.findRequiredViewAsType(source, R.id.webview_pre, "field 'webviewPre'", WebView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null views, which is what the null checks in loadWord's
    // subscriber test for.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivHelp = null;
    target.ivPrint = null;
    target.titleLy = null;
    target.webview = null;
    target.ivAdd = null;
    target.lyAdd = null;
    target.ivReduce = null;
    target.lyReduce = null;
    target.bottomLy = null;
    target.lyInsert = null;
    target.emptyView = null;
    target.webviewPre = null;
    target.notice = null;

    // Removing each listener stops the views from holding handlers that point back to the
    // activity.
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f090678.setOnClickListener(null);
    view7f090678 = null;
    view7f0906e4.setOnClickListener(null);
    view7f0906e4 = null;
    view7f0906c3.setOnClickListener(null);
    view7f0906c3 = null;
  }
}
