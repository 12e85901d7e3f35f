/*
 * Lists one course's formulas in tabs. The activity reads the course id and title from its intent
 * and asks the server for that course's formula types. It then builds one FormulaFragment page per
 * type, plus a leading extra page, in a ViewPager. data_list and fragments are filled in the same
 * order in one callback, and the pager adapter reads both by position, so each tab's title matches
 * its page. The back icon closes the screen and the draft icon opens SearchformulaActivity.
 */
package com.mideno.print.views.formula;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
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
import com.mideno.print.model.FromulaTypeBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormulaListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_draft)
    ImageView ivDraft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<FromulaTypeBO> data_list = new ArrayList<>();

    /**
     * Read from the intent in initView; sent both in the type request and to every page's
     * fragment.
     */
    String course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_list);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because getSort sends course_id and attaches the adapter that
        // initView creates.
        getSort();
    }

    public void initView() {
        course_id = getIntent().getStringExtra("course_id");
        title.setText(getIntent().getStringExtra("title"));
        adapter = new MyPagerAdapter(getFragmentManager());
    }

    public void getSort() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_formula_type_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String data) {
                if (result) {
                    List<FromulaTypeBO> sur = JSON.parseArray(data, FromulaTypeBO.class);
                    data_list.addAll(sur);
                    // An extra type named 全部 with an empty id is put at index 0, so it becomes the
                    // first tab; that id reaches its fragment as type_id.
                    FromulaTypeBO typeBO = new FromulaTypeBO();
                    typeBO.setName("全部");
                    typeBO.setId("");
                    data_list.add(0, typeBO);
                    // Runs after the insert, so a reply of 3 types gives 4 fragments, with the
                    // extra page at position 0.
                    for (int i = 0; i < data_list.size(); i++) {

                        FormulaFragment fragment = FormulaFragment.newInstance(data_list.get(i).getId(), course_id);
                        fragments.add(fragment);
                    }
                    // The adapter is attached only now, after fragments is filled, since getCount
                    // reads its size.
                    viewpager.setAdapter(adapter);
                    // Tab titles come from getPageTitle, that is, from the type names in
                    // data_list.
                    tabLayout.setupWithViewPager(viewpager);
                    // Keeps one page on each side of the visible one alive, so neighbouring tabs
                    // keep their loaded lists.
                    viewpager.setOffscreenPageLimit(1);


                } else {
                    dismissLoading();
                }
            }
        });
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from fragments while titles come from data_list; getSort's loop
            // gives both the same length.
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
         * Inflates a tab view that shows the type name at the given position.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(FormulaListActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = view.findViewById(R.id.number);
            tv.setText(data_list.get(position).getName());
            return view;
        }
    }


    /**
     * Both icons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_draft:
                startActivity(new Intent(this, SearchformulaActivity.class));
                break;
        }
    }
}
