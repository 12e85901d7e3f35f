/*
 * Connects MyCollectMaterialActivity's annotated fields to the views in its layout and sends
 * clicks on five of them to onViewClicked. The constructor looks each view up by id under a root
 * view, assigns it to the activity field and keeps the clickable ones in its own fields. unbind
 * later clears every activity field, detaches the listeners it attached and drops the target, so
 * it can run only once per binding.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * One instance per bind call; it holds the activity until unbind.
 */
public class MyCollectMaterialActivity_ViewBinding implements Unbinder {
  private MyCollectMaterialActivity target;

  /**
   * This field and the four below keep the clickable views so unbind can remove their listeners.
   */
  private View view7f090482;

  private View view7f09039c;

  private View view7f0906a2;

  private View view7f09069a;

  private View view7f0902b6;

  @UiThread
  public MyCollectMaterialActivity_ViewBinding(MyCollectMaterialActivity target) {
    // Binding from the activity alone searches its window's decor view, which contains the content
    // view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectMaterialActivity_ViewBinding(final MyCollectMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090482 = view;
    // Debouncing listeners ignore a quick repeated tap, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step and are not kept by the
    // binding.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = view;
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_editname, "field 'lyEditname' and method 'onViewClicked'");
    target.lyEditname = Utils.castView(view, R.id.ly_editname, "field 'lyEditname'", LinearLayout.class);
    view7f0906a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delect, "field 'lyDelect' and method 'onViewClicked'");
    target.lyDelect = Utils.castView(view, R.id.ly_delect, "field 'lyDelect'", LinearLayout.class);
    view7f09069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMaterialActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.recycleView = null;
    target.titleLy = null;
    target.emptyView = null;
    target.lyEditname = null;
    target.lyDelect = null;
    target.cancle = null;
    target.bottomLy = null;
    target.titleTv = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous click handlers.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
    view7f0906a2.setOnClickListener(null);
    view7f0906a2 = null;
    view7f09069a.setOnClickListener(null);
    view7f09069a = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
  }
}
