/*
 * Binds the views of ExcellentActivity by resource id and wires their clicks; the first
 * constructor searches the whole window and hands off to the second. The second looks up each view
 * in the given root and assigns it to the activity's package-visible field. It attaches a
 * debouncing click listener to five of them, the back icon and four layouts, all forwarding to the
 * activity's onViewClicked. Those five views are also kept in this object's own fields, so that
 * unbind can later detach the listeners after clearing every activity field.
 */
package com.mideno.print.views.chinese;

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

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;

public class ExcellentActivity_ViewBinding implements Unbinder {
    private ExcellentActivity target;

    /**
     * Each of these five is set only for a view that also got a click listener, and is kept so
     * unbind can remove that listener and drop the reference.
     */
    private View ivIncludeBackView;
    private View gradeLyView;
    private View themeLyView;
    private View numberLyView;
    private View popLyView;

    @UiThread
    public ExcellentActivity_ViewBinding(ExcellentActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window; the content view must already be set or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExcellentActivity_ViewBinding(final ExcellentActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split here because the same view both fills a field and receives a
        // listener; the description string ends up in the exception that Butter Knife throws when
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
        target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
        ivIncludeBackView = view;
        // The debouncing listener drops a click that arrives before the previous click's handling
        // has been re-enabled on the main thread, so rapid double taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Views that need no listener are found and cast in one call; a missing id or wrong type
        // throws instead of leaving the field null.
        target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
        target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
        target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.grade_title, "field 'gradeTitle'", TextView.class);
        target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.grade_ly, "field 'gradeLy' and method 'onViewClicked'");
        target.gradeLy = Utils.castView(view, R.id.grade_ly, "field 'gradeLy'", LinearLayout.class);
        gradeLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", TextView.class);
        target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.theme_ly, "field 'themeLy' and method 'onViewClicked'");
        target.themeLy = Utils.castView(view, R.id.theme_ly, "field 'themeLy'", LinearLayout.class);
        themeLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.numberTitle = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'numberTitle'", TextView.class);
        target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.number_ly, "field 'numberLy' and method 'onViewClicked'");
        target.numberLy = Utils.castView(view, R.id.number_ly, "field 'numberLy'", LinearLayout.class);
        numberLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topLy = Utils.findRequiredViewAsType(source, R.id.top_ly, "field 'topLy'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.srCommon = Utils.findRequiredViewAsType(source, R.id.sr_common, "field 'srCommon'", SwipeRefreshLayout.class);
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
        view = Utils.findRequiredView(source, R.id.pop_ly, "field 'popLy' and method 'onViewClicked'");
        target.popLy = Utils.castView(view, R.id.pop_ly, "field 'popLy'", LinearLayout.class);
        popLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExcellentActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than silently run
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIncludeBack = null;
        target.tvIncludeTitle = null;
        target.ivIncludeRight = null;
        target.tvIncludeRight = null;
        target.titleLy = null;
        target.gradeTitle = null;
        target.ivGrade = null;
        target.gradeLy = null;
        target.themeTitle = null;
        target.ivTheme = null;
        target.themeLy = null;
        target.numberTitle = null;
        target.ivNumber = null;
        target.numberLy = null;
        target.topLy = null;
        target.recycleView = null;
        target.srCommon = null;
        target.labels = null;
        target.popLy = null;

        // The anonymous listeners capture the activity, so they are removed here; otherwise the
        // views would keep the activity reachable after unbinding.
        ivIncludeBackView.setOnClickListener(null);
        ivIncludeBackView = null;
        gradeLyView.setOnClickListener(null);
        gradeLyView = null;
        themeLyView.setOnClickListener(null);
        themeLyView = null;
        numberLyView.setOnClickListener(null);
        numberLyView = null;
        popLyView.setOnClickListener(null);
        popLyView = null;
    }
}
