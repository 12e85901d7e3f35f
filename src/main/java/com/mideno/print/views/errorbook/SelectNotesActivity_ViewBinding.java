/*
 * Connects `SelectNotesActivity`'s annotated fields to views in its layout and routes back-arrow
 * taps to `onViewClicked`. The single-argument constructor searches the window's decor view.
 * `unbind` reverses the binding and may run only once.
 */
package com.mideno.print.views.errorbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class SelectNotesActivity_ViewBinding implements Unbinder {
    private SelectNotesActivity target;

    /**
     * Kept so `unbind` can remove the click listener from the back arrow.
     */
    private View view7f0904b2;

    @UiThread
    public SelectNotesActivity_ViewBinding(SelectNotesActivity target) {
        // Uses the whole window's decor view as the search root, so this works only after
        // `setContentView`.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectNotesActivity_ViewBinding(final SelectNotesActivity target, View source) {
        this.target = target;

        View view;
        // The "required" lookups fail when the layout lacks the id, rather than leaving the field
        // null.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.manage = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        view7f0904b2 = view;
        // `DebouncingOnClickListener` drops a second tap that arrives before the previous one
        // finishes, so `onViewClicked` is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectNotesActivity target = this.target;
        // A second `unbind` call throws here, because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.manage = null;
        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.titleLy = null;
        target.cancle = null;

        // Detaching the listener stops the view from keeping a reference to the activity after
        // unbinding.
        view7f0904b2.setOnClickListener(null);
        view7f0904b2 = null;
    }
}
