/*
 * Binds four views of a SubjectListFragment2 layout to the fragment's fields and sends clicks on
 * techmaterail_ly to its no-argument onViewClicked. There is only a two-argument constructor, so
 * the caller supplies the root view to search, such as the fragment's inflated layout. unbind
 * nulls the fields and the listener and throws if called a second time.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SubjectListFragment2_ViewBinding implements Unbinder {
  private SubjectListFragment2 target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is nulled.
   */
  private View techmaterailLyClickView;

  @UiThread
  public SubjectListFragment2_ViewBinding(final SubjectListFragment2 target, View source) {
    this.target = target;

    View view;
    target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.techmaterail_ly, "field 'techmaterailLy' and method 'onViewClicked'");
    target.techmaterailLy = Utils.castView(view, R.id.techmaterail_ly, "field 'techmaterailLy'", LinearLayout.class);
    techmaterailLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since only one view routes to this handler.
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterName = null;
    target.techmaterailLy = null;
    target.recycleView = null;
    target.srCommon = null;

    // Removing the listener drops the anonymous listener that holds the fragment.
    techmaterailLyClickView.setOnClickListener(null);
    techmaterailLyClickView = null;
  }
}
