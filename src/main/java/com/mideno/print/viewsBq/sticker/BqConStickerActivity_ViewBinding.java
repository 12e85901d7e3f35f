/*
 * Connects BqConStickerActivity's layout to the activity. The one-argument constructor searches
 * the activity's whole window; the two-argument one searches any given root. Each id is found,
 * cast to the declared field type and stored on the activity. Twenty-six of those views also get a
 * listener that forwards to target.onClick, and each of them is kept in a private field. unbind()
 * nulls every activity field first, then detaches those listeners through the kept views; a second
 * call throws.
 */
package com.mideno.print.viewsBq.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.timelibrary.view.ScrollPickerView;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.xiaopo.flying.exsticker.HorizontalExSticker;

/**
 * Binds BqConStickerActivity's layout views to its fields and routes the toolbar and panel clicks to
 * onClick; unbind() undoes both.
 */
public class BqConStickerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() nulls it, and that null is what rejects a second unbind().
   */
  private BqConStickerActivity target;

  /**
   * Each of these fields holds one clicked view, paired in the constructor: for example,
   * view7f090446 is the img_back view. unbind() uses them to remove the listeners after the
   * activity's own fields are nulled.
   */
  private View view7f090446;

  private View view7f09028c;

  private View view7f0902e7;

  private View view7f090287;

  private View view7f090232;

  private View view7f09028d;

  private View view7f09003b;

  private View view7f090035;

  private View view7f090036;

  private View view7f09003d;

  private View view7f090032;

  private View view7f090039;

  private View view7f090033;

  private View view7f09003c;

  private View view7f09029d;

  private View view7f09027f;

  private View view7f090281;

  private View view7f090290;

  private View view7f090219;

  private View view7f0903c6;

  private View view7f0909a6;

  private View view7f090037;

  private View view7f0906d7;

  private View view7f0906d6;

  private View view7f0906d4;

  private View view7f090299;

  /**
   * Uses the window's decor view as the search root, so every id below must be inside the
   * activity's window. Call it only after the content view has been set.
   */
  @UiThread
  public BqConStickerActivity_ViewBinding(BqConStickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup throws IllegalStateException when its id is missing, and any cast throws when the
   * view has another type. Fields assigned before the failure stay set on the activity, and no
   * binding object is returned to unbind them.
   */
  @UiThread
  public BqConStickerActivity_ViewBinding(final BqConStickerActivity target, View source) {
    this.target = target;

    View view;
    // The nine add_ rows are bound as LinearLayout. A layout that changes any of them to another
    // type makes castView throw here.
    view = Utils.findRequiredView(source, R.id.add_barcocode, "field 'addBarcocode' and method 'onClick'");
    target.addBarcocode = Utils.castView(view, R.id.add_barcocode, "field 'addBarcocode'", LinearLayout.class);
    view7f090032 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one. All
    // twenty-six clickable views share onClick, which receives the clicked view as p0 and must
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bk, "field 'addBk' and method 'onClick'");
    target.addBk = Utils.castView(view, R.id.add_bk, "field 'addBk'", LinearLayout.class);
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emojy, "field 'addEmojy' and method 'onClick'");
    target.addEmojy = Utils.castView(view, R.id.add_emojy, "field 'addEmojy'", LinearLayout.class);
    view7f090035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fuhao, "field 'addFuhao' and method 'onClick'");
    target.addFuhao = Utils.castView(view, R.id.add_fuhao, "field 'addFuhao'", LinearLayout.class);
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onClick'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", LinearLayout.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_qrcode, "field 'addQrcode' and method 'onClick'");
    target.addQrcode = Utils.castView(view, R.id.add_qrcode, "field 'addQrcode'", LinearLayout.class);
    view7f090039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onClick'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", LinearLayout.class);
    view7f09003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onClick'");
    target.addTime = Utils.castView(view, R.id.add_time, "field 'addTime'", LinearLayout.class);
    view7f09003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tuya, "field 'addTuya' and method 'onClick'");
    target.addTuya = Utils.castView(view, R.id.add_tuya, "field 'addTuya'", LinearLayout.class);
    view7f09003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bk_comfirm is clickable, while the rest of the bk_ panel bound just below gets no listener
    // here.
    view = Utils.findRequiredView(source, R.id.bk_comfirm, "field 'bkComfirm' and method 'onClick'");
    target.bkComfirm = Utils.castView(view, R.id.bk_comfirm, "field 'bkComfirm'", ImageView.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bk_ panel's container, tabs and pager are bound for the activity's own use, with no
    // listener.
    target.bkLy = Utils.findRequiredViewAsType(source, R.id.bk_ly, "field 'bkLy'", LinearLayout.class);
    target.bkTabLayout = Utils.findRequiredViewAsType(source, R.id.bk_tabLayout, "field 'bkTabLayout'", TabLayout.class);
    target.bkViewpager = Utils.findRequiredViewAsType(source, R.id.bk_viewpager, "field 'bkViewpager'", ViewPager.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    // The btn_ controls are all cast to ImageView, except btn_templet_ly further down, which is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_addsize, "field 'btnAddsize' and method 'onClick'");
    target.btnAddsize = Utils.castView(view, R.id.btn_addsize, "field 'btnAddsize'", ImageView.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", ImageView.class);
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reducesize, "field 'btnReducesize' and method 'onClick'");
    target.btnReducesize = Utils.castView(view, R.id.btn_reducesize, "field 'btnReducesize'", ImageView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onClick'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    view7f09028c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotatescreen, "field 'btnRotatescreen' and method 'onClick'");
    target.btnRotatescreen = Utils.castView(view, R.id.btn_rotatescreen, "field 'btnRotatescreen'", ImageView.class);
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageView.class);
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onClick'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", ImageView.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnTempletLy is a TextView yet shares the same onClick handler as the image buttons.
    view = Utils.findRequiredView(source, R.id.btn_templet_ly, "field 'btnTempletLy' and method 'onClick'");
    target.btnTempletLy = Utils.castView(view, R.id.btn_templet_ly, "field 'btnTempletLy'", TextView.class);
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // canvasLy is a RelativeLayout bound without a listener.
    target.canvasLy = Utils.findRequiredViewAsType(source, R.id.canvas_ly, "field 'canvasLy'", RelativeLayout.class);
    // code_comfirm is the only clickable view of the code editing panel; codeEdit and codeeditLy
    // are bound without listeners.
    view = Utils.findRequiredView(source, R.id.code_comfirm, "field 'codeComfirm' and method 'onClick'");
    target.codeComfirm = Utils.castView(view, R.id.code_comfirm, "field 'codeComfirm'", ImageView.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    target.codeeditLy = Utils.findRequiredViewAsType(source, R.id.codeedit_ly, "field 'codeeditLy'", LinearLayout.class);
    // comfirm is bound with no listener, unlike bk_comfirm, code_comfirm, fh_comfirm and
    // time_comfirm.
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", ImageView.class);
    // editTv comes from the text_edit id, not an id named after the field. A search for the
    // field's name in layouts will not find its view.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editTv'", EditText.class);
    // fh_comfirm is clickable; the fh_ container, tabs and pager after it are not.
    view = Utils.findRequiredView(source, R.id.fh_comfirm, "field 'fhComfirm' and method 'onClick'");
    target.fhComfirm = Utils.castView(view, R.id.fh_comfirm, "field 'fhComfirm'", ImageView.class);
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fhLy = Utils.findRequiredViewAsType(source, R.id.fh_ly, "field 'fhLy'", LinearLayout.class);
    target.fhTabLayout = Utils.findRequiredViewAsType(source, R.id.fh_tabLayout, "field 'fhTabLayout'", TabLayout.class);
    target.fhViewpager = Utils.findRequiredViewAsType(source, R.id.fh_viewpager, "field 'fhViewpager'", ViewPager.class);
    // font_add and font_reduce come from iv_font_add and iv_font_reduce and get no click listener
    // here.
    target.font_add = Utils.findRequiredViewAsType(source, R.id.iv_font_add, "field 'font_add'", ImageView.class);
    target.font_reduce = Utils.findRequiredViewAsType(source, R.id.iv_font_reduce, "field 'font_reduce'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBackgroud, imgLock and imgTable are bound for display only.
    target.imgBackgroud = Utils.findRequiredViewAsType(source, R.id.img_backgroud, "field 'imgBackgroud'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.imgTable = Utils.findRequiredViewAsType(source, R.id.img_table, "field 'imgTable'", ImageView.class);
    // The iv_move_ icons are bound separately from the clickable ly_move_ rows below, so clicks
    // are handled on the rows and not on these icons.
    target.ivMoveDown = Utils.findRequiredViewAsType(source, R.id.iv_move_down, "field 'ivMoveDown'", ImageView.class);
    target.ivMoveUp = Utils.findRequiredViewAsType(source, R.id.iv_move_up, "field 'ivMoveUp'", ImageView.class);
    target.ivMoveVercenter = Utils.findRequiredViewAsType(source, R.id.iv_move_vercenter, "field 'ivMoveVercenter'", ImageView.class);
    // The time panel's formatting icons are all bound without listeners here, as are the text
    // panel's iv_ icons that follow.
    target.ivTimeAlignCenter = Utils.findRequiredViewAsType(source, R.id.iv_time_align_center, "field 'ivTimeAlignCenter'", ImageView.class);
    target.ivTimeAlignLeft = Utils.findRequiredViewAsType(source, R.id.iv_time_align_left, "field 'ivTimeAlignLeft'", ImageView.class);
    target.ivTimeAlignRight = Utils.findRequiredViewAsType(source, R.id.iv_time_align_right, "field 'ivTimeAlignRight'", ImageView.class);
    target.ivTimeBold = Utils.findRequiredViewAsType(source, R.id.iv_time_bold, "field 'ivTimeBold'", ImageView.class);
    target.ivTimeFontAdd = Utils.findRequiredViewAsType(source, R.id.iv_time_font_add, "field 'ivTimeFontAdd'", ImageView.class);
    target.ivTimeFontReduce = Utils.findRequiredViewAsType(source, R.id.iv_time_font_reduce, "field 'ivTimeFontReduce'", ImageView.class);
    target.ivTimeItalic = Utils.findRequiredViewAsType(source, R.id.iv_time_italic, "field 'ivTimeItalic'", ImageView.class);
    target.ivTimeUnderline = Utils.findRequiredViewAsType(source, R.id.iv_time_underline, "field 'ivTimeUnderline'", ImageView.class);
    target.ivTimedata = Utils.findRequiredViewAsType(source, R.id.iv_timedata, "field 'ivTimedata'", ImageView.class);
    target.ivTimedq = Utils.findRequiredViewAsType(source, R.id.iv_timedq, "field 'ivTimedq'", ImageView.class);
    target.ivTimestyle = Utils.findRequiredViewAsType(source, R.id.iv_timestyle, "field 'ivTimestyle'", ImageView.class);
    target.ivTimezt = Utils.findRequiredViewAsType(source, R.id.iv_timezt, "field 'ivTimezt'", ImageView.class);
    target.iv_align_center = Utils.findRequiredViewAsType(source, R.id.iv_align_center, "field 'iv_align_center'", ImageView.class);
    target.iv_align_left = Utils.findRequiredViewAsType(source, R.id.iv_align_left, "field 'iv_align_left'", ImageView.class);
    target.iv_align_right = Utils.findRequiredViewAsType(source, R.id.iv_align_right, "field 'iv_align_right'", ImageView.class);
    target.iv_bold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'iv_bold'", ImageView.class);
    target.iv_dq = Utils.findRequiredViewAsType(source, R.id.iv_dq, "field 'iv_dq'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_italic = Utils.findRequiredViewAsType(source, R.id.iv_italic, "field 'iv_italic'", ImageView.class);
    target.iv_underline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'iv_underline'", ImageView.class);
    target.iv_zt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'iv_zt'", ImageView.class);
    // These are plain View lookups with no cast, so any widget type under these ids is accepted.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    target.lableBackXx = Utils.findRequiredView(source, R.id.lable_back_xx, "field 'lableBackXx'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // lineTab and listTab are TabLayouts bound without listeners.
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", TabLayout.class);
    target.llTimeAlign = Utils.findRequiredViewAsType(source, R.id.ll_time_align, "field 'llTimeAlign'", LinearLayout.class);
    target.llTimeFont = Utils.findRequiredViewAsType(source, R.id.ll_time_font, "field 'llTimeFont'", LinearLayout.class);
    target.ll_align = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'll_align'", LinearLayout.class);
    target.ll_font = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'll_font'", LinearLayout.class);
    target.lockName = Utils.findRequiredViewAsType(source, R.id.lock_name, "field 'lockName'", TextView.class);
    // The three ly_move_ rows are the clickable targets for moving, each cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ly_move_down, "field 'lyMoveDown' and method 'onClick'");
    target.lyMoveDown = Utils.castView(view, R.id.ly_move_down, "field 'lyMoveDown'", LinearLayout.class);
    view7f0906d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_move_up, "field 'lyMoveUp' and method 'onClick'");
    target.lyMoveUp = Utils.castView(view, R.id.ly_move_up, "field 'lyMoveUp'", LinearLayout.class);
    view7f0906d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_move_vercenter, "field 'lyMoveVercenter' and method 'onClick'");
    target.lyMoveVercenter = Utils.castView(view, R.id.ly_move_vercenter, "field 'lyMoveVercenter'", LinearLayout.class);
    view7f0906d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mExSticker is cast to the HorizontalExSticker type, so the exsticker id must hold that
    // widget.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", HorizontalExSticker.class);
    // mRvTypeface and mSbFont, like rvTimeTypeface and sbTimeFont below, are bound without
    // listeners here.
    target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'", RecyclerView.class);
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.operateLy = Utils.findRequiredViewAsType(source, R.id.operate_ly, "field 'operateLy'", LinearLayout.class);
    // pagerSpinner is a Spinner; no selection listener is attached here.
    target.pagerSpinner = Utils.findRequiredViewAsType(source, R.id.pager_spinner, "field 'pagerSpinner'", Spinner.class);
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", FrameLayout.class);
    target.qrcodeEdit = Utils.findRequiredViewAsType(source, R.id.qrcode_edit, "field 'qrcodeEdit'", EditText.class);
    target.rvTimeTypeface = Utils.findRequiredViewAsType(source, R.id.rv_time_typeface, "field 'rvTimeTypeface'", RecyclerView.class);
    target.sbTimeFont = Utils.findRequiredViewAsType(source, R.id.sb_time_font, "field 'sbTimeFont'", CustomSeekBar.class);
    target.sizeLy = Utils.findRequiredViewAsType(source, R.id.size_Ly, "field 'sizeLy'", LinearLayout.class);
    target.tableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'tableName'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.texteditLy = Utils.findRequiredViewAsType(source, R.id.textedit_ly, "field 'texteditLy'", LinearLayout.class);
    // time_comfirm is the only clickable view in the time panel.
    view = Utils.findRequiredView(source, R.id.time_comfirm, "field 'timeComfirm' and method 'onClick'");
    target.timeComfirm = Utils.castView(view, R.id.time_comfirm, "field 'timeComfirm'", ImageView.class);
    view7f0909a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // timeDatepicker must be a DatePicker or the cast throws.
    target.timeDatepicker = Utils.findRequiredViewAsType(source, R.id.time_datepicker, "field 'timeDatepicker'", DatePicker.class);
    // The four time lines are kept as plain View with no type check.
    target.timeLine1 = Utils.findRequiredView(source, R.id.time_line1, "field 'timeLine1'");
    target.timeLine2 = Utils.findRequiredView(source, R.id.time_line2, "field 'timeLine2'");
    target.timeLine3 = Utils.findRequiredView(source, R.id.time_line3, "field 'timeLine3'");
    target.timeLine4 = Utils.findRequiredView(source, R.id.time_line4, "field 'timeLine4'");
    target.timeLineTab = Utils.findRequiredViewAsType(source, R.id.time_line_tab, "field 'timeLineTab'", TabLayout.class);
    target.timeListTab = Utils.findRequiredViewAsType(source, R.id.time_list_tab, "field 'timeListTab'", TabLayout.class);
    target.timeLy = Utils.findRequiredViewAsType(source, R.id.time_ly, "field 'timeLy'", LinearLayout.class);
    // timeStylePickerview must be a ScrollPickerView; no listener is set on it here.
    target.timeStylePickerview = Utils.findRequiredViewAsType(source, R.id.time_style_pickerview, "field 'timeStylePickerview'", ScrollPickerView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.titleLy2 = Utils.findRequiredViewAsType(source, R.id.title_ly2, "field 'titleLy2'", LinearLayout.class);
    target.userActionLy = Utils.findRequiredViewAsType(source, R.id.user_action_ly, "field 'userActionLy'", LinearLayout.class);
  }

  /**
   * Copies target to a local, throws if it is already null, and clears this.target before any
   * other work. A second call is then rejected even if the clearing below stops partway.
   */
  @Override
  @CallSuper
  public void unbind() {
    BqConStickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field keeps the activity from holding these views after unbinding.
    // Any use of them afterwards sees null.
    target.addBarcocode = null;
    target.addBk = null;
    target.addEmojy = null;
    target.addFuhao = null;
    target.addImg = null;
    target.addQrcode = null;
    target.addText = null;
    target.addTime = null;
    target.addTuya = null;
    target.bkComfirm = null;
    target.bkLy = null;
    target.bkTabLayout = null;
    target.bkViewpager = null;
    target.bottomLy = null;
    target.btnAddsize = null;
    target.btnPost = null;
    target.btnPrint = null;
    target.btnReducesize = null;
    target.btnRotate = null;
    target.btnRotatescreen = null;
    target.btnSave = null;
    target.btnShop = null;
    target.btnTempletLy = null;
    target.canvasLy = null;
    target.codeComfirm = null;
    target.codeEdit = null;
    target.codeeditLy = null;
    target.comfirm = null;
    target.editTv = null;
    target.fhComfirm = null;
    target.fhLy = null;
    target.fhTabLayout = null;
    target.fhViewpager = null;
    target.font_add = null;
    target.font_reduce = null;
    target.imageView2 = null;
    target.imgBack = null;
    target.imgBackgroud = null;
    target.imgLock = null;
    target.imgTable = null;
    target.ivMoveDown = null;
    target.ivMoveUp = null;
    target.ivMoveVercenter = null;
    target.ivTimeAlignCenter = null;
    target.ivTimeAlignLeft = null;
    target.ivTimeAlignRight = null;
    target.ivTimeBold = null;
    target.ivTimeFontAdd = null;
    target.ivTimeFontReduce = null;
    target.ivTimeItalic = null;
    target.ivTimeUnderline = null;
    target.ivTimedata = null;
    target.ivTimedq = null;
    target.ivTimestyle = null;
    target.ivTimezt = null;
    target.iv_align_center = null;
    target.iv_align_left = null;
    target.iv_align_right = null;
    target.iv_bold = null;
    target.iv_dq = null;
    target.iv_edit = null;
    target.iv_italic = null;
    target.iv_underline = null;
    target.iv_zt = null;
    target.lableBack = null;
    target.lableBackXx = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.lineTab = null;
    target.listTab = null;
    target.llTimeAlign = null;
    target.llTimeFont = null;
    target.ll_align = null;
    target.ll_font = null;
    target.lockName = null;
    target.lyMoveDown = null;
    target.lyMoveUp = null;
    target.lyMoveVercenter = null;
    target.mExSticker = null;
    target.mRvTypeface = null;
    target.mSbFont = null;
    target.operateLy = null;
    target.pagerSpinner = null;
    target.parentLy = null;
    target.qrcodeEdit = null;
    target.rvTimeTypeface = null;
    target.sbTimeFont = null;
    target.sizeLy = null;
    target.tableName = null;
    target.textView2 = null;
    target.textView3 = null;
    target.texteditLy = null;
    target.timeComfirm = null;
    target.timeDatepicker = null;
    target.timeLine1 = null;
    target.timeLine2 = null;
    target.timeLine3 = null;
    target.timeLine4 = null;
    target.timeLineTab = null;
    target.timeListTab = null;
    target.timeLy = null;
    target.timeStylePickerview = null;
    target.titleLy = null;
    target.titleLy2 = null;
    target.userActionLy = null;

    // Each anonymous listener captures target, so removing it drops that reference and stops later
    // clicks from reaching an activity with null fields. The order differs from the binding order,
    // but each pair is independent.
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f09028c.setOnClickListener(null);
    view7f09028c = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f09003d.setOnClickListener(null);
    view7f09003d = null;
    view7f090032.setOnClickListener(null);
    view7f090032 = null;
    view7f090039.setOnClickListener(null);
    view7f090039 = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
    view7f09003c.setOnClickListener(null);
    view7f09003c = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f0906d7.setOnClickListener(null);
    view7f0906d7 = null;
    view7f0906d6.setOnClickListener(null);
    view7f0906d6 = null;
    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}
