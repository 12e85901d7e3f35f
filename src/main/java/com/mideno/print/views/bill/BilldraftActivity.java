/*
 * Shows two sets of four tabbed pages, a draft set and a history set, with only one set visible at
 * a time. onCreate binds the views, and initData then fills the title and fragment lists that each
 * pager adapter reads by position. Each adapter's title list and fragment list must therefore keep
 * the same length and order. Tapping the draft or history label swaps which pager and tab strip is
 * shown. The edit and cancel buttons swap with each other and post an EventBus message.
 */
package com.mideno.print.views.bill;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BilldraftActivity extends BaseActivity {
    private MyPagerAdapter adapter;
    private MyPagerAdapter2 adapterHistory;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpager_history)
    ViewPager viewpagerHistory;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout2;

    /**
     * Pages of the draft pager, indexed in step with data_list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> data_list = new ArrayList<String>();

    /**
     * Pages of the history pager, indexed in step with data_list2.
     */
    private List<Fragment> fragments_history = new ArrayList<Fragment>();
    private List<String> data_list2 = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_draft);
        // Binding must come before initData, which uses viewpager, viewpagerHistory and both tab
        // layouts.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        //代办清单
        data_list.add("代办清单");
        data_list.add("课程表");
        data_list.add("名片");
        data_list.add("退换货卡");
        // The same four fragment classes back both pagers: this set is created with argument "1"
        // and the history set with "2".
        BillDraftFragment tab1_fragment = BillDraftFragment.newInstance("1");
        CourseDraftFragment tab2_fragment = CourseDraftFragment.newInstance("1");
        VisiteDraftFragment tab3_fragment = VisiteDraftFragment.newInstance("1");
        ReturncardDraftFragment tab4_fragment = ReturncardDraftFragment.newInstance("1");

        fragments.add(tab1_fragment);
        fragments.add(tab2_fragment);
        fragments.add(tab3_fragment);
        fragments.add(tab4_fragment);

        adapter = new BilldraftActivity.MyPagerAdapter(getFragmentManager());
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so the
        // adapter is set first.
        tabLayout.setupWithViewPager(viewpager);
        // With a limit of 4 and only four pages, the farthest page is 3 away, so every fragment
        // stays alive while swiping.
        viewpager.setOffscreenPageLimit(4);

        //历史库
        data_list2.add("代办清单");
        data_list2.add("课程表");
        data_list2.add("名片");
        data_list2.add("退换货卡");
        BillDraftFragment tab1_fragment_2 = BillDraftFragment.newInstance("2");
        CourseDraftFragment tab2_fragment_2 = CourseDraftFragment.newInstance("2");
        VisiteDraftFragment tab3_fragment_2 = VisiteDraftFragment.newInstance("2");
        ReturncardDraftFragment tab4_fragment_2 = ReturncardDraftFragment.newInstance("2");

        // Emptied before the four history pages are added, so the list holds exactly these four
        // afterwards.
        fragments_history.clear();
        fragments_history.add(tab1_fragment_2);
        fragments_history.add(tab2_fragment_2);
        fragments_history.add(tab3_fragment_2);
        fragments_history.add(tab4_fragment_2);

        // Both pagers share one FragmentManager. FragmentPagerAdapter tags each fragment with its
        // pager's view id and position, so the distinct ids viewpager and viewpager_history keep
        // the two sets apart.
        adapterHistory = new BilldraftActivity.MyPagerAdapter2(getFragmentManager());
        viewpagerHistory.setAdapter(adapterHistory);
        tabLayout2.setupWithViewPager(viewpagerHistory);
        viewpagerHistory.setOffscreenPageLimit(4);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.iv_back, R.id.draft_tv, R.id.history_tv, R.id.btn_edit, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.draft_tv:
                // Selects the draft set: highlights its label, greys the other, and shows only the
                // draft pager and its tabs.
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));
                viewpager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                viewpagerHistory.setVisibility(View.GONE);
                tabLayout2.setVisibility(View.GONE);
                break;
            case R.id.history_tv:
                // Mirror of the draft case, using the second pair of background drawables.
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                viewpager.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewpagerHistory.setVisibility(View.VISIBLE);
                tabLayout2.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_edit:
                // Edit and cancel replace each other on screen, so each click flips which of the
                // two is visible.
                btnEdit.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
                // The message is carried only by this string; EDIT_BILL_CANCLE below is its
                // counterpart for the cancel button.
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL"));
                break;
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL_CANCLE"));
                break;

        }
    }

    //草稿库适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager mFragmentManager;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }

        /**
         * Count, titles and fragments all come from the draft lists by position: position 2, for
         * example, gives the third title and the third fragment.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data_list.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        public View getView(int position) {
            // Inflates a tab view whose number text shows the title at this position in data_list.
            View view = LayoutInflater.from(BilldraftActivity.this).inflate(R.layout.view_tab_material, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(data_list.get(position));
            return view;
        }
    }

    //历史库
    private class MyPagerAdapter2 extends FragmentPagerAdapter {

        private FragmentManager mFragmentManager;

        public MyPagerAdapter2(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }

        /**
         * Works like the draft adapter, but reads fragments_history and data_list2.
         */
        @Override
        public int getCount() {
            return fragments_history.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data_list2.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments_history.get(position);
        }

        public View getView(int position) {
            // Same tab view as the draft adapter's, but filled from data_list2.
            View view = LayoutInflater.from(BilldraftActivity.this).inflate(R.layout.view_tab_material, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(data_list2.get(position));
            return view;
        }
    }
}
