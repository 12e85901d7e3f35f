/*
 * Binds EntryListActivity's back button, title, tab layout, sort container and view pager to their
 * views, and routes back-button clicks to onViewClicked. The one-argument constructor searches the
 * window's decor view. unbind clears every field and removes the click listener, and it may run
 * only once.
 */
package com.mideno.print.viewsBq.entry;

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

public class EntryListActivity_ViewBinding implements Unbinder {
  private EntryListActivity target;

  /**
   * Kept so that unbind can remove the listener from the back button after target's field has been
   * cleared.
   */
  private View ivBackView;

  @UiThread
  public EntryListActivity_ViewBinding(EntryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryListActivity_ViewBinding(final EntryListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same instance receives both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryListActivity target = this.target;
    // Throws on a second call, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tabLayout = null;
    target.sortLy = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
