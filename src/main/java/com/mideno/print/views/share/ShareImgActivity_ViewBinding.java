/*
 * Wires ShareImgActivity's views to its fields and sends clicks on its five clickable views to
 * onViewClicked, then undoes both in unbind. The constructor looks up each id under the given root
 * and casts it to the field's type. For the clickable views it also installs a debouncing
 * listener; ivImg is only looked up. unbind may run once; after it, every view field of the
 * activity is null.
 */
package com.mideno.print.views.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ShareImgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private ShareImgActivity target;

  /**
   * This and the other View fields below are kept only so unbind can detach the listeners set
   * here.
   */
  private View backView;

  private View lyWeixinView;

  private View lyPyqView;

  private View lyQqView;

  private View lySaveView;

  @UiThread
  public ShareImgActivity_ViewBinding(ShareImgActivity target) {
    // With no root given, the search starts at the activity's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareImgActivity_ViewBinding(final ShareImgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // and castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, since one shared onViewClicked has no other way to know
        // which of the five views was pressed.
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_weixin, "field 'lyWeixin' and method 'onViewClicked'");
    target.lyWeixin = Utils.castView(view, R.id.ly_weixin, "field 'lyWeixin'", TextView.class);
    lyWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pyq, "field 'lyPyq' and method 'onViewClicked'");
    target.lyPyq = Utils.castView(view, R.id.ly_pyq, "field 'lyPyq'", TextView.class);
    lyPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq, "field 'lyQq' and method 'onViewClicked'");
    target.lyQq = Utils.castView(view, R.id.ly_qq, "field 'lyQq'", TextView.class);
    lyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onViewClicked'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", TextView.class);
    lySaveView = view;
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
    ShareImgActivity target = this.target;
    // A second call fails here, before the view fields below, already nulled, could be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivImg = null;
    target.lyWeixin = null;
    target.lyPyq = null;
    target.lyQq = null;
    target.lySave = null;

    // Each anonymous listener captured the activity as target, so detaching them stops these views
    // from referencing it.
    backView.setOnClickListener(null);
    backView = null;
    lyWeixinView.setOnClickListener(null);
    lyWeixinView = null;
    lyPyqView.setOnClickListener(null);
    lyPyqView = null;
    lyQqView.setOnClickListener(null);
    lyQqView = null;
    lySaveView.setOnClickListener(null);
    lySaveView = null;
  }
}
