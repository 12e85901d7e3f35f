/*
 * Binds UpdataPrintActivity's layout views to its fields and routes two clicks to its
 * onViewClicked, following ButterKnife's Unbinder pattern. The constructor looks up each required
 * view under a root, casts it and stores it on the activity. The back image and btn_updata also
 * get a debouncing click listener, and each is kept in a private field. unbind can succeed only
 * once: it clears the activity's view fields, then detaches those two listeners.
 */
package com.mideno.print.views.main;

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

public class UpdataPrintActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
     */
    private UpdataPrintActivity target;

    /**
     * Only views given a click listener are kept here, so that unbind can remove the listener
     * later.
     */
    private View view2131624320;
    private View view2131624102;

    @UiThread
    public UpdataPrintActivity_ViewBinding(UpdataPrintActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdataPrintActivity_ViewBinding(final UpdataPrintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting the given description when the id
        // is absent, and castView does the same if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        view2131624320 = view;
        // Both listeners call the same onViewClicked with the clicked view, so the activity tells
        // the two apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.nowVersion = Utils.findRequiredViewAsType(source, R.id.now_version, "field 'nowVersion'", TextView.class);
        target.lyFont = Utils.findRequiredViewAsType(source, R.id.ly_font, "field 'lyFont'", RelativeLayout.class);
        target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", TextView.class);
        target.lyImg = Utils.findRequiredViewAsType(source, R.id.ly_img, "field 'lyImg'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_updata, "field 'btnUpdata' and method 'onViewClicked'");
        target.btnUpdata = Utils.castView(view, R.id.btn_updata, "field 'btnUpdata'", TextView.class);
        view2131624102 = view;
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
        UpdataPrintActivity target = this.target;
        // Reading and clearing target before anything else makes a second call fail here instead
        // of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.tv = null;
        target.nowVersion = null;
        target.lyFont = null;
        target.newVersion = null;
        target.lyImg = null;
        target.content = null;
        target.btnUpdata = null;

        view2131624320.setOnClickListener(null);
        view2131624320 = null;
        view2131624102.setOnClickListener(null);
        view2131624102 = null;
    }
}
