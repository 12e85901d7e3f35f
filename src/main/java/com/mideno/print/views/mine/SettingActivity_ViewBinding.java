/*
 * Ties SettingActivity's annotated fields and its click handler to the views in the activity's
 * layout. The constructor looks up each id under the source view, fails on any missing id, checks
 * the view's type and assigns the field. Ten of these views also get a debouncing click listener
 * that forwards to onViewClicked, and they are kept here so unbind can detach those listeners.
 * unbind clears every field and listener, and it throws if called a second time.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View ivIncludeBackView;
  private View lyEditpwdView;
  private View lyUpdataView;
  private View lyClearView;
  private View settingLoginOutView;
  private View lyDestoryView;
  private View settingLoginView;
  private View lyPersonlistView;
  private View lySharelistView;
  private View lyYxsyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before assigning it.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener drops rapid repeated taps before calling the activity, so one quick
    // double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which combines the lookup and the
    // cast check in one call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_editpwd, "field 'lyEditpwd' and method 'onViewClicked'");
    target.lyEditpwd = Utils.castView(view, R.id.ly_editpwd, "field 'lyEditpwd'", RelativeLayout.class);
    lyEditpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_updata, "field 'lyUpdata' and method 'onViewClicked'");
    target.lyUpdata = Utils.castView(view, R.id.ly_updata, "field 'lyUpdata'", RelativeLayout.class);
    lyUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clear, "field 'lyClear' and method 'onViewClicked'");
    target.lyClear = Utils.castView(view, R.id.ly_clear, "field 'lyClear'", RelativeLayout.class);
    lyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout entry forwards to the same onViewClicked case as the login entry.
    view = Utils.findRequiredView(source, R.id.setting_login_out, "field 'settingLoginOut' and method 'onViewClicked'");
    target.settingLoginOut = Utils.castView(view, R.id.setting_login_out, "field 'settingLoginOut'", TextView.class);
    settingLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.nowVersion = Utils.findRequiredViewAsType(source, R.id.now_version, "field 'nowVersion'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_destory, "field 'lyDestory' and method 'onViewClicked'");
    target.lyDestory = Utils.castView(view, R.id.ly_destory, "field 'lyDestory'", RelativeLayout.class);
    lyDestoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login, "field 'settingLogin' and method 'onViewClicked'");
    target.settingLogin = Utils.castView(view, R.id.setting_login, "field 'settingLogin'", TextView.class);
    settingLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is bound here; the activity attaches this checkbox's change listener itself
    // in onCreate.
    target.checkSpecial = Utils.findRequiredViewAsType(source, R.id.check_special, "field 'checkSpecial'", CheckBox.class);
    target.lySpecial = Utils.findRequiredViewAsType(source, R.id.ly_special, "field 'lySpecial'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_personlist, "field 'lyPersonlist' and method 'onViewClicked'");
    target.lyPersonlist = Utils.castView(view, R.id.ly_personlist, "field 'lyPersonlist'", RelativeLayout.class);
    lyPersonlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sharelist, "field 'lySharelist' and method 'onViewClicked'");
    target.lySharelist = Utils.castView(view, R.id.ly_sharelist, "field 'lySharelist'", RelativeLayout.class);
    lySharelistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_yxsy, "field 'lyYxsy' and method 'onViewClicked'");
    target.lyYxsy = Utils.castView(view, R.id.ly_yxsy, "field 'lyYxsy'", RelativeLayout.class);
    lyYxsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's onCreate reads this checkbox right after binding, so a missing id fails here
    // before that code runs.
    target.checkYyy = Utils.findRequiredViewAsType(source, R.id.check_yyy, "field 'checkYyy'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first, so a second call hits the guard below.
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.lyEditpwd = null;
    target.lyUpdata = null;
    target.lyClear = null;
    target.settingLoginOut = null;
    target.tv = null;
    target.tvVersion = null;
    target.nowVersion = null;
    target.iv = null;
    target.lyDestory = null;
    target.settingLogin = null;
    target.checkSpecial = null;
    target.lySpecial = null;
    target.lyPersonlist = null;
    target.lySharelist = null;
    target.lyYxsy = null;
    target.checkYyy = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    lyEditpwdView.setOnClickListener(null);
    lyEditpwdView = null;
    lyUpdataView.setOnClickListener(null);
    lyUpdataView = null;
    lyClearView.setOnClickListener(null);
    lyClearView = null;
    settingLoginOutView.setOnClickListener(null);
    settingLoginOutView = null;
    lyDestoryView.setOnClickListener(null);
    lyDestoryView = null;
    settingLoginView.setOnClickListener(null);
    settingLoginView = null;
    lyPersonlistView.setOnClickListener(null);
    lyPersonlistView = null;
    lySharelistView.setOnClickListener(null);
    lySharelistView = null;
    lyYxsyView.setOnClickListener(null);
    lyYxsyView = null;
  }
}
