/*
 * Connects PicToolEditFragment's view fields to views found by id in the inflated layout. It
 * routes clicks on the three tab icons and on the edit panel to onViewClicked. The constructor
 * does every lookup at once. unbind reverses this by nulling each field and detaching the four
 * click listeners, after which the fragment's fields stay null until it is bound again.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class PicToolEditFragment_ViewBinding implements Unbinder {
  private PicToolEditFragment target;

  /**
   * The four clickable views are also kept here, because unbind needs them to remove listeners
   * after the fragment's own fields have been nulled.
   */
  private View ivTitleFilterView;

  private View ivTitleSaturationView;

  private View ivTitleEditView;

  private View llEditView;

  @UiThread
  public PicToolEditFragment_ViewBinding(PicToolEditFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is raised when the id is missing from the
    // layout, and names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_title_filter, "field 'ivTitleFilter' and method 'onViewClicked'");
    target.ivTitleFilter = Utils.castView(view, R.id.iv_title_filter, "field 'ivTitleFilter'", ImageView.class);
    ivTitleFilterView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a posted
    // callback, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineFilter = Utils.findRequiredView(source, R.id.line_filter, "field 'lineFilter'");
    view = Utils.findRequiredView(source, R.id.iv_title_saturation, "field 'ivTitleSaturation' and method 'onViewClicked'");
    target.ivTitleSaturation = Utils.castView(view, R.id.iv_title_saturation, "field 'ivTitleSaturation'", ImageView.class);
    ivTitleSaturationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineTitleSaturation = Utils.findRequiredView(source, R.id.line_title_saturation, "field 'lineTitleSaturation'");
    view = Utils.findRequiredView(source, R.id.iv_title_edit, "field 'ivTitleEdit' and method 'onViewClicked'");
    target.ivTitleEdit = Utils.castView(view, R.id.iv_title_edit, "field 'ivTitleEdit'", ImageView.class);
    ivTitleEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineTitleEdit = Utils.findRequiredView(source, R.id.line_title_edit, "field 'lineTitleEdit'");
    // Views with no click handling are looked up and type-checked in a single call.
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    target.lySaturation = Utils.findRequiredViewAsType(source, R.id.ly_saturation, "field 'lySaturation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.lyFilter = Utils.findRequiredViewAsType(source, R.id.ly_filter, "field 'lyFilter'", LinearLayout.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", CustomSeekBar.class);
    target.sbSaturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sbSaturation'", CustomSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicToolEditFragment target = this.target;
    // A second unbind throws; clearing target first is what lets the next call detect this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleFilter = null;
    target.lineFilter = null;
    target.ivTitleSaturation = null;
    target.lineTitleSaturation = null;
    target.ivTitleEdit = null;
    target.lineTitleEdit = null;
    target.rvFilter = null;
    target.lySaturation = null;
    target.llEdit = null;
    target.mLlContent = null;
    target.lyFilter = null;
    target.sbLight = null;
    target.sbSaturation = null;

    // Removing the listeners means the views no longer hold references back to the fragment
    // through target.
    ivTitleFilterView.setOnClickListener(null);
    ivTitleFilterView = null;
    ivTitleSaturationView.setOnClickListener(null);
    ivTitleSaturationView = null;
    ivTitleEditView.setOnClickListener(null);
    ivTitleEditView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
