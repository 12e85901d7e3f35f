/*
 * Lists label categories as tabs, with one EntryFragment per category. onCreate binds the views,
 * reads the course id and starting tab from the intent, then getSort fetches the categories. The
 * fragments are built and the pager adapter attached only after that response arrives. Tab titles
 * come from data_list, which must stay index-aligned with fragments.
 */
package com.mideno.print.viewsBq.entry;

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
import com.mideno.print.model.EntryTypeBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class EntryListActivity extends BaseActivity {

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

    String course_id;
    /**
     * Index of the tab to open first, read from the "position" extra with 0 as the default.
     */
    int position;
    /**
     * Pages for the adapter, in the same order as data_list so that getItem and getPageTitle
     * match.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<EntryTypeBO> data_list = new ArrayList<>();
    private MyPagerAdapter adapter;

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
        position =getIntent().getIntExtra("position",0);
        adapter = new MyPagerAdapter(getFragmentManager());
    }

    public void getSort() {
        HashMap<String, Object> map = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(map);
        // Posts an empty form; the response data is parsed as a JSON array of categories.
        MidenoService.postOkhttp(this, builder, ServiceInterface.get_yl_type, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    List<EntryTypeBO> list = JSON.parseArray(data, EntryTypeBO.class);
                    data_list.clear();
                    data_list.addAll(list);
                    // Each category becomes a fragment carrying its id as type_id, together with
                    // the shared course_id.
                    for (int i = 0; i < data_list.size(); i++) {
                        EntryFragment cFragment = EntryFragment.newInstance(data_list.get(i).getId(),course_id);
                        fragments.add(cFragment);
                    }
                    // The adapter is attached only now, once fragments is filled, because getCount
                    // reads its size.
                    viewpager.setAdapter(adapter);
                    // Tabs take their labels from getPageTitle.
                    tabLayout.setupWithViewPager(viewpager);
                    // Keeps one page on each side alive, so the neighbours of the visible tab are
                    // created and start their own first load.
                    viewpager.setOffscreenPageLimit(1);
                    // ViewPager clamps an out-of-range index: for example, 5 with three tabs opens
                    // the last one.
                    viewpager.setCurrentItem(position);
                } else {
                    // On failure no tabs are built, and only the loading indicator is dismissed.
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

    /**
     * Pager adapter that reads the outer fragments and data_list directly rather than keeping its
     * own copy.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(EntryListActivity.this).inflate(R.layout.view_tab_material, null);
            TextView number = (TextView) view.findViewById(R.id.number);
            number.setText(data_list.get(position).getName());
            return view;
        }

    }


}
