/*
 * Binds FriendDetailActivity's views with ButterKnife: the constructor finds each required view
 * under a source view, casts it to the expected class and assigns it to the activity field of the
 * same name. The six clickable views also get a debouncing listener that forwards to the
 * activity's onViewClicked, and they are kept in private fields. unbind reverses all of this and
 * works only once.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

import com.mideno.print.tools.view.MyScrollview;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind; null means the bindings are already cleared.
   */
  private FriendDetailActivity target;

  /**
   * The six view fields hold only the clickable views, kept so that unbind can strip their
   * listeners.
   */
  private View viewBack;

  private View viewBack2;

  private View viewBtnAtt;

  private View viewLyFanshi;

  private View viewLyGuanz;

  private View viewLyAvatar;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Searches the whole window from its decor view, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException, carrying the quoted field and method names, if back is
    // missing from source; castView fails the same way for a wrong class.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The listener holds the final target parameter, so every click reaches the activity bound
    // here, with the clicked view passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back2 forwards to the same onViewClicked as back; each sends its own view, so the activity
    // receives distinct ids.
    view = Utils.findRequiredView(source, R.id.back2, "field 'back2' and method 'onViewClicked'");
    target.back2 = Utils.castView(view, R.id.back2, "field 'back2'", ImageView.class);
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    // scrollView must be a MyScrollview, because the cast is checked against that class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollview.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_att, "field 'btnAtt' and method 'onViewClicked'");
    target.btnAtt = Utils.castView(view, R.id.btn_att, "field 'btnAtt'", ImageView.class);
    viewBtnAtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
    target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.sing = Utils.findRequiredViewAsType(source, R.id.sing, "field 'sing'", TextView.class);
    target.tvFenshi = Utils.findRequiredViewAsType(source, R.id.tv_fenshi, "field 'tvFenshi'", TextView.class);
    // Here the clickable element is the LinearLayout itself; the TextView bound just above has no
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_fanshi, "field 'lyFanshi' and method 'onViewClicked'");
    target.lyFanshi = Utils.castView(view, R.id.ly_fanshi, "field 'lyFanshi'", LinearLayout.class);
    viewLyFanshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_guanz, "field 'lyGuanz' and method 'onViewClicked'");
    target.lyGuanz = Utils.castView(view, R.id.ly_guanz, "field 'lyGuanz'", LinearLayout.class);
    viewLyGuanz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBsc = Utils.findRequiredViewAsType(source, R.id.tv_bsc, "field 'tvBsc'", TextView.class);
    target.tvBdayin = Utils.findRequiredViewAsType(source, R.id.tv_bdayin, "field 'tvBdayin'", TextView.class);
    target.dataLy = Utils.findRequiredViewAsType(source, R.id.data_ly, "field 'dataLy'", LinearLayout.class);
    target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_avatar, "field 'lyAvatar' and method 'onViewClicked'");
    target.lyAvatar = Utils.castView(view, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    viewLyAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the group list have no click handler and are only stored for the
    // activity's use.
    target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    target.rvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'rvCommonGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailActivity target = this.target;
    // Guards against a second call: the first call nulled this.target, so a repeat throws rather
    // than clearing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 bound fields are cleared, including those that also got a listener.
    target.back = null;
    target.back2 = null;
    target.textView3 = null;
    target.titleTv = null;
    target.titleLy = null;
    target.scrollView = null;
    target.ivAvatar = null;
    target.btnAtt = null;
    target.logoBgDr = null;
    target.logoTextDr = null;
    target.username = null;
    target.sing = null;
    target.tvFenshi = null;
    target.lyFanshi = null;
    target.tvGuanzhu = null;
    target.lyGuanz = null;
    target.tvBsc = null;
    target.tvBdayin = null;
    target.dataLy = null;
    target.topLy = null;
    target.lyAvatar = null;
    target.srCommon = null;
    target.rvCommonGroup = null;

    // Listeners are removed before the references are dropped, since each one captures the
    // activity and would keep it reachable from the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;
    viewBtnAtt.setOnClickListener(null);
    viewBtnAtt = null;
    viewLyFanshi.setOnClickListener(null);
    viewLyFanshi = null;
    viewLyGuanz.setOnClickListener(null);
    viewLyGuanz = null;
    viewLyAvatar.setOnClickListener(null);
    viewLyAvatar = null;
  }
}
