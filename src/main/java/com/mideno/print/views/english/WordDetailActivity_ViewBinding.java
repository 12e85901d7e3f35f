/*
 * Binds the word detail screen: it looks up sixteen views by id, assigns them to
 * WordDetailActivity's fields, and routes clicks on five of them to the same onViewClicked
 * handler. The constructor does all lookups and listener wiring in one pass. unbind clears the
 * activity's fields and removes every listener. The five clickable views are also held here, so
 * they can still be reached after the activity's fields are nulled. The binding is single-use:
 * unbind throws once target is already null.
 */
package com.mideno.print.views.english;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.mideno.print.tools.view.MyScrollview;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the word detail's views and routes its five click targets to onViewClicked.
 */
public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null state marks the bindings as cleared.
   */
  private WordDetailActivity target;

  /**
   * Each of the five clickable views is held here so unbind can detach its listener.
   */
  private View backView;

  private View btnPrintView;

  private View yPronunciationLyView;

  private View mPronunciationLyView;

  private View btnAddView;

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing back id makes findRequiredView throw, with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Every clickable view gets its own debouncing listener, and all of them call onViewClicked
    // with the clicked view. The handler has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned, not clicked. findRequiredViewAsType fails when the id is
    // absent or the view is not of the stated class.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.yFayin = Utils.findRequiredViewAsType(source, R.id.y_fayin, "field 'yFayin'", TextView.class);
    target.mFayin = Utils.findRequiredViewAsType(source, R.id.m_fayin, "field 'mFayin'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The web view must be the com.tencent.smtt.sdk WebView class in the layout; a platform
    // WebView would fail the type check here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // contentLy is typed as the app's MyScrollview, so the layout must use that class for
    // content_ly.
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", MyScrollview.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nullLy = Utils.findRequiredViewAsType(source, R.id.null_ly, "field 'nullLy'", RelativeLayout.class);
    // Both pronunciation rows are LinearLayouts that act as click targets, bound the same way as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.y_pronunciation_ly, "field 'yPronunciationLy' and method 'onViewClicked'");
    target.yPronunciationLy = Utils.castView(view, R.id.y_pronunciation_ly, "field 'yPronunciationLy'", LinearLayout.class);
    yPronunciationLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_pronunciation_ly, "field 'mPronunciationLy' and method 'onViewClicked'");
    target.mPronunciationLy = Utils.castView(view, R.id.m_pronunciation_ly, "field 'mPronunciationLy'", LinearLayout.class);
    mPronunciationLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exampleLy = Utils.findRequiredViewAsType(source, R.id.example_ly, "field 'exampleLy'", LinearLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    // btnAdd is the last of the five views sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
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
    // target is read into a local and the field is cleared first, so a second unbind throws
    // instead of running again.
    WordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields set by the constructor are nulled, so the activity stops holding its
    // views after unbind.
    target.back = null;
    target.name = null;
    target.yFayin = null;
    target.mFayin = null;
    target.content = null;
    target.btnPrint = null;
    target.recycleView = null;
    target.webView = null;
    target.contentLy = null;
    target.titleTv = null;
    target.nullLy = null;
    target.yPronunciationLy = null;
    target.mPronunciationLy = null;
    target.exampleLy = null;
    target.emptyTv = null;
    target.btnAdd = null;

    // Listeners are removed through the stored views, since the activity's fields are null by now.
    backView.setOnClickListener(null);
    backView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    yPronunciationLyView.setOnClickListener(null);
    yPronunciationLyView = null;
    mPronunciationLyView.setOnClickListener(null);
    mPronunciationLyView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
