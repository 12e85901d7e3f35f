/*
 * Connects MaterialDetailActivity to its layout. The two-argument constructor looks up each listed
 * view in source by id, casts it to the field's type, stores it on the activity, and hooks eight
 * of the views to a single shared click method. Each clickable view is also held in a field of
 * this class, so unbind can detach its listener later. unbind clears the activity's fields and
 * those listeners, and it can run only once. The binding has to be created after the activity's
 * layout is set, and all of it runs on the main thread.
 */
package com.mideno.print.views.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.tools.view.MyRecycleView;
import com.mideno.print.tools.view.MyScrollview;

/**
 * Binds MaterialDetailActivity's view fields and sends taps on back, like, collect, follow, avatar,
 * send, share and report to its onViewClicked.
 */
public class MaterialDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is what marks the binding as already released.
   */
  private MaterialDetailActivity target;

  /**
   * This field and the seven below hold the clickable views only so that unbind can remove their
   * listeners, because the activity's own fields are nulled first.
   */
  private View viewIvBack;

  private View viewIvZanGroup;

  private View viewIvCollectGroup;

  private View viewBtnAtt;

  private View viewLyAvatar;

  private View viewBtnComment;

  private View viewBtnShare;

  private View viewLyJubao;

  /**
   * Searches the window's decor view, so it finds the views only if the activity's content view
   * has already been set; a missing id then throws.
   */
  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source, which can be any root view that contains the layout's ids.
   */
  @UiThread
  public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an IllegalStateException that names the field
    // and method from this text, so a layout without iv_back fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the view's type and throws with the field name if the view is not an
    // ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any such view
    // until the main thread has run a posted re-enable, so a quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight handlers call the same method, which tells them apart by the view it is
        // passed.
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in a single call, and this class keeps
    // no reference to them.
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", MyRecycleView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect_group, "field 'ivCollectGroup' and method 'onViewClicked'");
    target.ivCollectGroup = Utils.castView(view, R.id.iv_collect_group, "field 'ivCollectGroup'", ImageView.class);
    viewIvCollectGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan_group, "field 'ivZanGroup' and method 'onViewClicked'");
    target.ivZanGroup = Utils.castView(view, R.id.iv_zan_group, "field 'ivZanGroup'", ImageView.class);
    viewIvZanGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.sortName = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'sortName'", TextView.class);
    target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
    target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDaren = Utils.findRequiredViewAsType(source, R.id.iv_daren, "field 'ivDaren'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onViewClicked'");
    target.btnAtt = Utils.castView(view, R.id.btn_att, "field 'btnAtt'", ImageView.class);
    viewBtnAtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    // Custom view types are checked the same way, so the layout must use these classes or their
    // subclasses.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.hudongLy = Utils.findRequiredViewAsType(source, R.id.hudong_ly, "field 'hudongLy'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.commentRecycleview = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", TextView.class);
    viewBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLy = Utils.findRequiredViewAsType(source, R.id.comment_ly, "field 'commentLy'", LinearLayout.class);
    target.commentSize = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'commentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    viewLyAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_jubao, "field 'lyJubao' and method 'onViewClicked'");
    target.lyJubao = Utils.castView(view, R.id.ly_jubao, "field 'lyJubao'", LinearLayout.class);
    viewLyJubao = view;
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
    // target is read and cleared first, so a second call sees null and throws instead of touching
    // views that are already released.
    MaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity holds no views after unbind.
    target.ivBack = null;
    target.rvPic = null;
    target.tvView = null;
    target.tvCollect = null;
    target.tvPrint = null;
    target.ivCollectGroup = null;
    target.ivZanGroup = null;
    target.ivAvatar = null;
    target.nickName = null;
    target.sortName = null;
    target.logoBgDr = null;
    target.logoTextDr = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivDaren = null;
    target.btnAtt = null;
    target.editComment = null;
    target.scrollView = null;
    target.hudongLy = null;
    target.emptyView = null;
    target.tvZan = null;
    target.tvComment = null;
    target.commentRecycleview = null;
    target.btnShare = null;
    target.titleLy = null;
    target.contentLy = null;
    target.btnComment = null;
    target.commentLy = null;
    target.commentSize = null;
    target.lyAvatar = null;
    target.lyJubao = null;

    // Listeners are removed through the views kept here, because the activity's copies were nulled
    // just above; this also drops each handler's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvZanGroup.setOnClickListener(null);
    viewIvZanGroup = null;
    viewIvCollectGroup.setOnClickListener(null);
    viewIvCollectGroup = null;
    viewBtnAtt.setOnClickListener(null);
    viewBtnAtt = null;
    viewLyAvatar.setOnClickListener(null);
    viewLyAvatar = null;
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewLyJubao.setOnClickListener(null);
    viewLyJubao = null;
  }
}
