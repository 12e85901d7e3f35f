/*
 * Wires FhwxActivity's fields to its layout's views and sends clicks on the back and print views
 * to onViewClicked. unbind clears the fields and both listeners, and throws if it is called twice.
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

public class FhwxActivity_ViewBinding implements Unbinder {
    private FhwxActivity target;

    private View ivBackListenedView;
    private View btnPirntListenedView;

    @UiThread
    public FhwxActivity_ViewBinding(FhwxActivity activity) {
        // The window's decor view is the lookup root. It covers the layout set in onCreate,
        // because ButterKnife.bind runs after setContentView there.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FhwxActivity_ViewBinding(FhwxActivity target, View source) {
        this.target = target;
        target.printContent = Utils.findRequiredViewAsType(source, R.id.print_content, "field 'printContent'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", HorizontalScrollView.class);
        // A missing id raises an exception whose message uses the description string. castView
        // then checks that the view is an ImageView.
        View ivBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackListenedView = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", RelativeLayout.class);
        View btnPirntView = Utils.findRequiredView(source, R.id.btn_pirnt, "field 'btnPirnt' and method 'onViewClicked'");
        target.btnPirnt = Utils.castView(btnPirntView, R.id.btn_pirnt, "field 'btnPirnt'", TextView.class);
        btnPirntListenedView = btnPirntView;
        // Debounced like the back view's listener, so a quick second tap on the print button does
        // not reach onViewClicked and start another server request.
        btnPirntView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    public void unbind() {
        FhwxActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.printContent = null;
        target.sv = null;
        target.ivBack = null;
        target.titleLy = null;
        target.ly1 = null;
        target.btnPirnt = null;
        // The listener held target, so removing it and dropping the stored views lets the activity
        // be released.
        ivBackListenedView.setOnClickListener(null);
        ivBackListenedView = null;
        btnPirntListenedView.setOnClickListener(null);
        btnPirntListenedView = null;
    }
}
