/*
 * Binds the help screen's views to the activity's fields and sends clicks on the back icon and on
 * the five rows ly1 to ly5 to the activity's single onClick(View), which must tell them apart by
 * the view it receives. The constructor looks up each view by id and stops at once if one is
 * missing, so the layout must contain every one of them. unbind() undoes the work and may run only
 * once. Only ly1 to ly3 also fill activity fields; ly4 and ly5 are kept here just so their
 * listeners can be detached later.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class DeviceHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is what makes a second unbind() throw instead of clearing
   * everything twice.
   */
  private DeviceHelpActivity target;

  /**
   * Views with click handlers are kept here, apart from the activity's fields, because unbind()
   * still needs them to remove their listeners after it has nulled those fields.
   */
  private View ivIncludeBackView;

  private View ly1View;

  private View ly2View;

  private View ly3View;

  private View ly4View;

  private View ly5View;

  @UiThread
  public DeviceHelpActivity_ViewBinding(DeviceHelpActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHelpActivity_ViewBinding(final DeviceHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is absent from the
    // layout; castView then checks the view's type as a separate step.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onClick'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    ivIncludeBackView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, and passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.personalHead = Utils.findRequiredViewAsType(source, R.id.personal_head, "field 'personalHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly1, "field 'ly1' and method 'onClick'");
    target.ly1 = Utils.castView(view, R.id.ly1, "field 'ly1'", LinearLayout.class);
    ly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly2, "field 'ly2' and method 'onClick'");
    target.ly2 = Utils.castView(view, R.id.ly2, "field 'ly2'", LinearLayout.class);
    ly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly3, "field 'ly3' and method 'onClick'");
    target.ly3 = Utils.castView(view, R.id.ly3, "field 'ly3'", LinearLayout.class);
    ly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for ly4 or ly5, so only the click handler is wired for them.
    view = Utils.findRequiredView(source, R.id.ly4, "method 'onClick'");
    ly4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly5, "method 'onClick'");
    ly5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceHelpActivity target = this.target;
    // A second call stops here, before it can touch listener views that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.titleLy = null;
    target.personalHead = null;
    target.ly1 = null;
    target.personalName = null;
    target.ly2 = null;
    target.personalSign = null;
    target.ly3 = null;

    // Removing each listener drops the anonymous handler's reference to the activity that the view
    // would otherwise keep.
    ivIncludeBackView.setOnClickListener(null);
    ivIncludeBackView = null;
    ly1View.setOnClickListener(null);
    ly1View = null;
    ly2View.setOnClickListener(null);
    ly2View = null;
    ly3View.setOnClickListener(null);
    ly3View = null;
    ly4View.setOnClickListener(null);
    ly4View = null;
    ly5View.setOnClickListener(null);
    ly5View = null;
  }
}
