/*
 * Connects TextWalllFragment's annotated fields to views found by id in the given root, and sends
 * clicks on four of those views to onViewClicked. The constructor looks up each view and fails
 * with a message naming the field if the view is missing or has the wrong type. unbind sets those
 * fields to null, removes the four click listeners and can run only once.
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
import com.mideno.print.tools.view.VerticalTextView;

public class TextWalllFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TextWalllFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0904a7;

  private View view7f0904b5;

  private View view7f0906fd;

  private View view7f0906c1;

  @UiThread
  public TextWalllFragment_ViewBinding(final TextWalllFragment target, View source) {
    this.target = target;

    View view;
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.showText = Utils.findRequiredViewAsType(source, R.id.show_text, "field 'showText'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Clickable views are found as plain View first, so the same reference serves both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    target.ivFont = Utils.castView(view, R.id.iv_font, "field 'ivFont'", ImageView.class);
    view7f0904a7 = view;
    // The debouncing listener ignores repeated clicks arriving before the first is handled, so
    // onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_italic, "field 'ivItalic' and method 'onViewClicked'");
    target.ivItalic = Utils.castView(view, R.id.iv_italic, "field 'ivItalic'", ImageView.class);
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_vertical, "field 'lyVertical' and method 'onViewClicked'");
    target.lyVertical = Utils.castView(view, R.id.ly_vertical, "field 'lyVertical'", ImageView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_horizontal, "field 'lyHorizontal' and method 'onViewClicked'");
    target.lyHorizontal = Utils.castView(view, R.id.ly_horizontal, "field 'lyHorizontal'", ImageView.class);
    view7f0906c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.ivTitleFont = Utils.findRequiredViewAsType(source, R.id.iv_title_font, "field 'ivTitleFont'", ImageView.class);
    target.lineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'lineTitleFont'");
    target.rvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rvTypeface'", RecyclerView.class);
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", NestedScrollView.class);
    target.lyAttributes = Utils.findRequiredViewAsType(source, R.id.ly_attributes, "field 'lyAttributes'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.showTextVertival = Utils.findRequiredViewAsType(source, R.id.show_text_vertival, "field 'showTextVertival'", VerticalTextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextWalllFragment target = this.target;
    // A second unbind throws instead of failing on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released even while the fields are still being set
    // to null.
    this.target = null;

    target.textEdit = null;
    target.showText = null;
    target.line = null;
    target.ivFont = null;
    target.ivItalic = null;
    target.lyVertical = null;
    target.lyHorizontal = null;
    target.bottomLy = null;
    target.ivTitleFont = null;
    target.lineTitleFont = null;
    target.rvTypeface = null;
    target.llFont = null;
    target.lyAttributes = null;
    target.scrollView = null;
    target.showTextVertival = null;
    target.line2 = null;
    target.textNumber = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f0906c1.setOnClickListener(null);
    view7f0906c1 = null;
  }
}
