/*
 * Wires QuestionReusltFragment's views and clicks by id. The constructor looks up fifteen views in
 * the inflated layout, stores them in the fragment's fields, and sends clicks on seven of them to
 * onViewClicked through debouncing listeners. Those seven clickable views are also kept here so
 * unbind can detach their listeners. unbind also nulls the fragment's fields, and a second call
 * fails.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class QuestionReusltFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private QuestionReusltFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewResultImg;
  private View viewLyAdd;
  private View viewLyReduce;
  private View viewLySave;
  private View viewLyMore;
  private View viewBtnCheck;
  private View viewBtnAnlysis;

  @UiThread
  public QuestionReusltFragment_ViewBinding(final QuestionReusltFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a renamed
    // id surfaces when the binding is created rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.result_img, "field 'resultImg' and method 'onViewClicked'");
    target.resultImg = Utils.castView(view, R.id.result_img, "field 'resultImg'", ImageView.class);
    viewResultImg = view;
    // The debouncing listener forwards a click to onViewClicked; onViewClicked then switches on
    // the view id, so one handler serves all seven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept for
    // unbinding.
    target.verticalView = Utils.findRequiredViewAsType(source, R.id.vertical_view, "field 'verticalView'", WebView.class);
    target.resultLy = Utils.findRequiredViewAsType(source, R.id.result_ly, "field 'resultLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'lyAdd' and method 'onViewClicked'");
    target.lyAdd = Utils.castView(view, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    viewLyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_reduce, "field 'lyReduce' and method 'onViewClicked'");
    target.lyReduce = Utils.castView(view, R.id.ly_reduce, "field 'lyReduce'", LinearLayout.class);
    viewLyReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onViewClicked'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    viewLySave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_more, "field 'lyMore' and method 'onViewClicked'");
    target.lyMore = Utils.castView(view, R.id.ly_more, "field 'lyMore'", LinearLayout.class);
    viewLyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", TextView.class);
    viewBtnCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getanlysis, "field 'btnAnlysis' and method 'onViewClicked'");
    target.btnAnlysis = Utils.castView(view, R.id.btn_getanlysis, "field 'btnAnlysis'", TextView.class);
    viewBtnAnlysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyCheckd = Utils.findRequiredViewAsType(source, R.id.ly_checkd, "field 'lyCheckd'", LinearLayout.class);
    target.lyAnlysis = Utils.findRequiredViewAsType(source, R.id.ly_anlysis, "field 'lyAnlysis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionReusltFragment target = this.target;
    // Guards against unbinding twice, for example if onDestroyView ran again on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so fragment code that runs after unbind sees null views.
    target.resultImg = null;
    target.verticalView = null;
    target.resultLy = null;
    target.scrollView = null;
    target.ivAdd = null;
    target.lyAdd = null;
    target.ivReduce = null;
    target.lyReduce = null;
    target.lySave = null;
    target.lyMore = null;
    target.lyBottom = null;
    target.btnCheck = null;
    target.btnAnlysis = null;
    target.lyCheckd = null;
    target.lyAnlysis = null;

    // Detaches each click listener before dropping the reference, so a click still queued for a
    // detached view no longer reaches the fragment.
    viewResultImg.setOnClickListener(null);
    viewResultImg = null;
    viewLyAdd.setOnClickListener(null);
    viewLyAdd = null;
    viewLyReduce.setOnClickListener(null);
    viewLyReduce = null;
    viewLySave.setOnClickListener(null);
    viewLySave = null;
    viewLyMore.setOnClickListener(null);
    viewLyMore = null;
    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
    viewBtnAnlysis.setOnClickListener(null);
    viewBtnAnlysis = null;
  }
}
