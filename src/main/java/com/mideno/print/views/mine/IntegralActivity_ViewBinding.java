/*
 * Binds IntegralActivity's views with ButterKnife. The constructor looks up each required view in
 * a source view, casts it, stores it in the activity and attaches a debouncing click listener to
 * every tappable view, which forwards to the activity's onClick. Tappable views are also kept in
 * private fields here; two of them, btn_rule and ly_log, are kept only for their listeners, since
 * the activity has no field for them. unbind clears the activity's fields, detaches every listener
 * and may be called only once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null first, so a second unbind throws
   * IllegalStateException.
   */
  private IntegralActivity target;

  /**
   * Every view field below is a view that received a listener, and unbind uses them to detach the
   * listeners without searching the tree again.
   */
  private View viewBtnShop;

  /**
   * The seven ly_d views each get their own listener, yet all seven call the same onClick.
   */
  private View viewLyD1;

  private View viewLyD2;

  private View viewLyD3;

  private View viewLyD4;

  private View viewLyD5;

  private View viewLyD6;

  private View viewLyD7;

  private View viewBtnFb;

  private View viewBtnDz;

  private View viewBtnPl;

  private View viewBtnDy;

  private View viewBtnFxZt;

  private View viewBtnFxPt;

  private View viewBtnFxSc;

  private View viewTitleBack;

  /**
   * viewBtnRule and viewLyLog hold views with no matching activity field, so these private
   * references are the only handles unbind has on them.
   */
  private View viewBtnRule;

  private View viewLyLog;

  /**
   * Both constructors are marked UiThread, so view lookups and listener setup must happen on the
   * main thread.
   */
  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the decor view as the root, so setContentView must already have run; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException quoting the field description; fields assigned
    // before the failure stay set on the activity.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // The description names both the field and the method because this view is stored and also
    // wired to onClick.
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onClick'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", TextView.class);
    viewBtnShop = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, then
    // passes the tapped view to onClick, which all 18 tappable views share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven logo views are stored but get no listener.
    target.logo1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'logo1'", ImageView.class);
    target.logo2 = Utils.findRequiredViewAsType(source, R.id.logo2, "field 'logo2'", ImageView.class);
    target.logo3 = Utils.findRequiredViewAsType(source, R.id.logo3, "field 'logo3'", ImageView.class);
    target.logo4 = Utils.findRequiredViewAsType(source, R.id.logo4, "field 'logo4'", ImageView.class);
    target.logo5 = Utils.findRequiredViewAsType(source, R.id.logo5, "field 'logo5'", ImageView.class);
    target.logo6 = Utils.findRequiredViewAsType(source, R.id.logo6, "field 'logo6'", ImageView.class);
    target.logo7 = Utils.findRequiredViewAsType(source, R.id.logo7, "field 'logo7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_d1, "field 'lyD1' and method 'onClick'");
    target.lyD1 = Utils.castView(view, R.id.ly_d1, "field 'lyD1'", LinearLayout.class);
    viewLyD1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_d2, "field 'lyD2' and method 'onClick'");
    target.lyD2 = Utils.castView(view, R.id.ly_d2, "field 'lyD2'", LinearLayout.class);
    viewLyD2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_d3, "field 'lyD3' and method 'onClick'");
    target.lyD3 = Utils.castView(view, R.id.ly_d3, "field 'lyD3'", LinearLayout.class);
    viewLyD3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_d4, "field 'lyD4' and method 'onClick'");
    target.lyD4 = Utils.castView(view, R.id.ly_d4, "field 'lyD4'", LinearLayout.class);
    viewLyD4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_d5, "field 'lyD5' and method 'onClick'");
    target.lyD5 = Utils.castView(view, R.id.ly_d5, "field 'lyD5'", LinearLayout.class);
    viewLyD5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_d6, "field 'lyD6' and method 'onClick'");
    target.lyD6 = Utils.castView(view, R.id.ly_d6, "field 'lyD6'", LinearLayout.class);
    viewLyD6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_d7, "field 'lyD7' and method 'onClick'");
    target.lyD7 = Utils.castView(view, R.id.ly_d7, "field 'lyD7'", LinearLayout.class);
    viewLyD7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // day1 to day7 and jb1 to jb7 are plain TextViews stored for the activity to fill; none of
    // them is clickable.
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", TextView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'day4'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", TextView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.day6, "field 'day6'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", TextView.class);
    target.jb1 = Utils.findRequiredViewAsType(source, R.id.jb1, "field 'jb1'", TextView.class);
    target.jb2 = Utils.findRequiredViewAsType(source, R.id.jb2, "field 'jb2'", TextView.class);
    target.jb3 = Utils.findRequiredViewAsType(source, R.id.jb3, "field 'jb3'", TextView.class);
    target.jb4 = Utils.findRequiredViewAsType(source, R.id.jb4, "field 'jb4'", TextView.class);
    target.jb5 = Utils.findRequiredViewAsType(source, R.id.jb5, "field 'jb5'", TextView.class);
    target.jb6 = Utils.findRequiredViewAsType(source, R.id.jb6, "field 'jb6'", TextView.class);
    target.jb7 = Utils.findRequiredViewAsType(source, R.id.jb7, "field 'jb7'", TextView.class);
    // Fb has only a score text and a button; Dz, Pl and Dy below each add a progress text, and Fx
    // has three buttons plus one score text bound later.
    target.scoreFb = Utils.findRequiredViewAsType(source, R.id.score_fb, "field 'scoreFb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFb' and method 'onClick'");
    target.btnFb = Utils.castView(view, R.id.btn_fb, "field 'btnFb'", TextView.class);
    viewBtnFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scoreDz = Utils.findRequiredViewAsType(source, R.id.score_dz, "field 'scoreDz'", TextView.class);
    // progressDz is a TextView, so any progress is shown as text rather than as a bar.
    target.progressDz = Utils.findRequiredViewAsType(source, R.id.progress_dz, "field 'progressDz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dz, "field 'btnDz' and method 'onClick'");
    target.btnDz = Utils.castView(view, R.id.btn_dz, "field 'btnDz'", TextView.class);
    viewBtnDz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scorePl = Utils.findRequiredViewAsType(source, R.id.score_pl, "field 'scorePl'", TextView.class);
    target.progressPl = Utils.findRequiredViewAsType(source, R.id.progress_pl, "field 'progressPl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pl, "field 'btnPl' and method 'onClick'");
    target.btnPl = Utils.castView(view, R.id.btn_pl, "field 'btnPl'", TextView.class);
    viewBtnPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scoreDy = Utils.findRequiredViewAsType(source, R.id.score_dy, "field 'scoreDy'", TextView.class);
    target.progressDy = Utils.findRequiredViewAsType(source, R.id.progress_dy, "field 'progressDy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dy, "field 'btnDy' and method 'onClick'");
    target.btnDy = Utils.castView(view, R.id.btn_dy, "field 'btnDy'", TextView.class);
    viewBtnDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field names btnFxzt, btnFxpt and btnFxsc differ in spelling from the ids btn_fx_zt,
    // btn_fx_pt and btn_fx_sc, while the private view fields follow the id spelling; renaming the
    // activity fields means changing these assignments too.
    view = Utils.findRequiredView(source, R.id.btn_fx_zt, "field 'btnFxzt' and method 'onClick'");
    target.btnFxzt = Utils.castView(view, R.id.btn_fx_zt, "field 'btnFxzt'", TextView.class);
    viewBtnFxZt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fx_pt, "field 'btnFxpt' and method 'onClick'");
    target.btnFxpt = Utils.castView(view, R.id.btn_fx_pt, "field 'btnFxpt'", TextView.class);
    viewBtnFxPt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fx_sc, "field 'btnFxsc' and method 'onClick'");
    target.btnFxsc = Utils.castView(view, R.id.btn_fx_sc, "field 'btnFxsc'", TextView.class);
    viewBtnFxSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the other buttons, titleBack reaches the shared onClick; this binding itself never
    // closes the screen.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleLy is cast to LinearLayout, so a layout that uses another container class for title_ly
    // makes castView throw.
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", LinearLayout.class);
    target.scoreFx = Utils.findRequiredViewAsType(source, R.id.score_fx, "field 'scoreFx'", TextView.class);
    // ly1, ly3, ly4 and ly5 are bound; there is no ly2 field in this binding.
    target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", LinearLayout.class);
    target.ly3 = Utils.findRequiredViewAsType(source, R.id.ly3, "field 'ly3'", LinearLayout.class);
    target.ly4 = Utils.findRequiredViewAsType(source, R.id.ly4, "field 'ly4'", LinearLayout.class);
    target.ly5 = Utils.findRequiredViewAsType(source, R.id.ly5, "field 'ly5'", LinearLayout.class);
    // Only the method appears in the description: the view is not stored on the activity, only
    // kept in viewBtnRule for unbind.
    view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onClick'");
    viewBtnRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as btn_rule: a listener with no activity field.
    view = Utils.findRequiredView(source, R.id.ly_log, "method 'onClick'");
    viewLyLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this one, which does the
   * clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // Throws on a second call, since the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 51 activity fields set by the constructor, so later code in the activity sees
    // null.
    target.tvIntegral = null;
    target.btnShop = null;
    target.logo1 = null;
    target.logo2 = null;
    target.logo3 = null;
    target.logo4 = null;
    target.logo5 = null;
    target.logo6 = null;
    target.logo7 = null;
    target.lyD1 = null;
    target.lyD2 = null;
    target.lyD3 = null;
    target.lyD4 = null;
    target.lyD5 = null;
    target.lyD6 = null;
    target.lyD7 = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;
    target.jb1 = null;
    target.jb2 = null;
    target.jb3 = null;
    target.jb4 = null;
    target.jb5 = null;
    target.jb6 = null;
    target.jb7 = null;
    target.scoreFb = null;
    target.btnFb = null;
    target.scoreDz = null;
    target.progressDz = null;
    target.btnDz = null;
    target.scorePl = null;
    target.progressPl = null;
    target.btnPl = null;
    target.scoreDy = null;
    target.progressDy = null;
    target.btnDy = null;
    target.btnFxzt = null;
    target.btnFxpt = null;
    target.btnFxsc = null;
    target.titleBack = null;
    target.titleLy = null;
    target.scoreFx = null;
    target.ly1 = null;
    target.ly3 = null;
    target.ly4 = null;
    target.ly5 = null;

    // Each of the 18 listeners captures the activity, so it is detached before its view reference
    // is dropped; a view that outlives the activity then no longer keeps it reachable.
    viewBtnShop.setOnClickListener(null);
    viewBtnShop = null;
    viewLyD1.setOnClickListener(null);
    viewLyD1 = null;
    viewLyD2.setOnClickListener(null);
    viewLyD2 = null;
    viewLyD3.setOnClickListener(null);
    viewLyD3 = null;
    viewLyD4.setOnClickListener(null);
    viewLyD4 = null;
    viewLyD5.setOnClickListener(null);
    viewLyD5 = null;
    viewLyD6.setOnClickListener(null);
    viewLyD6 = null;
    viewLyD7.setOnClickListener(null);
    viewLyD7 = null;
    viewBtnFb.setOnClickListener(null);
    viewBtnFb = null;
    viewBtnDz.setOnClickListener(null);
    viewBtnDz = null;
    viewBtnPl.setOnClickListener(null);
    viewBtnPl = null;
    viewBtnDy.setOnClickListener(null);
    viewBtnDy = null;
    viewBtnFxZt.setOnClickListener(null);
    viewBtnFxZt = null;
    viewBtnFxPt.setOnClickListener(null);
    viewBtnFxPt = null;
    viewBtnFxSc.setOnClickListener(null);
    viewBtnFxSc = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    // These two views are reachable only through the private fields, so this is the one place
    // their listeners are removed.
    viewBtnRule.setOnClickListener(null);
    viewBtnRule = null;
    viewLyLog.setOnClickListener(null);
    viewLyLog = null;
  }
}
