/*
 * Connects TextPrintActivity's annotated fields and its click handler to views found by id. The
 * constructor looks up each required view, casts it into the activity field and, for the four
 * buttons, keeps the view and routes its clicks to onViewClicked. unbind undoes this once: it
 * clears the fields, removes the listeners and drops its own references.
 */
package com.mideno.print.views.textprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.yuyh.library.imgsel.widget.CustomViewPager;

public class TextPrintActivity_ViewBinding implements Unbinder {
  private TextPrintActivity target;

  private View ivBackClickView;
  private View llDraftClickView;
  private View llSaveClickView;
  private View llPrintClickView;

  @UiThread
  public TextPrintActivity_ViewBinding(TextPrintActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextPrintActivity_ViewBinding(final TextPrintActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with this description, at creation rather than first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener.
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap does not send two saves or two print events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onViewClicked'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", ImageView.class);
    llDraftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", ImageView.class);
    llSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onViewClicked'");
    target.llPrint = Utils.castView(view, R.id.ll_print, "field 'llPrint'", ImageView.class);
    llPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPrintActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llDraft = null;
    target.llSave = null;
    target.llPrint = null;
    target.tabLayout = null;
    target.viewpager = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llDraftClickView.setOnClickListener(null);
    llDraftClickView = null;
    llSaveClickView.setOnClickListener(null);
    llSaveClickView = null;
    llPrintClickView.setOnClickListener(null);
    llPrintClickView = null;
  }
}
