/*
 * Shows a practice screen for one school stage, with two tab-and-pager pairs that each hold one
 * SubjectListFragment2 per subject of that stage, the first built with mode "0" and the second
 * with "1". onCreate binds the views, initView creates both adapters over the shared fragment
 * lists, and initData reads the stored stage from SPUtil, builds the fixed stage catalogue and
 * fills the lists before attaching the adapters. Tapping tv_zj or tv_zsd swaps which pair is
 * visible. Picking a stage in the picker removes the old fragments from the FragmentManager,
 * rebuilds both lists for the new stage's subjects, reattaches the adapters and saves the choice
 * under "subjectType".
 */
package com.mideno.print.views.subject;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mideno.print.R;
import com.mideno.print.model.GradeBO;
import com.mideno.print.model.SubjectBO;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JyPracticeActivity extends BaseActivity {

    /**
     * Bound fields must stay non-private, because JyPracticeActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ly_greed)
    LinearLayout lyGreed;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.tv_zsd)
    TextView tvZsd;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.parent_ly)
    RelativeLayout parentLy;
    @BindView(R.id.zj_ly)
    LinearLayout zjLy;
    @BindView(R.id.zsd_tabLayout)
    TabLayout zsdTabLayout;
    @BindView(R.id.zsd_sort_ly)
    LinearLayout zsdSortLy;
    @BindView(R.id.zsd_viewpager)
    ViewPager zsdViewpager;
    @BindView(R.id.zsd_ly)
    LinearLayout zsdLy;

    MyPagerAdapter adapterZsd;
    Unbinder unbinder;
    private int currentPage = 1;
    private OptionsPickerView pvOptions;
    /**
     * Pages of the first pager, one per entry of subject_list in the same order;
     * MyPagerAdapter.getCount reads this list for both adapters, so its length must always match
     * fragments_zsd.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Pages of the second pager, built with mode "1" from the same subjects at the same indexes as
     * fragments.
     */
    private List<Fragment> fragments_zsd = new ArrayList<>();
    /**
     * Picker labels; their order must match grade_list, because the picker returns a row index
     * that the callback uses directly as a grade_list index.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Subjects of the selected stage; page titles are read from it by position, so it must hold as
     * many items as the fragment lists.
     */
    private List<SubjectBO> subject_list = new ArrayList<>();
    /**
     * Indexes 0, 1 and 2 hold the primary, middle and high stages as built in initData, matching
     * the values of subjectType.
     */
    private List<GradeBO> grade_list = new ArrayList<GradeBO>();
    private String type = "0";
    MyPagerAdapter adapter;

    /**
     * 0:小学
     * 1:初中
     * 2:高中
     */
    private int subjectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_practice);
        // Binding must come first, because initView and initData dereference the bound tab
        // layouts, pagers and tvGrade, which are null until this call.
        ButterKnife.bind(this);
        // initView must run before initData, which sets the adapters created in initView on the
        // pagers.
        initView();
        initData();
    }


    private void initView() {
        // Each adapter keeps a reference to its list rather than a copy, so the pages added to
        // fragments later in initData or in the picker callback are the ones it serves.
        adapter = new MyPagerAdapter(getFragmentManager(), fragments);
        // Tab listeners only log the selected position; paging between tabs is wired by
        // setupWithViewPager in initData.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", "" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapterZsd = new MyPagerAdapter(getFragmentManager(), fragments_zsd);
        zsdTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", "" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initData() {
        // Restores the stage saved by the picker callback, or 0 (primary) when nothing is stored.
        // A value outside 0 to 2 leaves tvGrade unchanged here and makes grade_list.get below
        // throw IndexOutOfBoundsException.
        subjectType = (int) SPUtil.get(this, "subjectType", 0);
        if (subjectType == 0) {
            tvGrade.setText("小学");
        } else if (subjectType == 1) {
            tvGrade.setText("初中");
        } else if (subjectType == 2) {
            tvGrade.setText("高中");
        }
        // Cleared first so that the picker always shows exactly three labels.
        data.clear();
        data.add("小学");
        data.add("初中");
        data.add("高中");
        ACache mCache = ACache.get(this);
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.SUBJECT_MAIN_LIST))) {
            Log.e("read_cache", Contants.SUBJECT_MAIN_LIST);
            subject_list.addAll(JSON.parseArray(mCache.getAsString(Contants.SUBJECT_MAIN_LIST), SubjectBO.class));
        }
        // Builds the fixed catalogue of three stages, each a GradeBO whose childs list holds
        // SubjectBO entries with a display name, an en_name and an id (primary uses ids 10, 11, 12
        // and 14). grade_list is appended to without being cleared, so this method relies on
        // running once per activity instance.
        GradeBO primary = new GradeBO();
        primary.setName("小学");
        List<SubjectBO> sub_list = new ArrayList<>();
        SubjectBO shuxue = new SubjectBO();
        shuxue.setName("数学");
        shuxue.setEn_name("math3");
        shuxue.setId("10");
        sub_list.add(shuxue);
        SubjectBO yuwen = new SubjectBO();
        yuwen.setName("语文");
        yuwen.setEn_name("chinese3");
        yuwen.setId("11");
        sub_list.add(yuwen);
        SubjectBO yingyu = new SubjectBO();
        yingyu.setName("英语");
        yingyu.setEn_name("english3");
        yingyu.setId("12");
        sub_list.add(yingyu);
        SubjectBO kexue = new SubjectBO();
        kexue.setName("科学");
        kexue.setEn_name("science3");
        kexue.setId("14");
        sub_list.add(kexue);
        primary.setChilds(sub_list);
        grade_list.add(primary);
        // Middle-school subjects use ids 20 to 29 and en_name values without a suffix.
        GradeBO middle = new GradeBO();
        middle.setName("初中");
        List<SubjectBO> sub_list_middle = new ArrayList<>();
        SubjectBO shuxue2 = new SubjectBO();
        shuxue2.setName("数学");
        shuxue2.setEn_name("math");
        shuxue2.setId("20");
        sub_list_middle.add(shuxue2);
        SubjectBO wuli = new SubjectBO();
        wuli.setName("物理");
        wuli.setEn_name("physics");
        wuli.setId("21");
        sub_list_middle.add(wuli);
        SubjectBO huaxue = new SubjectBO();
        huaxue.setName("化学");
        huaxue.setEn_name("chemistry");
        huaxue.setId("22");
        sub_list_middle.add(huaxue);
        SubjectBO shengwu = new SubjectBO();
        shengwu.setName("生物");
        shengwu.setEn_name("bio");
        shengwu.setId("23");
        sub_list_middle.add(shengwu);
        SubjectBO kexue2 = new SubjectBO();
        kexue2.setName("科学");
        kexue2.setEn_name("science");
        kexue2.setId("24");
        sub_list_middle.add(kexue2);
        SubjectBO dili = new SubjectBO();
        dili.setName("地理");
        dili.setEn_name("geography");
        dili.setId("25");
        sub_list_middle.add(dili);
        SubjectBO yuwen2 = new SubjectBO();
        yuwen2.setName("语文");
        yuwen2.setEn_name("chinese");
        yuwen2.setId("26");
        sub_list_middle.add(yuwen2);
        SubjectBO yingyu2 = new SubjectBO();
        yingyu2.setName("英语");
        yingyu2.setEn_name("english");
        yingyu2.setId("27");
        sub_list_middle.add(yingyu2);
        SubjectBO daofa = new SubjectBO();
        daofa.setName("道德与法治");
        daofa.setEn_name("politics");
        daofa.setId("28");
        sub_list_middle.add(daofa);
        SubjectBO lishi = new SubjectBO();
        lishi.setName("历史");
        lishi.setEn_name("history");
        lishi.setId("29");
        sub_list_middle.add(lishi);
        middle.setChilds(sub_list_middle);
        grade_list.add(middle);
        // High-school ids run from 30 to 43 with gaps, and most en_name values carry a 2 suffix,
        // so no en_name repeats across the three stages.
        GradeBO high = new GradeBO();
        high.setName("高中");
        List<SubjectBO> sub_list_high = new ArrayList<>();
        SubjectBO shuxue3 = new SubjectBO();
        shuxue3.setName("数学");
        shuxue3.setEn_name("math2");
        shuxue3.setId("30");
        sub_list_high.add(shuxue3);
        SubjectBO wuli2 = new SubjectBO();
        wuli2.setName("物理");
        wuli2.setEn_name("physics2");
        wuli2.setId("31");
        sub_list_high.add(wuli2);
        SubjectBO huaxue2 = new SubjectBO();
        huaxue2.setName("化学");
        huaxue2.setEn_name("chemistry2");
        huaxue2.setId("32");
        sub_list_high.add(huaxue2);
        SubjectBO shengwu2 = new SubjectBO();
        shengwu2.setName("生物");
        shengwu2.setEn_name("bio2");
        shengwu2.setId("33");
        sub_list_high.add(shengwu2);
        SubjectBO dili2 = new SubjectBO();
        dili2.setName("地理");
        dili2.setEn_name("geography2");
        dili2.setId("35");
        sub_list_high.add(dili2);
        SubjectBO yuwen3 = new SubjectBO();
        yuwen3.setName("语文");
        yuwen3.setEn_name("chinese2");
        yuwen3.setId("36");
        sub_list_high.add(yuwen3);
        SubjectBO yingyu3 = new SubjectBO();
        yingyu3.setName("英语");
        yingyu3.setEn_name("english2");
        yingyu3.setId("37");
        sub_list_high.add(yingyu3);
        SubjectBO zhengzhi2 = new SubjectBO();
        zhengzhi2.setName("政治");
        zhengzhi2.setEn_name("politics2");
        zhengzhi2.setId("38");
        sub_list_high.add(zhengzhi2);
        SubjectBO lishi2 = new SubjectBO();
        lishi2.setName("历史");
        lishi2.setEn_name("history2");
        lishi2.setId("39");
        sub_list_high.add(lishi2);
        SubjectBO xinxi = new SubjectBO();
        xinxi.setName("信息");
        xinxi.setEn_name("tech1");
        xinxi.setId("42");
        sub_list_high.add(xinxi);
        SubjectBO tongyong = new SubjectBO();
        tongyong.setName("通用");
        tongyong.setEn_name("tech2");
        tongyong.setId("43");
        sub_list_high.add(tongyong);
        high.setChilds(sub_list_high);
        grade_list.add(high);

        // The stored stage's subjects become subject_list; for example, subjectType 1 yields the
        // ten middle-school subjects, and so ten pages in each pager.
        subject_list.clear();
        subject_list.addAll(grade_list.get(subjectType).getChilds());
        tvGrade.setText(grade_list.get(subjectType).getName());
        // Each subject gets two fragments, mode "0" for the first pager and "1" for the second, at
        // the same index in both lists so that both pagers show the same tabs.
        for (int i = 0; i < subject_list.size(); i++) {
            SubjectListFragment2 listFragment2 = SubjectListFragment2.newInstance(subject_list.get(i), "0");
            fragments.add(listFragment2);
            SubjectListFragment2 listFragment22 = SubjectListFragment2.newInstance(subject_list.get(i), "1");
            fragments_zsd.add(listFragment22);
        }
        // Adapters are set only after the lists are full; setupWithViewPager then creates one tab
        // per page, titled through getPageTitle.
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        zsdViewpager.setAdapter(adapterZsd);
        zsdTabLayout.setupWithViewPager(zsdViewpager);
    }


    /**
     * One click handler for all five bound views, dispatched on the view id;
     * JyPracticeActivity_ViewBinding routes the clicks here.
     */
    @OnClick({R.id.title_back, R.id.ly_greed, R.id.tv_zj, R.id.tv_zsd, R.id.right_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_greed:
                initGradePop();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_zj:
                // The chosen toggle gets #000000 text and the bg_border_white_c background, and
                // the other gets #333333 text and bg_border_f3; only one of zjLy and zsdLy is
                // visible at a time.
                tvZj.setTextColor(Color.parseColor("#000000"));
                tvZsd.setTextColor(Color.parseColor("#333333"));
                tvZj.setBackgroundResource(R.drawable.bg_border_white_c);
                tvZsd.setBackgroundResource(R.drawable.bg_border_f3);
                zjLy.setVisibility(View.VISIBLE);
                zsdLy.setVisibility(View.GONE);
                break;
            case R.id.tv_zsd:
                tvZj.setTextColor(Color.parseColor("#333333"));
                tvZsd.setTextColor(Color.parseColor("#000000"));
                tvZj.setBackgroundResource(R.drawable.bg_border_f3);
                tvZsd.setBackgroundResource(R.drawable.bg_border_white_c);
                zsdLy.setVisibility(View.VISIBLE);
                zjLy.setVisibility(View.GONE);
                break;
            case R.id.right_history:
                jumpToOtherActivity(new Intent(this, HistoryTopicActivity.class), false);
                break;
        }
    }

    private void initGradePop() {
        // Finds the picker's starting row by matching tvGrade's text against data. With no match,
        // row 0 (primary) is preselected; for example, text 初中 gives selectNum 1.
        int selectNum = 0;
        for (int i = 0; i < data.size(); i++) {
            if (tvGrade.getText().equals(data.get(i))) {
                selectNum = i;
            }
        }
        // A new picker is built on every tap, and its callback carries out the whole stage switch.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Needed because the callback calls clear, which uses commitNowAllowingStateLoss, a
            // method available only from API 24.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置;
                tvGrade.setText(grade_list.get(options1).getName());
                // Only options1 is read, because setPicker receives a single list.
                subject_list.clear();
                subject_list.addAll(grade_list.get(options1).getChilds());
                // Without this, FragmentPagerAdapter would find the previous stage's fragments by
                // their tag and show them again in place of the new ones. Each clear therefore has
                // to run before its setAdapter, and while the lists still hold the previous count.
                adapter.clear(viewpager);
                adapterZsd.clear(zsdViewpager);
                fragments.clear();
                fragments_zsd.clear();
                for (int i = 0; i < subject_list.size(); i++) {
                    SubjectListFragment2 listFragment2 = SubjectListFragment2.newInstance(subject_list.get(i), "0");
                    fragments.add(listFragment2);
                    SubjectListFragment2 listFragment22 = SubjectListFragment2.newInstance(subject_list.get(i), "1");
                    fragments_zsd.add(listFragment22);
                }
                // Setting the adapter again makes each pager query getCount and getItem for the
                // new lists, and setupWithViewPager rebuilds the tabs from the new titles.
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);
                zsdViewpager.setAdapter(adapterZsd);
                zsdTabLayout.setupWithViewPager(zsdViewpager);

                dismissLoading();
                try {
                    JSONObject properties = new JSONObject();
                    // Reports the chosen stage name as select_sort on the x21_2_1_0 analytics
                    // event; a JSONException from put is printed and does not stop the switch.
                    properties.put("select_sort", grade_list.get(options1).getName());
                    SensorsDataAPI.sharedInstance().track("x21_2_1_0", properties);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Saved so that initData restores this stage on the next onCreate.
                SPUtil.put(JyPracticeActivity.this,"subjectType",options1);
            }

        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#36D1BF"))//确定按钮文字颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                .setTitleText("学段")
                .setTitleSize(18)//标题文字大小
                .setSelectOptions(selectNum)//设置默认选中项
                .setDividerColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .build();

        pvOptions.setPicker(data);
        pvOptions.show();
    }

    /**
     * FragmentPagerAdapter over one of the activity's fragment lists, with a clear method that
     * removes previously added pages by their tags.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragment;
        private FragmentTransaction mCurTransaction;
        private FragmentManager mFragmentManager;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragment) {
            super(fm);
            this.fragment = fragment;
            mFragmentManager = fm;
        }

        @Override
        public int getCount() {
            // Reads the activity's fragments list for either adapter, which is why both fragment
            // lists must stay the same length.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from subject_list by position, so position must be below its size.
            return subject_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragment.get(position);
        }

        /**
         * Left empty, so pages that leave the offscreen range are never detached and stay
         * registered under their tags until clear removes them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Inflates view_tab_material and sets its number text to the subject name at position;
         * with a null parent, the inflated view is not attached anywhere.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(JyPracticeActivity.this).inflate(R.layout.view_tab_material, null);
            TextView number = (TextView) view.findViewById(R.id.number);
            number.setText(subject_list.get(position).getName());
            return view;
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < fragment.size(); i++) {
                // MyPagerAdapter does not override getItemId, so FragmentPagerAdapter's default
                // returns the position and the tags are index-based. For example, a container with
                // id C and four pages gives the tags android:switcher:C:0 through
                // android:switcher:C:3.
                long itemId = getItemId(i);
                // 根据tag获取指定的 Fragment
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Commits immediately so the removals are complete before the caller sets the adapter
            // again; allowing state loss lets the commit run even after the activity state has
            // been saved.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }

        /**
         * Must match the tag format FragmentPagerAdapter uses when it adds pages, otherwise
         * findFragmentByTag above finds nothing.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }

}
