/*
 * Lets the user pick an app theme by swiping a ViewPager of preview images, and saves the chosen
 * id to the ACache store when the right-hand title text is tapped. onCreate binds the views, sets
 * the title bar texts and calls iniView, which builds a fixed two-entry theme list, hands it to
 * MyAdapter and listens for page selection. The page listener and the confirm click share
 * theme_id: the listener writes it and the click persists it. The toast tells the user the change
 * takes effect only after the app restarts.
 */
package com.mideno.print.views.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.model.AppTheme;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ZoomOutPageTransformer;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Id of the theme on the selected page. It keeps its default 0 until a page change fires, and
     * 0 is the first entry's id, so confirming without swiping saves 0.
     */
    int theme_id;
    /**
     * Backing list shared with MyAdapter; its index equals the pager position that onPageSelected
     * receives.
     */
    private List<AppTheme> themesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("主题");
        tvIncludeRight.setVisibility(View.VISIBLE);
        tvIncludeRight.setText("确定");
        iniView();
    }

    /**
     * Each AppTheme pairs an id with two drawable resources, a preview image and a name image,
     * which MyAdapter shows in item_theme_change.
     */
    private void iniView() {
        AppTheme appTheme = new AppTheme();
        appTheme.setId(0);
        appTheme.setIv_theme(R.drawable.theme_default);
        appTheme.setIv_name(R.drawable.thme_name_default);
        themesList.add(appTheme);

        AppTheme appTheme2 = new AppTheme();
        appTheme2.setId(1);
        appTheme2.setIv_theme(R.drawable.theme_hlyk);
        appTheme2.setIv_name(R.drawable.thme_name_hlyk);
        themesList.add(appTheme2);

        mViewPager.setPageMargin(20);
        // An offscreen limit equal to the list size (2 here) keeps every page attached, so pages
        // are not rebuilt when swiping back and forth.
        mViewPager.setOffscreenPageLimit(themesList.size());

        // Passing true reverses the drawing order of the pages while the transformer is applied.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.setAdapter(new MyAdapter(this, themesList));
        mViewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so no callback fires for the initial page
        // and theme_id relies on its default.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the position to a theme id: swiping to position 1 sets theme_id to 1.
                theme_id = themesList.get(i).getId();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Forward touches on the surrounding layout to the pager
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning the pager's result means the layout reports the gesture as consumed
                // only when the pager handled it.
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_include_back, R.id.tv_include_right})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_right:
                // Stores the current theme_id under the key "theme_id" and keeps the screen open.
                ACache.get(this).put("theme_id", theme_id);
                toast("主题设置成功，APP重启后生效");
                break;
        }
        // Reports the click to the Sensors Data tracker after either branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds one item_theme_change view per theme and uses that view itself as the page key.
     */
    public class MyAdapter extends PagerAdapter {
        private Context mContext;
        private List<AppTheme> mData;

        public MyAdapter(Context context, List<AppTheme> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(container.getContext(), R.layout.item_theme_change, null);
            ImageView ivTheme = view.findViewById(R.id.iv_theme);
            ImageView ivName = view.findViewById(R.id.iv_name);
            ivTheme.setImageResource(mData.get(position).getIv_theme());
            ivName.setImageResource(mData.get(position).getIv_name());
            // The view was inflated with no parent, so it has to be added to the container here.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the same view that instantiateItem returned, so it can be cast and
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check works because instantiateItem returns the page view as its own
            // key.
            return view == o;
        }
    }
}
