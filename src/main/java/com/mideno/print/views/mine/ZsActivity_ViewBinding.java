/*
 * Binds ZsActivity's fields to the views of its layout and sends clicks on the back icon and the
 * post button to onViewClicked. The two-argument constructor does the lookups against a source
 * view and fails with a message naming the field if an id is missing or the view has the wrong
 * type. The one-argument form uses the activity's decor view as the source. unbind nulls every
 * bound field, detaches both click listeners and refuses a second call.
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

public class ZsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to mark the binding as released.
   */
  private ZsActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners separately from the
   * target's fields.
   */
  private View ivIncludeBackView;

  private View btnPostView;

  @UiThread
  public ZsActivity_ViewBinding(ZsActivity target) {
    // setContentView must have run first, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZsActivity_ViewBinding(final ZsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used where the view also needs a listener; fields without
    // a click handler use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    // tvIncludeRight gets no listener here because onViewClicked lists only the back and post ids.
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.setNameEdit = Utils.findRequiredViewAsType(source, R.id.set_name_edit, "field 'setNameEdit'", EditText.class);
    target.setPhoneEdit = Utils.findRequiredViewAsType(source, R.id.set_phone_edit, "field 'setPhoneEdit'", EditText.class);
    target.setRemarkEdit = Utils.findRequiredViewAsType(source, R.id.set_remark_edit, "field 'setRemarkEdit'", EditText.class);
    // Second click target; the switch in onViewClicked sends it to addFeedback.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", TextView.class);
    btnPostView = view;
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
    // Copied to a local before the field is cleared so the nulling below still reaches the
    // activity.
    ZsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.setNameEdit = null;
    target.setPhoneEdit = null;
    target.setRemarkEdit = null;
    target.btnPost = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
