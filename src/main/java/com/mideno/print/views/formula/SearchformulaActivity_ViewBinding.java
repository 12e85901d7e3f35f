/*
 * Fills SearchformulaActivity's four view fields from a root view, attaches click listeners to two
 * of them, and removes everything again in unbind. The one-argument constructor searches the
 * window's decor view, so the layout must already be set, as onCreate does before
 * ButterKnife.bind. Every required id must be present, otherwise construction fails with the
 * quoted field description.
 */
package com.mideno.print.views.formula;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * Binds the formula search; back and search go to onViewClicked.
 */
public class SearchformulaActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private SearchformulaActivity target;

  /**
   * Clickable views are kept apart from the target's fields so that unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View ivBackView;

  private View btnSearchView;

  @UiThread
  public SearchformulaActivity_ViewBinding(SearchformulaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchformulaActivity_ViewBinding(final SearchformulaActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchformulaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.editSearch = null;
    target.btnSearch = null;
    target.recycleView = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
