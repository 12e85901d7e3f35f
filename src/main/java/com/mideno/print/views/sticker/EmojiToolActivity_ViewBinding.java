/*
 * Binds EmojiToolActivity's views to its fields by id and sends clicks on seven of them to its
 * single onViewClicked handler. The other twelve, among them the two TabLayouts, the two
 * LabelsViews and the two RecyclerViews, are only looked up and type-checked. unbind reverses all
 * of this once: it nulls the nineteen activity fields and strips the listeners from the seven
 * clickable views.
 */
package com.mideno.print.views.sticker;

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

public class EmojiToolActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which checks it to refuse a second call.
   */
  private EmojiToolActivity target;

  /**
   * The seven fields ending in View hold the clickable views solely for unbind; the activity's own
   * references to them are nulled separately.
   */
  private View officeTvView;

  private View scTvView;

  private View backView;

  private View btnMoreView;

  private View cancleView;

  private View popLyView;

  private View scBtnMoreView;

  @UiThread
  public EmojiToolActivity_ViewBinding(EmojiToolActivity target) {
    // The search starts from the window's decor view, so the layout must already be set on the
    // window; a missing id fails at once.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmojiToolActivity_ViewBinding(final EmojiToolActivity target, View source) {
    // Lookups run in order, and each throws IllegalStateException on a missing id or a wrong type,
    // so a failure partway leaves the earlier activity fields already set.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.office_tv, "field 'officeTv' and method 'onViewClicked'");
    target.officeTv = Utils.castView(view, R.id.office_tv, "field 'officeTv'", TextView.class);
    officeTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // which keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the handler has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_tv, "field 'scTv' and method 'onViewClicked'");
    target.scTv = Utils.castView(view, R.id.sc_tv, "field 'scTv'", TextView.class);
    scTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The cast to LabelsView fails the bind if the layout has a view of another class at this id.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // popLy is both a LinearLayout field and a click target, so taps on the layout itself reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
    target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    popLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_btn_more, "field 'scBtnMore' and method 'onViewClicked'");
    target.scBtnMore = Utils.castView(view, R.id.sc_btn_more, "field 'scBtnMore'", ImageView.class);
    scBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scTabLayout = Utils.findRequiredViewAsType(source, R.id.sc_tabLayout, "field 'scTabLayout'", TabLayout.class);
    target.scLabels = Utils.findRequiredViewAsType(source, R.id.sc_labels, "field 'scLabels'", LabelsView.class);
    target.scSortLy = Utils.findRequiredViewAsType(source, R.id.sc_sort_ly, "field 'scSortLy'", LinearLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.officeLy = Utils.findRequiredViewAsType(source, R.id.office_ly, "field 'officeLy'", LinearLayout.class);
    target.scEmoji = Utils.findRequiredViewAsType(source, R.id.sc_emoji, "field 'scEmoji'", RecyclerView.class);
    target.scLy = Utils.findRequiredViewAsType(source, R.id.sc_ly, "field 'scLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiToolActivity target = this.target;
    // The check comes before any field is nulled, so a repeated unbind changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in binding order; the listener views below follow another order, which has
    // no effect because each step is independent.
    target.officeTv = null;
    target.scTv = null;
    target.btnMore = null;
    target.tabLayout = null;
    target.labels = null;
    target.sortLy = null;
    target.back = null;
    target.popLy = null;
    target.scBtnMore = null;
    target.scTabLayout = null;
    target.scLabels = null;
    target.scSortLy = null;
    target.rvEmoji = null;
    target.tv = null;
    target.cancle = null;
    target.titleLy = null;
    target.officeLy = null;
    target.scEmoji = null;
    target.scLy = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so views kept
    // elsewhere no longer reach it.
    officeTvView.setOnClickListener(null);
    officeTvView = null;
    scTvView.setOnClickListener(null);
    scTvView = null;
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
