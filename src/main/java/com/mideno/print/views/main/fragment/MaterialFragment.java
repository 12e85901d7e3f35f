/*
 * Shows a material-browsing screen with two panes. The first is a tab pager of material classes,
 * with a popup label grid that mirrors the tabs, and a strip of up to five avatars. The second is
 * a paged, pull-to-refresh list of material groups. Every request goes through
 * MidenoService.postOkhttp, and each callback first checks that the fragment is still attached
 * before it touches views. getMaterialClass fills mClasses and fragments, which MyPagerAdapter
 * reads by index, so tab, page and label positions all line up. EventBus events from other screens
 * change attr_list items in place and then refresh the list adapter.
 */
package com.mideno.print.views.main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.CommentBO;
import com.mideno.print.model.MaterialClass;
import com.mideno.print.model.MaterialClasses;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.WrapContentLinearLayoutManager;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.material.DrxDetailActivity;
import com.mideno.print.views.material.MaterialContentFragment;
import com.mideno.print.views.material.MaterialDetailActivity;
import com.mideno.print.views.material.MaterialGroupAdapter;
import com.mideno.print.views.material.PostMaterialActivity;
import com.mideno.print.views.material.SearchMaterialActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialFragment extends BaseSimpleFragment {

    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.ly_drx)
    RelativeLayout lyDrx;
    @BindView(R.id.btn_publish)
    ImageView btnPublish;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.logo1)
    ImageView logo1;
    @BindView(R.id.logo2)
    ImageView logo2;
    @BindView(R.id.logo3)
    ImageView logo3;
    @BindView(R.id.logo4)
    ImageView logo4;
    @BindView(R.id.logo5)
    ImageView logo5;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.concron_tv)
    TextView concronTv;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.group_ly)
    LinearLayout groupLy;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.bt_seach)
    ImageView btSeach;
    @BindView(R.id.title_ly)
    LinearLayout titleLy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.parent_ly)
    RelativeLayout parentLy;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv_common_group)
    RecyclerView rvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.concron_ly)
    LinearLayout concronLy;



    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which is why later callbacks null-check srCommon and tabLayout.
     */
    Unbinder unbinder;
    private MaterialGroupAdapter mAttrAdapter;
    /**
     * 1-based page number for getMaterialTag: set back to 1 on pull-to-refresh and each time the
     * concron pane opens, and incremented by load-more before each request.
     */
    private int currentPage = 1;
    MyPagerAdapter adapter;
    /**
     * Index i here matches tab i, pager fragment i and label i; index 0 is the synthetic class
     * inserted in getMaterialClass, so server class k sits at index k+1.
     */
    private List<MaterialClass> mClasses = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The list handed to mAttrAdapter; this fragment changes it in place (clear, addAll, setters)
     * and then calls notifyDataSetChanged, and event positions index into it.
     */
    private List<MaterialGroup> attr_list = new ArrayList<>();
    /**
     * Request code passed by showPopView when it asks for camera and storage permissions.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * Builder and dialog created by showPopView; the dialog's two buttons dismiss powerDialog, so
     * they depend on it having been shown.
     */
    private AlertDialog.Builder powerDialogBuild;
    AlertDialog powerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so registration is skipped if an
        // earlier initView already registered this fragment.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The avatar request starts at once and does not depend on the class list.
        getDrxTop5();
        // Built now but attached to the ViewPager only after getMaterialClass has filled
        // fragments, since getCount reads fragments.size().
        adapter = new MyPagerAdapter(getChildFragmentManager());
        // Labels and tabs share positions, so a label click at position p closes the popup and
        // selects tab p and page p, then logs the tab text as an analytics property.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);
                tabLayout.getTabAt(position).select();
                // false switches the page without a smooth-scroll animation.
                viewpager.setCurrentItem(position,false);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("select_sort", tabLayout.getTabAt(position).getText());
                    SensorsDataAPI.sharedInstance().track("x15_1_2_0",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mAttrAdapter = new MaterialGroupAdapter(mActivity, attr_list, "");

        mAttrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
                // position indexes attr_list directly; the item is sent as a Serializable extra to
                // the detail screen.
                intent.putExtra("info", (Serializable) attr_list.get(position));
                startActivity(intent);
            }
        });
        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rvCommonGroup.setLayoutManager(lm);
        rvCommonGroup.setAdapter(mAttrAdapter);
        // The page counter goes up before the request; the response then calls loadMoreComplete or
        // loadMoreEnd to tell the adapter whether to keep asking.
        mAttrAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getMaterialTag(currentPage);
            }
        }, rvCommonGroup);
        // Resetting to page 1 makes the response clear attr_list before adding, so a refresh
        // replaces the list instead of appending.
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMaterialTag(currentPage);
            }
        });
    }

    @Override
    protected void initData() {
        getMaterialClass();
    }

    /**
     * Posts type "1" to the class-list endpoint and, on success, builds the whole tab pager from
     * the reply.
     */
    public void getMaterialClass() {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("type", "1");
        FormBody.Builder builder = ParamUtil.requestBody(mMap);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_material_type_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String content) {
                // The callback can arrive after the user leaves; these three checks stop it when
                // the fragment has no activity, the activity is closing or destroyed (isDestroyed
                // exists only from API 17, hence the version test), or the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (!isAdded()) {
                    return;
                }
                if (result) {
                    MaterialClasses materialClasses = JSON.parseObject(content, MaterialClasses.class);
                    // Only the official classes are used; a synthetic class with id -1 is put in
                    // front of them, so a reply of 4 classes gives 5 tabs, with the server's first
                    // class on tab 1.
                    mClasses = materialClasses.getOfficial();
                    MaterialClass materialClass = new MaterialClass();
                    materialClass.setClass_name("热门");
                    materialClass.setId(-1);
                    mClasses.add(0, materialClass);
                    // The label grid gets the same list and the same order, which keeps label
                    // positions equal to tab positions.
                    labels.setLabels(mClasses, new LabelsView.LabelTextProvider<MaterialClass>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, MaterialClass data) {
                            return data.getClass_name();
                        }
                    });
                    // One content fragment per class, built from that class's id and name; the
                    // synthetic class gets id -1.
                    for (int i = 0; i < mClasses.size(); i++) {
                        MaterialContentFragment materialContentFragment = MaterialContentFragment.newInstance(mClasses.get(i).getId(), mClasses.get(i).getClass_name());
                        fragments.add(materialContentFragment);
                    }
                    // The adapter is attached only now because getCount and getItem read the
                    // fragments list filled just above.
                    viewpager.setAdapter(adapter);
                    // setupWithViewPager makes one tab per page with the title from getPageTitle;
                    // the loop below then replaces each tab's view with an inflated
                    // view_tab_material.
                    tabLayout.setupWithViewPager(viewpager);
                    // Keeps one page on each side of the current page alive.
                    viewpager.setOffscreenPageLimit(1);
                    for (int i = 0; i < mClasses.size(); i++) {//设置控件布局
                        tabLayout.getTabAt(i).setCustomView(adapter.getView(i));
                    }
                    // Selection colours the tab's number text #ffffff and marks the same position
                    // in the label grid; unselection sets the text back to #333333.
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            Log.e("select",""+tab.getPosition());
                            TextView number = tab.getCustomView().findViewById(R.id.number);
                            number.setTextColor(Color.parseColor("#ffffff"));
                            labels.setSelects(new int[]{tab.getPosition()});
                        }
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView number = tab.getCustomView().findViewById(R.id.number);
                            number.setTextColor(Color.parseColor("#333333"));
                        }
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    // Tab 0 is already selected by setup before this listener exists, so selecting
                    // it again would only fire onTabReselected; going to tab 1 and back to 0 fires
                    // onTabSelected for tab 0, which colours it and marks label 0. The 100 ms
                    // delay and the null check cover a view that has been unbound in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (tabLayout==null){
                                return;
                            }
                            if (tabLayout.getTabCount() > 1)
                                tabLayout.getTabAt(1).select();
                            if (tabLayout!=null && tabLayout.getTabAt(0)!=null)
                                tabLayout.getTabAt(0).select();
                        }
                    }, 100);

                    // Caches the class list as JSON under MATERIAL_SORT, synthetic entry included.
                    ACache.get(mActivity).put(Contants.MATERIAL_SORT, JSON.toJSONString(mClasses));
                } else {
                    // On failure no tabs are built; only the loading indicator is dismissed.
                    dismissLoading();
                }

            }
        });
    }
    /**
     * Posts the page number as a string with type "2" to the material-list endpoint; page 1
     * replaces the list and any other page appends to it.
     */
    public void getMaterialTag(final int page) {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("page", page + "");
        mMap.put("type", "2");
        FormBody.Builder builder = ParamUtil.requestBody(mMap);
        MidenoService.postOkhttp(getActivity(), builder, ServiceInterface.get_material_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String content) {
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (!isAdded()) {
                    return;
                }
                // Stops the refresh spinner on both success and failure.
                if (srCommon!=null)
                    srCommon.setRefreshing(false);

                if (result) {
                    // Cleared before parsing so a refresh shows only the new first page.
                    if (page == 1) {
                        attr_list.clear();
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    // Example: refresh gets 10 items, so the list holds 10 and load-more stays on;
                    // page 2 then gets 4, so the list holds 14 and load-more ends.
                    List<MaterialGroup> list = JSON.parseArray(content, MaterialGroup.class);
                    if (list != null && list.size() >= 1) {
                        attr_list.addAll(list);
                        // This compares the size of this page. A page with fewer than 10 items
                        // turns load-more off, as does a failed request.
                        if (list.size() < 10)//10为PageSize
                            mAttrAdapter.loadMoreEnd();
                        else
                            mAttrAdapter.loadMoreComplete();
                    } else {
                        // A null or empty page shows the empty layout, ends load-more and returns
                        // early without the final notify.
                        mAttrAdapter.setEmptyView(R.layout.empty_view);
                        mAttrAdapter.loadMoreEnd();
                        return;
                    }
                } else {
                    // A failed request ends load-more; the list keeps what it already had.
                    mAttrAdapter.loadMoreEnd();
                }
                mAttrAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view; binding it here fills every @BindView field
        // above.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before unregistering, so no more events reach bound fields after this
        // point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends an empty request; on success it fills avatar slots logo1 to logo5 from entries 0 to 4
     * of the reply and hides each slot that has no entry.
     */
    public void getDrxTop5() {
        HashMap<String, Object> mMap = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(mMap);
        MidenoService.postOkhttp(getActivity(), builder, ServiceInterface.get_five_font_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String content) {
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (!isAdded()) {
                    return;
                }
                if (result) {
                    List<UserBean> list = JSON.parseArray(content, UserBean.class);
                    // A null parse result counts as an empty list, so all five slots are hidden;
                    // on a failed request the slots are left as they were.
                    if (list == null)
                        list = new ArrayList<>();
                    // Each slot loads the profile image as a bitmap, applies CenterCrop and then
                    // GlideRoundTransform with 30, caches the source on disk, shows mrtx while
                    // loading, and skips the fade animation.
                    if (list.size()>0 && list.get(0)!=null){
                        Glide.with(getActivity()).load(list.get(0).getProfile_image_url()).asBitmap().
                                transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 30))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.mrtx).dontAnimate()
                                .into(logo1);
                    }else {
                        logo1.setVisibility(View.GONE);
                    }

                    // Example: a reply with 3 users fills logo1 to logo3 and hides logo4 and
                    // logo5.
                    if (list.size()>1 && list.get(1)!=null){
                        Glide.with(mActivity).load(list.get(1).getProfile_image_url()).asBitmap().
                                transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 30))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.mrtx).dontAnimate()
                                .into(logo2);
                    }else {
                        logo2.setVisibility(View.GONE);
                    }

                    if (list.size()>2 && list.get(2)!=null){
                        Glide.with(mActivity).load(list.get(2).getProfile_image_url()).asBitmap().
                                transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 30))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.mrtx).dontAnimate()
                                .into(logo3);
                    }else {
                        logo3.setVisibility(View.GONE);
                    }

                    if (list.size()>3 && list.get(3)!=null){
                        Glide.with(mActivity).load(list.get(3).getProfile_image_url()).asBitmap().
                                transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 30))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.mrtx).dontAnimate()
                                .into(logo4);
                    }else {
                        logo4.setVisibility(View.GONE);
                    }

                    if (list.size()>4 && list.get(4)!=null){
                        Glide.with(mActivity).load(list.get(4).getProfile_image_url()).asBitmap().
                                transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 30))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.mrtx).dontAnimate()
                                .into(logo5);
                    }else {
                        logo5.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * One handler for every clickable view, switched on view id.
     */
    @OnClick({R.id.empty_view,R.id.btn_more, R.id.btn_publish, R.id.cancle, R.id.concron_tv,R.id.group_tv, R.id.ly_drx,R.id.bt_seach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // The popup opens only once classes have loaded; after a successful load mClasses
                // always holds at least the synthetic entry.
                if (mClasses == null || mClasses.size() == 0) return;
                popLy.setVisibility(View.VISIBLE);
                break;
            case R.id.ly_drx:
                mActivity.jumpToOtherActivity(new Intent(mActivity, DrxDetailActivity.class), false);
                break;
            case R.id.cancle:
            case R.id.empty_view:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.bt_seach:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SearchMaterialActivity.class), false);
                break;
            case R.id.btn_publish:
                // Stops here when isNoLogin reports the user is not logged in.
                if (LoginUtils.isNoLogin(mActivity))
                    return;
                // Publishing needs both camera and external-storage write permission; if either is
                // missing, the activity's permission dialog asks for both.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    popLy.setVisibility(View.GONE);
                    mActivity.jumpToOtherActivity(new Intent(mActivity, PostMaterialActivity.class), false);
                } else {
                    mActivity.showPowerDialog("素材使用到手机相册或摄像头功能,需要授权手机的存储读写/相机权限",
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }

                break;
            case R.id.group_tv:
                // The selected pane title is shown at size 19 in #36D1BF with its underline; the
                // other title goes back to 16 in #333333 without one.
                groupTv.setTextSize(19);
                concronTv.setTextSize(16);
                groupTv.setTextColor(Color.parseColor("#36D1BF"));
                concronTv.setTextColor(Color.parseColor("#333333"));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                groupLy.setVisibility(View.VISIBLE);
                concronLy.setVisibility(View.GONE);
                break;
            case R.id.concron_tv:
                // The concron pane needs a login; groupTv does not.
                if (LoginUtils.isNoLogin(mActivity))
                    return;
                groupTv.setTextSize(16);
                concronTv.setTextSize(19);
                groupTv.setTextColor(Color.parseColor("#333333"));
                concronTv.setTextColor(Color.parseColor("#36D1BF"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                groupLy.setVisibility(View.GONE);
                concronLy.setVisibility(View.VISIBLE);
                // Posted to the view's queue so the spinner and the page-1 request run after the
                // click has been handled; every opening of this pane reloads from page 1.
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        srCommon.setRefreshing(true);
                        currentPage = 1;
                        getMaterialTag(currentPage);
                    }
                });
                break;
        }
    }

    /**
     * Reads the fragment's fields fragments and mClasses directly, so both must be filled before
     * it is attached to the ViewPager.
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
            // Tab titles come from the class names, index for index with fragments.
            return mClasses.get(position).getClass_name();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Builds the custom tab view; the class name goes into R.id.number, the same view
         * onTabSelected and onTabUnselected recolour.
         */
        public View getView(int position) {
            View newv = LayoutInflater.from(mActivity).inflate(
                    R.layout.view_tab_material, null);
            TextView number = newv.findViewById(R.id.number);
            number.setText(mClasses.get(position).getClass_name());
            return newv;
        }
    }

    /**
     * Builds a non-cancelable dialog from dialog_power with the given text. Cancel only closes it;
     * confirm closes it and asks for camera and storage permission on the fragment, so the result
     * comes back with CAMERA_REQUEST_CODE.
     */
    private void showPopView(String content) {
        View popView = mActivity.getLayoutInflater().inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(mActivity);
        TextView cancleView = popView.findViewById(R.id.cancle);
        TextView comfirmView = popView.findViewById(R.id.comfirm);
        TextView contentView = popView.findViewById(R.id.content);
        contentView.setText(content);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
            }
        });
        comfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA_REQUEST_CODE);
            }
        });
        powerDialogBuild.setView(popView);
        powerDialogBuild.setCancelable(false);
        // The dialog is shown, and powerDialog assigned, only if the activity is not destroyed.
        if (!mActivity.isDestroyed()) {
            powerDialog = powerDialogBuild.show();
        }
    }

    /**
     * Runs on the main thread because it changes list items and refreshes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        int position = event.getPosition();
        // position must index an existing item: with 3 items, position 3 fails 3 < 4 and the event
        // is dropped. The check comes before the switch, so it applies to the member-id events
        // too.
        if (attr_list.size() < position + 1)
            return;
        switch (event.getId()) {
            case "MATERIAL_ZAN":
                // The counters are strings, so they are parsed, changed by the event's int data
                // and stored back: dz_f "12" with data 1 becomes "13".
                int addzan = (int) event.getData();
                attr_list.get(position).setIs_dz("1");
                attr_list.get(position).setDz_f(Integer.valueOf(attr_list.get(position).getDz_f()) + addzan + "");
                break;
            case "MATERIAL_UNZAN":
                int removezan = (int) event.getData();
                attr_list.get(position).setIs_dz("0");
                attr_list.get(position).setDz_f(Integer.valueOf(attr_list.get(position).getDz_f()) - removezan + "");
                break;
            case "MATERIAL_SC":
                int addsc = (int) event.getData();
                attr_list.get(position).setIs_collect("1");
                attr_list.get(position).setCollection_f(Integer.valueOf(attr_list.get(position).getCollection_f()) + addsc + "");
                break;
            case "MATERIAL_UNSC":
                int removesc = (int) event.getData();
                attr_list.get(position).setIs_collect("0");
                attr_list.get(position).setCollection_f(Integer.valueOf(attr_list.get(position).getCollection_f()) - removesc + "");
                break;
            case "MATERIAL_ATTR":
                attr_list.get(position).setIs_concern("1");
                break;
            case "MATERIAL_UNATTR":
                attr_list.get(position).setIs_concern("0");
                break;
            case "ADD_FANS":
                // The member id, not position, decides which items change, and every item by that
                // member is updated because a member can own several items.
                String memberid_add = (String) event.getData();
                if (TextUtils.isEmpty(memberid_add)) {
                    return;
                }
                for (int i = 0; i < attr_list.size(); i++) {
                    if (memberid_add.equals(attr_list.get(i).getMember_id())) {
                        attr_list.get(i).setIs_concern("1");
                    }
                }
                break;
            case "REDUSE_FANS":
                String memberid_remove = (String) event.getData();
                if (TextUtils.isEmpty(memberid_remove)) {
                    return;
                }
                for (int i = 0; i < attr_list.size(); i++) {
                    if (memberid_remove.equals(attr_list.get(i).getMember_id())) {
                        attr_list.get(i).setIs_concern("0");
                    }
                }
                break;
            case "MATERIAL_COMMENT":
                CommentBO commentBO = (CommentBO) event.getData();
                if (commentBO != null) {
                    // A comment adds one to comment_count, but it is appended to child_comment
                    // only while that list holds fewer than 2 entries.
                    attr_list.get(position).setComment_count(Integer.valueOf(attr_list.get(position).getComment_count()) + 1 + "");
                    if (attr_list.get(position).getChild_comment().size() < 2) {
                        attr_list.get(position).getChild_comment().add(commentBO);
                    }
                }
                break;
            case "MATERIAL_DEDTIAL_NOCLASS":
                Log.e("postion",""+position);
                // Opens the detail screen for the item at position and passes the position along.
                Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
                intent.putExtra("info", attr_list.get(position));
                intent.putExtra("position", position);
                startActivity(intent);
                break;
        }
        // Every case that breaks ends here with one refresh; the early returns skip it.
        mAttrAdapter.notifyDataSetChanged();
    }
}
