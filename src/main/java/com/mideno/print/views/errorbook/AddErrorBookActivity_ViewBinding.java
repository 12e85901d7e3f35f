/*
 * Binds the add-error-book screen: it looks up ten views by id, stores them into
 * AddErrorBookActivity's fields, and routes clicks on four of them to the activity's
 * onViewClicked. The binding object keeps those four views until unbind. unbind clears the
 * activity's fields first, then detaches the listeners through the kept views. unbind works once;
 * a second call throws because target is already null.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;

public class AddErrorBookActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. The null state is what unbind checks.
   */
  private AddErrorBookActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivIncludeBackView;
  private View tvRightTitleView;
  private View addClassView;
  private View lyGuideAddView;

  @UiThread
  public AddErrorBookActivity_ViewBinding(AddErrorBookActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddErrorBookActivity_ViewBinding(final AddErrorBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this id. The same
    // holds for the other three clickable views.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // Each clickable view gets a debouncing listener that forwards the clicked view. onViewClicked
    // must tell the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    // The right-hand title text is a click target too, bound like the back button.
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels view is the donkingliang LabelsView class; findRequiredViewAsType fails if the
    // layout declares another type.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.add_class, "field 'addClass' and method 'onViewClicked'");
    target.addClass = Utils.castView(view, R.id.add_class, "field 'addClass'", TextView.class);
    addClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are assigned only and take no listeners here, so they don't need a stored
    // copy.
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", LinearLayout.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_guide_add, "field 'lyGuideAdd' and method 'onViewClicked'");
    // lyGuideAdd is cast to ImageView, so the view with this id must be an ImageView in the
    // layout.
    target.lyGuideAdd = Utils.castView(view, R.id.ly_guide_add, "field 'lyGuideAdd'", ImageView.class);
    lyGuideAddView = view;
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
    // target is taken into a local and the field is cleared before any other step, so a repeated
    // unbind hits the exception.
    AddErrorBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields set in the constructor are nulled.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvRightTitle = null;
    target.labels = null;
    target.addClass = null;
    target.editRemark = null;
    target.ly1 = null;
    target.ly2 = null;
    target.titleLy = null;
    target.lyGuideAdd = null;

    // The four stored views are the only way left to reach the clicked views, since the activity's
    // fields are already null.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    addClassView.setOnClickListener(null);
    addClassView = null;
    lyGuideAddView.setOnClickListener(null);
    lyGuideAddView = null;
  }
}
