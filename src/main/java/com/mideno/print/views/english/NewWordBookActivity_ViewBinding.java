/*
 * Wires NewWordBookActivity's annotated fields to views in its layout and sends clicks on back,
 * manage and right to onViewClicked. Each lookup throws if the id is missing or the view has the
 * wrong type. unbind clears the fields and click listeners and throws if it is called a second
 * time.
 */
package com.mideno.print.views.english;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class NewWordBookActivity_ViewBinding implements Unbinder {
  private NewWordBookActivity target;

  /**
   * Views that carry click listeners are kept so unbind can remove them.
   */
  private View view2131296639;

  private View view2131298070;

  private View view2131298395;

  @UiThread
  public NewWordBookActivity_ViewBinding(NewWordBookActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before this
    // constructor, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWordBookActivity_ViewBinding(final NewWordBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296639 = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", ImageView.class);
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131298395 = view;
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
    NewWordBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above instead of touching
    // the fields again.
    this.target = null;

    target.back = null;
    target.recycleView = null;
    target.manage = null;
    target.right = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
    view2131298395.setOnClickListener(null);
    view2131298395 = null;
  }
}
