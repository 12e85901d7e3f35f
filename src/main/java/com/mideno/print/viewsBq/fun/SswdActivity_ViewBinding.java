/*
 * Connects SswdActivity to its layout: each bound field is looked up by id and cast to its type.
 * btn_pirnt, iv_include_back and pager_tv also get click listeners that forward to onViewClicked.
 * Those three views are kept so unbind can detach their listeners; unbind then nulls every field
 * and may run only once.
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

public class SswdActivity_ViewBinding implements Unbinder {
  private SswdActivity target;

  private View btnPirntView;
  private View ivIncludeBackView;
  private View pagerTvView;

  @UiThread
  public SswdActivity_ViewBinding(SswdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SswdActivity_ViewBinding(final SswdActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_pirnt, "field 'btnPirnt' and method 'onViewClicked'");
    target.btnPirnt = Utils.castView(view, R.id.btn_pirnt, "field 'btnPirnt'", TextView.class);
    btnPirntView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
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
    target.printTv = Utils.findRequiredViewAsType(source, R.id.print_tv, "field 'printTv'", TextView.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", RelativeLayout.class);
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.tvOm = Utils.findRequiredViewAsType(source, R.id.tv_om, "field 'tvOm'", TextView.class);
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
    SswdActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPirnt = null;
    target.ivIncludeBack = null;
    target.printTv = null;
    target.contentLy = null;
    target.tvWd = null;
    target.tvOm = null;
    target.spinner = null;
    target.pagerTv = null;

    // The listeners capture the activity, so clearing them drops the views' references back to it.
    btnPirntView.setOnClickListener(null);
    btnPirntView = null;
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    pagerTvView.setOnClickListener(null);
    pagerTvView = null;
  }
}
