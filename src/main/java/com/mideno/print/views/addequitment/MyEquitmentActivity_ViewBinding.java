/*
 * Binds a MyEquitmentActivity to its layout. The constructor resolves fourteen views by id, casts
 * each to its field type and stores it in the activity. Four of them (back arrow, help button,
 * equitment_scan_ly and ly_select) get a debounced click listener that forwards to onViewClicked.
 * Those four views are kept in private fields because unbind needs them to detach the listeners
 * after it clears the activity's fields. The binding is single use: unbind nulls the target, and a
 * second call throws IllegalStateException.
 */
package com.mideno.print.views.addequitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.tools.view.gitview.GifMovieView;

public class MyEquitmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null after unbind.
   */
  private MyEquitmentActivity target;

  /**
   * Back-arrow view, held only for listener removal in unbind.
   */
  private View view2131297458;

  private View view2131296861;

  /**
   * View for equitment_scan_ly, held so its listener can be detached.
   */
  private View view2131297196;

  private View view2131298028;

  @UiThread
  public MyEquitmentActivity_ViewBinding(MyEquitmentActivity target) {
    // The decor view is the search root, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEquitmentActivity_ViewBinding(final MyEquitmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message, so
    // a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view2131297458 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap calls onViewClicked once.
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
    // equitment_scan_ly is cast to LinearLayout and made clickable, so taps anywhere in that
    // container reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.equitment_scan_ly, "field 'equitmentScanLy' and method 'onViewClicked'");
    target.equitmentScanLy = Utils.castView(view, R.id.equitment_scan_ly, "field 'equitmentScanLy'", LinearLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tvSearching'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_select, "field 'lySelect' and method 'onViewClicked'");
    // lySelect is cast to TextView, so the element with id ly_select must be a TextView or
    // subclass; castView throws otherwise.
    target.lySelect = Utils.castView(view, R.id.ly_select, "field 'lySelect'", TextView.class);
    view2131298028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deviceType gets no listener, so it needs no entry in the cleanup below beyond nulling the
    // field.
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquitmentActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard trips on any later call.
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
    target.equitmentScanLy = null;
    target.tvSearching = null;
    target.lySelect = null;
    target.deviceType = null;

    // Detaching the listeners releases the anonymous listeners, which capture the activity, so
    // these views stop referencing it.
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131298028.setOnClickListener(null);
    view2131298028 = null;
  }
}
