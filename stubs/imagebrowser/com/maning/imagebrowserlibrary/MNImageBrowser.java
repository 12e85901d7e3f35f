/*
 * Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central does not
 * serve. show() opens a full-screen dialog over the calling activity with a ViewPager of the
 * images (each loaded by the given ImageEngine, with the custom progress view until loaded), a
 * "n/N" indicator, and the app's shade view on top. It reports taps, long presses and page
 * changes, and the statics give the shown ImageView, list and position until it is finished.
 */
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

public class MNImageBrowser {

    /** The browser on screen, if any. */
    private static MNImageBrowser shown;

    private final Context context;
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private ImageEngine imageEngine;
    private ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    private boolean indicatorHide;
    /**
     * In this stub the transform type is only stored and never read, so pages always use the
     * ViewPager's plain slide; the library applies a page transformer matching the chosen type.
     */
    private ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    private ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private int progressViewLayoutId;
    private boolean fullScreenMode;
    private int openAnim;
    private int exitAnim;
    private View shadeView;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private OnPageChangeListener onPageChangeListener;

    private Dialog dialog;
    private FrameLayout root;
    private ViewPager viewPager;
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    /** Transform_Default, the only type, is the ViewPager's plain slide. */
    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        this.transformType = transformType;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        this.screenOrientationType = type;
        return this;
    }

    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        this.progressViewLayoutId = layoutId;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int animId) {
        this.openAnim = animId;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int animId) {
        this.exitAnim = animId;
        return this;
    }

    public MNImageBrowser setCustomShadeView(View shadeView) {
        this.shadeView = shadeView;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener listener) {
        this.onLongClickListener = listener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /** Opens the browser; view is the tapped view it opens from. */
    public void show(View view) {
        if (shown != null) {
            shown.dismiss();
        }
        shown = this;
        // The browser is a Dialog over the calling activity in this stub, unlike the library,
        // which opens it as an Activity of its own, so here the host activity stays resumed while
        // the images show.
        dialog = new Dialog(context, fullScreenMode ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        viewPager = new ViewPager(context);
        viewPager.setAdapter(new ImagePagerAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ilp.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, ilp);
        indicator.setVisibility(indicatorHide || indicatorType != ImageBrowserConfig.IndicatorType.Indicator_Number ? View.GONE : View.VISIBLE);

        if (shadeView != null) {
            if (shadeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) shadeView.getParent()).removeView(shadeView);
            }
            root.addView(shadeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (currentPosition < 0 || currentPosition >= imageList.size()) {
            currentPosition = 0;
        }
        indicator.setText((currentPosition + 1) + "/" + imageList.size());
        viewPager.setCurrentItem(currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                indicator.setText((position + 1) + "/" + imageList.size());
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        });

        if (screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait && context instanceof Activity) {
            savedOrientation = ((Activity) context).getRequestedOrientation();
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait && context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(savedOrientation);
                }
                if (shown == MNImageBrowser.this) {
                    shown = null;
                }
            }
        });
        dialog.show();
        if (openAnim != 0) {
            root.startAnimation(AnimationUtils.loadAnimation(context, openAnim));
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private FragmentActivity fragmentActivity() {
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    /** Closes the browser on screen (after its exit animation, if one was set). */
    public static void finishImageBrowser() {
        final MNImageBrowser browser = shown;
        if (browser == null) {
            return;
        }
        if (browser.exitAnim != 0 && browser.root != null) {
            Animation anim = AnimationUtils.loadAnimation(browser.context, browser.exitAnim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    browser.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            browser.root.startAnimation(anim);
        } else {
            browser.dismiss();
        }
    }

    /** The ImageView of the page on screen, or null when no browser is open. */
    public static ImageView getCurrentImageView() {
        MNImageBrowser browser = shown;
        if (browser == null || browser.viewPager == null) {
            return null;
        }
        View page = browser.viewPager.findViewWithTag(browser.currentPosition);
        // The page's first child is its ImageView (untagged: Glide keeps its request in the tag).
        return page == null ? null : (ImageView) ((ViewGroup) page).getChildAt(0);
    }

    public static List<String> getImageList() {
        MNImageBrowser browser = shown;
        return browser == null ? new ArrayList<String>() : browser.imageList;
    }

    public static int getCurrentPosition() {
        MNImageBrowser browser = shown;
        return browser == null ? 0 : browser.currentPosition;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(context);
            page.setTag(position);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View progressView;
            if (progressViewLayoutId != 0) {
                progressView = LayoutInflater.from(context).inflate(progressViewLayoutId, page, false);
            } else {
                progressView = new ProgressBar(context);
            }
            page.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            final String url = imageList.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(fragmentActivity(), imageView, position, url);
                    } else {
                        finishImageBrowser();
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener == null) {
                        return false;
                    }
                    onLongClickListener.onLongClick(fragmentActivity(), imageView, position, url);
                    return true;
                }
            });
            container.addView(page);
            if (imageEngine != null) {
                imageEngine.loadImage(context, url, imageView, progressView);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
