/*
 * Connects MineFragment to its layout. The constructor finds every view by resource id under
 * source, checks its class, assigns it to the fragment field, and gives seventeen of them a
 * debouncing click listener that calls the fragment's one onViewClicked method with the tapped
 * view. Those seventeen views are also kept in private fields here, and unbind uses them to remove
 * the listeners after it has cleared the fragment's fields. The required order is construct, then
 * unbind once: target becomes null on unbind, and a second call throws.
 */
package com.mideno.print.views.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * One instance serves one bound fragment. Its target field is non-null only between construction
 * and unbind, so it doubles as the record of whether the binding is still live.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these fields keeps the exact View that received a click listener in the constructor.
   * They are separate from the fragment's own fields because unbind nulls those first and still
   * needs these views to detach the listeners.
   */
  private View lyAvatarClick;

  private View headLyClick;

  private View lyAttClick;

  private View lyFansClick;

  private View lySucaiClick;

  private View lyScClick;

  private View lyMessageClick;

  private View lyJfClick;

  private View lyFensiClick;

  private View lyShopClick;

  private View lyHelpClick;

  private View lySetClick;

  private View lyLcClick;

  private View lyPfClick;

  private View lySelectClick;

  private View lyZsClick;

  private View btnWxkfClick;

  /**
   * Runs on the main thread and expects source to be the root of the fragment's inflated layout.
   * Lookups happen in the written order and all of them are required. The first missing id or
   * mismatched class throws IllegalStateException with the description text, leaving earlier
   * fields assigned and later ones untouched.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views that are only displayed use findRequiredViewAsType, which does the lookup and the
    // class check in one call and needs no saved reference.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Clickable views take a two-step path: an untyped lookup, then castView for the field. This
    // lets the same View object also be stored in its Click field and given a listener.
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    lyAvatarClick = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click is already being
    // handled in the current main-thread frame, so a fast double tap reaches onViewClicked once.
    // Every handler here forwards p0, the tapped view, so onViewClicked must tell the seventeen
    // controls apart from that argument alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.noteNum = Utils.findRequiredViewAsType(source, R.id.note_num, "field 'noteNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_ly, "field 'headLy' and method 'onViewClicked'");
    target.headLy = Utils.castView(view, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
    headLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAtt = Utils.findRequiredViewAsType(source, R.id.tv_att, "field 'tvAtt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_att, "field 'lyAtt' and method 'onViewClicked'");
    target.lyAtt = Utils.castView(view, R.id.ly_att, "field 'lyAtt'", LinearLayout.class);
    lyAttClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_fans, "field 'lyFans' and method 'onViewClicked'");
    target.lyFans = Utils.castView(view, R.id.ly_fans, "field 'lyFans'", LinearLayout.class);
    lyFansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBSc, lyBSc, tvBPrint, lyBPrint and lyDongtai are bound without listeners. Taps on them do
    // not reach onViewClicked through this class.
    target.tvBSc = Utils.findRequiredViewAsType(source, R.id.tv_b_sc, "field 'tvBSc'", TextView.class);
    target.lyBSc = Utils.findRequiredViewAsType(source, R.id.ly_b_sc, "field 'lyBSc'", LinearLayout.class);
    target.tvBPrint = Utils.findRequiredViewAsType(source, R.id.tv_b_print, "field 'tvBPrint'", TextView.class);
    target.lyBPrint = Utils.findRequiredViewAsType(source, R.id.ly_b_print, "field 'lyBPrint'", LinearLayout.class);
    target.lyDongtai = Utils.findRequiredViewAsType(source, R.id.ly_dongtai, "field 'lyDongtai'", LinearLayout.class);
    // tvLc, tvMileage and tvPm are display-only TextViews, checked for that class and never given
    // listeners here.
    target.tvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tvLc'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_sucai, "field 'lySucai' and method 'onViewClicked'");
    target.lySucai = Utils.castView(view, R.id.ly_sucai, "field 'lySucai'", LinearLayout.class);
    lySucaiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sc, "field 'lySc' and method 'onViewClicked'");
    target.lySc = Utils.castView(view, R.id.ly_sc, "field 'lySc'", LinearLayout.class);
    lyScClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_message, "field 'lyMessage' and method 'onViewClicked'");
    target.lyMessage = Utils.castView(view, R.id.ly_message, "field 'lyMessage'", RelativeLayout.class);
    lyMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_jf, "field 'lyJf' and method 'onViewClicked'");
    target.lyJf = Utils.castView(view, R.id.ly_jf, "field 'lyJf'", LinearLayout.class);
    lyJfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fensi, "field 'lyFensi' and method 'onViewClicked'");
    target.lyFensi = Utils.castView(view, R.id.ly_fensi, "field 'lyFensi'", LinearLayout.class);
    lyFensiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shop, "field 'lyShop' and method 'onViewClicked'");
    target.lyShop = Utils.castView(view, R.id.ly_shop, "field 'lyShop'", LinearLayout.class);
    lyShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    lyHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set, "field 'lySet' and method 'onViewClicked'");
    target.lySet = Utils.castView(view, R.id.ly_set, "field 'lySet'", LinearLayout.class);
    lySetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lc, "field 'lyLc' and method 'onViewClicked'");
    // ly_lc must resolve to a TextView, because castView checks the view against this class.
    // Changing the layout element to another widget type makes binding throw, so the field type
    // and this argument have to change together.
    target.lyLc = Utils.castView(view, R.id.ly_lc, "field 'lyLc'", TextView.class);
    lyLcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lyLcData, shopImg, logoBgDr and logoTextDr after this line are held for the fragment but
    // take no clicks through this class.
    target.redMeassage = Utils.findRequiredViewAsType(source, R.id.red_meassage, "field 'redMeassage'", ImageView.class);
    target.lyLcData = Utils.findRequiredViewAsType(source, R.id.ly_lc_data, "field 'lyLcData'", LinearLayout.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
    target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_pf, "field 'lyPf' and method 'onViewClicked'");
    // ly_pf is checked as an ImageView for the same reason, so the layout element must be an
    // ImageView or a subclass.
    target.lyPf = Utils.castView(view, R.id.ly_pf, "field 'lyPf'", ImageView.class);
    lyPfClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.tvZp = Utils.findRequiredViewAsType(source, R.id.tv_zp, "field 'tvZp'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_select, "field 'lySelect' and method 'onViewClicked'");
    // ly_select is likewise checked as a TextView, not as a layout container.
    target.lySelect = Utils.castView(view, R.id.ly_select, "field 'lySelect'", TextView.class);
    lySelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_zs, "field 'lyZs' and method 'onViewClicked'");
    target.lyZs = Utils.castView(view, R.id.ly_zs, "field 'lyZs'", LinearLayout.class);
    lyZsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnWxkf is the last lookup, so a layout missing any earlier id fails before this listener is
    // installed, and unbind is never reached for a binding whose constructor threw.
    view = Utils.findRequiredView(source, R.id.btn_wxkf, "field 'btnWxkf' and method 'onViewClicked'");
    target.btnWxkf = Utils.castView(view, R.id.btn_wxkf, "field 'btnWxkf'", ImageView.class);
    btnWxkfClick = view;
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
    MineFragment target = this.target;
    // A second call finds target null and throws rather than succeeding silently, so the holder of
    // this Unbinder should invoke it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field in the fragment is null. Fragment code that dereferences
    // these views after unbind gets a NullPointerException instead of acting on a detached view
    // tree.
    target.ivAvatar = null;
    target.lyAvatar = null;
    target.nickName = null;
    target.noteNum = null;
    target.headLy = null;
    target.tvAtt = null;
    target.lyAtt = null;
    target.tvFans = null;
    target.lyFans = null;
    target.tvBSc = null;
    target.lyBSc = null;
    target.tvBPrint = null;
    target.lyBPrint = null;
    target.lyDongtai = null;
    target.tvLc = null;
    target.tvMileage = null;
    target.tvPm = null;
    target.lySucai = null;
    target.lySc = null;
    target.lyMessage = null;
    target.lyJf = null;
    target.lyFensi = null;
    target.lyShop = null;
    target.lyHelp = null;
    target.lySet = null;
    target.lyLc = null;
    target.redMeassage = null;
    target.lyLcData = null;
    target.shopImg = null;
    target.logoBgDr = null;
    target.logoTextDr = null;
    target.lyPf = null;
    target.tvJf = null;
    target.tvZp = null;
    target.tvSc = null;
    target.lySelect = null;
    target.lyZs = null;
    target.btnWxkf = null;

    // Each anonymous listener captures target, so each one is removed through its saved reference.
    // Otherwise a view that is still alive elsewhere could keep the fragment reachable and forward
    // late clicks to a fragment whose fields are already null. The saved reference is then nulled,
    // so this object no longer holds the view either.
    lyAvatarClick.setOnClickListener(null);
    lyAvatarClick = null;
    headLyClick.setOnClickListener(null);
    headLyClick = null;
    lyAttClick.setOnClickListener(null);
    lyAttClick = null;
    lyFansClick.setOnClickListener(null);
    lyFansClick = null;
    lySucaiClick.setOnClickListener(null);
    lySucaiClick = null;
    lyScClick.setOnClickListener(null);
    lyScClick = null;
    lyMessageClick.setOnClickListener(null);
    lyMessageClick = null;
    lyJfClick.setOnClickListener(null);
    lyJfClick = null;
    lyFensiClick.setOnClickListener(null);
    lyFensiClick = null;
    lyShopClick.setOnClickListener(null);
    lyShopClick = null;
    lyHelpClick.setOnClickListener(null);
    lyHelpClick = null;
    lySetClick.setOnClickListener(null);
    lySetClick = null;
    lyLcClick.setOnClickListener(null);
    lyLcClick = null;
    lyPfClick.setOnClickListener(null);
    lyPfClick = null;
    lySelectClick.setOnClickListener(null);
    lySelectClick = null;
    lyZsClick.setOnClickListener(null);
    lyZsClick = null;
    // This is the last pair. Once it runs, neither the fragment nor this object references any
    // bound view, and no view here keeps a listener that points back to the fragment.
    btnWxkfClick.setOnClickListener(null);
    btnWxkfClick = null;
  }
}
