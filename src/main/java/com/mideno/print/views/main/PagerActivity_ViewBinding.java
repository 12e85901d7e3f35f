/*
 * Fills PagerActivity's twenty view fields from a root view and sends clicks on seven of them to
 * its single onViewClicked, which must tell them apart by view id. All lookups happen in one pass,
 * so every id must be in the layout; one absent id fails the whole binding with the quoted field
 * description. The clickable views are also kept in this binding's own fields, because unbind
 * nulls the target's fields before it detaches the listeners. After unbind the target is null and
 * a second call throws.
 */
package com.mideno.print.views.main;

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

/**
 * Binds PagerActivity's views; the back button, the three size tabs and the shop, ranking and
 * scan entries all go to onViewClicked.
 */
public class PagerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a repeated unbind is detected through this.
     */
    private PagerActivity target;
    /**
     * One field per clickable view, so unbind can detach listeners independently of the target's
     * fields.
     */
    private View ivIncludeBackView;
    private View ly2incesView;
    private View ly3incesView;
    private View ly4incesView;
    private View lyShopView;
    private View lyPaimingView;
    private View lyScanView;

    @UiThread
    public PagerActivity_ViewBinding(PagerActivity target) {
        // The decor view is the window root, so every view from setContentView is reachable; call
        // this only after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PagerActivity_ViewBinding(final PagerActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is first found as a plain View, so the same instance hosts the
        // listener, then cast to the field type; a wrong type fails with the field description.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        ivIncludeBackView = view;
        // The debounced listener drops a tap that arrives before an earlier debounced click has
        // been handled, so a double tap gives one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.tv2inces = Utils.findRequiredViewAsType(source, R.id.tv_2inces, "field 'tv2inces'", TextView.class);
        // The underline views are bound as plain View, so no cast is made and any view type fits.
        target.line2inces = Utils.findRequiredView(source, R.id.line_2inces, "field 'line2inces'");
        target.tv3inces = Utils.findRequiredViewAsType(source, R.id.tv_3inces, "field 'tv3inces'", TextView.class);
        target.line3inces = Utils.findRequiredView(source, R.id.line_3inces, "field 'line3inces'");
        target.tv4inces = Utils.findRequiredViewAsType(source, R.id.tv_4inces, "field 'tv4inces'", TextView.class);
        target.line4inces = Utils.findRequiredView(source, R.id.line_4inces, "field 'line4inces'");
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // For each size tab, the container receives the click, not its text or underline, so a tap
        // anywhere in the tab reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.ly_2inces, "field 'ly2inces' and method 'onViewClicked'");
        target.ly2inces = Utils.castView(view, R.id.ly_2inces, "field 'ly2inces'", LinearLayout.class);
        ly2incesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_3inces, "field 'ly3inces' and method 'onViewClicked'");
        target.ly3inces = Utils.castView(view, R.id.ly_3inces, "field 'ly3inces'", LinearLayout.class);
        ly3incesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_4inces, "field 'ly4inces' and method 'onViewClicked'");
        target.ly4inces = Utils.castView(view, R.id.ly_4inces, "field 'ly4inces'", LinearLayout.class);
        ly4incesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shop, ranking and scan entries share the same handler, so onViewClicked needs a case
        // for each of their ids.
        view = Utils.findRequiredView(source, R.id.ly_shop, "field 'lyShop' and method 'onViewClicked'");
        target.lyShop = Utils.castView(view, R.id.ly_shop, "field 'lyShop'", LinearLayout.class);
        lyShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_paiming, "field 'lyPaiming' and method 'onViewClicked'");
        target.lyPaiming = Utils.castView(view, R.id.ly_paiming, "field 'lyPaiming'", LinearLayout.class);
        lyPaimingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_scan, "field 'lyScan' and method 'onViewClicked'");
        target.lyScan = Utils.castView(view, R.id.ly_scan, "field 'lyScan'", LinearLayout.class);
        lyScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerActivity target = this.target;
        // The target is read into a local and cleared first; if it was already null, nothing else
        // runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no views after unbind.
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.tv2inces = null;
        target.line2inces = null;
        target.tv3inces = null;
        target.line3inces = null;
        target.tv4inces = null;
        target.line4inces = null;
        target.recycleView = null;
        target.srCommon = null;
        target.textView = null;
        target.ly2inces = null;
        target.ly3inces = null;
        target.ly4inces = null;
        target.lyShop = null;
        target.lyPaiming = null;
        target.lyScan = null;

        // Listeners are detached because each one holds the activity; the view fields are then
        // nulled so that this binding keeps no views either.
        ivIncludeBackView.setOnClickListener(null);
        ivIncludeBackView = null;
        ly2incesView.setOnClickListener(null);
        ly2incesView = null;
        ly3incesView.setOnClickListener(null);
        ly3incesView = null;
        ly4incesView.setOnClickListener(null);
        ly4incesView = null;
        lyShopView.setOnClickListener(null);
        lyShopView = null;
        lyPaimingView.setOnClickListener(null);
        lyPaimingView = null;
        lyScanView.setOnClickListener(null);
        lyScanView = null;
    }
}
