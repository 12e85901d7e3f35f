/*
 * Connects a BQMyEquitmentActivity to the views of its layout and later disconnects it. The
 * two-argument constructor looks up each required view under the given root by resource id, casts
 * it to the field's declared type and stores it in the activity's fields. Three of them (back
 * arrow, help button and ly_select) also get a debounced click listener that forwards to the
 * activity's onViewClicked. Those three views are kept in private fields so unbind can detach
 * their listeners. The binding is single use: unbind nulls the target, and a second unbind throws.
 */
package com.mideno.print.views.addequitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.tools.view.gitview.GifMovieView;

public class BQMyEquitmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private BQMyEquitmentActivity target;

  /**
   * Back-arrow view, kept only so unbind can remove its click listener.
   */
  private View view2131297458;

  private View view2131296861;

  private View view2131298028;

  @UiThread
  public BQMyEquitmentActivity_ViewBinding(BQMyEquitmentActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BQMyEquitmentActivity_ViewBinding(final BQMyEquitmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // under source, so a missing view fails at bind time instead of surfacing later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view2131297458 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.equitment_recycle_view, "field 'myRecycleView'", RecyclerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onViewClicked'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", ImageView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnReresh = Utils.findRequiredViewAsType(source, R.id.btn_reresh, "field 'btnReresh'", GifMovieView.class);
    target.newRecycleView = Utils.findRequiredViewAsType(source, R.id.new_recycle_view, "field 'newRecycleView'", RecyclerView.class);
    target.tvMydevice = Utils.findRequiredViewAsType(source, R.id.tv_mydevice, "field 'tvMydevice'", TextView.class);
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tvSearching'", TextView.class);
    target.tvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tvLc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_select, "field 'lySelect' and method 'onViewClicked'");
    // lySelect is cast to TextView, so the element with this id must be a TextView or subclass;
    // castView throws otherwise.
    target.lySelect = Utils.castView(view, R.id.ly_select, "field 'lySelect'", TextView.class);
    view2131298028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BQMyEquitmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.myRecycleView = null;
    target.titleLy = null;
    target.btnHelp = null;
    target.btnReresh = null;
    target.newRecycleView = null;
    target.tvMydevice = null;
    target.tvSearching = null;
    target.tvLc = null;
    target.lySelect = null;
    target.deviceType = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity, so
    // these views no longer reference it after unbind.
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131298028.setOnClickListener(null);
    view2131298028 = null;
  }
}
