/*
 * Binds the feedback screen's views to FeedBackActivity with ButterKnife. The constructor looks up
 * every required view in a source view, casts it, stores it in the matching activity field and
 * wires the clickable ones to the activity's onViewClicked. The clickable views are also kept in
 * private fields so that unbind can later detach their listeners. unbind nulls every activity
 * field and listener and may be called only once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private FeedBackActivity target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View viewIvIncludeBack;

  private View viewTvIncludeRight;

  private View viewIvIncludeRight;

  private View viewTvMachine;

  private View viewCancle;

  private View viewEmptyView;

  private View viewBugLy;

  private View viewOptimizeLy;

  private View viewTypeLy;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the given field and method when the id
    // is absent from source; castView throws likewise when the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, then
    // forwards the clicked view to onViewClicked; every clickable view on this screen shares that
    // one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    viewTvIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    viewIvIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bugSelect = Utils.findRequiredViewAsType(source, R.id.bug_select, "field 'bugSelect'", ImageView.class);
    target.optimizeSelect = Utils.findRequiredViewAsType(source, R.id.optimize_select, "field 'optimizeSelect'", ImageView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.setNameDelete = Utils.findRequiredViewAsType(source, R.id.set_name_delete, "field 'setNameDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_machine, "field 'tvMachine' and method 'onViewClicked'");
    target.tvMachine = Utils.castView(view, R.id.tv_machine, "field 'tvMachine'", TextView.class);
    viewTvMachine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setPhoneEdit = Utils.findRequiredViewAsType(source, R.id.set_phone_edit, "field 'setPhoneEdit'", EditText.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.modeRecycleView = Utils.findRequiredViewAsType(source, R.id.mode_recycle_view, "field 'modeRecycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // The cancel view is bound under the field name cancle, matching the activity's field.
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    // Bound as a plain View, so any view class under empty_view satisfies the cast.
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", View.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bug_ly, "field 'bugLy' and method 'onViewClicked'");
    target.bugLy = Utils.castView(view, R.id.bug_ly, "field 'bugLy'", LinearLayout.class);
    viewBugLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optimize_ly, "field 'optimizeLy' and method 'onViewClicked'");
    target.optimizeLy = Utils.castView(view, R.id.optimize_ly, "field 'optimizeLy'", LinearLayout.class);
    viewOptimizeLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ly, "field 'typeLy' and method 'onViewClicked'");
    target.typeLy = Utils.castView(view, R.id.type_ly, "field 'typeLy'", LinearLayout.class);
    viewTypeLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup; if any lookup above throws, the activity keeps only the fields
    // assigned so far, and there is no binding object to unbind.
    target.tvSelectImg = Utils.findRequiredViewAsType(source, R.id.tv_select_img, "field 'tvSelectImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the fields can be cleared after this.target is nulled;
    // nulling it first makes a second unbind throw instead of touching released views.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views, so code running after unbind sees null
    // rather than a detached view.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.ivIncludeRight = null;
    target.bugSelect = null;
    target.optimizeSelect = null;
    target.textNumber = null;
    target.recycleView = null;
    target.setNameDelete = null;
    target.tvMachine = null;
    target.setPhoneEdit = null;
    target.textEdit = null;
    target.modeRecycleView = null;
    target.titleLy = null;
    target.cancle = null;
    target.emptyView = null;
    target.bottomLy = null;
    target.bugLy = null;
    target.optimizeLy = null;
    target.typeLy = null;
    target.tvSelectImg = null;

    // Each listener captures the activity, so it is removed from its view before the view
    // reference is dropped; otherwise the view would still keep the activity reachable.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewTvIncludeRight.setOnClickListener(null);
    viewTvIncludeRight = null;
    viewIvIncludeRight.setOnClickListener(null);
    viewIvIncludeRight = null;
    viewTvMachine.setOnClickListener(null);
    viewTvMachine = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
    viewBugLy.setOnClickListener(null);
    viewBugLy = null;
    viewOptimizeLy.setOnClickListener(null);
    viewOptimizeLy = null;
    viewTypeLy.setOnClickListener(null);
    viewTypeLy = null;
  }
}
