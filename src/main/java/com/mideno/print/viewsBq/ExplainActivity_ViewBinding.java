/*
 * Binds ExplainActivity's layout views to its fields and routes clicks on the iv_back view to the
 * activity's onViewClicked. The constructor performs all lookups, and unbind() reverses them
 * exactly once. Every lookup is required, so the layout must contain all nine IDs before binding.
 */
package com.mideno.print.viewsBq;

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

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View ivBackClickView;

  /**
   * The decor view is the search root, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is the only clickable view. It is kept in ivBackClickView so its listener can be
    // removed after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Forwards the click to target.onViewClicked. The debouncing base class drops an immediate
    // repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // emptyView is bound with findRequiredView and no cast, because its field is declared as a
    // plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.lyEditname = Utils.findRequiredViewAsType(source, R.id.ly_editname, "field 'lyEditname'", LinearLayout.class);
    target.lyDelect = Utils.findRequiredViewAsType(source, R.id.ly_delect, "field 'lyDelect'", LinearLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
  }

  /**
   * Calling this a second time throws, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first, so the once-only check holds even if a later step fails.
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleLy = null;
    target.recycleView = null;
    target.emptyView = null;
    target.lyEditname = null;
    target.lyDelect = null;
    target.cancle = null;
    target.bottomLy = null;

    // The listener is detached through the remembered view rather than target.ivBack, which was
    // already nulled above.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
