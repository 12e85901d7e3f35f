/*
 * Binds the views of a CompositionMainActivity to its fields and sends clicks on five of them to
 * the activity's onViewClicked, then undoes all of it in unbind. The constructor finds each
 * required view under source by id, casts it into the matching target field, and keeps each
 * clickable view in a view7f… field so that unbind can remove its listener. Every click goes
 * through a DebouncingOnClickListener before it reaches target.onViewClicked. unbind can run only
 * once, because a second call throws IllegalStateException.
 */
package com.mideno.print.views.chinese;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class CompositionMainActivity_ViewBinding implements Unbinder {
  private CompositionMainActivity target;

  private View view7f09017f;

  private View view7f0903ba;

  private View view7f0908d7;

  private View view7f090736;

  private View view7f090748;

  @UiThread
  public CompositionMainActivity_ViewBinding(CompositionMainActivity target) {
    // The decor view is the root of the whole window, so every id from the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompositionMainActivity_ViewBinding(final CompositionMainActivity target, View source) {
    this.target = target;

    View view;
    // If no view with this id is under source, findRequiredView throws, and the description names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The view is kept here only so that unbind can clear its click listener.
    view7f09017f = view;
    // The debouncing listener drops a click that comes right after one it has already passed on,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    view7f0908d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.excellent_ly, "field 'excellentLy' and method 'onViewClicked'");
    target.excellentLy = Utils.castView(view, R.id.excellent_ly, "field 'excellentLy'", LinearLayout.class);
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meterial_ly, "field 'meterialLy' and method 'onViewClicked'");
    target.meterialLy = Utils.castView(view, R.id.meterial_ly, "field 'meterialLy'", LinearLayout.class);
    view7f090736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_ly, "field 'moreLy' and method 'onViewClicked'");
    target.moreLy = Utils.castView(view, R.id.more_ly, "field 'moreLy'", RelativeLayout.class);
    view7f090748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycleView gets no click handler, so no view7f… field is kept for it.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionMainActivity target = this.target;
    // target is set to null just below, so a second unbind fails here and does not clear the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.searchLy = null;
    target.excellentLy = null;
    target.meterialLy = null;
    target.moreLy = null;
    target.recycleView = null;

    // Clearing each listener removes the anonymous callbacks, which hold a reference to the
    // activity.
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
    view7f0908d7.setOnClickListener(null);
    view7f0908d7 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f090736.setOnClickListener(null);
    view7f090736 = null;
    view7f090748.setOnClickListener(null);
    view7f090748 = null;
  }
}
