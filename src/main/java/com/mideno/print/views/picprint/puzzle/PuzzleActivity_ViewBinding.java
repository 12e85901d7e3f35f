/*
 * Binds nine views of PuzzleActivity's layout to its fields and sends clicks on back, btnShare and
 * btnPrint to onViewClicked; unbind reverses this once. puzzleView must be the puzzle library's
 * SquarePuzzleView and tempRecycleView a RecyclerView, otherwise the constructor throws on the
 * class check.
 */
package com.mideno.print.views.picprint.puzzle;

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
import com.xiaopo.flying.puzzle.SquarePuzzleView;

public class PuzzleActivity_ViewBinding implements Unbinder {
  private PuzzleActivity target;

  private View backView;

  private View btnShareView;

  private View btnPrintView;

  @UiThread
  public PuzzleActivity_ViewBinding(PuzzleActivity target) {
    // The root is the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PuzzleActivity_ViewBinding(final PuzzleActivity target, View source) {
    this.target = target;

    View view;
    // A found-only view, like titleTv, tvBk, titleLy, logoBk and puzzleView. None of them gets a
    // listener, so none keeps a private copy.
    target.tempRecycleView = Utils.findRequiredViewAsType(source, R.id.temp_recycle_view, "field 'tempRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, so a double tap
    // on print calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBk = Utils.findRequiredViewAsType(source, R.id.tv_bk, "field 'tvBk'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.logoBk = Utils.findRequiredViewAsType(source, R.id.logo_bk, "field 'logoBk'", ImageView.class);
    // The last lookup; if it throws, the three listeners above stay attached because nothing is
    // rolled back.
    target.puzzleView = Utils.findRequiredViewAsType(source, R.id.puzzle_view, "field 'puzzleView'", SquarePuzzleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PuzzleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeat unbind fails on the check above.
    this.target = null;

    target.tempRecycleView = null;
    target.back = null;
    target.titleTv = null;
    target.btnShare = null;
    target.btnPrint = null;
    target.tvBk = null;
    target.titleLy = null;
    target.logoBk = null;
    target.puzzleView = null;

    // Only the three clickable views received listeners, so only they are detached here.
    backView.setOnClickListener(null);
    backView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}
