/*
 * Looks up the views of StickerActivity's layout, stores them in the activity's fields and routes
 * taps on the back, print and four tab views to the activity's single onViewClicked(View), which
 * must tell them apart by the view passed in. The constructor does every lookup at once, so it
 * must run after the content view is set. A required id that is missing, or whose view has the
 * wrong class, throws there rather than later. The six *View fields keep the tapped views so
 * unbind() can detach their listeners, and unbind() also clears the activity's fields; it works
 * once per binding.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.xiaopo.flying.exsticker.ExSticker;

public class StickerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks a binding that has already been cleared.
   */
  private StickerActivity target;

  /**
   * Used only by unbind() to remove the listener; the activity's own field for the same view is
   * nulled separately.
   */
  private View backView;

  private View btnPrintView;

  private View tabTextView;

  private View tabEmojiView;

  private View tabPicView;

  private View tabThemeView;

  @UiThread
  public StickerActivity_ViewBinding(StickerActivity target) {
    // The window's decor view is the lookup root, so the whole window hierarchy is searched for
    // each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerActivity_ViewBinding(final StickerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables clicks
    // after the previous one, so a quick double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mExSticker and toolContainer get no listener, so they need no *View field for cleanup.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExSticker.class);
    target.toolContainer = Utils.findRequiredViewAsType(source, R.id.tool_container, "field 'toolContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_text, "field 'tabText' and method 'onViewClicked'");
    target.tabText = Utils.castView(view, R.id.tab_text, "field 'tabText'", TextView.class);
    tabTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_emoji, "field 'tabEmoji' and method 'onViewClicked'");
    target.tabEmoji = Utils.castView(view, R.id.tab_emoji, "field 'tabEmoji'", TextView.class);
    tabEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_pic, "field 'tabPic' and method 'onViewClicked'");
    target.tabPic = Utils.castView(view, R.id.tab_pic, "field 'tabPic'", TextView.class);
    tabPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_theme, "field 'tabTheme' and method 'onViewClicked'");
    target.tabTheme = Utils.castView(view, R.id.tab_theme, "field 'tabTheme'", TextView.class);
    tabThemeView = view;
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
    StickerActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.btnPrint = null;
    target.mExSticker = null;
    target.toolContainer = null;
    target.tabText = null;
    target.tabEmoji = null;
    target.tabPic = null;
    target.tabTheme = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity through these
    // views.
    backView.setOnClickListener(null);
    backView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    tabTextView.setOnClickListener(null);
    tabTextView = null;
    tabEmojiView.setOnClickListener(null);
    tabEmojiView = null;
    tabPicView.setOnClickListener(null);
    tabPicView = null;
    tabThemeView.setOnClickListener(null);
    tabThemeView = null;
  }
}
