/*
 * Binds the web screen's views to fields of a WebActivity and forwards clicks on ten of them to
 * that activity's onClick. The constructor looks up each view by id under the source view and
 * stores it in the activity. For each clickable view it also keeps a private reference and
 * installs a listener, while seven further views are only stored. unbind must run once: it nulls
 * the activity's view fields and detaches the listeners, and a second call throws.
 */
package com.mideno.print.views.Web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WebActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners without
   * looking the views up again.
   */
  private View tvManageView;
  private View ivCollectView;
  private View ivLeftView;
  private View ivRightView;
  private View ivReduceView;
  private View ivAddView;
  private View ivRefreshView;
  private View ivBackView;
  private View addTagLyView;
  private View ivPrintView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the search root, so every id below must already exist in the
    // activity's content when this runs. Otherwise the first missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method in that error. castView then checks that the view is an ImageView before
    // assigning it.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'mTvManage' and method 'onClick'");
    target.mTvManage = Utils.castView(view, R.id.tv_manage, "field 'mTvManage'", ImageView.class);
    tvManageView = view;
    // Every listener in this constructor calls the same target.onClick, so the activity must tell
    // views apart by the clicked view, for example its id. The debouncing base class drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and type-checked in one call and are not kept here,
    // because unbind only has to null the activity's field for them.
    target.mRvWebTag = Utils.findRequiredViewAsType(source, R.id.rv_web_tag, "field 'mRvWebTag'", RecyclerView.class);
    target.mRvHide = Utils.findRequiredViewAsType(source, R.id.rv_hide, "field 'mRvHide'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onClick'");
    target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onClick'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtWeb = Utils.findRequiredViewAsType(source, R.id.et_web, "field 'mEtWeb'", EditText.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.mFlContent = Utils.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tag_ly, "field 'addTagLy' and method 'onClick'");
    // Unlike the other clickable views, this one is cast to a LinearLayout, so its clicks come
    // from a layout container rather than an image.
    target.addTagLy = Utils.castView(view, R.id.add_tag_ly, "field 'addTagLy'", LinearLayout.class);
    addTagLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onClick'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    ivPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.webviewLy = Utils.findRequiredViewAsType(source, R.id.webview_ly, "field 'webviewLy'", LinearLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  /**
   * Subclasses that override this must call through to it; otherwise the fields and listeners
   * below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Nulling target before clearing anything makes a second call stop here, before it reaches
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets these views be garbage collected once nothing else
    // holds them.
    target.mTvManage = null;
    target.mIvCollect = null;
    target.mRvWebTag = null;
    target.mRvHide = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvReduce = null;
    target.mIvAdd = null;
    target.mIvRefresh = null;
    target.mEtWeb = null;
    target.mFlContent = null;
    target.ivBack = null;
    target.addTagLy = null;
    target.progressbar = null;
    target.ivPrint = null;
    target.webviewLy = null;
    target.mWebview = null;

    // Removing each listener also drops that listener's captured reference to the activity.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addTagLyView.setOnClickListener(null);
    addTagLyView = null;
    ivPrintView.setOnClickListener(null);
    ivPrintView = null;
  }
}
