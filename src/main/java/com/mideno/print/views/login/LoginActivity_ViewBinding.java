/*
 * Connects LoginActivity's view fields to the views of a layout and routes clicks on eleven of
 * them to the activity's onViewClicked method, using ButterKnife's lookup helpers. The constructor
 * looks up each view in the given source by its R.id, casts it to the field's type and stores it
 * on the target. Views that take clicks are also kept in this class's own View fields so that
 * their listeners can be removed later. unbind may be called only once after binding; it clears
 * the target's view fields, detaches every listener and leaves the binding unusable.
 */
package com.mideno.print.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * Holds the bound activity plus one View reference per clickable view. target is non-null from
 * construction until unbind, and unbind uses that to detect a second call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131298164;

  private View view2131297886;

  private View view2131297889;

  private View view2131297888;

  private View viewNoLoginIc;

  private View view2131297333;

  private View view2131298372;

  private View view2131297280;

  private View view2131298318;

  private View view2131298302;

  private View view2131296978;

  /**
   * Binds against the activity's window decor view, so the whole window is searched. The layout
   * must already be set, otherwise the required-view lookups find nothing and throw.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source, and each castView throws if the
   * view is not of the field's type; the quoted description names the field in the message. A
   * failure part way through leaves the target with only the earlier fields set.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup result is used three ways: it is cast into the activity field, kept in
    // view2131298164 for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.no_login, "field 'noLogin' and method 'onViewClicked'");
    target.noLogin = Utils.castView(view, R.id.no_login, "field 'noLogin'", TextView.class);
    view2131298164 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap reaches onViewClicked once. The clicked view is
    // passed through so that one handler serves every source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views are only assigned to fields. They take no listener here, so none of this
    // class's View fields refers to them.
    target.eleplant = Utils.findRequiredViewAsType(source, R.id.eleplant, "field 'eleplant'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131297886 = view;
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
    // Follows the same pattern as the views above, but the reference is kept in viewNoLoginIc,
    // which unbind clears in the same way.
    view = Utils.findRequiredView(source, R.id.no_login_ic, "field 'noLoginIc' and method 'onViewClicked'");
    target.noLoginIc = Utils.castView(view, R.id.no_login_ic, "field 'noLoginIc'", ImageView.class);
    viewNoLoginIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_password, "field 'iconPassword' and method 'onViewClicked'");
    target.iconPassword = Utils.castView(view, R.id.icon_password, "field 'iconPassword'", ImageView.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnAgree is bound for its state only, with no click listener.
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131298372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_password, "field 'getPassword' and method 'onViewClicked'");
    target.getPassword = Utils.castView(view, R.id.get_password, "field 'getPassword'", TextView.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.child_privacy, "field 'childPrivacy' and method 'onViewClicked'");
    target.childPrivacy = Utils.castView(view, R.id.child_privacy, "field 'childPrivacy'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reads this.target and nulls it first, so a second call throws IllegalStateException instead of
   * clearing twice. The local copy is then used to null all fifteen fields that the constructor
   * assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLogin = null;
    target.eleplant = null;
    target.etPhone = null;
    target.etPassword = null;
    target.login = null;
    target.loginWeixin = null;
    target.loginQq = null;
    target.noLoginIc = null;
    target.iconPassword = null;
    target.btnAgree = null;
    target.register = null;
    target.getPassword = null;
    target.protocol = null;
    target.privacy = null;
    target.childPrivacy = null;

    // Each listener is removed as well as its reference dropped, because each anonymous listener
    // holds the activity through target and would otherwise keep it reachable from any view that
    // is still alive.
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    viewNoLoginIc.setOnClickListener(null);
    viewNoLoginIc = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131298372.setOnClickListener(null);
    view2131298372 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131298302.setOnClickListener(null);
    view2131298302 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
