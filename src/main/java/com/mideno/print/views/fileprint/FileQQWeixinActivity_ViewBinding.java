/*
 * Binds the views of FileQQWeixinActivity's layout to the activity's fields and sends clicks on
 * seven of them to its one onViewClicked handler. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the target. Clickable views are also
 * kept here so their listeners can be removed later. unbind clears the target's fields first, then
 * detaches each listener. A binding can be cleared only once, and a second unbind throws.
 */
package com.mideno.print.views.fileprint;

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
import com.mideno.print.tools.view.XCRecyclerView;

public class FileQQWeixinActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FileQQWeixinActivity target;

  /**
   * Clickable views are kept so unbind can detach the listeners set on them. Each is null again
   * after unbind.
   */
  private View view2131297526;

  private View view2131297454;

  private View view2131297458;

  private View view2131298241;

  private View view2131296335;

  private View view2131299091;

  private View view2131298927;

  @UiThread
  public FileQQWeixinActivity_ViewBinding(FileQQWeixinActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileQQWeixinActivity_ViewBinding(final FileQQWeixinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this text when the layout lacks the id, so
    // a missing view shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    view2131297458 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this handler, so the activity must tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener, so unbind only has to clear the field.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_tv, "field 'wordTv' and method 'onViewClicked'");
    target.wordTv = Utils.castView(view, R.id.word_tv, "field 'wordTv'", TextView.class);
    view2131299091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tv, "field 'txtTv' and method 'onViewClicked'");
    target.txtTv = Utils.castView(view, R.id.txt_tv, "field 'txtTv'", TextView.class);
    view2131298927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'");
    target.pdfTv = Utils.castView(view, R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    view2131298241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleViewWord = Utils.findRequiredViewAsType(source, R.id.recycle_view_word, "field 'recycleViewWord'", RecyclerView.class);
    target.recycleViewTxt = Utils.findRequiredViewAsType(source, R.id.recycle_view_txt, "field 'recycleViewTxt'", RecyclerView.class);
    target.recycleViewPdf = Utils.findRequiredViewAsType(source, R.id.recycle_view_pdf, "field 'recycleViewPdf'", RecyclerView.class);
    // The "all" list is cast to XCRecyclerView, so a different class in the layout fails the cast
    // check at bind time.
    target.recycleViewAll = Utils.findRequiredViewAsType(source, R.id.recycle_view_all, "field 'recycleViewAll'", XCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileQQWeixinActivity target = this.target;
    // Reading and clearing target first makes a second call fail instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivHelp = null;
    target.ivSearch = null;
    target.titleLy = null;
    target.allTv = null;
    target.wordTv = null;
    target.txtTv = null;
    target.pdfTv = null;
    target.recycleViewWord = null;
    target.recycleViewTxt = null;
    target.recycleViewPdf = null;
    target.recycleViewAll = null;

    // The anonymous listeners capture target, so removing them drops that reference from each
    // view.
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131299091.setOnClickListener(null);
    view2131299091 = null;
    view2131298927.setOnClickListener(null);
    view2131298927 = null;
    view2131298241.setOnClickListener(null);
    view2131298241 = null;
  }
}
