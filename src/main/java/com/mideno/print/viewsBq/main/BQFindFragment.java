/*
 * Builds a browsing screen of tabbed pages. getMaterialClass posts a request, parses the reply
 * into categories, puts an extra entry with id "-1" in front, creates one FindContentFragment per
 * category and hands them to a ViewPager whose tabs use custom label views that turn white when
 * selected. MyPagerAdapter reads mClasses and fragments by the same position, so the two lists
 * must stay equal in size and order. The search icon broadcasts the typed text over EventBus. The
 * publish icon first runs a login check, then opens a popup for picking a paper type from
 * pager_list, keeps the pick in page_select_id and, on confirm, starts a sticker activity with
 * extras chosen by that id.
 */
package com.mideno.print.viewsBq.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.BqFindBO;
import com.mideno.print.model.BqFindTypeBO;
import com.mideno.print.model.PagerTypeBO;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.viewsBq.find.FindContentFragment;
import com.mideno.print.viewsBq.sticker.BqConStickerActivity;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

//发现
public class BQFindFragment extends BaseSimpleFragment {

    @BindView(R.id.ly_search)
    ImageView lySearch;
    @BindView(R.id.btn_publish)
    ImageView btnPublish;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.edit_key)
    EditText editKey;
    /**
     * Set in onCreateView by ButterKnife.bind and used in onDestroyView, where unbinding nulls the
     * bound view fields and removes their click listeners.
     */
    Unbinder unbinder;
    /**
     * Created in initData, but only attached to viewpager once the request succeeds and fragments
     * has been filled.
     */
    MyPagerAdapter adapter;

    /**
     * Index i holds the page for mClasses index i, and MyPagerAdapter reads both lists by the same
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Replaced by the server's list on success, and then the "-1" entry is inserted at index 0, so
     * three server types give four tabs.
     */
    private List<BqFindTypeBO> mClasses = new ArrayList<>();

    /**
     * Filled in initView and shown by the publish popup; its select flags are changed in place, so
     * the last pick stays ticked when the popup opens again.
     */
    private List<PagerTypeBO> pager_list = new ArrayList<>();


    /**
     * Starts at "1" to match the entry pre-selected in initView; it picks the popup image and
     * decides which activity and extras confirm launches.
     */
    private String page_select_id = "1";

    /**
     * Held in a field so the cancel and confirm listeners can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {

        // showPagerType compares page_select_id against the id strings set here.
        PagerTypeBO typeBO = new PagerTypeBO();
        typeBO.setId("1");
        typeBO.setName("间隙纸");
        typeBO.setSelect(true);
        pager_list.add(typeBO);
        PagerTypeBO typeBO1 = new PagerTypeBO();
        typeBO1.setId("2");
        typeBO1.setName("透明纸");
        typeBO1.setSelect(false);
        pager_list.add(typeBO1);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    @Override
    protected void initData() {

        // Built before the request starts so the callback can attach it straight away.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        getMaterialClass();

    }

    /**
     * Posts type "1" and page "1" to ServiceInterface.getBq; when onFinish reports failure nothing
     * is changed and the pager stays empty.
     */
    public void getMaterialClass() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "1");
        data.put("page", "1");
        FormBody.Builder builder = ParamUtil.requestBody(data);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.getBq, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String msg, String json) {
                // unbind sets viewpager and tabLayout to null in onDestroyView, so a reply that
                // arrives after the view is gone is dropped here.
                if (b && viewpager != null && tabLayout != null) {
                    BqFindBO bo = JSON.parseObject(json, BqFindBO.class);
                    mClasses = bo.getType_list();

                    BqFindTypeBO p = new BqFindTypeBO();
                    p.setName("全部");
                    p.setId("-1");
                    // The added entry goes first, so position 0 is this entry and the server's
                    // types follow from position 1.
                    mClasses.add(0, p);

                    // Fragments are made in the same order as mClasses, which keeps the two lists
                    // aligned for getPageTitle and getItem.
                    for (int i = 0; i < mClasses.size(); i++) {
                        FindContentFragment frag = FindContentFragment.newInstance(mClasses.get(i).getId(), mClasses.get(i).getName());
                        fragments.add(frag);
                    }
                    // The adapter is attached only after fragments is filled, so the first
                    // getCount already sees every page.
                    viewpager.setAdapter(adapter);
                    // setupWithViewPager makes one tab per page, titled by getPageTitle, and the
                    // loop below then swaps each tab's content for a custom view.
                    tabLayout.setupWithViewPager(viewpager);

                    // Keeps one page on each side of the current page alive.
                    viewpager.setOffscreenPageLimit(1);
                    for (int i = 0; i < mClasses.size(); i++) {
                        // getTabAt(i) has a tab for every i here, because the tab count comes from
                        // fragments.size(), which equals mClasses.size().
                        tabLayout.getTabAt(i).setCustomView(adapter.getView(i));
                    }
                    // The label colour lives in the custom view's R.id.number text, so it is set
                    // by hand on select and unselect. The tab that is already selected when this
                    // listener is set gets no callback, which is why the delayed switch below is
                    // needed.
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            Log.e("select", "" + tab.getPosition());
                            TextView name = tab.getCustomView().findViewById(R.id.number);
                            name.setTextColor(Color.parseColor("#ffffff"));

                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView name = tab.getCustomView().findViewById(R.id.number);
                            name.setTextColor(Color.parseColor("#333333"));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                    //先切到第二个再切回第一个，让第一个标签触发选中样式
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Selecting tab 1 and then tab 0 fires onTabSelected for tab 0, so its
                            // label turns white. The count check skips tab 1 when only the leading
                            // entry exists, and the null checks cover a view destroyed during the
                            // 100 ms delay.
                            if(tabLayout != null && tabLayout.getTabCount() > 1){
                                tabLayout.getTabAt(1).select();
                            }
                            if(tabLayout != null && tabLayout.getTabAt(0)!=null){
                                tabLayout.getTabAt(0).select();
                            }
                        }
                    }, 100);

                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to views in the root that the base
        // class returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both views get listeners at binding time that call this method, and the view id decides the
     * branch.
     */
    @OnClick({R.id.ly_search, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_search:
                // Sends the current text, which may be empty, under the key "SEARCH_KEY"; this
                // fragment only posts the event and does no filtering itself.
                EventBus.getDefault().post(new EventBusEntity("SEARCH_KEY",editKey.getText().toString()));
                break;
            case R.id.btn_publish:
                // When isNoLogin reports true, the popup is not opened.
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                // tabLayout serves as the anchor view for the popup.
                showPagerType(tabLayout);
                break;
        }
    }

    /**
     * getItem returns the instances built in getMaterialClass instead of creating new ones. The
     * count comes from fragments while the titles come from mClasses.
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
            return mClasses.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Inflates a new tab view with no parent and writes the category name into its R.id.number
         * text, the same view the tab listener recolours.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_tab_material, null);
            TextView name = (TextView) view.findViewById(R.id.number);
            name.setText(mClasses.get(position).getName());
            return view;
        }

    }


    //弹出页面类型
    private void showPagerType(View view){
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, inflate, view, 1, 0, 0, 0.5f, false);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView comfirm = (TextView) inflate.findViewById(R.id.comfirm);
        ImageView img = inflate.findViewById(R.id.img);
        RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.recycle_view);

        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setNestedScrollingEnabled(false);
        rv.setItemAnimator(new DefaultItemAnimator());
        // This local adapter shadows the adapter field and wraps pager_list itself, so flag
        // changes show after notifyDataSetChanged.
        PagerAdapter adapter = new PagerAdapter(pager_list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared and only the clicked row is set. Clicking
                // position 1 leaves the flags false, true and sets page_select_id to "2".
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                page_select_id = pager_list.get(position).getId();


                // Ids "1" and "2" each have their own image, and any other id gets the third one.
                if (page_select_id.equals("1")) {
                    img.setImageResource(R.drawable.img_pager_jx);
                } else if (page_select_id.equals("2")) {
                    img.setImageResource(R.drawable.img_pager_tm);
                } else {
                    img.setImageResource(R.drawable.img_pager_lx);
                }

                adapter.notifyDataSetChanged();
            }
        });



        // page_select_id outlives the popup, so the image shown on opening matches the last choice
        // rather than always the first.
        if (page_select_id.equals("1")) {
            img.setImageResource(R.drawable.img_pager_jx);
        } else if (page_select_id.equals("2")) {
            img.setImageResource(R.drawable.img_pager_tm);
        } else {
            img.setImageResource(R.drawable.img_pager_lx);
        }
        adapter.notifyDataSetChanged();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the branch runs, so it is closed even when the
                // toast path returns early.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Ids "1" and "2" both open BqStickerActivity with width 30 and height 15, and
                // differ only in lable_type, which is 0 or 1.
                if (page_select_id.equals("1")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class).putExtra("lable_type", 0).putExtra("lable_width", 30).putExtra("lable_height", 15), false);
                } else if (page_select_id.equals("2")) {

                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class).putExtra("lable_type", 1).putExtra("lable_width", 30).putExtra("lable_height", 15), false);
                } else {
                    // TextUtils.isEmpty is true for null as well as "", so with no stored name the
                    // check is skipped and the activity opens. A name starting with "NS-Q1" gets a
                    // toast instead.
                    if(!TextUtils.isEmpty(MyApplication.blue_name)){
                        if(MyApplication.blue_name.startsWith("NS-Q1")){
                            mActivity.toast("当前模块仅支持Q2机型");
                            return;
                        }
                    }
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqConStickerActivity.class).putExtra("lable_width", 30).putExtra("lable_height", 15), false);
                }
            }
        });
    }

    /**
     * List adapter for the popup rows, each built from item_poplist with the type name in
     * size_name.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {

        private WindowManager wm1;

        public PagerAdapter(@Nullable List<PagerTypeBO> list) {
            super(R.layout.item_poplist, list);
            wm1 = mActivity.getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, final PagerTypeBO type) {
            ImageView ivRight = helper.getView(R.id.right);
            helper.setText(R.id.size_name, type.getName());

            // The mark is shown only on the selected entry; GONE rather than INVISIBLE means
            // unselected rows leave no space for it.
            if (type.isSelect()) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.GONE);
            }
        }
    }

}
