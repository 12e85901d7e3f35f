/*
 * Connects MaterialFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under source, stores it in the matching fragment field, and gives eight of
 * them a debouncing click listener that forwards to the fragment's single onViewClicked handler.
 * Those eight views are also kept in private fields here, so that unbind can detach their
 * listeners after it has cleared the fragment's own fields. The constructor must run first and
 * unbind at most once after it; a second unbind throws.
 */
package com.mideno.print.views.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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

/**
 * target records whether the binding is still live: it is non-null between construction and
 * unbind, and null afterwards.
 */
public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  /**
   * Each Click field holds the exact View that received a listener. These are kept apart from the
   * fragment's fields because unbind nulls those first and still needs these views to remove the
   * listeners.
   */
  private View btSeachClick;

  private View btnMoreClick;

  private View btnPublishClick;

  private View groupTvClick;

  private View concronTvClick;

  private View cancleClick;

  private View emptyViewClick;

  private View lyDrxClick;

  /**
   * Must run on the main thread, with source being a root that contains every listed id. Every
   * lookup is required, so a missing id or a view of the wrong class throws IllegalStateException
   * built from the description text. Fields assigned before the failing lookup stay set, and none
   * after it are assigned.
   */
  @UiThread
  public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views use findRequiredViewAsType, which does the lookup and the class check in
    // one call and needs no saved reference.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Clickable views are first fetched untyped, so the same View object can be cast for the
    // field, saved for unbind and given a listener. The description names both the field and the
    // method, so a failure message points to both.
    view = Utils.findRequiredView(source, R.id.bt_seach, "field 'btSeach' and method 'onViewClicked'");
    target.btSeach = Utils.castView(view, R.id.bt_seach, "field 'btSeach'", ImageView.class);
    btSeachClick = view;
    // The debouncing wrapper drops a click that arrives while an earlier debounced click is still
    // being handled in the same main-thread frame. Every clickable view passes the tapped view as
    // p0 to the same onViewClicked, and that argument is the only thing telling the handler which
    // control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", ImageView.class);
    btnPublishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sortLy = Utils.findRequiredViewAsType(source, R.id.sort_ly, "field 'sortLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.group_tv, "field 'groupTv' and method 'onViewClicked'");
    target.groupTv = Utils.castView(view, R.id.group_tv, "field 'groupTv'", TextView.class);
    groupTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.concron_tv, "field 'concronTv' and method 'onViewClicked'");
    target.concronTv = Utils.castView(view, R.id.concron_tv, "field 'concronTv'", TextView.class);
    concronTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupLy = Utils.findRequiredViewAsType(source, R.id.group_ly, "field 'groupLy'", LinearLayout.class);
    target.concronLy = Utils.findRequiredViewAsType(source, R.id.concron_ly, "field 'concronLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    cancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // emptyView is stored as a plain View with no cast, so any widget class under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = view;
    emptyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popLy = Utils.findRequiredViewAsType(source, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
    target.rvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'rvCommonGroup'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", RelativeLayout.class);
    // line1 and line2 are also bound as plain View without a type check, and they get no listener.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.logo1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'logo1'", ImageView.class);
    target.logo2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'logo2'", ImageView.class);
    target.logo3 = Utils.findRequiredViewAsType(source, R.id.logo3, "field 'logo3'", ImageView.class);
    target.logo4 = Utils.findRequiredViewAsType(source, R.id.logo4, "field 'logo4'", ImageView.class);
    target.logo5 = Utils.findRequiredViewAsType(source, R.id.logo5, "field 'logo5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_drx, "field 'lyDrx' and method 'onViewClicked'");
    target.lyDrx = Utils.castView(view, R.id.ly_drx, "field 'lyDrx'", RelativeLayout.class);
    lyDrxClick = view;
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
    MaterialFragment target = this.target;
    // A repeated call finds target null and throws instead of working on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field of the fragment is null, so fragment code that
    // dereferences them after unbind fails with a NullPointerException.
    target.tabLayout = null;
    target.viewpager = null;
    target.btSeach = null;
    target.btnMore = null;
    target.titleLy = null;
    target.btnPublish = null;
    target.sortLy = null;
    target.groupTv = null;
    target.concronTv = null;
    target.groupLy = null;
    target.concronLy = null;
    target.cancle = null;
    target.labels = null;
    target.emptyView = null;
    target.popLy = null;
    target.rvCommonGroup = null;
    target.srCommon = null;
    target.tv = null;
    target.parentLy = null;
    target.line1 = null;
    target.line2 = null;
    target.logo1 = null;
    target.logo2 = null;
    target.logo3 = null;
    target.logo4 = null;
    target.logo5 = null;
    target.lyDrx = null;

    // Each anonymous listener captures target, so it is removed through the saved reference.
    // Otherwise a view that outlives the binding would keep the fragment reachable and still
    // forward clicks to it. The saved reference is then nulled as well.
    btSeachClick.setOnClickListener(null);
    btSeachClick = null;
    btnMoreClick.setOnClickListener(null);
    btnMoreClick = null;
    btnPublishClick.setOnClickListener(null);
    btnPublishClick = null;
    groupTvClick.setOnClickListener(null);
    groupTvClick = null;
    concronTvClick.setOnClickListener(null);
    concronTvClick = null;
    cancleClick.setOnClickListener(null);
    cancleClick = null;
    emptyViewClick.setOnClickListener(null);
    emptyViewClick = null;
    lyDrxClick.setOnClickListener(null);
    lyDrxClick = null;
  }
}
