/*
 * Wires TextOrientationFragment's layout into its fields and click handling. The constructor
 * resolves each id under source and stores the views the fragment declares. For eight views it
 * also keeps a private reference and attaches a listener that forwards to target.onViewClicked.
 * unbind() nulls the fragment's fields, then detaches the listeners through the kept references,
 * and throws on a second call.
 */
package com.mideno.print.views.textprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.mideno.print.views.sticker.CustomSeekBar;

/**
 * Binds the fragment's views by id into its fields and routes the clickable ones to onViewClicked.
 * Every lookup is required and throws when the id is missing. unbind() undoes the bindings and
 * can be called only once.
 */
public class TextOrientationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is nulled by unbind(), and that null is what makes a repeated
   * unbind() throw.
   */
  private TextOrientationFragment target;

  private View viewBtnA4;

  private View viewBtnA5;

  private View viewBtnCustomize;

  private View viewScrollView;

  private View viewIvFontAdd;

  private View viewIvFontReduce;

  private View viewIvFont;

  /**
   * viewContentLy is the only clickable view here without a matching fragment field. This private
   * reference is therefore the only handle unbind() has for removing its listener.
   */
  private View viewContentLy;

  /**
   * Every lookup throws IllegalStateException when its id is missing or its type differs, so
   * source must contain all of these ids. Fields set before a failing lookup remain set.
   */
  @UiThread
  public TextOrientationFragment_ViewBinding(final TextOrientationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_a4, "field 'btnA4' and method 'onViewClicked'");
    target.btnA4 = Utils.castView(view, R.id.btn_a4, "field 'btnA4'", TextView.class);
    viewBtnA4 = view;
    // The debouncing listener ignores clicks that follow too closely on a previous one. The three
    // size buttons and every other clickable view below share onViewClicked, which gets the
    // clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_a5, "field 'btnA5' and method 'onViewClicked'");
    target.btnA5 = Utils.castView(view, R.id.btn_a5, "field 'btnA5'", TextView.class);
    viewBtnA5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customize, "field 'btnCustomize' and method 'onViewClicked'");
    target.btnCustomize = Utils.castView(view, R.id.btn_customize, "field 'btnCustomize'", TextView.class);
    viewBtnCustomize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    // The horizontal scroll container itself takes clicks and is cast to HorizontalScrollView. Its
    // clicks go to the same onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'onViewClicked'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    viewScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'sbFont'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_font_add, "field 'ivFontAdd' and method 'onViewClicked'");
    target.ivFontAdd = Utils.castView(view, R.id.iv_font_add, "field 'ivFontAdd'", ImageView.class);
    viewIvFontAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_reduce, "field 'ivFontReduce' and method 'onViewClicked'");
    target.ivFontReduce = Utils.castView(view, R.id.iv_font_reduce, "field 'ivFontReduce'", ImageView.class);
    viewIvFontReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivTitleFont is bound for display only. Unlike iv_font, iv_font_add and iv_font_reduce in
    // this class, it gets no click handler.
    target.ivTitleFont = Utils.findRequiredViewAsType(source, R.id.iv_title_font, "field 'ivTitleFont'", ImageView.class);
    // lineTitleFont is kept as a plain View, so no type check is made on it.
    target.lineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'lineTitleFont'");
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", NestedScrollView.class);
    target.rvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rvTypeface'", RecyclerView.class);
    target.lyAttributes = Utils.findRequiredViewAsType(source, R.id.ly_attributes, "field 'lyAttributes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    target.ivFont = Utils.castView(view, R.id.iv_font, "field 'ivFont'", ImageView.class);
    viewIvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content_ly is looked up only for its click. The description names just the method, so a
    // missing id reports that the handler could not be bound.
    view = Utils.findRequiredView(source, R.id.content_ly, "method 'onViewClicked'");
    viewContentLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Takes target, rejects a repeated call, and clears this.target first so a later call throws
   * even if the clearing below is interrupted.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextOrientationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnA4 = null;
    target.btnA5 = null;
    target.btnCustomize = null;
    target.bottomLy = null;
    target.textEdit = null;
    target.scrollView = null;
    target.sbFont = null;
    target.ivFontAdd = null;
    target.ivFontReduce = null;
    target.ivTitleFont = null;
    target.lineTitleFont = null;
    target.llFont = null;
    target.rvTypeface = null;
    target.lyAttributes = null;
    target.ivFont = null;

    // Removing each listener drops its captured reference to target, so the views no longer keep
    // the fragment reachable.
    viewBtnA4.setOnClickListener(null);
    viewBtnA4 = null;
    viewBtnA5.setOnClickListener(null);
    viewBtnA5 = null;
    viewBtnCustomize.setOnClickListener(null);
    viewBtnCustomize = null;
    viewScrollView.setOnClickListener(null);
    viewScrollView = null;
    viewIvFontAdd.setOnClickListener(null);
    viewIvFontAdd = null;
    viewIvFontReduce.setOnClickListener(null);
    viewIvFontReduce = null;
    viewIvFont.setOnClickListener(null);
    viewIvFont = null;
    viewContentLy.setOnClickListener(null);
    viewContentLy = null;
  }
}
