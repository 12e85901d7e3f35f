/*
 * Wires a BQMineFragment to its inflated views. The constructor looks up each required id under
 * the source view, casts it to the field's declared type and stores it on the fragment. For twelve
 * of those ids it also installs a debouncing click listener that forwards the click to
 * target.onViewClicked, and it keeps each of those views in a field here so the listener can be
 * removed later. unbind must run at most once after construction: it clears the fragment's view
 * fields, detaches the twelve listeners and drops every reference this object holds.
 */
package com.mideno.print.viewsBq.main;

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
import com.mideno.print.tools.view.BounceScrollView;

/**
 * Holds the fragment and the listener-bearing views between binding and unbind, so the fragment
 * can release its views when its own view is torn down.
 */
public class BQMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private BQMineFragment target;

  /**
   * Each of these views is kept only so unbind can remove the click listener set on it; none is
   * read for anything else.
   */
  private View lyAvatarView;
  private View lyMessageView;
  private View headLyView;
  private View lyScView;
  private View lyShopView;
  private View lyLangView;
  private View lyFensiView;
  private View lyHelpView;
  private View lySetView;
  private View lySelectView;
  private View lyZsView;
  private View btnWxkfView;

  @UiThread
  public BQMineFragment_ViewBinding(final BQMineFragment target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view, because the same View is both cast into the
    // fragment field and kept for listener removal.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
    target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    // The lookup and the cast are separate steps here, unlike the plain fields above, because the
    // uncast View is also needed for setOnClickListener and for lyAvatarView.
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    lyAvatarView = view;
    // The ButterKnife debouncing listener drops a click that arrives before the main thread
    // re-enables clicks after a previous one. A fast double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so the fragment must
        // tell them apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.noteNum = Utils.findRequiredViewAsType(source, R.id.note_num, "field 'noteNum'", TextView.class);
    target.redMeassage = Utils.findRequiredViewAsType(source, R.id.red_meassage, "field 'redMeassage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_message, "field 'lyMessage' and method 'onViewClicked'");
    target.lyMessage = Utils.castView(view, R.id.ly_message, "field 'lyMessage'", RelativeLayout.class);
    lyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ly, "field 'headLy' and method 'onViewClicked'");
    target.headLy = Utils.castView(view, R.id.head_ly, "field 'headLy'", RelativeLayout.class);
    headLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyDongtai = Utils.findRequiredViewAsType(source, R.id.ly_dongtai, "field 'lyDongtai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_sc, "field 'lySc' and method 'onViewClicked'");
    target.lySc = Utils.castView(view, R.id.ly_sc, "field 'lySc'", LinearLayout.class);
    lyScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shop, "field 'lyShop' and method 'onViewClicked'");
    target.lyShop = Utils.castView(view, R.id.ly_shop, "field 'lyShop'", LinearLayout.class);
    lyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lang, "field 'lyLang' and method 'onViewClicked'");
    target.lyLang = Utils.castView(view, R.id.ly_lang, "field 'lyLang'", LinearLayout.class);
    lyLangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fensi, "field 'lyFensi' and method 'onViewClicked'");
    target.lyFensi = Utils.castView(view, R.id.ly_fensi, "field 'lyFensi'", LinearLayout.class);
    lyFensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_help, "field 'lyHelp' and method 'onViewClicked'");
    target.lyHelp = Utils.castView(view, R.id.ly_help, "field 'lyHelp'", LinearLayout.class);
    lyHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_set, "field 'lySet' and method 'onViewClicked'");
    target.lySet = Utils.castView(view, R.id.ly_set, "field 'lySet'", LinearLayout.class);
    lySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_select, "field 'lySelect' and method 'onViewClicked'");
    // Unlike the other clickable rows, this id must be a TextView in the layout. A LinearLayout
    // there would make the cast fail during binding.
    target.lySelect = Utils.castView(view, R.id.ly_select, "field 'lySelect'", TextView.class);
    lySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the project's BounceScrollView type with no listener; the layout must use that
    // exact class or a subclass for the cast to succeed.
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", BounceScrollView.class);
    target.tvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tvLc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_zs, "field 'lyZs' and method 'onViewClicked'");
    target.lyZs = Utils.castView(view, R.id.ly_zs, "field 'lyZs'", LinearLayout.class);
    lyZsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wxkf, "field 'btnWxkf' and method 'onViewClicked'");
    target.btnWxkf = Utils.castView(view, R.id.btn_wxkf, "field 'btnWxkf'", ImageView.class);
    btnWxkfView = view;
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
    BQMineFragment target = this.target;
    // A second unbind, or one after a failed clear, throws here instead of dereferencing
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // itself is still retained.
    target.ivAvatar = null;
    target.logoBgDr = null;
    target.logoTextDr = null;
    target.lyAvatar = null;
    target.nickName = null;
    target.noteNum = null;
    target.redMeassage = null;
    target.lyMessage = null;
    target.headLy = null;
    target.lyDongtai = null;
    target.lySc = null;
    target.lyShop = null;
    target.lyLang = null;
    target.lyFensi = null;
    target.lyHelp = null;
    target.lySet = null;
    target.lySelect = null;
    target.parentLy = null;
    target.tvLc = null;
    target.lyZs = null;
    target.btnWxkf = null;

    // Each listener captures target, so it is removed before the reference is dropped; otherwise a
    // surviving view would keep the fragment reachable.
    lyAvatarView.setOnClickListener(null);
    lyAvatarView = null;
    lyMessageView.setOnClickListener(null);
    lyMessageView = null;
    headLyView.setOnClickListener(null);
    headLyView = null;
    lyScView.setOnClickListener(null);
    lyScView = null;
    lyShopView.setOnClickListener(null);
    lyShopView = null;
    lyLangView.setOnClickListener(null);
    lyLangView = null;
    lyFensiView.setOnClickListener(null);
    lyFensiView = null;
    lyHelpView.setOnClickListener(null);
    lyHelpView = null;
    lySetView.setOnClickListener(null);
    lySetView = null;
    lySelectView.setOnClickListener(null);
    lySelectView = null;
    lyZsView.setOnClickListener(null);
    lyZsView = null;
    btnWxkfView.setOnClickListener(null);
    btnWxkfView = null;
  }
}
