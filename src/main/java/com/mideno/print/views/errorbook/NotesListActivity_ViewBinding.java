/*
 * Fills NotesListActivity's view fields from a root view and sends clicks on the back button,
 * right title, move and delete buttons to its onViewClicked; unbind undoes both. The one-argument
 * constructor searches the window's decor view, so it must run after the layout is set. All
 * lookups happen in one pass in the constructor, so one absent id stops the whole binding. Once
 * unbound, the target is null and a second unbind throws.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class NotesListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind is detected through this.
   */
  private NotesListActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivIncludeBackView;
  private View tvRightTitleView;
  private View btnMoveView;
  private View btnDeleteView;

  @UiThread
  public NotesListActivity_ViewBinding(NotesListActivity target) {
    // The decor view is the window's root, so every view set by setContentView lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesListActivity_ViewBinding(final NotesListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent. The view is then
    // cast to the field's type and its clicks go to onViewClicked, which must branch on the view
    // id. The same pattern repeats for each clickable view below.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener drops a tap that arrives before an earlier debounced click has been
    // handled, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_move, "field 'btnMove' and method 'onViewClicked'");
    target.btnMove = Utils.castView(view, R.id.btn_move, "field 'btnMove'", TextView.class);
    btnMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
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
    NotesListActivity target = this.target;
    // The target is read and cleared first, so a second unbind fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvRightTitle = null;
    target.recycleView = null;
    target.bottomLy = null;
    target.btnMove = null;
    target.btnDelete = null;

    // Listeners are removed because each one holds the activity. The views sit in this binding's
    // own fields because the target's fields were nulled above.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    btnMoveView.setOnClickListener(null);
    btnMoveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
