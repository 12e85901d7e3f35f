/*
 * Binds the activity's views by id and sends clicks on five of them (back, right text, select-all,
 * delete and right icon) to the activity's single onClick through debouncing listeners. The
 * recycler, title and edit bar are bound without listeners. unbind clears every bound field and
 * detaches each stored listener.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class MyCollectMaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as cleared.
   */
  private MyCollectMaterialDetailActivity target;

  /**
   * Each clickable view is stored here so unbind can remove its listener.
   */
  private View view7f090482;

  private View view7f09086e;

  private View view7f090234;

  private View view7f09024b;

  private View view7f090869;

  @UiThread
  public MyCollectMaterialDetailActivity_ViewBinding(MyCollectMaterialDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectMaterialDetailActivity_ViewBinding(final MyCollectMaterialDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090482 = view;
    // The debouncing wrapper forwards the clicked view to the activity's onClick, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view7f09086e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    view7f090869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMaterialDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rightTv = null;
    target.recycleView = null;
    target.titleTv = null;
    target.btnAll = null;
    target.btnDelete = null;
    target.editLy = null;
    target.rightIv = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f09086e.setOnClickListener(null);
    view7f09086e = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090869.setOnClickListener(null);
    view7f090869 = null;
  }
}
