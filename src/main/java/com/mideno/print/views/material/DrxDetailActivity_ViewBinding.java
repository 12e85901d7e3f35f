/*
 * Connects DrxDetailActivity's annotated view fields to views under a root view. It routes
 * back-icon clicks to the activity's no-argument onViewClicked. The activity's layout must already
 * be set, since every lookup is required. unbind nulls all eight fields and detaches the single
 * click listener it installed.
 */
package com.mideno.print.views.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.youth.banner.Banner;

public class DrxDetailActivity_ViewBinding implements Unbinder
{
    private DrxDetailActivity target;

    private View viewBack;

    @UiThread
    public DrxDetailActivity_ViewBinding(DrxDetailActivity target)
    {
        // Uses the window's decor view as the root, so every bound id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrxDetailActivity_ViewBinding(final DrxDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // Only the back icon gets a click listener, so it is the one view kept for unbind to
        // detach; its listener calls the no-argument onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType throws if a view is missing or of another type, so the layout
        // must define each of these ids with the matching class.
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvCommonGroup = Utils.findRequiredViewAsType(source, R.id.rv_common_group, "field 'rvCommonGroup'", RecyclerView.class);
        target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DrxDetailActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.banner = null;
        target.rvCommonGroup = null;
        target.srCommon = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
