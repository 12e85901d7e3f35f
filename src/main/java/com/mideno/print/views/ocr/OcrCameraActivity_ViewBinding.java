/*
 * Connects OcrCameraActivity's bound fields and its click handler to the layout. The constructor
 * looks up each required view by id, stores it in the activity's field and gives the four buttons
 * a debouncing listener that forwards to onViewClicked; unbind reverses this.
 * ButterKnife.bind(this) in onCreate creates it, with the window's decor view as the source.
 */
package com.mideno.print.views.ocr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;

public class OcrCameraActivity_ViewBinding implements Unbinder {
    private OcrCameraActivity target;

    /**
     * The clicked views are kept here only so that unbind can remove their listeners.
     */
    private View view2131297259;
    private View view2131297354;
    private View view2131296946;
    private View view2131296864;

    @UiThread
    public OcrCameraActivity_ViewBinding(OcrCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OcrCameraActivity_ViewBinding(final OcrCameraActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
        target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
        view2131297259 = view;
        // DebouncingOnClickListener drops a click that follows another before the main looper has
        // run again, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
        target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        view2131297354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_close, "field 'cameraClose' and method 'onViewClicked'");
        target.cameraClose = Utils.castView(view, R.id.camera_close, "field 'cameraClose'", ImageView.class);
        view2131296946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        // btn_imglist has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.btn_imglist, "method 'onViewClicked'");
        view2131296864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OcrCameraActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flashLight = null;
        target.imgCamera = null;
        target.cameraClose = null;
        target.framelayout = null;
        target.surfaceView = null;

        // Listeners are removed so the views no longer hold references to the activity.
        view2131297259.setOnClickListener(null);
        view2131297259 = null;
        view2131297354.setOnClickListener(null);
        view2131297354 = null;
        view2131296946.setOnClickListener(null);
        view2131296946 = null;
        view2131296864.setOnClickListener(null);
        view2131296864 = null;
    }
}
