/*
 * Binds ChineseMainActivity's eight annotated view fields to their layout views, routes clicks on
 * six of them to onViewClicked, and reverses everything in unbind. Each clickable view is found
 * once, cast to its field type and assigned to the activity. It is also kept in a private field
 * here so unbind can later remove its listener; recycleView and scrollView are only assigned. A
 * missing id, or a view of the wrong type, makes the lookup throw with the quoted field
 * description, so the layout must contain every bound id.
 */
package com.mideno.print.views.chinese;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ChineseMainActivity_ViewBinding implements Unbinder {
  private ChineseMainActivity target;

  private View view2131296639;

  private View view2131298519;

  private View view2131297337;

  private View view2131298267;

  private View view2131297021;

  private View view2131297923;

  @UiThread
  public ChineseMainActivity_ViewBinding(ChineseMainActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseMainActivity_ViewBinding(final ChineseMainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296639 = view;
    // DebouncingOnClickListener ignores further taps on bound views until the main thread has
    // handled the current one. Every clickable view forwards to the single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    view2131298519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idiom_ly, "field 'idiomLy' and method 'onViewClicked'");
    target.idiomLy = Utils.castView(view, R.id.idiom_ly, "field 'idiomLy'", LinearLayout.class);
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poetic_ly, "field 'poeticLy' and method 'onViewClicked'");
    target.poeticLy = Utils.castView(view, R.id.poetic_ly, "field 'poeticLy'", LinearLayout.class);
    view2131298267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.composition_ly, "field 'compositionLy' and method 'onViewClicked'");
    target.compositionLy = Utils.castView(view, R.id.composition_ly, "field 'compositionLy'", LinearLayout.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycleView gets no click binding here, because ChineseMainActivity handles its item taps
    // through the adapter instead.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_bihua, "field 'lyBihua' and method 'onViewClicked'");
    target.lyBihua = Utils.castView(view, R.id.ly_bihua, "field 'lyBihua'", LinearLayout.class);
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMainActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views so they are not used after
    // unbinding.
    target.back = null;
    target.searchLy = null;
    target.idiomLy = null;
    target.poeticLy = null;
    target.compositionLy = null;
    target.recycleView = null;
    target.lyBihua = null;
    target.scrollView = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the activity.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131298519.setOnClickListener(null);
    view2131298519 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131298267.setOnClickListener(null);
    view2131298267 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
  }
}
