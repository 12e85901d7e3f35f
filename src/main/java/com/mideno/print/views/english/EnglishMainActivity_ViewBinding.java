/*
 * Binds EnglishMainActivity's views found under a root view. Fourteen fields are assigned, and
 * eight views get a debouncing listener that calls onViewClicked. change_wordbank and wordLy are
 * looked up only for their clicks and are never stored on the activity, so unbind nulls fourteen
 * fields but detaches eight listeners. A missing id or a view of another type fails in the
 * constructor, naming the field or method that needed it. unbind works once and throws on a second
 * call.
 */
package com.mideno.print.views.english;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * Binds the study home's views and routes its eight click targets to onViewClicked.
 */
public class EnglishMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private EnglishMainActivity target;

  private View backView;

  /**
   * change_wordbank has no activity field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View changeWordbankView;

  private View btnStudyView;

  private View editNumberLyView;

  private View newwordLyView;

  private View searchLyView;

  private View compositionLyView;

  private View wordLyView;

  @UiThread
  public EnglishMainActivity_ViewBinding(EnglishMainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishMainActivity_ViewBinding(final EnglishMainActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, then cast to the field's
    // type and also given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lexicon, day count and progress views are display-only and get no listener.
    target.nowLexicon = Utils.findRequiredViewAsType(source, R.id.now_lexicon, "field 'nowLexicon'", TextView.class);
    target.nowLexicon2 = Utils.findRequiredViewAsType(source, R.id.now_lexicon2, "field 'nowLexicon2'", TextView.class);
    target.dayNumber = Utils.findRequiredViewAsType(source, R.id.day_number, "field 'dayNumber'", TextView.class);
    target.progressRate = Utils.findRequiredViewAsType(source, R.id.progress_rate, "field 'progressRate'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btnStudy' and method 'onViewClicked'");
    target.btnStudy = Utils.castView(view, R.id.btn_study, "field 'btnStudy'", LinearLayout.class);
    btnStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    // progressBarHealthy must be a ProgressBar in the layout; otherwise the cast fails here.
    target.progressBarHealthy = Utils.findRequiredViewAsType(source, R.id.progress_bar_healthy, "field 'progressBarHealthy'", ProgressBar.class);
    target.studyTv = Utils.findRequiredViewAsType(source, R.id.study_tv, "field 'studyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_number_ly, "field 'editNumberLy' and method 'onViewClicked'");
    target.editNumberLy = Utils.castView(view, R.id.edit_number_ly, "field 'editNumberLy'", LinearLayout.class);
    editNumberLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newword_ly, "field 'newwordLy' and method 'onViewClicked'");
    target.newwordLy = Utils.castView(view, R.id.newword_ly, "field 'newwordLy'", LinearLayout.class);
    newwordLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ly, "field 'searchLy' and method 'onViewClicked'");
    target.searchLy = Utils.castView(view, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    searchLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.composition_ly, "field 'compositionLy' and method 'onViewClicked'");
    target.compositionLy = Utils.castView(view, R.id.composition_ly, "field 'compositionLy'", LinearLayout.class);
    compositionLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text names only the method, since no field needs this view. The view is kept in
    // changeWordbankView for unbind.
    view = Utils.findRequiredView(source, R.id.change_wordbank, "method 'onViewClicked'");
    changeWordbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // wordLy is handled the same way: listener only, with the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.wordLy, "method 'onViewClicked'");
    wordLyView = view;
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
    EnglishMainActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a null
    // dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the activity object lives on.
    target.back = null;
    target.nowLexicon = null;
    target.nowLexicon2 = null;
    target.dayNumber = null;
    target.progressRate = null;
    target.progressTv = null;
    target.btnStudy = null;
    target.lyContent = null;
    target.progressBarHealthy = null;
    target.studyTv = null;
    target.editNumberLy = null;
    target.newwordLy = null;
    target.searchLy = null;
    target.compositionLy = null;

    // Listeners are removed from all eight views, including the two without fields, so none keeps
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    changeWordbankView.setOnClickListener(null);
    changeWordbankView = null;
    btnStudyView.setOnClickListener(null);
    btnStudyView = null;
    editNumberLyView.setOnClickListener(null);
    editNumberLyView = null;
    newwordLyView.setOnClickListener(null);
    newwordLyView = null;
    searchLyView.setOnClickListener(null);
    searchLyView = null;
    compositionLyView.setOnClickListener(null);
    compositionLyView = null;
    wordLyView.setOnClickListener(null);
    wordLyView = null;
  }
}
