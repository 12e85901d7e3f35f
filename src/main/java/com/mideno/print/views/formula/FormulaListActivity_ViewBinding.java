/*
 * Binds FormulaListActivity's header, tab and pager views by id and routes clicks on the back and
 * draft icons to the activity's onViewClicked. unbind undoes all of it once. The activity creates
 * it through ButterKnife.bind(this) in onCreate, before initView reads title and the other fields.
 */
package com.mideno.print.views.formula;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FormulaListActivity_ViewBinding implements Unbinder {
  private FormulaListActivity target;

  private View ivBackView;

  private View ivDraftView;

  @UiThread
  public FormulaListActivity_ViewBinding(FormulaListActivity target) {
    // The decor view is the search root, so every id is looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormulaListActivity_ViewBinding(final FormulaListActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and handler for the error raised if this required id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept in its own field so unbind can remove the listener after the activity's
    // field is cleared.
    ivBackView = view;
    // Both icons forward to the same onViewClicked, which switches on the view id; the debouncing
    // wrapper filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_draft, "field 'ivDraft' and method 'onViewClicked'");
    target.ivDraft = Utils.castView(view, R.id.iv_draft, "field 'ivDraft'", ImageView.class);
    ivDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormulaListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.ivDraft = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;

    // Detaching both listeners removes their reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDraftView.setOnClickListener(null);
    ivDraftView = null;
  }
}
