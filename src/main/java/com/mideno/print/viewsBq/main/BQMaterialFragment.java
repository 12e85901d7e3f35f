/*
 * The fragment runs in this order: initView finds the views and hooks the two clicks, and initData
 * resets the shared search key, creates the pager adapter and requests the theme list. The
 * request's callback fills two parallel lists, themes and their MouldFragments, and only then
 * attaches the adapter and tabs. The search click stores the trimmed key and broadcasts it on
 * EventBus. The sort click reads the theme under the pager's current page.
 */
package com.mideno.print.viewsBq.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BQPushBO;
import com.mideno.print.model.BQPushTypeBO;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.viewsBq.mould.MouldFragment;
import com.mideno.print.viewsBq.mould.MouldListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 模板 (the label line's second tab): one MouldFragment page per template theme (the_type_list of
 * get_all_labletype_list), a search box whose key every MouldFragment sends as search_name, and
 * 分类, which opens the current theme's templates by label type in MouldListActivity.
 */
public class BQMaterialFragment extends BaseSimpleFragment {

    /**
     * The search key the MouldFragments send; SEARCH_MATERIAL makes them reload with it.
     */
    public static String mSearchKey = "";

    /**
     * Filled by findViewById in initView. editKey is read only when the ly_search view is clicked.
     */
    EditText editKey;
    TabLayout tabLayout;
    ViewPager viewpager;
    /**
     * mClasses and fragments are parallel: index i in one belongs to page i in the other.
     * getPageTitle and the sort click rely on that, so both lists must always be rebuilt together.
     */
    private List<BQPushTypeBO> mClasses = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bq_material;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        editKey = view.findViewById(R.id.edit_key);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewpager = view.findViewById(R.id.viewpager);
        TextView search = view.findViewById(R.id.ly_search);
        TextView sort = view.findViewById(R.id.sort_ly);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is stored in the static field before posting, so the field and the event
                // payload carry the same trimmed value.
                mSearchKey = editKey.getText().toString().trim();
                EventBus.getDefault().post(new EventBusEntity("SEARCH_MATERIAL", mSearchKey));
            }
        });
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme list is empty while the request is pending or after it failed, so
                // there is no theme to open.
                if (mClasses.size() < 1) {
                    return;
                }
                // The pager's current index picks the theme, which is valid because mClasses and
                // the pages share indexes.
                BQPushTypeBO type = mClasses.get(viewpager.getCurrentItem());
                mActivity.jumpToOtherActivity(new Intent(mActivity, MouldListActivity.class)
                        .putExtra("course_id", type.getKeys()).putExtra("title", type.getValues()), false);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Reset because the field is static and would otherwise keep a search from an earlier
        // instance of this fragment.
        mSearchKey = "";
        adapter = new MyPagerAdapter(getChildFragmentManager());
        getSort();
    }

    /**
     * Posts an empty parameter map to get_all_labletype_list. The pager stays without an adapter
     * until a successful reply arrives.
     */
    public void getSort() {
        HashMap<String, Object> map = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_all_labletype_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String message, String json) {
                // The reply can arrive after the fragment is detached or its view is gone.
                // Touching viewpager or the child fragment manager then would fail, so the result
                // is dropped.
                if (!issuccess || getActivity() == null || !isAdded() || viewpager == null) {
                    return;
                }
                BQPushBO bo = JSON.parseObject(json, BQPushBO.class);
                mClasses.clear();
                mClasses.addAll(bo.getThe_type_list());
                fragments.clear();
                for (int i = 0; i < mClasses.size(); i++) {
                    fragments.add(MouldFragment.newInstance("", mClasses.get(i).getKeys()));
                }
                // setAdapter runs only after both lists are filled, so the first getCount and
                // getPageTitle calls see matching sizes. setupWithViewPager then builds one tab
                // per page from getPageTitle.
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);
                // Keeps one page on each side of the current one alive.
                viewpager.setOffscreenPageLimit(1);
            }
        });
    }

    /**
     * Reads both lists of the enclosing fragment at call time. FragmentPagerAdapter keeps the
     * fragment created for a position in the child FragmentManager and asks getItem only when none
     * is stored.
     */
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
            return mClasses.get(position).getValues();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
