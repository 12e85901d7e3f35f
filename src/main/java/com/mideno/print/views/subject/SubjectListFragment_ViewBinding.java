/*
 * Fills SubjectListFragment's four view fields from source and routes taps on the version row to
 * onViewClicked; unbind reverses both.
 */
package com.mideno.print.views.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SubjectListFragment_ViewBinding implements Unbinder {
  private SubjectListFragment target;

  private View view7f0907b3;

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type, and the
   * string names the field in that error.
   */
  @UiThread
  public SubjectListFragment_ViewBinding(final SubjectListFragment target, View source) {
    this.target = target;

    View view;
    target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.techmaterail_ly, "field 'techmaterailLy' and method 'onViewClicked'");
    target.techmaterailLy = Utils.castView(view, R.id.techmaterail_ly, "field 'techmaterailLy'", LinearLayout.class);
    view7f0907b3 = view;
    // DebouncingOnClickListener drops repeated taps that come in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws; the first nulls the fields and removes the listener so the row no longer
   * holds onto the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubjectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterName = null;
    target.techmaterailLy = null;
    target.listView = null;
    target.srCommon = null;

    view7f0907b3.setOnClickListener(null);
    view7f0907b3 = null;
  }
}
