/*
 * Binds a SetSignActivity to its header views and to an edit text, a layout and a counter text
 * view found by id. Only the back and right header views are clickable, and both forward to the
 * activity's onViewClicked. Those two are kept privately so unbind can detach their listeners.
 * Unbind clears every binding and may run only once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SetSignActivity_ViewBinding implements Unbinder {
  private SetSignActivity target;

  private View viewIncludeBack;

  private View viewIncludeRight;

  @UiThread
  public SetSignActivity_ViewBinding(SetSignActivity target) {
    // Uses the decor view as the search root, so a required id missing from the content view makes
    // construction fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSignActivity_ViewBinding(final SetSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // The debounced listener forwards the click to the activity, which must tell the back and
    // right views apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_include_right, "field 'tvIncludeRight' and method 'onViewClicked'");
    target.tvIncludeRight = Utils.castView(view, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    viewIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three are bound as fields only, with no listener, so unbind just nulls them.
    target.setNameEdit = Utils.findRequiredViewAsType(source, R.id.set_name_edit, "field 'setNameEdit'", EditText.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSignActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws here instead of
    // dereferencing the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.setNameEdit = null;
    target.titleLy = null;
    target.textNumber = null;

    // Listeners are detached through the private copies because the activity's own references were
    // cleared just above.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewIncludeRight.setOnClickListener(null);
    viewIncludeRight = null;
  }
}
