/*
 * Binds views of a SimilarActivity layout to the activity's fields and sends clicks on five of
 * them to its onViewClicked method. The two-argument constructor finds each view under a root
 * view, casts it, stores it on the target and, for the clickable ones, also keeps it in a field of
 * this binder. unbind must then run once: it nulls the target's view fields, detaches the five
 * listeners and nulls the binder's own references. A second unbind throws, because target is
 * nulled on the first.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SimilarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private SimilarActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View ivBackClickView;

  private View btnPrintClickView;

  private View rightCancleClickView;

  private View printPreClickView;

  private View btnAllClickView;

  @UiThread
  public SimilarActivity_ViewBinding(SimilarActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity's
    // layout has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimilarActivity_ViewBinding(final SimilarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description names both the
    // field and onViewClicked so the error says what depends on the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one; each
    // listener passes the clicked view on, so onViewClicked must branch on it to tell the five
    // views apart.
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
    view = Utils.findRequiredView(source, R.id.right_cancle, "field 'rightCancle' and method 'onViewClicked'");
    target.rightCancle = Utils.castView(view, R.id.right_cancle, "field 'rightCancle'", TextView.class);
    rightCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept by the binder,
    // since no listener needs removing later.
    target.recycleViewImg = Utils.findRequiredViewAsType(source, R.id.recycle_view_img, "field 'recycleViewImg'", RecyclerView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    printPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", LinearLayout.class);
    target.recycleViewPre = Utils.findRequiredViewAsType(source, R.id.recycle_view_pre, "field 'recycleViewPre'", RecyclerView.class);
    target.contentViewPre = Utils.findRequiredViewAsType(source, R.id.content_view_pre, "field 'contentViewPre'", WebView.class);
    target.scrollViewPre = Utils.findRequiredViewAsType(source, R.id.scrollView_pre, "field 'scrollViewPre'", ScrollView.class);
    target.contentViewBjb = Utils.findRequiredViewAsType(source, R.id.content_view_bjb, "field 'contentViewBjb'", WebView.class);
    target.scrollViewBjb = Utils.findRequiredViewAsType(source, R.id.scrollView_bjb, "field 'scrollViewBjb'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    btnAllClickView = view;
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
    SimilarActivity target = this.target;
    // Fails fast on a second unbind rather than clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btnPrint = null;
    target.rightCancle = null;
    target.recycleViewImg = null;
    target.recycleView = null;
    target.srCommon = null;
    target.printPre = null;
    target.printLy = null;
    target.recycleViewPre = null;
    target.contentViewPre = null;
    target.scrollViewPre = null;
    target.contentViewBjb = null;
    target.scrollViewBjb = null;
    target.btnAll = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the target
    // activity, so the views stop referring to it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnPrintClickView.setOnClickListener(null);
    btnPrintClickView = null;
    rightCancleClickView.setOnClickListener(null);
    rightCancleClickView = null;
    printPreClickView.setOnClickListener(null);
    printPreClickView = null;
    btnAllClickView.setOnClickListener(null);
    btnAllClickView = null;
  }
}
