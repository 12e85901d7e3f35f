/*
 * Connects LabelActivity's fields to its layout and forwards clicks from the back button, the
 * print button and the four add buttons to onViewClicked, where the view id picks the action.
 * canvasLy, lableBack and mExSticker are only looked up, and lableBack stays a plain View, so any
 * view type at that id is accepted. unbind nulls the nine fields and detaches the six listeners,
 * and it may run only once.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;

public class LabelActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as already unbound.
   */
  private LabelActivity target;

  /**
   * Held only so unbind can still reach these six views after the activity's own fields are
   * nulled.
   */
  private View backView;

  private View btnPrintView;

  private View addTextView;

  private View addImgView;

  private View addEmojyView;

  private View addQrcodeView;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // Uses the decor view as the search root, so setContentView must come first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked switch on its id to choose back, print or one of the
        // add actions.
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
    target.canvasLy = Utils.findRequiredViewAsType(source, R.id.canvas_ly, "field 'canvasLy'", FrameLayout.class);
    // No cast here: lableBack is declared as View, and the activity only resizes it, reads its
    // size and passes it to the board.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    // Fails the bind if anything other than an ExNoScrollSticker sits at this id, before
    // onCreate's sticker setup runs.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExNoScrollSticker.class);
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", TextView.class);
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", TextView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emojy, "field 'addEmojy' and method 'onViewClicked'");
    target.addEmojy = Utils.castView(view, R.id.add_emojy, "field 'addEmojy'", TextView.class);
    addEmojyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_qrcode, "field 'addQrcode' and method 'onViewClicked'");
    target.addQrcode = Utils.castView(view, R.id.add_qrcode, "field 'addQrcode'", TextView.class);
    addQrcodeView = view;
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
    LabelActivity target = this.target;
    // A repeated call stops here, before it reaches the listener views that were nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.btnPrint = null;
    target.canvasLy = null;
    target.lableBack = null;
    target.mExSticker = null;
    target.addText = null;
    target.addImg = null;
    target.addEmojy = null;
    target.addQrcode = null;

    // Detaching each listener removes the reference to the activity that it captured, so these
    // views no longer hold it.
    backView.setOnClickListener(null);
    backView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    addEmojyView.setOnClickListener(null);
    addEmojyView = null;
    addQrcodeView.setOnClickListener(null);
    addQrcodeView = null;
  }
}
