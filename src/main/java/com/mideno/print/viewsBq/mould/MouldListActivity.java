/*
 * Shows one course's templates as tabs, using the course id, title and starting tab from the
 * launching intent. getSort asks get_all_labletype_list for that course's label types and builds
 * one MouldFragment per type. MyPagerAdapter reads the fragments and data_list lists, so the pager
 * gets the adapter only after both are filled. Tab titles come from the matching type name.
 */
package com.mideno.print.viewsBq.mould;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.BQPushBO;
import com.mideno.print.model.BQPushLableTypeBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class MouldListActivity extends BaseActivity {

    String course_id;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the tab to open first, taken from the intent extra and defaulting to 0.
     */
    int position;
    private MyPagerAdapter adapter;
    /**
     * fragments and data_list stay index-aligned: the fragment at index i was built from the type
     * at index i, and getPageTitle relies on that.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<BQPushLableTypeBO> data_list = new ArrayList<BQPushLableTypeBO>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mould_list);
        ButterKnife.bind(this);
        initView();
        getSort();
    }

    public void initView() {
        course_id = getIntent().getStringExtra("course_id");
        title.setText(getIntent().getStringExtra("title"));
        position = getIntent().getIntExtra("position", 0);
        // The adapter starts with no pages and is attached to the pager only after getSort fills
        // the lists.
        adapter = new MyPagerAdapter(getFragmentManager());
    }

    //获取分类
    public void getSort() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("the_type", course_id);
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(this, builder, ServiceInterface.get_all_labletype_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String message, String json) {
                if (issuccess) {
                    BQPushBO labletype_bo = JSON.parseObject(json, BQPushBO.class);
                    data_list.clear();
                    data_list.addAll(labletype_bo.getLabletype_list());
                    for (int i = 0; i < data_list.size(); i++) {
                        // Each type's id becomes that fragment's type_id, paired with the shared
                        // course_id, so each tab lists the templates of one type.
                        MouldFragment mMaterialContentFragment = MouldFragment.newInstance(data_list.get(i).getId(), course_id);
                        fragments.add(mMaterialContentFragment);
                    }

                    // Attaching only now lets getCount see the full list. setupWithViewPager then
                    // creates one tab per page, titled through getPageTitle.
                    viewpager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewpager);

                    viewpager.setOffscreenPageLimit(0);
                    // Opens the tab named by the intent once the pages exist.
                    viewpager.setCurrentItem(position);
                } else {
                    // On failure no pages are added, so the pager stays empty and only the loading
                    // state is dismissed.
                    dismissLoading();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Inflates a view_tab_material layout and puts the type name at that index into its number
         * text.
         */
        public View getView(int position) {
            View v = LayoutInflater.from(MouldListActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);
            tv.setText(data_list.get(position).getName());
            return v;
        }

    }

}
