/*
 * Binds a ThemeToolFragment's content container and theme list from its layout; unbind clears both
 * fields once and throws if called again.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ThemeToolFragment_ViewBinding implements Unbinder {
  private ThemeToolFragment target;

  @UiThread
  public ThemeToolFragment_ViewBinding(ThemeToolFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mRvTheme = null;
  }
}
