/*
 * Connects NotesMainActivity's annotated fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id and stores it in the activity's field. For the
 * four clickable views it also keeps its own reference and installs a listener that forwards
 * clicks to onViewClicked. unbind reverses this: it nulls the activity's fields, detaches those
 * listeners and drops the references.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class NotesMainActivity_ViewBinding implements Unbinder {
  private NotesMainActivity target;

  /**
   * References to the four click targets, kept only so unbind can remove their listeners.
   */
  private View view7f090716;

  private View view7f0904b2;

  private View view7f0902b6;

  private View view7f090263;

  @UiThread
  public NotesMainActivity_ViewBinding(NotesMainActivity target) {
    // Uses the window's decor view as root, so the lookup covers everything the activity has set
    // as content; binding therefore has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesMainActivity_ViewBinding(final NotesMainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails here if the layout has no view with this id or it is not of the
    // expected type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onViewClicked'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", ImageView.class);
    view7f090716 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lx, "field 'btnLx' and method 'onViewClicked'");
    target.btnLx = Utils.castView(view, R.id.btn_lx, "field 'btnLx'", ImageView.class);
    view7f090263 = view;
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
    NotesMainActivity target = this.target;
    // target doubles as the bound flag: it is cleared just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.manage = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.titleLy = null;
    target.cancle = null;
    target.btnLx = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view7f090716.setOnClickListener(null);
    view7f090716 = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
  }
}
