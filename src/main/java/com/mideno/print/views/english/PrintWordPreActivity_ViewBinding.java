/*
 * Connects PrintWordPreActivity's annotated fields to the views in its layout and routes clicks on
 * back, btn_all and print_pre to its onViewClicked. References to those three clickable views are
 * kept so unbind can remove their listeners and clear every field.
 */
package com.mideno.print.views.english;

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

public class PrintWordPreActivity_ViewBinding implements Unbinder {
  private PrintWordPreActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131296639;

  private View view2131296820;

  private View view2131298296;

  @UiThread
  public PrintWordPreActivity_ViewBinding(PrintWordPreActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintWordPreActivity_ViewBinding(final PrintWordPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the text names the field and method for that
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296639 = view;
    // The debouncing listener drops further clicks arriving before it re-enables, so quick double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", ImageView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_pre, "field 'printPre' and method 'onViewClicked'");
    target.printPre = Utils.castView(view, R.id.print_pre, "field 'printPre'", TextView.class);
    view2131298296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printLy = Utils.findRequiredViewAsType(source, R.id.print_ly, "field 'printLy'", RelativeLayout.class);
    target.recyclerViewPrint = Utils.findRequiredViewAsType(source, R.id.recyclerView_print, "field 'recyclerViewPrint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintWordPreActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.btnAll = null;
    target.printPre = null;
    target.printLy = null;
    target.recyclerViewPrint = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131298296.setOnClickListener(null);
    view2131298296 = null;
  }
}
