/*
 * Connects HnzxknkActivity's fields to the views in its layout and routes clicks on the print
 * button, the back icon and the paper label to onViewClicked. Construction looks up each required
 * view by id and casts it to the field's type. unbind clears those fields and listeners and may
 * run only once.
 */
package com.mideno.print.viewsBq.fun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class HnzxknkActivity_ViewBinding implements Unbinder {
  private HnzxknkActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View btnPirntView;

  private View ivIncludeBackView;

  private View pagerTvView;

  @UiThread
  public HnzxknkActivity_ViewBinding(HnzxknkActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnzxknkActivity_ViewBinding(final HnzxknkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pirnt, "field 'btnPirnt' and method 'onViewClicked'");
    target.btnPirnt = Utils.castView(view, R.id.btn_pirnt, "field 'btnPirnt'", TextView.class);
    btnPirntView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before delegating to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so lookup and cast happen in one call.
    target.printTv = Utils.findRequiredViewAsType(source, R.id.print_tv, "field 'printTv'", TextView.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.pager_tv, "field 'pagerTv' and method 'onViewClicked'");
    target.pagerTv = Utils.castView(view, R.id.pager_tv, "field 'pagerTv'", TextView.class);
    pagerTvView = view;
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
    HnzxknkActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPirnt = null;
    target.ivIncludeBack = null;
    target.printTv = null;
    target.contentLy = null;
    target.spinner = null;
    target.pagerTv = null;

    // Removing the listeners drops the views' references to the activity.
    btnPirntView.setOnClickListener(null);
    btnPirntView = null;
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    pagerTvView.setOnClickListener(null);
    pagerTvView = null;
  }
}
