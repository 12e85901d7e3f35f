/*
 * Wires ErrorBookDetialSearchActivity's fields to the views of its layout and sends the taps of
 * eight clickable views to its one onViewClicked method. The constructor looks up each id under a
 * root view, casts the view to the field's type and writes it straight into the activity's fields,
 * so those fields must be reachable from this package. unbind may run only once: it clears target
 * first, then nulls every field and strips each click listener, so target being null is what marks
 * the binding as finished.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements ButterKnife's Unbinder, so the owner of this object calls unbind when the views are
 * no longer wanted.
 */
public class ErrorBookDetialSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, which lets unbind
   * detect a second call.
   */
  private ErrorBookDetialSearchActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivIncludeBackView;
  private View ivRemarkeditView;
  private View similarLyView;
  private View insertView;
  private View resultImgView;
  private View lyReduceView;
  private View lyAddView;
  private View icPrintView;

  @UiThread
  public ErrorBookDetialSearchActivity_ViewBinding(ErrorBookDetialSearchActivity target) {
    // With no root given, the lookups search the window's decor view, which holds the whole
    // content layout. Every id below must therefore already be in the activity's content view,
    // which means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorBookDetialSearchActivity_ViewBinding(final ErrorBookDetialSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted field description when the id is absent from
    // source. findRequiredViewAsType also checks the view's class, so a layout change that drops
    // or retypes a view fails here rather than later.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // For a clickable view the raw view is fetched once. It is then cast for the activity's field
    // and also kept in ivIncludeBackView, so unbind can still reach it after the activity's field
    // is nulled.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // Every listener in this class calls the same onViewClicked, which must tell the views apart
    // by the id of the view it gets. The ButterKnife debouncing wrapper ignores a rapid repeat
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.kemu = Utils.findRequiredViewAsType(source, R.id.kemu, "field 'kemu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_remarkedit, "field 'ivRemarkedit' and method 'onViewClicked'");
    target.ivRemarkedit = Utils.castView(view, R.id.iv_remarkedit, "field 'ivRemarkedit'", ImageView.class);
    ivRemarkeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkLy = Utils.findRequiredViewAsType(source, R.id.remark_ly, "field 'remarkLy'", LinearLayout.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    target.hintLy = Utils.findRequiredViewAsType(source, R.id.hint_ly, "field 'hintLy'", LinearLayout.class);
    target.answerLy = Utils.findRequiredViewAsType(source, R.id.answer_ly, "field 'answerLy'", LinearLayout.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", WebView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", WebView.class);
    target.answerView = Utils.findRequiredViewAsType(source, R.id.answer_view, "field 'answerView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.similar_ly, "field 'similarLy' and method 'onViewClicked'");
    target.similarLy = Utils.castView(view, R.id.similar_ly, "field 'similarLy'", RelativeLayout.class);
    similarLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // line2 has no cast, so it is bound as a plain View and a view of any class with this id is
    // accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.insert, "field 'insert' and method 'onViewClicked'");
    target.insert = Utils.castView(view, R.id.insert, "field 'insert'", ImageView.class);
    insertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verticalView = Utils.findRequiredViewAsType(source, R.id.vertical_view, "field 'verticalView'", WebView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.result_img, "field 'resultImg' and method 'onViewClicked'");
    target.resultImg = Utils.castView(view, R.id.result_img, "field 'resultImg'", ImageView.class);
    resultImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.resultLy = Utils.findRequiredViewAsType(source, R.id.result_ly, "field 'resultLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // ivReduce and ivAdd are bound without listeners; the taps for this pair are taken by lyReduce
    // and lyAdd.
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_reduce, "field 'lyReduce' and method 'onViewClicked'");
    target.lyReduce = Utils.castView(view, R.id.ly_reduce, "field 'lyReduce'", LinearLayout.class);
    lyReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'lyAdd' and method 'onViewClicked'");
    target.lyAdd = Utils.castView(view, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    lyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three AVLoadingIndicatorView fields come from an outside library, so the layout must use
    // that exact class for these ids or the type check fails.
    target.contentLoding = Utils.findRequiredViewAsType(source, R.id.content_loding, "field 'contentLoding'", AVLoadingIndicatorView.class);
    target.hintLoding = Utils.findRequiredViewAsType(source, R.id.hint_loding, "field 'hintLoding'", AVLoadingIndicatorView.class);
    target.answerLoding = Utils.findRequiredViewAsType(source, R.id.answer_loding, "field 'answerLoding'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ic_print, "field 'icPrint' and method 'onViewClicked'");
    target.icPrint = Utils.castView(view, R.id.ic_print, "field 'icPrint'", ImageView.class);
    icPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call throw instead of running against
   * fields that were already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ErrorBookDetialSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity. Code in the activity that reads
    // these fields after unbind gets null.
    target.titleLy = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.kemu = null;
    target.ivRemarkedit = null;
    target.remarkLy = null;
    target.contentLy = null;
    target.hintLy = null;
    target.answerLy = null;
    target.editRemark = null;
    target.contentView = null;
    target.hintView = null;
    target.answerView = null;
    target.similarLy = null;
    target.tvTime = null;
    target.line2 = null;
    target.insert = null;
    target.verticalView = null;
    target.lyBottom = null;
    target.resultImg = null;
    target.iv = null;
    target.resultLy = null;
    target.scrollView = null;
    target.ivReduce = null;
    target.lyReduce = null;
    target.ivAdd = null;
    target.lyAdd = null;
    target.contentLoding = null;
    target.hintLoding = null;
    target.answerLoding = null;
    target.icPrint = null;

    // Detaching the listeners means a view still on screen can no longer call onViewClicked on an
    // unbound activity; the kept view references are then dropped.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ivRemarkeditView.setOnClickListener(null);
    ivRemarkeditView = null;
    similarLyView.setOnClickListener(null);
    similarLyView = null;
    insertView.setOnClickListener(null);
    insertView = null;
    resultImgView.setOnClickListener(null);
    resultImgView = null;
    lyReduceView.setOnClickListener(null);
    lyReduceView = null;
    lyAddView.setOnClickListener(null);
    lyAddView = null;
    icPrintView.setOnClickListener(null);
    icPrintView = null;
  }
}
