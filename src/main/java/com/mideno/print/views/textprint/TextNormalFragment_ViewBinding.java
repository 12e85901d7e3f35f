/*
 * Wires TextNormalFragment's inflated layout to its fields. The constructor looks up each id under
 * source, casts the view to the field's type and stores it on the fragment. For thirteen image
 * buttons it also keeps the view in a private field and attaches a listener that forwards the
 * click to target.onViewClicked. unbind() reverses both halves in one pass: it nulls the
 * fragment's fields first, then detaches each listener through the kept views. The constructor
 * needs the view tree to exist already, and a second unbind() throws.
 */
package com.mideno.print.views.textprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
public class TextNormalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind() sets this to null, which is how a repeated
   * unbind() call is detected.
   */
  private TextNormalFragment target;

  /**
   * viewIvBold and the twelve fields after it each keep one clickable view apart from the
   * fragment's own fields. This lets unbind() still reach the view to remove its listener after
   * the fragment's field has been nulled.
   */
  private View viewIvBold;

  private View viewIvItalic;

  private View viewIvUnderline;

  private View viewIvAlignLeft;

  private View viewIvAlignCenter;

  private View viewIvAlignRight;

  private View viewLeftIndentation;

  private View viewRightIndentation;

  private View viewIvFontReduce;

  private View viewIvFontAdd;

  private View viewIvFont;

  private View viewIvTitleFont;

  private View viewIvTitleAlign;

  /**
   * source must be a root that contains every id below. Each find call throws
   * IllegalStateException, with the quoted field description in its message, when an id is absent.
   * Each cast throws when the view has another type. A layout change that drops or retypes one of
   * these views therefore fails here, not later as a null field. If a lookup throws partway, the
   * fields assigned before it stay set on the fragment.
   */
  @UiThread
  public TextNormalFragment_ViewBinding(final TextNormalFragment target, View source) {
    this.target = target;

    View view;
    // textEdit and scrollView are bound for the fragment's use only; no listener is attached to
    // either.
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // A clickable view is first found untyped so that the same View can be both cast into the
    // fragment's field and kept in viewIvBold for unbind().
    view = Utils.findRequiredView(source, R.id.iv_bold, "field 'ivBold' and method 'onViewClicked'");
    target.ivBold = Utils.castView(view, R.id.iv_bold, "field 'ivBold'", ImageView.class);
    viewIvBold = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick. Every button in this class shares the single onViewClicked handler, which receives
    // the clicked view as p0 and so has to branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_italic, "field 'ivItalic' and method 'onViewClicked'");
    target.ivItalic = Utils.castView(view, R.id.iv_italic, "field 'ivItalic'", ImageView.class);
    viewIvItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_underline, "field 'ivUnderline' and method 'onViewClicked'");
    target.ivUnderline = Utils.castView(view, R.id.iv_underline, "field 'ivUnderline'", ImageView.class);
    viewIvUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_left, "field 'ivAlignLeft' and method 'onViewClicked'");
    target.ivAlignLeft = Utils.castView(view, R.id.iv_align_left, "field 'ivAlignLeft'", ImageView.class);
    viewIvAlignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_center, "field 'ivAlignCenter' and method 'onViewClicked'");
    target.ivAlignCenter = Utils.castView(view, R.id.iv_align_center, "field 'ivAlignCenter'", ImageView.class);
    viewIvAlignCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_right, "field 'ivAlignRight' and method 'onViewClicked'");
    target.ivAlignRight = Utils.castView(view, R.id.iv_align_right, "field 'ivAlignRight'", ImageView.class);
    viewIvAlignRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSbFont and lineTab are bound without click handlers here.
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.left_indentation, "field 'leftIndentation' and method 'onViewClicked'");
    target.leftIndentation = Utils.castView(view, R.id.left_indentation, "field 'leftIndentation'", ImageView.class);
    viewLeftIndentation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_indentation, "field 'rightIndentation' and method 'onViewClicked'");
    target.rightIndentation = Utils.castView(view, R.id.right_indentation, "field 'rightIndentation'", ImageView.class);
    viewRightIndentation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lyAttributes sits between the indentation buttons and the font buttons in binding order
    // only; it gets no listener.
    target.lyAttributes = Utils.findRequiredViewAsType(source, R.id.ly_attributes, "field 'lyAttributes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_font_reduce, "field 'ivFontReduce' and method 'onViewClicked'");
    target.ivFontReduce = Utils.castView(view, R.id.iv_font_reduce, "field 'ivFontReduce'", ImageView.class);
    viewIvFontReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font_add, "field 'ivFontAdd' and method 'onViewClicked'");
    target.ivFontAdd = Utils.castView(view, R.id.iv_font_add, "field 'ivFontAdd'", ImageView.class);
    viewIvFontAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font, "field 'ivFont' and method 'onViewClicked'");
    target.ivFont = Utils.castView(view, R.id.iv_font, "field 'ivFont'", ImageView.class);
    viewIvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_font, "field 'ivTitleFont' and method 'onViewClicked'");
    target.ivTitleFont = Utils.castView(view, R.id.iv_title_font, "field 'ivTitleFont'", ImageView.class);
    viewIvTitleFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_align, "field 'ivTitleAlign' and method 'onViewClicked'");
    target.ivTitleAlign = Utils.castView(view, R.id.iv_title_align, "field 'ivTitleAlign'", ImageView.class);
    viewIvTitleAlign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From textView2 onward every view is bound for the fragment's use only, with no listener.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // These three are kept as plain View with no cast, so any widget type under these ids is
    // accepted.
    target.lineTitleFont = Utils.findRequiredView(source, R.id.line_title_font, "field 'lineTitleFont'");
    target.lineTitleAlign = Utils.findRequiredView(source, R.id.line_title_align, "field 'lineTitleAlign'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", NestedScrollView.class);
    target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", ScrollView.class);
    target.rvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'rvTypeface'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
  }

  /**
   * Reads target into a local, throws if it is already null, and clears this.target before
   * anything else. A second call therefore throws, even one made after a failure in the clearing
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps the fragment from holding these views once its view tree
    // is gone while the fragment instance itself lives on.
    target.textEdit = null;
    target.scrollView = null;
    target.ivBold = null;
    target.ivItalic = null;
    target.ivUnderline = null;
    target.ivAlignLeft = null;
    target.ivAlignCenter = null;
    target.ivAlignRight = null;
    target.mSbFont = null;
    target.lineTab = null;
    target.leftIndentation = null;
    target.rightIndentation = null;
    target.lyAttributes = null;
    target.ivFontReduce = null;
    target.ivFontAdd = null;
    target.ivFont = null;
    target.ivTitleFont = null;
    target.ivTitleAlign = null;
    target.textView2 = null;
    target.lineTitleFont = null;
    target.lineTitleAlign = null;
    target.line = null;
    target.llFont = null;
    target.llAlign = null;
    target.rvTypeface = null;
    target.top = null;
    target.bottomLy = null;

    // Each anonymous listener captures target. Clearing it stops the views from keeping the
    // fragment reachable and stops later clicks from reaching a fragment whose fields are now
    // null.
    viewIvBold.setOnClickListener(null);
    viewIvBold = null;
    viewIvItalic.setOnClickListener(null);
    viewIvItalic = null;
    viewIvUnderline.setOnClickListener(null);
    viewIvUnderline = null;
    viewIvAlignLeft.setOnClickListener(null);
    viewIvAlignLeft = null;
    viewIvAlignCenter.setOnClickListener(null);
    viewIvAlignCenter = null;
    viewIvAlignRight.setOnClickListener(null);
    viewIvAlignRight = null;
    viewLeftIndentation.setOnClickListener(null);
    viewLeftIndentation = null;
    viewRightIndentation.setOnClickListener(null);
    viewRightIndentation = null;
    viewIvFontReduce.setOnClickListener(null);
    viewIvFontReduce = null;
    viewIvFontAdd.setOnClickListener(null);
    viewIvFontAdd = null;
    viewIvFont.setOnClickListener(null);
    viewIvFont = null;
    viewIvTitleFont.setOnClickListener(null);
    viewIvTitleFont = null;
    viewIvTitleAlign.setOnClickListener(null);
    viewIvTitleAlign = null;
  }
}
