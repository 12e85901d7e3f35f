/*
 * Binds a SetSexActivity to its views. The constructor looks up each view by id in the source
 * tree, casts it to the field's type and stores it on the activity. Four of these views get
 * debounced click listeners that all forward to the activity's single onViewClicked method. Those
 * four views are also kept in private fields, so unbind can detach their listeners after the
 * activity's fields have been nulled. Bindings are meant to be created once and unbound once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SetSexActivity_ViewBinding implements Unbinder {
  private SetSexActivity target;

  /**
   * Each click-bound view is held here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View viewIncludeBack;

  private View viewIncludeRight;

  private View viewSexNanLy;

  private View viewSexNvLy;

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content view, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSexActivity_ViewBinding(final SetSexActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error that findRequiredView raises
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // All four listeners call the same onViewClicked, so that method must tell the clicked views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    viewIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the enclosing layout at sex_nan_ly is clickable; the image at sex_nan is bound as a
    // field only, and the same holds for the sex_nv pair.
    target.sexNan = Utils.findRequiredViewAsType(source, R.id.sex_nan, "field 'sexNan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_nan_ly, "field 'sexNanLy' and method 'onViewClicked'");
    target.sexNanLy = Utils.castView(view, R.id.sex_nan_ly, "field 'sexNanLy'", LinearLayout.class);
    viewSexNanLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sexNv = Utils.findRequiredViewAsType(source, R.id.sex_nv, "field 'sexNv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_nv_ly, "field 'sexNvLy' and method 'onViewClicked'");
    target.sexNvLy = Utils.castView(view, R.id.sex_nv_ly, "field 'sexNvLy'", LinearLayout.class);
    viewSexNvLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSexActivity target = this.target;
    // Target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.sexNan = null;
    target.sexNanLy = null;
    target.sexNv = null;
    target.sexNvLy = null;

    // Removing each listener drops the anonymous callback that still holds the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewIncludeRight.setOnClickListener(null);
    viewIncludeRight = null;
    viewSexNanLy.setOnClickListener(null);
    viewSexNanLy = null;
    viewSexNvLy.setOnClickListener(null);
    viewSexNvLy = null;
  }
}
