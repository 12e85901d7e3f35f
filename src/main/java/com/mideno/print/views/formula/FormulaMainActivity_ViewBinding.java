/*
 * Connects FormulaMainActivity's ten annotated views to the layout and routes their clicks to its
 * onViewClicked, following ButterKnife's binding pattern. The constructor finds each view by id,
 * casts it into the matching activity field, keeps its own reference to the view, and installs a
 * debouncing click listener. unbind reverses this once, nulling the activity fields and removing
 * the listeners so the views no longer hold the activity.
 */
package com.mideno.print.views.formula;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FormulaMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it and uses it to detect a second call.
   */
  private FormulaMainActivity target;

  /**
   * Each view field keeps the clicked view apart from the activity field, so unbind can remove the
   * listener even after the activity field is nulled.
   */
  private View viewIvBack;

  private View viewSearchLy;

  private View viewLyGzsx;

  private View viewLyGzwl;

  private View viewLyGzhx;

  private View viewLyGzsw;

  private View viewLyCzsx;

  private View viewLyCzwl;

  private View viewLyCzhx;

  private View viewLyXxsx;

  @UiThread
  public FormulaMainActivity_ViewBinding(FormulaMainActivity target) {
    // Binding against an activity uses its window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormulaMainActivity_ViewBinding(final FormulaMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the root, using the description in its
    // message. castView likewise fails on a view of another type, so a layout change surfaces at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick, which
    // hands the view itself to onViewClicked so its id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    viewSearchLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gzsx, "field 'lyGzsx' and method 'onViewClicked'");
    target.lyGzsx = Utils.castView(view, R.id.ly_gzsx, "field 'lyGzsx'", LinearLayout.class);
    viewLyGzsx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gzwl, "field 'lyGzwl' and method 'onViewClicked'");
    target.lyGzwl = Utils.castView(view, R.id.ly_gzwl, "field 'lyGzwl'", LinearLayout.class);
    viewLyGzwl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gzhx, "field 'lyGzhx' and method 'onViewClicked'");
    target.lyGzhx = Utils.castView(view, R.id.ly_gzhx, "field 'lyGzhx'", LinearLayout.class);
    viewLyGzhx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_gzsw, "field 'lyGzsw' and method 'onViewClicked'");
    target.lyGzsw = Utils.castView(view, R.id.ly_gzsw, "field 'lyGzsw'", LinearLayout.class);
    viewLyGzsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_czsx, "field 'lyCzsx' and method 'onViewClicked'");
    target.lyCzsx = Utils.castView(view, R.id.ly_czsx, "field 'lyCzsx'", LinearLayout.class);
    viewLyCzsx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_czwl, "field 'lyCzwl' and method 'onViewClicked'");
    target.lyCzwl = Utils.castView(view, R.id.ly_czwl, "field 'lyCzwl'", LinearLayout.class);
    viewLyCzwl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_czhx, "field 'lyCzhx' and method 'onViewClicked'");
    target.lyCzhx = Utils.castView(view, R.id.ly_czhx, "field 'lyCzhx'", LinearLayout.class);
    viewLyCzhx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same find, cast, keep and listen steps repeat for every id in the activity's @OnClick
    // list. Adding a view there needs another block here plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.ly_xxsx, "field 'lyXxsx' and method 'onViewClicked'");
    target.lyXxsx = Utils.castView(view, R.id.ly_xxsx, "field 'lyXxsx'", LinearLayout.class);
    viewLyXxsx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormulaMainActivity target = this.target;
    // A null target means the bindings were already cleared, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first; the view references kept above are still available for the
    // listener removal that follows.
    target.ivBack = null;
    target.searchLy = null;
    target.lyGzsx = null;
    target.lyGzwl = null;
    target.lyGzhx = null;
    target.lyGzsw = null;
    target.lyCzsx = null;
    target.lyCzwl = null;
    target.lyCzhx = null;
    target.lyXxsx = null;

    // Setting a null listener drops the anonymous listener that captures the activity, and then
    // the reference itself is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSearchLy.setOnClickListener(null);
    viewSearchLy = null;
    viewLyGzsx.setOnClickListener(null);
    viewLyGzsx = null;
    viewLyGzwl.setOnClickListener(null);
    viewLyGzwl = null;
    viewLyGzhx.setOnClickListener(null);
    viewLyGzhx = null;
    viewLyGzsw.setOnClickListener(null);
    viewLyGzsw = null;
    viewLyCzsx.setOnClickListener(null);
    viewLyCzsx = null;
    viewLyCzwl.setOnClickListener(null);
    viewLyCzwl = null;
    viewLyCzhx.setOnClickListener(null);
    viewLyCzhx = null;
    viewLyXxsx.setOnClickListener(null);
    viewLyXxsx = null;
  }
}
