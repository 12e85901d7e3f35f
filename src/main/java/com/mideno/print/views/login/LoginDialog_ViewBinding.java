/*
 * Connects LoginDialog's view fields to the views of a layout and sends clicks on eight views to
 * LoginDialog.onViewClicked, using ButterKnife's lookup helpers. Each clickable view is also kept
 * in one of this class's View fields so that unbind can detach its listener. unbind may run only
 * once; any later call throws.
 */
package com.mideno.print.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View view2131297180;

  private View view2131297889;

  private View view2131297888;

  private View view2131297887;

  private View view2131296950;

  private View view2131298318;

  private View view2131298302;

  private View view2131296978;

  /**
   * Searches the activity's decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong type throws. Views found
   * before the failure are already assigned to the target.
   */
  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // emptyView is declared as a plain View, so it is stored without a castView check.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = view;
    view2131297180 = view;
    // Each view gets its own DebouncingOnClickListener, which drops clicks that arrive while an
    // earlier debounced click is still in progress. Every one of them forwards the clicked view to
    // the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onViewClicked'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", ImageView.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // LoginDialog only reads btnAgree's checked state, so it gets no listener and no View field
    // here.
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'onViewClicked'");
    target.protocol = Utils.castView(view, R.id.protocol, "field 'protocol'", TextView.class);
    view2131298318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    view2131298302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // child_privacy has a listener but no field in LoginDialog. The view is kept only in
    // view2131296978, and unbind touches it just to remove the listener.
    view = Utils.findRequiredView(source, R.id.child_privacy, "method 'onViewClicked'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * this.target is nulled before anything else, so a repeated call throws IllegalStateException.
   * The eight target fields are then cleared and all eight listeners removed, since each listener
   * holds the dialog through target.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.loginWeixin = null;
    target.loginQq = null;
    target.loginPhone = null;
    target.cancle = null;
    target.btnAgree = null;
    target.protocol = null;
    target.privacy = null;

    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131298302.setOnClickListener(null);
    view2131298302 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
