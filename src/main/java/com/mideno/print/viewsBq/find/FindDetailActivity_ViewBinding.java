/*
 * Binds the views of a FindDetailActivity to its fields and sends clicks on the back and sticker
 * buttons to onViewClicked. The one-argument constructor binds against the activity's decor view.
 * unbind may run only once: it nulls every field and removes the two listeners it set.
 */
package com.mideno.print.viewsBq.find;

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
import com.youth.banner.Banner;

public class FindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private FindDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View titleBackView;
  private View useStirckerView;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with this id and type in source; the quoted text names the field
    // in the error raised when the view is missing.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // Clicks go through DebouncingOnClickListener, which ignores repeat clicks until the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cocer = Utils.findRequiredViewAsType(source, R.id.cocer, "field 'cocer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.use_stircker, "field 'useStircker' and method 'onViewClicked'");
    target.useStircker = Utils.castView(view, R.id.use_stircker, "field 'useStircker'", LinearLayout.class);
    useStirckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.sortName = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'sortName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second unbind fails here instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.titleBack = null;
    target.cocer = null;
    target.useStircker = null;
    target.ivAvatar = null;
    target.name = null;
    target.title = null;
    target.content = null;
    target.sortName = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    useStirckerView.setOnClickListener(null);
    useStirckerView = null;
  }
}
