/*
 * Wires CourseActivity's fields and click handler to views found by id, and clears them again on
 * unbind. The constructor looks up every required view in the given source and casts it to the
 * field's type. For back, iv_avatar and scan_ly it also installs a debouncing listener that
 * forwards to onViewClicked. Those three views are kept in fields so that unbind can remove their
 * listeners. unbind may run once; a second call throws.
 */
package com.mideno.print.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CourseActivity_ViewBinding implements Unbinder {
    private CourseActivity target;

    /**
     * Holds the back view so unbind can clear its click listener. The next two fields hold
     * iv_avatar and scan_ly the same way.
     */
    private View view7f09017f;
    private View view7f090481;
    private View view7f0908a9;

    @UiThread
    public CourseActivity_ViewBinding(CourseActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseActivity_ViewBinding(final CourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a layout that drops one of these ids breaks at bind time.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f09017f = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        view7f090481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.lyAvatar = Utils.findRequiredViewAsType(source, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scan_ly, "field 'scanLy' and method 'onViewClicked'");
        target.scanLy = Utils.castView(view, R.id.scan_ly, "field 'scanLy'", LinearLayout.class);
        view7f0908a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rankNum'", TextView.class);
        target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.logoBgDr = Utils.findRequiredViewAsType(source, R.id.logo_bg_dr, "field 'logoBgDr'", ImageView.class);
        target.logoTextDr = Utils.findRequiredViewAsType(source, R.id.logo_text_dr, "field 'logoTextDr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseActivity target = this.target;
        // Clearing target first makes a repeat call fail here instead of working on fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.ivAvatar = null;
        target.lyAvatar = null;
        target.nickName = null;
        target.deviceName = null;
        target.scanLy = null;
        target.rankNum = null;
        target.courseNum = null;
        target.recycleView = null;
        target.logoBgDr = null;
        target.logoTextDr = null;

        // Listeners are removed from the held views so that they no longer reference the activity
        // through target.
        view7f09017f.setOnClickListener(null);
        view7f09017f = null;
        view7f090481.setOnClickListener(null);
        view7f090481 = null;
        view7f0908a9.setOnClickListener(null);
        view7f0908a9 = null;
    }
}
