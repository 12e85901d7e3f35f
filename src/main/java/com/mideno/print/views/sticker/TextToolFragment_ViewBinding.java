/*
 * Wires a TextToolFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view under source by id and stores it in the matching
 * fragment field. For eleven image buttons it also keeps its own reference and attaches a
 * debounced listener that forwards every click to the fragment's single onClick. unbind must run
 * once, after construction; it nulls every fragment field and detaches the eleven listeners.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class TextToolFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TextToolFragment target;

  /**
   * Each of these view fields holds a clickable view found in the constructor, so unbind can still
   * remove its listener after the fragment's own field has been nulled.
   */
  private View viewIvTitleFont;

  private View viewIvTitleAlign;

  private View viewIvTitleBubble;

  private View viewIvAlignLeft;

  private View viewIvAlignCenter;

  private View viewIvAlignRight;

  private View viewIvBold;

  private View viewIvItalic;

  private View viewIvUnderline;

  private View viewIvFontReduce;

  private View viewIvFontAdd;

  /**
   * Must run on the main thread with a layout holding all these ids under source; a missing id, or
   * a view of the wrong class, makes the lookup throw with the quoted field description in the
   * message, and binding stops at that view.
   */
  @UiThread
  public TextToolFragment_ViewBinding(final TextToolFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, cast into the
    // fragment field, remembered in this binding, then given its listener.
    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_font, "field 'mIvTitleFont' and method 'onClick'");
    target.mIvTitleFont = Utils.castView(view, R.id.iv_title_font, "field 'mIvTitleFont'", ImageView.class);
    viewIvTitleFont = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the current one; the clicked view is passed through so onClick can tell the eleven buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_align, "field 'mIvTitleAlign' and method 'onClick'");
    target.mIvTitleAlign = Utils.castView(view, R.id.iv_title_align, "field 'mIvTitleAlign'", ImageView.class);
    viewIvTitleAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bubble, "field 'mIvTitleBubble' and method 'onClick'");
    target.mIvTitleBubble = Utils.castView(view, R.id.iv_title_bubble, "field 'mIvTitleBubble'", ImageView.class);
    viewIvTitleBubble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These containers and the seek bar are bound for the fragment's own use only; this binding
    // gives them no listener.
    target.mLlFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'mLlFont'", NestedScrollView.class);
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.mLlAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'mLlAlign'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_align_left, "field 'mIvAlignLeft' and method 'onClick'");
    target.mIvAlignLeft = Utils.castView(view, R.id.iv_align_left, "field 'mIvAlignLeft'", ImageView.class);
    viewIvAlignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_center, "field 'mIvAlignCenter' and method 'onClick'");
    target.mIvAlignCenter = Utils.castView(view, R.id.iv_align_center, "field 'mIvAlignCenter'", ImageView.class);
    viewIvAlignCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_right, "field 'mIvAlignRight' and method 'onClick'");
    target.mIvAlignRight = Utils.castView(view, R.id.iv_align_right, "field 'mIvAlignRight'", ImageView.class);
    viewIvAlignRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bold, "field 'mIvBold' and method 'onClick'");
    target.mIvBold = Utils.castView(view, R.id.iv_bold, "field 'mIvBold'", ImageView.class);
    viewIvBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_italic, "field 'mIvItalic' and method 'onClick'");
    target.mIvItalic = Utils.castView(view, R.id.iv_italic, "field 'mIvItalic'", ImageView.class);
    viewIvItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_underline, "field 'mIvUnderline' and method 'onClick'");
    target.mIvUnderline = Utils.castView(view, R.id.iv_underline, "field 'mIvUnderline'", ImageView.class);
    viewIvUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'", RecyclerView.class);
    target.mRvBubble = Utils.findRequiredViewAsType(source, R.id.rv_bubble, "field 'mRvBubble'", RecyclerView.class);
    // The three title lines are used as plain Views, so no cast check is done.
    target.mLineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'mLineTitleFont'");
    target.mLineTitleAlign = Utils.findRequiredView(source, R.id.line_title_align, "field 'mLineTitleAlign'");
    target.mLineTitleBubble = Utils.findRequiredView(source, R.id.line_title_bubble, "field 'mLineTitleBubble'");
    // Same find, cast, remember and listen sequence as the buttons above, here for the font size
    // controls.
    view = Utils.findRequiredView(source, R.id.iv_font_reduce, "field 'ivFontReduce' and method 'onClick'");
    target.ivFontReduce = Utils.castView(view, R.id.iv_font_reduce, "field 'ivFontReduce'", ImageView.class);
    viewIvFontReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_add, "field 'ivFontAdd' and method 'onClick'");
    target.ivFontAdd = Utils.castView(view, R.id.iv_font_add, "field 'ivFontAdd'", ImageView.class);
    viewIvFontAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last two plain lookups; lineTab must be a TabLayout or the cast check throws.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
  }

  /**
   * Releases the binding; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown so that a repeated call fails at the check above instead of
    // running it twice.
    this.target = null;

    // Nulling the fragment fields lets the view hierarchy be collected while the fragment object
    // itself lives on.
    target.mLlContent = null;
    target.mIvTitleFont = null;
    target.mIvTitleAlign = null;
    target.mIvTitleBubble = null;
    target.mLlFont = null;
    target.mSbFont = null;
    target.mLlAlign = null;
    target.mIvAlignLeft = null;
    target.mIvAlignCenter = null;
    target.mIvAlignRight = null;
    target.mIvBold = null;
    target.mIvItalic = null;
    target.mIvUnderline = null;
    target.mRvTypeface = null;
    target.mRvBubble = null;
    target.mLineTitleFont = null;
    target.mLineTitleAlign = null;
    target.mLineTitleBubble = null;
    target.ivFontReduce = null;
    target.ivFontAdd = null;
    target.textView2 = null;
    target.lineTab = null;

    // The listeners are anonymous classes holding target, so detaching them breaks the reference
    // from view to fragment; the saved view fields are needed because the fragment's own fields
    // were already nulled above.
    viewIvTitleFont.setOnClickListener(null);
    viewIvTitleFont = null;
    viewIvTitleAlign.setOnClickListener(null);
    viewIvTitleAlign = null;
    viewIvTitleBubble.setOnClickListener(null);
    viewIvTitleBubble = null;
    viewIvAlignLeft.setOnClickListener(null);
    viewIvAlignLeft = null;
    viewIvAlignCenter.setOnClickListener(null);
    viewIvAlignCenter = null;
    viewIvAlignRight.setOnClickListener(null);
    viewIvAlignRight = null;
    viewIvBold.setOnClickListener(null);
    viewIvBold = null;
    viewIvItalic.setOnClickListener(null);
    viewIvItalic = null;
    viewIvUnderline.setOnClickListener(null);
    viewIvUnderline = null;
    viewIvFontReduce.setOnClickListener(null);
    viewIvFontReduce = null;
    viewIvFontAdd.setOnClickListener(null);
    viewIvFontAdd = null;
  }
}
