/*
 * Binds ErrorPicEditActivity's views: a CropImageView, a CustomSeekBar, several layouts and
 * labels, and fourteen clickable views whose taps all go to one onViewClicked. The constructor
 * finds each id under the given root and stores the result in the activity's fields. For each
 * clickable view it also keeps the raw view so unbind can remove that view's listener later.
 * unbind clears target first, then the fields, then the listeners, and throws if it is run a
 * second time.
 */
package com.mideno.print.views.errorbook;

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

import com.isseiaoki.simplecropview.CropImageView;
import com.mideno.print.R;
import com.mideno.print.views.sticker.CustomSeekBar;

/**
 * Implements ButterKnife's Unbinder, so all bindings made in the constructor are undone together
 * by unbind.
 */
public class ErrorPicEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value here means unbind has already run.
   */
  private ErrorPicEditActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btnCloseView;
  private View tvHeibaiView;
  private View tvCaiseView;
  private View btnNextView;
  private View btnCropView;
  private View btnRotateView;
  private View btnSaturationView;
  private View btnGraffitiView;
  private View graffitiUndoView;
  private View ivPaint2View;
  private View ivPaint3View;
  private View ivPaint4View;
  private View ivPaint5View;
  private View lyAutoXpcView;

  @UiThread
  public ErrorPicEditActivity_ViewBinding(ErrorPicEditActivity target) {
    // Lookups start from the window's decor view, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorPicEditActivity_ViewBinding(final ErrorPicEditActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same three steps: fetch it as a required view, cast it
    // into the activity's field, and keep it here for unbind. A missing id throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    // All fourteen listeners route to one onViewClicked, which has to branch on the view's id. The
    // debouncing wrapper ignores a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heibai, "field 'tvHeibai' and method 'onViewClicked'");
    // tvHeibai and tvCaise are cast to ImageView, so in the layout these ids must be image views
    // whatever the prefix suggests; a TextView there would fail the cast.
    target.tvHeibai = Utils.castView(view, R.id.tv_heibai, "field 'tvHeibai'", ImageView.class);
    tvHeibaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_caise, "field 'tvCaise' and method 'onViewClicked'");
    target.tvCaise = Utils.castView(view, R.id.tv_caise, "field 'tvCaise'", ImageView.class);
    tvCaiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // showHeibaiImg and showCaiseImg are bound for reading and writing only and get no click
    // listener.
    target.showHeibaiImg = Utils.findRequiredViewAsType(source, R.id.show_heibai_img, "field 'showHeibaiImg'", ImageView.class);
    target.showCaiseImg = Utils.findRequiredViewAsType(source, R.id.show_caise_img, "field 'showCaiseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editLy is a plain layout field with no listener, placed between the next button and the crop
    // button in binding order.
    target.editLy = Utils.findRequiredViewAsType(source, R.id.edit_ly, "field 'editLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_crop, "field 'btnCrop' and method 'onViewClicked'");
    target.btnCrop = Utils.castView(view, R.id.btn_crop, "field 'btnCrop'", ImageView.class);
    btnCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'btnRotate' and method 'onViewClicked'");
    target.btnRotate = Utils.castView(view, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturation, "field 'btnSaturation' and method 'onViewClicked'");
    target.btnSaturation = Utils.castView(view, R.id.btn_saturation, "field 'btnSaturation'", ImageView.class);
    btnSaturationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graffiti, "field 'btnGraffiti' and method 'onViewClicked'");
    target.btnGraffiti = Utils.castView(view, R.id.btn_graffiti, "field 'btnGraffiti'", ImageView.class);
    btnGraffitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomLy and doodleContainer are typed as LinearLayout; a layout that changes their class
    // breaks binding at this point.
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.doodleContainer = Utils.findRequiredViewAsType(source, R.id.doodle_container, "field 'doodleContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.graffiti_undo, "field 'graffitiUndo' and method 'onViewClicked'");
    target.graffitiUndo = Utils.castView(view, R.id.graffiti_undo, "field 'graffitiUndo'", ImageView.class);
    graffitiUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cropImageView comes from the simplecropview library, so the layout must use that exact class
    // for this id.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", RelativeLayout.class);
    target.reroteLy = Utils.findRequiredViewAsType(source, R.id.rerote_ly, "field 'reroteLy'", RelativeLayout.class);
    // sbSaturation is the project's own CustomSeekBar from the sticker package, not the platform
    // SeekBar.
    target.sbSaturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sbSaturation'", CustomSeekBar.class);
    target.saturationEditLy = Utils.findRequiredViewAsType(source, R.id.saturation_edit_ly, "field 'saturationEditLy'", LinearLayout.class);
    // tvCrop, tvGraffiti and tvTiaojie are TextViews bound without listeners.
    target.tvCrop = Utils.findRequiredViewAsType(source, R.id.tv_crop, "field 'tvCrop'", TextView.class);
    target.tvGraffiti = Utils.findRequiredViewAsType(source, R.id.tv_graffiti, "field 'tvGraffiti'", TextView.class);
    target.tvTiaojie = Utils.findRequiredViewAsType(source, R.id.tv_tiaojie, "field 'tvTiaojie'", TextView.class);
    target.graffitiEditLy = Utils.findRequiredViewAsType(source, R.id.graffiti_edit_ly, "field 'graffitiEditLy'", LinearLayout.class);
    // The four ivPaint views share the one onViewClicked method, so adding another one means
    // adding a new id case there as well as a block here.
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
    view = Utils.findRequiredView(source, R.id.iv_paint4, "field 'ivPaint4' and method 'onViewClicked'");
    target.ivPaint4 = Utils.castView(view, R.id.iv_paint4, "field 'ivPaint4'", ImageView.class);
    ivPaint4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint5, "field 'ivPaint5' and method 'onViewClicked'");
    target.ivPaint5 = Utils.castView(view, R.id.iv_paint5, "field 'ivPaint5'", ImageView.class);
    ivPaint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_auto_xpc is bound only for its tap and fills no field on the activity. The description
    // names just the method, and unbind has no activity field to null for it, only its listener.
    view = Utils.findRequiredView(source, R.id.ly_auto_xpc, "method 'onViewClicked'");
    lyAutoXpcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must not be called twice: the second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the field be cleared before the views are released.
    ErrorPicEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views. Any later use of them
    // inside the activity sees null.
    target.btnClose = null;
    target.tvHeibai = null;
    target.tvCaise = null;
    target.showHeibaiImg = null;
    target.showCaiseImg = null;
    target.btnNext = null;
    target.editLy = null;
    target.btnCrop = null;
    target.btnRotate = null;
    target.btnSaturation = null;
    target.btnGraffiti = null;
    target.bottomLy = null;
    target.doodleContainer = null;
    target.graffitiUndo = null;
    target.cropImageView = null;
    target.activityShowPic = null;
    target.reroteLy = null;
    target.sbSaturation = null;
    target.saturationEditLy = null;
    target.tvCrop = null;
    target.tvGraffiti = null;
    target.tvTiaojie = null;
    target.graffitiEditLy = null;
    target.ivPaint2 = null;
    target.ivPaint3 = null;
    target.ivPaint4 = null;
    target.ivPaint5 = null;

    // Each kept view loses its listener before it is dropped, so taps after unbind reach nothing.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    tvHeibaiView.setOnClickListener(null);
    tvHeibaiView = null;
    tvCaiseView.setOnClickListener(null);
    tvCaiseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCropView.setOnClickListener(null);
    btnCropView = null;
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    btnSaturationView.setOnClickListener(null);
    btnSaturationView = null;
    btnGraffitiView.setOnClickListener(null);
    btnGraffitiView = null;
    graffitiUndoView.setOnClickListener(null);
    graffitiUndoView = null;
    ivPaint2View.setOnClickListener(null);
    ivPaint2View = null;
    ivPaint3View.setOnClickListener(null);
    ivPaint3View = null;
    ivPaint4View.setOnClickListener(null);
    ivPaint4View = null;
    ivPaint5View.setOnClickListener(null);
    ivPaint5View = null;
    // This view is cleared like the others, even though it was never stored in an activity field.
    lyAutoXpcView.setOnClickListener(null);
    lyAutoXpcView = null;
  }
}
