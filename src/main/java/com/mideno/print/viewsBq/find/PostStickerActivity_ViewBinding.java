/*
 * Binds the views of a PostStickerActivity to its fields: a title editor and a text editor with
 * their count labels, a LabelsView, a RecyclerView, a sticker image and the header bar. The back
 * and right icons in the header both send clicks to onViewClicked. The one-argument constructor
 * binds against the activity's decor view, and unbind, allowed once, nulls every field and
 * detaches the two listeners.
 */
package com.mideno.print.viewsBq.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;

public class PostStickerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are released, and a second unbind then
   * throws.
   */
  private PostStickerActivity target;

  /**
   * Hold the iv_include_back and iv_include_right views so unbind can detach their click
   * listeners.
   */
  private View iconBackView;
  private View iconRightView;

  @UiThread
  public PostStickerActivity_ViewBinding(PostStickerActivity target) {
    // Searches the activity's whole window, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostStickerActivity_ViewBinding(final PostStickerActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectImg = Utils.findRequiredViewAsType(source, R.id.tv_select_img, "field 'tvSelectImg'", TextView.class);
    // The view is fetched once and then cast, so the same View object serves as both the field and
    // the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    iconBackView = view;
    // Passes the clicked view to onViewClicked, the same method the right icon uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    iconRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups with no listeners; a missing id or a wrong view type
    // makes binding fail.
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.titleNumber = Utils.findRequiredViewAsType(source, R.id.title_number, "field 'titleNumber'", TextView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.imgSticker = Utils.findRequiredViewAsType(source, R.id.img_sticker, "field 'imgSticker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectImg = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.titleEdit = null;
    target.titleNumber = null;
    target.textEdit = null;
    target.textNumber = null;
    target.labels = null;
    target.recycleView = null;
    target.imgSticker = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconRightView.setOnClickListener(null);
    iconRightView = null;
  }
}
