/*
 * Wires PicMainActivity's three views to its fields and sends their clicks to onViewClicked, then
 * undoes all of it in unbind. Each clickable view is also kept in a private field so unbind can
 * detach its listener after the activity's field is nulled. A missing id or a wrong view class
 * makes the constructor throw, and unbind may run only once.
 */
package com.mideno.print.views.picprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PicMainActivity_ViewBinding implements Unbinder {
  private PicMainActivity target;

  private View backView;

  private View lySingleView;

  private View lyPuzzleView;

  @UiThread
  public PicMainActivity_ViewBinding(PicMainActivity target) {
    // Searches from the window's decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicMainActivity_ViewBinding(final PicMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_single, "field 'lySingle' and method 'onViewClicked'");
    target.lySingle = Utils.castView(view, R.id.ly_single, "field 'lySingle'", LinearLayout.class);
    lySingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_puzzle, "field 'lyPuzzle' and method 'onViewClicked'");
    target.lyPuzzle = Utils.castView(view, R.id.ly_puzzle, "field 'lyPuzzle'", LinearLayout.class);
    lyPuzzleView = view;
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
    PicMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails on the null check above.
    this.target = null;

    target.back = null;
    target.lySingle = null;
    target.lyPuzzle = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    lySingleView.setOnClickListener(null);
    lySingleView = null;
    lyPuzzleView.setOnClickListener(null);
    lyPuzzleView = null;
  }
}
