/*
 * Wires SubjectMainActivity's @BindView fields and @OnClick handler to the views of its layout,
 * and releases them in unbind. The one-argument constructor binds against the window's decor view.
 * The two-argument constructor looks up each id, assigns the typed field, and routes clicks on
 * iv_back, ly_grade and right_history to onViewClicked. The three clickable views are kept in
 * fields only so that unbind can remove their listeners.
 */
package com.mideno.print.views.subject;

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

public class SubjectMainActivity_ViewBinding implements Unbinder {
  private SubjectMainActivity target;

  private View ivBackView;

  private View lyGradeView;

  private View rightHistoryView;

  @UiThread
  public SubjectMainActivity_ViewBinding(SubjectMainActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectMainActivity_ViewBinding(final SubjectMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method that need the
    // view, if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.allNumber = Utils.findRequiredViewAsType(source, R.id.all_number, "field 'allNumber'", TextView.class);
    target.myNumber = Utils.findRequiredViewAsType(source, R.id.my_number, "field 'myNumber'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_grade, "field 'lyGrade' and method 'onViewClicked'");
    target.lyGrade = Utils.castView(view, R.id.ly_grade, "field 'lyGrade'", LinearLayout.class);
    lyGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // right_history has no field in the activity; only its click handler is bound, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.right_history, "method 'onViewClicked'");
    rightHistoryView = view;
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
    SubjectMainActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.allNumber = null;
    target.myNumber = null;
    target.tvGrade = null;
    target.lyGrade = null;
    target.recycleView = null;

    // Removing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lyGradeView.setOnClickListener(null);
    lyGradeView = null;
    rightHistoryView.setOnClickListener(null);
    rightHistoryView = null;
  }
}
