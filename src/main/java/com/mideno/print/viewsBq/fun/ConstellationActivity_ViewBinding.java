/*
 * Connects a ConstellationActivity to the views of its inflated layout. The constructor looks up
 * each id under a root view, casts it and stores it in the matching activity field, and gives
 * three of those views a click listener that forwards to onViewClicked. unbind undoes this work by
 * nulling every field and removing the three listeners. It may run only once per binding, because
 * a second call finds target null and throws.
 */
package com.mideno.print.viewsBq.fun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class ConstellationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null only when unbind runs; unbind checks it to detect a repeated call.
     */
    private ConstellationActivity target;

    /**
     * These three views are kept apart from the activity's fields, so unbind can still reach them
     * and remove their listeners after those fields have been nulled.
     */
    private View ivBackListenedView;
    private View lyChangeListenedView;
    private View lyZpListenedView;

    @UiThread
    public ConstellationActivity_ViewBinding(ConstellationActivity activity) {
        // The window's decor view is the search root, so any id inside the activity's content view
        // can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ConstellationActivity_ViewBinding(ConstellationActivity target, View source) {
        this.target = target;
        // Throws when the id is absent from source, and the description string appears only in
        // that failure message. castView then checks the view against the field's declared type.
        View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackListenedView = ivBackView;
        // The debouncing listener drops further clicks until its reset has run, so a fast double
        // tap does not reach onViewClicked twice. The clicked view is passed on so the activity
        // can switch on its id.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Looks up and casts in one call, for views that need a field but no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.imgXz = Utils.findRequiredViewAsType(source, R.id.img_xz, "field 'imgXz'", ImageView.class);
        target.xzName = Utils.findRequiredViewAsType(source, R.id.xz_name, "field 'xzName'", TextView.class);
        target.xzTime = Utils.findRequiredViewAsType(source, R.id.xz_time, "field 'xzTime'", TextView.class);
        View lyChangeView = Utils.findRequiredView(source, R.id.ly_change, "field 'lyChange' and method 'onViewClicked'");
        target.lyChange = Utils.castView(lyChangeView, R.id.ly_change, "field 'lyChange'", RelativeLayout.class);
        lyChangeListenedView = lyChangeView;
        lyChangeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        // Bound as a plain View, so no cast is made and any view type with this id is accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvNowday = Utils.findRequiredViewAsType(source, R.id.tv_nowday, "field 'tvNowday'", TextView.class);
        target.imgZp = Utils.findRequiredViewAsType(source, R.id.img_zp, "field 'imgZp'", ImageView.class);
        target.imgZz = Utils.findRequiredViewAsType(source, R.id.img_zz, "field 'imgZz'", ImageView.class);
        View lyZpView = Utils.findRequiredView(source, R.id.ly_zp, "field 'lyZp' and method 'onViewClicked'");
        target.lyZp = Utils.castView(lyZpView, R.id.ly_zp, "field 'lyZp'", RelativeLayout.class);
        lyZpListenedView = lyZpView;
        lyZpView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
        target.printContent = Utils.findRequiredViewAsType(source, R.id.print_content, "field 'printContent'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", HorizontalScrollView.class);
        target.printTime = Utils.findRequiredViewAsType(source, R.id.print_time, "field 'printTime'", TextView.class);
        target.printLogo = Utils.findRequiredViewAsType(source, R.id.print_logo, "field 'printLogo'", ImageView.class);
        target.printXzname = Utils.findRequiredViewAsType(source, R.id.print_xzname, "field 'printXzname'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        ConstellationActivity target = this.target;
        if (target == null) {
            // Raised on a second unbind, after target has already been set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every field releases the views, so the activity no longer keeps the view tree
        // reachable after unbinding.
        target.ivBack = null;
        target.title = null;
        target.titleLy = null;
        target.imgXz = null;
        target.xzName = null;
        target.xzTime = null;
        target.lyChange = null;
        target.tvMonth = null;
        target.tvWeek = null;
        target.line1 = null;
        target.tvNowday = null;
        target.imgZp = null;
        target.imgZz = null;
        target.lyZp = null;
        target.ivHand = null;
        target.printContent = null;
        target.sv = null;
        target.printTime = null;
        target.printLogo = null;
        target.printXzname = null;
        // Removing each listener drops the anonymous listener's reference to target, so the views
        // no longer lead back to the activity.
        ivBackListenedView.setOnClickListener(null);
        ivBackListenedView = null;
        lyChangeListenedView.setOnClickListener(null);
        lyChangeListenedView = null;
        lyZpListenedView.setOnClickListener(null);
        lyZpListenedView = null;
    }
}
