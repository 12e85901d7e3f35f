/*
 * Looks up PersonalActivity's header and profile-row views from a root view, stores them in the
 * activity's fields, and sends clicks on the back icon and six profile rows to
 * target.onViewClicked. The constructor does all lookups and listener wiring in one pass, and
 * unbind() undoes it. The *Clickable fields are the only state shared between the two: they keep
 * the views that received listeners so unbind() can detach them. unbind() may run only once after
 * construction; a second call throws.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then also serves as the "already unbound" marker checked at its
   * start.
   */
  private PersonalActivity target;

  /**
   * Kept separately from the activity's fields so unbind() can still reach these views to remove
   * their listeners after it has nulled the activity's references.
   */
  private View ivIncludeBackClickable;
  private View personalHeadLyClickable;
  private View personalNameLyClickable;
  private View personalSexLyClickable;
  private View personalBirthdayLyClickable;
  private View personalAddressLyClickable;
  private View personalSignLyClickable;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searches the activity's decor view, so it must run after setContentView; before that the
    // required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    // Every lookup below is required: a missing id or wrong widget type throws
    // IllegalStateException, and the description string names the field and method to report in
    // that error.
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the activity field,
    // remembered in its *Clickable field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackClickable = view;
    // Each clickable view gets its own debouncing listener, but all of them call the same
    // onViewClicked, so that method must tell the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in a single call, so no *Clickable field is
    // kept for them.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.personalHead = Utils.findRequiredViewAsType(source, R.id.personal_head, "field 'personalHead'", ImageView.class);
    // The head row, not the personalHead image inside it, is what receives the click.
    view = Utils.findRequiredView(source, R.id.personal_head_ly, "field 'personalHeadLy' and method 'onViewClicked'");
    target.personalHeadLy = Utils.castView(view, R.id.personal_head_ly, "field 'personalHeadLy'", LinearLayout.class);
    personalHeadLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_name_ly, "field 'personalNameLy' and method 'onViewClicked'");
    target.personalNameLy = Utils.castView(view, R.id.personal_name_ly, "field 'personalNameLy'", LinearLayout.class);
    personalNameLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalSex = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'personalSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_sex_ly, "field 'personalSexLy' and method 'onViewClicked'");
    target.personalSexLy = Utils.castView(view, R.id.personal_sex_ly, "field 'personalSexLy'", LinearLayout.class);
    personalSexLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalBirthday = Utils.findRequiredViewAsType(source, R.id.personal_birthday, "field 'personalBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_birthday_ly, "field 'personalBirthdayLy' and method 'onViewClicked'");
    target.personalBirthdayLy = Utils.castView(view, R.id.personal_birthday_ly, "field 'personalBirthdayLy'", LinearLayout.class);
    personalBirthdayLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalAddress = Utils.findRequiredViewAsType(source, R.id.personal_address, "field 'personalAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_address_ly, "field 'personalAddressLy' and method 'onViewClicked'");
    target.personalAddressLy = Utils.castView(view, R.id.personal_address_ly, "field 'personalAddressLy'", LinearLayout.class);
    personalAddressLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_sign_ly, "field 'personalSignLy' and method 'onViewClicked'");
    target.personalSignLy = Utils.castView(view, R.id.personal_sign_ly, "field 'personalSignLy'", LinearLayout.class);
    personalSignLyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These last three views get no listener, so unbind() only nulls their activity fields.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.appNum = Utils.findRequiredViewAsType(source, R.id.app_num, "field 'appNum'", TextView.class);
    target.appNumLy = Utils.findRequiredViewAsType(source, R.id.app_num_ly, "field 'appNumLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first, so a repeated unbind() fails the null check
    // and throws instead of clearing twice.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every bound reference keeps the activity from holding its views after unbinding.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.personalHead = null;
    target.personalHeadLy = null;
    target.personalName = null;
    target.personalNameLy = null;
    target.personalSex = null;
    target.personalSexLy = null;
    target.personalBirthday = null;
    target.personalBirthdayLy = null;
    target.personalAddress = null;
    target.personalAddressLy = null;
    target.personalSign = null;
    target.personalSignLy = null;
    target.titleLy = null;
    target.appNum = null;
    target.appNumLy = null;

    // Removing each listener releases the anonymous listener that captured target; the field is
    // then nulled so the view is not kept either.
    ivIncludeBackClickable.setOnClickListener(null);
    ivIncludeBackClickable = null;
    personalHeadLyClickable.setOnClickListener(null);
    personalHeadLyClickable = null;
    personalNameLyClickable.setOnClickListener(null);
    personalNameLyClickable = null;
    personalSexLyClickable.setOnClickListener(null);
    personalSexLyClickable = null;
    personalBirthdayLyClickable.setOnClickListener(null);
    personalBirthdayLyClickable = null;
    personalAddressLyClickable.setOnClickListener(null);
    personalAddressLyClickable = null;
    personalSignLyClickable.setOnClickListener(null);
    personalSignLyClickable = null;
  }
}
