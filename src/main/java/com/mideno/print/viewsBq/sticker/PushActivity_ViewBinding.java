/*
 * Looks up the views of a PushActivity layout by id and stores them in the activity's fields. It
 * also routes clicks on four of them (back image, push button and the two type text views) to the
 * activity's onViewClicked through a debouncing listener. Those four clickable views are also kept
 * in this object's own fields so that unbind can later detach their listeners. unbind may run only
 * once after construction: it nulls the activity's view fields and the listeners, and a second
 * call throws IllegalStateException.
 */
package com.mideno.print.viewsBq.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PushActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private PushActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image; the next three view
   * fields do the same for the push button and the two type views.
   */
  private View view7f090446;

  private View view7f090285;

  private View view7f090a7b;

  private View view7f090a77;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    // Searches the window's decor view, so any id in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090446 = view;
    // Each of the four clickable views sends its clicks to the same onViewClicked, which receives
    // the clicked view and must tell the views apart by id. The debouncing base class ignores
    // clicks that come in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_push, "field 'btnPush'", TextView.class);
    view7f090285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler; findRequiredViewAsType looks up and casts in one step and
    // fails if the view is not of the given class.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.lableImg = Utils.findRequiredViewAsType(source, R.id.lable_img, "field 'lableImg'", ImageView.class);
    target.lableName = Utils.findRequiredViewAsType(source, R.id.lable_name, "field 'lableName'", EditText.class);
    target.lableSize = Utils.findRequiredViewAsType(source, R.id.lable_size, "field 'lableSize'", TextView.class);
    target.lablePager = Utils.findRequiredViewAsType(source, R.id.lable_pager, "field 'lablePager'", TextView.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.sortSpinner = Utils.findRequiredViewAsType(source, R.id.sort_spinner, "field 'sortSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.type_mould, "field 'typeMould' and method 'onViewClicked'");
    target.typeMould = Utils.castView(view, R.id.type_mould, "field 'typeMould'", TextView.class);
    view7f090a7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_jdyl, "field 'typeJdyl' and method 'onViewClicked'");
    target.typeJdyl = Utils.castView(view, R.id.type_jdyl, "field 'typeJdyl'", TextView.class);
    view7f090a77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyType = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'lyType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushActivity target = this.target;
    // Because target is nulled just below, a second unbind fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.imgBack = null;
    target.btnPush = null;
    target.titleLy = null;
    target.lableImg = null;
    target.lableName = null;
    target.lableSize = null;
    target.lablePager = null;
    target.typeSpinner = null;
    target.sortSpinner = null;
    target.typeMould = null;
    target.typeJdyl = null;
    target.lyType = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity; each view field is nulled right after its listener is removed.
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f090285.setOnClickListener(null);
    view7f090285 = null;
    view7f090a7b.setOnClickListener(null);
    view7f090a7b = null;
    view7f090a77.setOnClickListener(null);
    view7f090a77 = null;
  }
}
