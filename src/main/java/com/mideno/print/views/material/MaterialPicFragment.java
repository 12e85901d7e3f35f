/*
 * Shows one remote image in a zoomable SubsamplingScaleImageView, with the URL stored in the
 * fragment's arguments by create. Loading waits for the first global layout so the root view has a
 * real width. Glide then fetches the bitmap at full size, rescales it to fit that width inside the
 * padding, and hands it to the view. The remaining lifecycle overrides call super and report each
 * event to Sensors analytics.
 */
package com.mideno.print.views.material;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mideno.print.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MaterialPicFragment extends Fragment {
    /**
     * This key is written by create and read back in onCreateView.
     */
    private static final String URL = "URL";
    private SubsamplingScaleImageView ivPic;

    /**
     * The URL goes into the arguments Bundle rather than a field, so it is available again when
     * the framework recreates the fragment.
     */
    public static Fragment create(String url) {
        MaterialPicFragment fragment = new MaterialPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mView = inflater.inflate(R.layout.fragment_material_pic, container, false);
        ivPic = (SubsamplingScaleImageView) mView.findViewById(R.id.iv_pic);
        ivPic.setMinimumScaleType(3);
        ivPic.setMinScale(1f);
        final Bundle bundle = getArguments();
        // Without arguments the inflated layout is returned empty and no load starts.
        if (bundle != null) {
            try {
                mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires repeatedly, so the listener removes itself on its
                        // first call to start exactly one Glide request.
                        mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // SIZE_ORIGINAL stops Glide from downsampling, so the rescale below starts
                        // from the full bitmap.
                        Glide.with(MaterialPicFragment.this.getActivity()).load(bundle.getString(URL)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                try {
                                    int bitmapWidth = resource.getWidth();
                                    int bitmapHeight = resource.getHeight();
                                    // For example, a 1080px-wide view with no padding and a
                                    // 540px-wide bitmap gives a scale of 2.0. Height is scaled by
                                    // the same factor, so the aspect ratio is kept.
                                    float scale = (float) (mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight()) / bitmapWidth;
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scale, scale);
                                    // filter set to true smooths the rescaled pixels. Any
                                    // exception in this block is caught and printed, which leaves
                                    // the image view blank.
                                    Bitmap mBitmap = Bitmap.createBitmap(resource, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                                    // The initial state sets scale 0.5, center point (0,0) and
                                    // orientation 0.
                                    ivPic.setImage(ImageSource.bitmap(mBitmap), new ImageViewState(0.5F, new PointF(0.0F, 0.0F), 0));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mView;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override in the rest of the class calls super first, then passes the
        // event to the matching Sensors tracking helper.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
