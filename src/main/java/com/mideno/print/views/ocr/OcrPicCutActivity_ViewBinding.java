/*
 * Connects OcrPicCutActivity's four bound fields and its two buttons to the layout. The
 * constructor finds each required view by id, stores it on the activity and gives btn_close and
 * btn_ok a debouncing listener that calls onViewClicked. The button views are also kept so that
 * unbind can detach them. unbind clears the fields and listeners and throws if it is called a
 * second time.
 */
package com.mideno.print.views.ocr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.mideno.print.R;

public class OcrPicCutActivity_ViewBinding implements Unbinder {
    private OcrPicCutActivity target;

    private View view2131296832;
    private View view2131296879;

    @UiThread
    public OcrPicCutActivity_ViewBinding(OcrPicCutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OcrPicCutActivity_ViewBinding(final OcrPicCutActivity target, View source) {
        this.target = target;

        View view;
        // img must be a CropImageView; findRequiredViewAsType throws if the view is missing or of
        // another type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CropImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
        view2131296832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityShowPic = Utils.findRequiredViewAsType(source, R.id.activity_show_pic, "field 'activityShowPic'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OcrPicCutActivity target = this.target;
        // target is checked and cleared first, so a repeated unbind fails at once rather than
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.btnClose = null;
        target.btnOk = null;
        target.activityShowPic = null;

        view2131296832.setOnClickListener(null);
        view2131296832 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
    }
}
