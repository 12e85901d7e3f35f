/*
 * Binds 37 views of PicSlicingActivity's layout to its fields and sends clicks from 21 of them to
 * the single onViewClicked, which must tell them apart by view id. The constructor looks up each
 * id under the given root and throws at once if one is missing or of the wrong class. Every
 * clickable view is also kept in a private field so unbind can detach its listener. unbind clears
 * every field and listener and may be called only once.
 */
package com.mideno.print.views.picprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.views.sticker.CustomSeekBar;

public class PicSlicingActivity_ViewBinding implements Unbinder {
  private PicSlicingActivity target;

  /**
   * Each private view field here holds the same object as the matching activity field. It exists
   * only so unbind can remove the click listener after the activity's field has been set to null.
   */
  private View backView;

  private View btnAddView;

  private View btnReduceView;

  private View btnEditView;

  private View btnPrintView;

  private View btnPicView;

  private View closeEditLyView;

  private View lyCropView;

  private View lyLvjingView;

  private View lyZengqiangView;

  private View rightZengqiangView;

  private View closeZengqiangLyView;

  private View closeLvjingLyView;

  private View rightLvjingView;

  private View closeXiangpiLyView;

  private View lyXiangpiView;

  private View rightXiangpiView;

  private View graffitiUndoView;

  private View ivPaint3View;

  private View ivPaint2View;

  private View ivPaint1View;

  @UiThread
  public PicSlicingActivity_ViewBinding(PicSlicingActivity target) {
    // Uses the decor view as the search root, so the activity must have called setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicSlicingActivity_ViewBinding(final PicSlicingActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as a plain View, then cast to the field's type and given a
    // listener. The description string is what the thrown exception names when the id is absent or
    // the class does not match.
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'onViewClicked'");
    target.btnReduce = Utils.castView(view, R.id.btn_reduce, "field 'btnReduce'", ImageView.class);
    btnReduceView = view;
    // Every listener forwards to the same onViewClicked, so a new clickable view also needs its id
    // in that method's switch. The debouncing base drops a second click until the main thread has
    // run its re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no private copy.
    target.slicingNum = Utils.findRequiredViewAsType(source, R.id.slicing_num, "field 'slicingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btn_pic, "field 'btnPic'", ImageView.class);
    btnPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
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
    // These layouts and the image get no listener and no private copy, so unbind only nulls their
    // activity fields.
    target.lineLy = Utils.findRequiredViewAsType(source, R.id.line_ly, "field 'lineLy'", LinearLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.picEditLy = Utils.findRequiredViewAsType(source, R.id.pic_edit_ly, "field 'picEditLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_edit_ly, "field 'closeEditLy' and method 'onViewClicked'");
    target.closeEditLy = Utils.castView(view, R.id.close_edit_ly, "field 'closeEditLy'", ImageView.class);
    closeEditLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each id is looked up on its own, so the order of these lookups does not change the result.
    // It only decides which earlier fields are already set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_crop, "field 'lyCrop' and method 'onViewClicked'");
    target.lyCrop = Utils.castView(view, R.id.ly_crop, "field 'lyCrop'", LinearLayout.class);
    lyCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lvjing, "field 'lyLvjing' and method 'onViewClicked'");
    target.lyLvjing = Utils.castView(view, R.id.ly_lvjing, "field 'lyLvjing'", LinearLayout.class);
    lyLvjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editLvjingLy = Utils.findRequiredViewAsType(source, R.id.edit_lvjing_ly, "field 'editLvjingLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_zengqiang, "field 'lyZengqiang' and method 'onViewClicked'");
    target.lyZengqiang = Utils.castView(view, R.id.ly_zengqiang, "field 'lyZengqiang'", LinearLayout.class);
    lyZengqiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zengqiangEditLy = Utils.findRequiredViewAsType(source, R.id.zengqiang_edit_ly, "field 'zengqiangEditLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_zengqiang_ly, "field 'closeZengqiangLy' and method 'onViewClicked'");
    target.closeZengqiangLy = Utils.castView(view, R.id.close_zengqiang_ly, "field 'closeZengqiangLy'", ImageView.class);
    closeZengqiangLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_zengqiang, "field 'rightZengqiang' and method 'onViewClicked'");
    target.rightZengqiang = Utils.castView(view, R.id.right_zengqiang, "field 'rightZengqiang'", ImageView.class);
    rightZengqiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both seek bars must be CustomSeekBar in the layout; any other class at these ids fails the
    // cast and the constructor throws.
    target.sbSaturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sbSaturation'", CustomSeekBar.class);
    target.sbLight = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbLight'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.close_lvjing_ly, "field 'closeLvjingLy' and method 'onViewClicked'");
    target.closeLvjingLy = Utils.castView(view, R.id.close_lvjing_ly, "field 'closeLvjingLy'", ImageView.class);
    closeLvjingLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_lvjing, "field 'rightLvjing' and method 'onViewClicked'");
    target.rightLvjing = Utils.castView(view, R.id.right_lvjing, "field 'rightLvjing'", ImageView.class);
    rightLvjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only found here; nothing in this binding gives it an adapter or layout
    // manager.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_xiangpi, "field 'lyXiangpi' and method 'onViewClicked'");
    target.lyXiangpi = Utils.castView(view, R.id.ly_xiangpi, "field 'lyXiangpi'", LinearLayout.class);
    lyXiangpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiangpiEditLy = Utils.findRequiredViewAsType(source, R.id.xiangpi_edit_ly, "field 'xiangpiEditLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_xiangpi_ly, "field 'closeXiangpiLy' and method 'onViewClicked'");
    target.closeXiangpiLy = Utils.castView(view, R.id.close_xiangpi_ly, "field 'closeXiangpiLy'", ImageView.class);
    closeXiangpiLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_xiangpi, "field 'rightXiangpi' and method 'onViewClicked'");
    target.rightXiangpi = Utils.castView(view, R.id.right_xiangpi, "field 'rightXiangpi'", ImageView.class);
    rightXiangpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.graffitiEditLy = Utils.findRequiredViewAsType(source, R.id.graffiti_edit_ly, "field 'graffitiEditLy'", LinearLayout.class);
    // graffitiUndo is clickable like the other controls and reaches onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.graffiti_undo, "field 'graffitiUndo' and method 'onViewClicked'");
    target.graffitiUndo = Utils.castView(view, R.id.graffiti_undo, "field 'graffitiUndo'", ImageView.class);
    graffitiUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a FrameLayout; any other view class at doodle_container makes the constructor throw.
    target.doodleContainer = Utils.findRequiredViewAsType(source, R.id.doodle_container, "field 'doodleContainer'", FrameLayout.class);
    // The three paint icons share onViewClicked and are told apart only by their ids.
    view = Utils.findRequiredView(source, R.id.iv_paint1, "field 'ivPaint1' and method 'onViewClicked'");
    target.ivPaint1 = Utils.castView(view, R.id.iv_paint1, "field 'ivPaint1'", ImageView.class);
    ivPaint1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint2, "field 'ivPaint2' and method 'onViewClicked'");
    target.ivPaint2 = Utils.castView(view, R.id.iv_paint2, "field 'ivPaint2'", ImageView.class);
    ivPaint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint3, "field 'ivPaint3' and method 'onViewClicked'");
    target.ivPaint3 = Utils.castView(view, R.id.iv_paint3, "field 'ivPaint3'", ImageView.class);
    ivPaint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the last lookups. If one throws, the fields and listeners set above stay in place,
    // since the constructor undoes nothing.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is nulled, so the rest of the method can still clear the
    // activity's fields.
    PicSlicingActivity target = this.target;
    // A second call finds target null and throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 37 fields so the activity holds no reference to the view tree after unbinding.
    target.btnReduce = null;
    target.slicingNum = null;
    target.btnAdd = null;
    target.btnPic = null;
    target.btnEdit = null;
    target.btnPrint = null;
    target.lineLy = null;
    target.bottomLy = null;
    target.contentLy = null;
    target.img = null;
    target.picEditLy = null;
    target.closeEditLy = null;
    target.back = null;
    target.lyCrop = null;
    target.lyLvjing = null;
    target.editLvjingLy = null;
    target.lyZengqiang = null;
    target.zengqiangEditLy = null;
    target.closeZengqiangLy = null;
    target.rightZengqiang = null;
    target.sbSaturation = null;
    target.sbLight = null;
    target.closeLvjingLy = null;
    target.rightLvjing = null;
    target.recycleView = null;
    target.lyXiangpi = null;
    target.xiangpiEditLy = null;
    target.closeXiangpiLy = null;
    target.rightXiangpi = null;
    target.graffitiEditLy = null;
    target.graffitiUndo = null;
    target.doodleContainer = null;
    target.ivPaint1 = null;
    target.ivPaint2 = null;
    target.ivPaint3 = null;
    target.titleLy = null;
    target.titleTv = null;

    // Each of the 21 stored clickable views drops its listener, which removes the listener's
    // reference to the activity. The order differs from the binding order and does not matter.
    backView.setOnClickListener(null);
    backView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    btnPicView.setOnClickListener(null);
    btnPicView = null;
    closeEditLyView.setOnClickListener(null);
    closeEditLyView = null;
    lyCropView.setOnClickListener(null);
    lyCropView = null;
    lyLvjingView.setOnClickListener(null);
    lyLvjingView = null;
    lyZengqiangView.setOnClickListener(null);
    lyZengqiangView = null;
    rightZengqiangView.setOnClickListener(null);
    rightZengqiangView = null;
    closeZengqiangLyView.setOnClickListener(null);
    closeZengqiangLyView = null;
    closeLvjingLyView.setOnClickListener(null);
    closeLvjingLyView = null;
    rightLvjingView.setOnClickListener(null);
    rightLvjingView = null;
    closeXiangpiLyView.setOnClickListener(null);
    closeXiangpiLyView = null;
    lyXiangpiView.setOnClickListener(null);
    lyXiangpiView = null;
    rightXiangpiView.setOnClickListener(null);
    rightXiangpiView = null;
    graffitiUndoView.setOnClickListener(null);
    graffitiUndoView = null;
    ivPaint3View.setOnClickListener(null);
    ivPaint3View = null;
    ivPaint2View.setOnClickListener(null);
    ivPaint2View = null;
    ivPaint1View.setOnClickListener(null);
    ivPaint1View = null;
  }
}
