/*
 * Connects PoeticDetailActivity to its layout. Each annotated field is looked up by ID under the
 * given root view and cast to its declared type, and the five clickable views get listeners that
 * forward to onViewClicked. The one-argument constructor uses the window's decor view, so it must
 * run after setContentView. unbind reverses all of this, nulling the fields and detaching the
 * listeners, and may be called only once.
 */
package com.mideno.print.views.chinese;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PoeticDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null by the first unbind.
   */
  private PoeticDetailActivity target;

  /**
   * The clickable views are held separately so unbind can remove their listeners even after the
   * target's fields are nulled.
   */
  private View backView;
  private View printView;
  private View normalView;
  private View fontReduceView;
  private View fontAddView;

  @UiThread
  public PoeticDetailActivity_ViewBinding(PoeticDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoeticDetailActivity_ViewBinding(final PoeticDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at once, and the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run again after
    // an accepted one, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are found and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", TextView.class);
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_reduce, "field 'fontReduce' and method 'onViewClicked'");
    target.fontReduce = Utils.castView(view, R.id.font_reduce, "field 'fontReduce'", ImageView.class);
    fontReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_add, "field 'fontAdd' and method 'onViewClicked'");
    target.fontAdd = Utils.castView(view, R.id.font_add, "field 'fontAdd'", ImageView.class);
    fontAddView = view;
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
    PoeticDetailActivity target = this.target;
    // A second unbind fails here instead of calling methods on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.print = null;
    target.name = null;
    target.auth = null;
    target.content = null;
    target.ly1 = null;
    target.introduction = null;
    target.ly2 = null;
    target.contentLy = null;
    target.normal = null;
    target.fontReduce = null;
    target.fontAdd = null;

    // Each listener is removed before its view reference is dropped, so the view stops holding a
    // callback into the activity.
    backView.setOnClickListener(null);
    backView = null;
    printView.setOnClickListener(null);
    printView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    fontReduceView.setOnClickListener(null);
    fontReduceView = null;
    fontAddView.setOnClickListener(null);
    fontAddView = null;
  }
}
