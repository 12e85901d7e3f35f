/*
 * Binds six views of FileQQWeixinSearchActivity's layout to its fields and sends clicks on the
 * delete icon and the cancel button to onViewClicked. Those two views are also kept here so that
 * unbind can remove their listeners after clearing the activity's fields. The one-argument form
 * searches from the window's decor view, so the content view must already be set.
 */
package com.mideno.print.views.fileprint;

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

import com.mideno.print.R;

public class FileQQWeixinSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private FileQQWeixinSearchActivity target;

  private View view2131298827;

  private View view2131296826;

  @UiThread
  public FileQQWeixinSearchActivity_ViewBinding(FileQQWeixinSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileQQWeixinSearchActivity_ViewBinding(final FileQQWeixinSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // Fails with an exception quoting this text if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    view2131298827 = view;
    // The listener is debounced, so a fast double tap on delete or cancel reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileQQWeixinSearchActivity target = this.target;
    // Stops the same binding from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views.
    target.ivSearch = null;
    target.searchEdit = null;
    target.tvDelete = null;
    target.searchLy = null;
    target.btnCancle = null;
    target.recycleView = null;

    // Removes the listeners, which capture the activity, from both views.
    view2131298827.setOnClickListener(null);
    view2131298827 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
