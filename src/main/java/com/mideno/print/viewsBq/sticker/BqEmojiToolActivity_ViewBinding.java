/*
 * Connects BqEmojiToolActivity's @BindView fields and its @OnClick method to views found in the
 * layout, and undoes that in unbind. The constructor looks up each view by id and casts it to the
 * field's type. For the five clickable ids it also installs a listener forwarding to onViewClicked
 * and keeps those views in fields. unbind clears every activity field it set and detaches those
 * listeners.
 */
package com.mideno.print.viewsBq.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;

public class BqEmojiToolActivity_ViewBinding implements Unbinder {
  private BqEmojiToolActivity target;

  private View backView;

  private View btnMoreView;

  private View cancleView;

  private View popLyView;

  private View scBtnMoreView;

  /**
   * Uses the window's decor view as the root so lookups search the whole activity content; the
   * activity must have called setContentView first.
   */
  @UiThread
  public BqEmojiToolActivity_ViewBinding(BqEmojiToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BqEmojiToolActivity_ViewBinding(final BqEmojiToolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, with this description in the
    // message; castView then checks the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can detach this listener.
    backView = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until a reset
    // posted to the main thread runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only found and cast, with no reference kept in this
    // binding.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.officeLy = Utils.findRequiredViewAsType(source, R.id.office_ly, "field 'officeLy'", LinearLayout.class);
    target.scTabLayout = Utils.findRequiredViewAsType(source, R.id.sc_tabLayout, "field 'scTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.sc_btn_more, "field 'scBtnMore' and method 'onViewClicked'");
    target.scBtnMore = Utils.castView(view, R.id.sc_btn_more, "field 'scBtnMore'", ImageView.class);
    scBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scSortLy = Utils.findRequiredViewAsType(source, R.id.sc_sort_ly, "field 'scSortLy'", LinearLayout.class);
    target.scEmoji = Utils.findRequiredViewAsType(source, R.id.sc_emoji, "field 'scEmoji'", RecyclerView.class);
    target.scLy = Utils.findRequiredViewAsType(source, R.id.sc_ly, "field 'scLy'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.scLabels = Utils.findRequiredViewAsType(source, R.id.sc_labels, "field 'scLabels'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before anything else, so a second call throws IllegalStateException
    // instead of running again.
    BqEmojiToolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleLy = null;
    target.rvEmoji = null;
    target.tabLayout = null;
    target.btnMore = null;
    target.sortLy = null;
    target.cancle = null;
    target.popLy = null;
    target.labels = null;
    target.officeLy = null;
    target.scTabLayout = null;
    target.scBtnMore = null;
    target.scSortLy = null;
    target.scEmoji = null;
    target.scLy = null;
    target.tv = null;
    target.scLabels = null;

    // Removing the listeners drops their captured reference to the activity, which the views would
    // otherwise keep.
    backView.setOnClickListener(null);
    backView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    popLyView.setOnClickListener(null);
    popLyView = null;
    scBtnMoreView.setOnClickListener(null);
    scBtnMoreView = null;
  }
}
