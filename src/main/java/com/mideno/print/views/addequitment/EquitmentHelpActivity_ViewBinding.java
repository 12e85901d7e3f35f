/*
 * Binds an EquitmentHelpActivity to its layout. Five views are looked up by id and stored in the
 * activity's fields. Only the back arrow gets a debounced click listener that forwards to
 * onViewClicked. unbind clears the fields and that listener and may be called only once.
 */
package com.mideno.print.views.addequitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class EquitmentHelpActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there rejects a repeated call.
   */
  private EquitmentHelpActivity target;

  /**
   * Back-arrow view, kept so unbind can remove its listener.
   */
  private View view2131297458;

  @UiThread
  public EquitmentHelpActivity_ViewBinding(EquitmentHelpActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquitmentHelpActivity_ViewBinding(final EquitmentHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the id is missing, so a layout
    // without a back arrow fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view2131297458 = view;
    // The debouncing listener ignores extra clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquitmentHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;

    // Removing the listener releases the anonymous listener, which captures the activity.
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
  }
}
