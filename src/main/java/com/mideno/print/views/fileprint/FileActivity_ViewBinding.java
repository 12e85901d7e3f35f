/*
 * Binds `FileActivity`'s annotated fields to views in its layout and attaches click handlers to
 * eight of them. Every handler forwards the tapped view to the same `target.onViewClicked`. Each
 * clickable view is also stored in a private field so `unbind` can detach its listener. `unbind`
 * then clears all bound fields, and a second call throws.
 */
package com.mideno.print.views.fileprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.tools.view.XCRecyclerView;

public class FileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in `unbind`; null afterwards marks the binding as
   * spent.
   */
  private FileActivity target;

  /**
   * This field and the seven that follow each hold one view with a click listener, kept only so
   * `unbind` can detach it.
   */
  private View view7f0904b2;

  private View view7f0904ae;

  private View view7f0904f6;

  private View view7f0907c1;

  private View view7f090a6f;

  private View view7f090b13;

  private View view7f090270;

  private View view7f09004f;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the generic view is looked up once, cast into the typed field, kept in a
    // holder field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0904b2 = view;
    // The debounced listener ignores a repeat tap that lands before the previous click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click binding, such as this title, are only looked up and cast.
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
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view7f0904f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // The four tabs (all, word, txt and pdf) each get their own listener, but all four call the
    // same `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_tv, "field 'wordTv' and method 'onViewClicked'");
    target.wordTv = Utils.castView(view, R.id.word_tv, "field 'wordTv'", TextView.class);
    view7f090b13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tv, "field 'txtTv' and method 'onViewClicked'");
    target.txtTv = Utils.castView(view, R.id.txt_tv, "field 'txtTv'", TextView.class);
    view7f090a6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'");
    target.pdfTv = Utils.castView(view, R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each file category pairs a `SwipeRefreshLayout` with its own list. The "all" list is bound
    // as `XCRecyclerView` and sits inside `allFileLy`.
    target.allFileMore = Utils.findRequiredViewAsType(source, R.id.all_file_more, "field 'allFileMore'", SwipeRefreshLayout.class);
    target.recycleViewWord = Utils.findRequiredViewAsType(source, R.id.recycle_view_word, "field 'recycleViewWord'", RecyclerView.class);
    target.wordFileMore = Utils.findRequiredViewAsType(source, R.id.word_file_more, "field 'wordFileMore'", SwipeRefreshLayout.class);
    target.recycleViewTxt = Utils.findRequiredViewAsType(source, R.id.recycle_view_txt, "field 'recycleViewTxt'", RecyclerView.class);
    target.txtFileMore = Utils.findRequiredViewAsType(source, R.id.txt_file_more, "field 'txtFileMore'", SwipeRefreshLayout.class);
    target.recycleViewPdf = Utils.findRequiredViewAsType(source, R.id.recycle_view_pdf, "field 'recycleViewPdf'", RecyclerView.class);
    target.pdfFileMore = Utils.findRequiredViewAsType(source, R.id.pdf_file_more, "field 'pdfFileMore'", SwipeRefreshLayout.class);
    target.allFileLy = Utils.findRequiredViewAsType(source, R.id.all_file_ly, "field 'allFileLy'", LinearLayout.class);
    target.recycleViewAll = Utils.findRequiredViewAsType(source, R.id.recycle_view_all, "field 'recycleViewAll'", XCRecyclerView.class);
    // Of the three bottom buttons, only `btnOpenFile` gets a click listener here.
    view = Utils.findRequiredView(source, R.id.btn_open_file, "field 'btnOpenFile' and method 'onViewClicked'");
    target.btnOpenFile = Utils.castView(view, R.id.btn_open_file, "field 'btnOpenFile'", TextView.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // `btnOpenWechat` and `btnOpenQq` are bound without listeners, so any taps on them must be
    // wired elsewhere.
    target.btnOpenWechat = Utils.findRequiredViewAsType(source, R.id.btn_open_wechat, "field 'btnOpenWechat'", TextView.class);
    target.btnOpenQq = Utils.findRequiredViewAsType(source, R.id.btn_open_qq, "field 'btnOpenQq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileActivity target = this.target;
    // Guards against a double unbind; the second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so later access fails with a null instead of touching a detached
    // view.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivHelp = null;
    target.ivSearch = null;
    target.titleLy = null;
    target.allTv = null;
    target.wordTv = null;
    target.txtTv = null;
    target.pdfTv = null;
    target.allFileMore = null;
    target.recycleViewWord = null;
    target.wordFileMore = null;
    target.recycleViewTxt = null;
    target.txtFileMore = null;
    target.recycleViewPdf = null;
    target.pdfFileMore = null;
    target.allFileLy = null;
    target.recycleViewAll = null;
    target.btnOpenFile = null;
    target.btnOpenWechat = null;
    target.btnOpenQq = null;

    // Each stored view has its listener removed and is then dropped, so no view keeps the activity
    // reachable through its click handler.
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
    view7f0904f6.setOnClickListener(null);
    view7f0904f6 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090b13.setOnClickListener(null);
    view7f090b13 = null;
    view7f090a6f.setOnClickListener(null);
    view7f090a6f = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
  }
}
