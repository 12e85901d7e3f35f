/*
 * Shows error-book search results. onCreate stores the launching Intent's extras in static fields,
 * then initView parses a JSON list cached under "errorbook_search_result" into AFTQuestionBO
 * objects. When the list is non-empty, only its first entry becomes a QuestionReusltFragment,
 * shown in a ViewPager linked to a TabLayout whose tabs use a numbered custom view. The tab
 * listener records the selected position in now_position. Once a device is connected, the right
 * header button posts that position on the EventBus as a print request.
 */
package com.mideno.print.views.errorbook;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.AFTQuestionBO;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionResultActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Static, so these values live at class level and each new onCreate overwrites them with its
     * own Intent's extras. A missing string extra leaves null, and a missing fast_search leaves
     * false.
     */
    public static String is_black;
    public static String path;
    List<AFTQuestionBO> question_list = new ArrayList<>();
    /**
     * Index of the last selected tab. It stays 0 until a selection event arrives, and it is the
     * value the print event carries.
     */
    int now_position;
    public static boolean fast_search = false;
    /**
     * Pages backing the adapter; getCount and getItem read this list directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        ButterKnife.bind(this);
        is_black = getIntent().getStringExtra("is_black");
        path = getIntent().getStringExtra("path");
        fast_search = getIntent().getBooleanExtra("fast_search",false);
        initView();
    }

    private void initView() {
        // A missing cache entry or an empty parsed list leads to the failure toast below, and no
        // pages or tabs are built.
        question_list = JSON.parseArray(ACache.get(QuestionResultActivity.this).getAsString("errorbook_search_result"),AFTQuestionBO.class);
        if (question_list == null || question_list.size() == 0) {
            toast("搜索失败");
        } else {
            Log.e("size", question_list.size() + "");
            // setupWithViewPager below removes all tabs and rebuilds them from the adapter, so
            // this tab is replaced rather than kept.
            tabLayout.addTab(tabLayout.newTab());
            Fragment reusltFragment = QuestionReusltFragment.newInstance(question_list.get(0), 0);
            fragments.add(reusltFragment);
            final QuestionResultActivity.MyPagerAdapter mPagerAdapter = new QuestionResultActivity.MyPagerAdapter(getFragmentManager());
            viewpager.setAdapter(mPagerAdapter);
            viewpager.setOffscreenPageLimit(1);
            tabLayout.setupWithViewPager(viewpager);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.e("select", tab.getPosition() + "");
                    now_position = tab.getPosition();
                    // getCustomView returns the view attached in the loop further down, so that
                    // loop must run before any selection event reaches this listener.
                    TextView tv_number = tab.getCustomView().findViewById(R.id.number);
                    tv_number.setTextColor(Color.parseColor("#ffffff"));
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tv_number = tab.getCustomView().findViewById(R.id.number);
                    tv_number.setTextColor(Color.parseColor("#333333"));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    TextView tv_number = tab.getCustomView().findViewById(R.id.number);
                    tv_number.setTextColor(Color.parseColor("#ffffff"));
                }
            });
            // Runs after setupWithViewPager so the custom views land on the tabs the adapter
            // created. With one fragment, this attaches one view showing "1".
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(mPagerAdapter.getView(i));
            }
            // Posted 100 ms later on the current thread's looper. Selecting tab 0 fires either
            // onTabSelected or onTabReselected, and both paint its number white.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(0).select();
                }
            }, 100);
        }

    }

    //viewpager的适配器
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, but the custom tab views from getView show position plus one,
            // so position 0 displays "1".
            return "" + position + "";
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public View getView(int i) {
            View rl = LayoutInflater.from(QuestionResultActivity.this).inflate(R.layout.view_tab_number, null);//tab自定义布局
            TextView tv_number = (TextView) rl.findViewById(R.id.number);
            tv_number.setText((i + 1) + "");
            return rl;
        }
    }


    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                QuestionResultActivity.this.doBack();
                break;
            case R.id.iv_include_right:
                // Without a connection, only the device dialog appears and nothing is posted.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(QuestionResultActivity.this);
                } else {
                    // The event is posted only when ClickUtils.isFastClick() returns true.
                    // Subscribers receive "EROORBOOK_PRINT" with the current now_position.
                    if (ClickUtils.isFastClick()) {
                        EventBus.getDefault().post(new EventBusEntity("EROORBOOK_PRINT", now_position));
                    }
                }
                break;
        }
    }
}
