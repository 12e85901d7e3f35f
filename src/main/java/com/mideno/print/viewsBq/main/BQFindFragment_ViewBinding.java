/*
 * Connects BQFindFragment's view fields to views found by id under the given root, and routes
 * clicks on the search and publish icons to onViewClicked through debouncing listeners. unbind
 * undoes this: it nulls the fields, removes both listeners and can run only once per binding.
 */
package com.mideno.print.viewsBq.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class BQFindFragment_ViewBinding implements Unbinder {
  private BQFindFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view2131298027;

  private View view2131296900;

  @UiThread
  public BQFindFragment_ViewBinding(final BQFindFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: a root without this id fails here, with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'onViewClicked'");
    target.lySearch = Utils.castView(view, R.id.ly_search, "field 'lySearch'", ImageView.class);
    view2131298027 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", ImageView.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.editKey = Utils.findRequiredViewAsType(source, R.id.edit_key, "field 'editKey'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BQFindFragment target = this.target;
    // target is set to null below, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySearch = null;
    target.btnPublish = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.editKey = null;

    view2131298027.setOnClickListener(null);
    view2131298027 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
