/*
 * Wires BillActivity's views to its fields through ButterKnife and routes the clicks of four views
 * into onViewClicked. The constructor looks up each required view, so a missing id throws at bind
 * time. unbind clears the fields and the click listeners, and it can run only once.
 */
package com.mideno.print.views.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * Implements ButterKnife's Unbinder for BillActivity; the activity drops this object through
 * unbind.
 */
public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * Kept only so that unbind can detach the listener from the same view later.
   */
  private View viewIvIncludeBack;

  private View viewIvDraft;

  private View viewTvCard1;

  private View viewTvCard2;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // DebouncingOnClickListener drops repeated taps that arrive close together before passing the
    // click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_draft, "field 'ivDraft' and method 'onViewClicked'");
    target.ivDraft = Utils.castView(view, R.id.iv_draft, "field 'ivDraft'", ImageView.class);
    viewIvDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.cardLy = Utils.findRequiredViewAsType(source, R.id.card_ly, "field 'cardLy'", LinearLayout.class);
    // tv_card1 and tv_card2 have no field in the activity. Only their listeners are wired, and the
    // views are kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_card1, "method 'onViewClicked'");
    viewTvCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card2, "method 'onViewClicked'");
    viewTvCard2 = view;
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
    BillActivity target = this.target;
    // A second call throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivDraft = null;
    target.tablayout = null;
    target.flContent = null;
    target.cardLy = null;

    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewIvDraft.setOnClickListener(null);
    viewIvDraft = null;
    viewTvCard1.setOnClickListener(null);
    viewTvCard1 = null;
    viewTvCard2.setOnClickListener(null);
    viewTvCard2 = null;
  }
}
