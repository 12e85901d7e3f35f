/*
 * Attaches CacheActivity's views to its fields and sends taps on back and on the image, font and
 * draft rows to its onViewClicked. The constructor does all the lookups at once and keeps the four
 * clickable views in its own fields, so unbind can take their listeners off after nulling the
 * activity's fields. Build it after the layout is set, on the main thread; unbind works only once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

/**
 * Holds the activity and the clickable views until unbind releases them.
 */
public class CacheActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is why a second unbind throws.
   */
  private CacheActivity target;

  private View viewIvIncludeBack;

  private View viewLyImg;

  private View viewLyFont;

  private View viewLyDraft;

  /**
   * Looks inside the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name when the id is missing, or, in castView,
    // when the view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIvIncludeBack = view;
    // Debounced: one tap goes through, and the next is accepted only after the main thread has
    // re-enabled clicks, so a single tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // Plain fields are found and cast in one call and are not kept here, because they have no
    // listener to detach.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.imgCache = Utils.findRequiredViewAsType(source, R.id.img_cache, "field 'imgCache'", TextView.class);
    target.fontCache = Utils.findRequiredViewAsType(source, R.id.font_cache, "field 'fontCache'", TextView.class);
    target.draftCache = Utils.findRequiredViewAsType(source, R.id.draft_cache, "field 'draftCache'", TextView.class);
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'right1'", ImageView.class);
    // The whole row layout takes the click, not only its arrow image.
    view = Utils.findRequiredView(source, R.id.ly_img, "field 'lyImg' and method 'onViewClicked'");
    target.lyImg = Utils.castView(view, R.id.ly_img, "field 'lyImg'", RelativeLayout.class);
    viewLyImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_font, "field 'lyFont' and method 'onViewClicked'");
    target.lyFont = Utils.castView(view, R.id.ly_font, "field 'lyFont'", RelativeLayout.class);
    viewLyFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.right3 = Utils.findRequiredViewAsType(source, R.id.right3, "field 'right3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_draft, "field 'lyDraft' and method 'onViewClicked'");
    target.lyDraft = Utils.castView(view, R.id.ly_draft, "field 'lyDraft'", RelativeLayout.class);
    viewLyDraft = view;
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
    // target is cleared before the fields, so a repeated call fails at once.
    CacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.tv = null;
    target.imgCache = null;
    target.fontCache = null;
    target.draftCache = null;
    target.right1 = null;
    target.lyImg = null;
    target.right2 = null;
    target.lyFont = null;
    target.right3 = null;
    target.lyDraft = null;

    // Listeners come off through the views kept here, because the activity's fields are already
    // null; this releases the handlers' hold on the activity.
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewLyImg.setOnClickListener(null);
    viewLyImg = null;
    viewLyFont.setOnClickListener(null);
    viewLyFont = null;
    viewLyDraft.setOnClickListener(null);
    viewLyDraft = null;
  }
}
