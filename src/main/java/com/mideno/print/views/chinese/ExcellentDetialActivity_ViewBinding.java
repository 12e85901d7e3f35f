/*
 * Looks up the composition detail screen's views in ExcellentDetialActivity's window and stores
 * them in the activity's fields. There are two sets: the visible text (name, auth, teacher,
 * content, comment) and the *Pre copies inside ly1Pre. Taps on back, print, font-reduce, normal
 * and font-add all go to the activity's one onViewClicked, which has to branch on the view id.
 * unbind() nulls every bound field and then removes the five click listeners through the views
 * kept here.
 */
package com.mideno.print.views.chinese;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * Binds the composition detail and its print preview copy; five click targets go to onViewClicked.
 */
public class ExcellentDetialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings are already gone and a further unbind()
   * throws.
   */
  private ExcellentDetialActivity target;

  /**
   * The five clickable views are kept only so unbind() can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View backView;

  private View fontAddView;

  private View fontReduceView;

  private View normalView;

  private View printView;

  @UiThread
  public ExcellentDetialActivity_ViewBinding(ExcellentDetialActivity target) {
    // Uses the decor view as root, so this constructor needs the content view already set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcellentDetialActivity_ViewBinding(final ExcellentDetialActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted field and method named in the message; castView
    // additionally fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced so a rapid second tap is dropped until the listener re-enables itself; every
    // clickable view here forwards the view itself so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", ImageView.class);
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to ly1 the lookups bind display-only views with no listener, which unbind() only
    // has to null.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.namePre = Utils.findRequiredViewAsType(source, R.id.name_pre, "field 'namePre'", TextView.class);
    target.authPre = Utils.findRequiredViewAsType(source, R.id.auth_pre, "field 'authPre'", TextView.class);
    target.contentPre = Utils.findRequiredViewAsType(source, R.id.content_pre, "field 'contentPre'", TextView.class);
    target.commentPre = Utils.findRequiredViewAsType(source, R.id.comment_pre, "field 'commentPre'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    // The three font controls share the same handler; normal is typed as a TextView and the other
    // two as ImageViews, and castView fails if the layout uses a different type.
    view = Utils.findRequiredView(source, R.id.font_reduce, "field 'fontReduce' and method 'onViewClicked'");
    target.fontReduce = Utils.castView(view, R.id.font_reduce, "field 'fontReduce'", ImageView.class);
    fontReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", TextView.class);
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_add, "field 'fontAdd' and method 'onViewClicked'");
    target.fontAdd = Utils.castView(view, R.id.font_add, "field 'fontAdd'", ImageView.class);
    fontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // icPrintNum and printTv are display-only; ly1Pre is bound as a ScrollView, so the layout's
    // preview container must be one.
    target.icPrintNum = Utils.findRequiredViewAsType(source, R.id.ic_print_num, "field 'icPrintNum'", ImageView.class);
    target.printTv = Utils.findRequiredViewAsType(source, R.id.print_tv, "field 'printTv'", TextView.class);
    target.teacherLy = Utils.findRequiredViewAsType(source, R.id.teacher_ly, "field 'teacherLy'", LinearLayout.class);
    target.teacherPre = Utils.findRequiredViewAsType(source, R.id.teacher_pre, "field 'teacherPre'", TextView.class);
    target.teacherLyPre = Utils.findRequiredViewAsType(source, R.id.teacher_ly_pre, "field 'teacherLyPre'", LinearLayout.class);
    target.ly1Pre = Utils.findRequiredViewAsType(source, R.id.ly1_pre, "field 'ly1Pre'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentDetialActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.print = null;
    target.scrollView = null;
    target.name = null;
    target.auth = null;
    target.teacher = null;
    target.content = null;
    target.comment = null;
    target.namePre = null;
    target.authPre = null;
    target.contentPre = null;
    target.commentPre = null;
    target.ly1 = null;
    target.fontReduce = null;
    target.normal = null;
    target.fontAdd = null;
    target.icPrintNum = null;
    target.printTv = null;
    target.teacherLy = null;
    target.teacherPre = null;
    target.teacherLyPre = null;
    target.ly1Pre = null;

    // Listeners come off the stored views so none of the anonymous listeners keeps a reference to
    // the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    fontAddView.setOnClickListener(null);
    fontAddView = null;
    fontReduceView.setOnClickListener(null);
    fontReduceView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    printView.setOnClickListener(null);
    printView = null;
  }
}
