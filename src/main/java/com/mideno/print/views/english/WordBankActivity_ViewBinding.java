/*
 * Connects the views of the word bank screen's layout to the matching fields of a
 * WordBankActivity, and sends clicks on ten of those views to the activity's single onViewClicked
 * method. The constructor looks up each id under a root view, casts the result to the field's type
 * and stores it. For each clickable view it also keeps a private reference, so that unbind can
 * detach that view's listener later. unbind may run only once after construction. It clears the
 * target reference first, then nulls every bound field on the activity, then removes the listeners
 * through the private references.
 */
package com.mideno.print.views.english;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class WordBankActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null, and a second unbind call
   * detects that null and fails.
   */
  private WordBankActivity target;

  /**
   * Each ...Click field holds a view that received a listener. unbind uses these fields because
   * the activity's own fields are already null by the time the listeners are removed.
   */
  private View backClick;

  private View studyTvClick;

  private View wordbankTvClick;

  private View btnStudyClick;

  private View newwordLyClick;

  private View nowStudyLyClick;

  private View xiaoxueEnglishLyClick;

  private View zhognxueEnglishLyClick;

  private View gaozhognEnglishLyClick;

  private View englishLyClick;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   * If it is not, the first required lookup throws.
   */
  @UiThread
  public WordBankActivity_ViewBinding(WordBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. If a required id is missing under source, or a view has the
   * wrong type, the constructor throws partway through, and the fields assigned before that point
   * stay set.
   */
  @UiThread
  public WordBankActivity_ViewBinding(final WordBankActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up once and then cast. The same instance ends up in the activity
    // field, in the private ...Click field and as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so one rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners pass the clicked view to the same onViewClicked, which has to tell the
        // views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_tv, "field 'studyTv' and method 'onViewClicked'");
    target.studyTv = Utils.castView(view, R.id.study_tv, "field 'studyTv'", TextView.class);
    studyTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wordbank_tv, "field 'wordbankTv' and method 'onViewClicked'");
    target.wordbankTv = Utils.castView(view, R.id.wordbank_tv, "field 'wordbankTv'", TextView.class);
    wordbankTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked use findRequiredViewAsType, which looks up and casts in one call.
    // They get no listener, so no private copy is kept.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.nowStudyImg = Utils.findRequiredViewAsType(source, R.id.now_study_img, "field 'nowStudyImg'", ImageView.class);
    target.nowStudyTv = Utils.findRequiredViewAsType(source, R.id.now_study_tv, "field 'nowStudyTv'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_study, "field 'btnStudy' and method 'onViewClicked'");
    target.btnStudy = Utils.castView(view, R.id.btn_study, "field 'btnStudy'", TextView.class);
    btnStudyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", RecyclerView.class);
    target.wordbankView = Utils.findRequiredViewAsType(source, R.id.wordbank_view, "field 'wordbankView'", RecyclerView.class);
    target.studyLy = Utils.findRequiredViewAsType(source, R.id.study_ly, "field 'studyLy'", LinearLayout.class);
    target.wordbankLy = Utils.findRequiredViewAsType(source, R.id.wordbank_ly, "field 'wordbankLy'", LinearLayout.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.bookLy = Utils.findRequiredViewAsType(source, R.id.book_ly, "field 'bookLy'", LinearLayout.class);
    // The divider lines are bound as plain View, so no cast to a narrower type is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.newwordTv = Utils.findRequiredViewAsType(source, R.id.newword_tv, "field 'newwordTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.newword_ly, "field 'newwordLy' and method 'onViewClicked'");
    target.newwordLy = Utils.castView(view, R.id.newword_ly, "field 'newwordLy'", LinearLayout.class);
    newwordLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
    // Same pattern as above: look up, cast, keep the view for unbind, then attach the shared click
    // listener.
    view = Utils.findRequiredView(source, R.id.now_study_ly, "field 'nowStudyLy' and method 'onViewClicked'");
    target.nowStudyLy = Utils.castView(view, R.id.now_study_ly, "field 'nowStudyLy'", RelativeLayout.class);
    nowStudyLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiaoxueEnglishTv = Utils.findRequiredViewAsType(source, R.id.xiaoxue_english_tv, "field 'xiaoxueEnglishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiaoxue_english_ly, "field 'xiaoxueEnglishLy' and method 'onViewClicked'");
    target.xiaoxueEnglishLy = Utils.castView(view, R.id.xiaoxue_english_ly, "field 'xiaoxueEnglishLy'", LinearLayout.class);
    xiaoxueEnglishLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhognxueEnglishTv = Utils.findRequiredViewAsType(source, R.id.zhognxue_english_tv, "field 'zhognxueEnglishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhognxue_english_ly, "field 'zhognxueEnglishLy' and method 'onViewClicked'");
    target.zhognxueEnglishLy = Utils.castView(view, R.id.zhognxue_english_ly, "field 'zhognxueEnglishLy'", LinearLayout.class);
    zhognxueEnglishLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Names are bound exactly as spelled in the layout ids and activity fields. The field and id
    // strings must match the activity character for character.
    target.gaozhongEnglishTv = Utils.findRequiredViewAsType(source, R.id.gaozhong_english_tv, "field 'gaozhongEnglishTv'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.gaozhogn_english_ly, "field 'gaozhognEnglishLy' and method 'onViewClicked'");
    target.gaozhognEnglishLy = Utils.castView(view, R.id.gaozhogn_english_ly, "field 'gaozhognEnglishLy'", LinearLayout.class);
    gaozhognEnglishLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.englishTv = Utils.findRequiredViewAsType(source, R.id.english_tv, "field 'englishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.english_ly, "field 'englishLy' and method 'onViewClicked'");
    target.englishLy = Utils.castView(view, R.id.english_ly, "field 'englishLy'", LinearLayout.class);
    englishLyClick = view;
    // Last listener attached. From here on, every clickable view has a listener that refers to
    // target through the captured final parameter.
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
    // Reads the field into a local so it can be cleared before the work below. A second call
    // therefore sees null and throws instead of clearing twice.
    WordBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the old view tree. Any activity code
    // that reads these fields after unbind gets null.
    target.back = null;
    target.studyTv = null;
    target.wordbankTv = null;
    target.titleLy = null;
    target.nowStudyImg = null;
    target.nowStudyTv = null;
    target.progress = null;
    target.progressTv = null;
    target.btnStudy = null;
    target.historyView = null;
    target.wordbankView = null;
    target.studyLy = null;
    target.wordbankLy = null;
    target.bookImg = null;
    target.bookName = null;
    target.bookLy = null;
    target.line1 = null;
    target.newwordTv = null;
    target.line2 = null;
    target.newwordLy = null;
    target.topLy = null;
    target.tvHistory = null;
    target.ly1 = null;
    target.nowStudyLy = null;
    target.xiaoxueEnglishTv = null;
    target.xiaoxueEnglishLy = null;
    target.zhognxueEnglishTv = null;
    target.zhognxueEnglishLy = null;
    target.gaozhongEnglishTv = null;
    target.line3 = null;
    target.gaozhognEnglishLy = null;
    target.line4 = null;
    target.line5 = null;
    target.englishTv = null;
    target.englishLy = null;

    // Listeners are detached through the private copies, since the target fields were just nulled.
    // The constructor sets every copy exactly once, so none is null on the first unbind.
    backClick.setOnClickListener(null);
    backClick = null;
    studyTvClick.setOnClickListener(null);
    studyTvClick = null;
    wordbankTvClick.setOnClickListener(null);
    wordbankTvClick = null;
    btnStudyClick.setOnClickListener(null);
    btnStudyClick = null;
    newwordLyClick.setOnClickListener(null);
    newwordLyClick = null;
    nowStudyLyClick.setOnClickListener(null);
    nowStudyLyClick = null;
    xiaoxueEnglishLyClick.setOnClickListener(null);
    xiaoxueEnglishLyClick = null;
    zhognxueEnglishLyClick.setOnClickListener(null);
    zhognxueEnglishLyClick = null;
    gaozhognEnglishLyClick.setOnClickListener(null);
    gaozhognEnglishLyClick = null;
    englishLyClick.setOnClickListener(null);
    englishLyClick = null;
  }
}
