/*
 * Shows one category's label entries as a paged list and lets the user pick a paper type before
 * opening the sticker editor with the chosen entry. onCreateView reads the arguments and posts the
 * first load; getList sends the page number and type id, then replaces or extends entry_list and
 * redraws the adapter. Swipe-to-refresh restarts from page 1, and the scroll listener asks for the
 * next page. Tapping an item opens a popup backed by pager_list; the selection flags and
 * page_select_id are fields, so the last choice is still selected the next time the popup opens.
 */
package com.mideno.print.viewsBq.entry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.EntryBO;
import com.mideno.print.model.EntryListBO;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.PagerTypeBO;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class EntryFragment extends BaseSimpleFragment {

    /**
     * Set in onCreateView and released in onDestroyView, which clears the two bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;

    private EntryListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: getList changes it in place and then calls
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private List<EntryListBO> entry_list = new ArrayList<>();
    /**
     * Page to request next; it starts at 1, load-more increments it, and refresh and the initial
     * load reset it to 1.
     */
    private int currentPage = 1;

    RecyclerViewUtil mRecyclerViewUtil;
    private String course_id ="";
    private String type_id ="";
    private PopupWindow popupWindow;
    /**
     * Paper-type options shown in the popup, filled once in initData; the entry whose isSelect is
     * true shows the mark in its row.
     */
    private List<PagerTypeBO> pager_list = new ArrayList<>();
    /**
     * Id of the chosen paper type; it picks the preview image and the extras confirm sends, and it
     * persists between popups.
     */
    private String page_select_id = "1";

    /**
     * The first argument is stored under the "type_id" key and becomes the type_id that getList
     * sends.
     */
    public static EntryFragment newInstance(String wq_id,String course_id) {
        EntryFragment contentFragment = new EntryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        bundle.putString("type_id", wq_id);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new EntryListAdapter(mActivity, entry_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup opens only when ClickUtils.isFastClick200() returns true, so taps it
                // rejects are ignored.
                if (ClickUtils.isFastClick200()) {
                    showPagerType(mRvCommonGroup,entry_list.get(position));
                }
            }
        });
        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommonGroup.setAdapter(mAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before the request; getList captures this value, so a response
                // for page 3 appends rather than replaces.
                currentPage++;
                getList();
            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and re-enables load-more, which a short
                // earlier page may have switched off.
                currentPage = 1;
                mRecyclerViewUtil.setLoadMoreEnable(true);
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        // Clears first, so repeated calls leave exactly two options, with id "1" selected to match
        // the initial page_select_id.
        pager_list.clear();
        PagerTypeBO bo = new PagerTypeBO();
        bo.setId("1");
        bo.setName("间隙纸");
        bo.setSelect(true);
        pager_list.add(bo);
        PagerTypeBO bo1 = new PagerTypeBO();
        bo1.setId("2");
        bo1.setName("透明纸");
        bo1.setSelect(false);
        pager_list.add(bo1);
    }

    @Override
    protected void setListener() {

    }

    public void getList() {
        // Returns without a request when the fragment has no live host, since the callback touches
        // the adapter and views; on API 17 and up, a destroyed or finishing activity also stops
        // it.
        if (getActivity()==null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed() || getActivity().isFinishing()) return;
        }
        if (!isAdded()) {
            return;
        }
        // Request form: page number, this tab's type_id and a fixed type of "1".
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("type_id", type_id);
        map.put("type", "1");
        Log.e("type_id", type_id);
        Log.e("page", "" + currentPage);
        // Copies the page at send time so the response is judged by the page it answers, not by
        // whatever currentPage holds when it returns.
        final int requestPage = currentPage;
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_yl_list,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        // Null check because onDestroyView unbinds the view, setting mSrCommon to
                        // null, and a late response can still arrive.
                        if (mSrCommon != null) {
                            mSrCommon.setRefreshing(false);
                        }
                        if (success) {
                            EntryBO bo = JSON.parseObject(data, EntryBO.class);
                            // Page 1 replaces the list; later pages append to it.
                            if (requestPage == 1) {
                                entry_list.clear();
                            }
                            // A page with fewer than 10 items is taken as the last. For example,
                            // page 2 returning 7 items ends load-more in both the adapter and
                            // RecyclerViewUtil until a refresh turns it back on.
                            if (bo.getList().size() < 10) {
                                mAdapter.loadMoreEnd();
                                mRecyclerViewUtil.setLoadMoreEnable(false);

                            }
                            entry_list.addAll(bo.getList());
                            if (entry_list == null || entry_list.size() < 1) {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            // On failure the list is kept as it is and load-more is closed.
                            mAdapter.loadMoreEnd();
                        }
                        // Redraws in every outcome so the rows match entry_list after the clear
                        // and append.
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow so that mSrCommon and
        // mRvCommonGroup exist before they are used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        course_id = getArguments().getString("course_id");
        type_id = getArguments().getString("type_id");
        // Posted to the view's queue so the spinner and first load run after the view is attached,
        // not during onCreateView.
        mSrCommon.post(new Runnable() {
            @Override
            public void run() {
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(true);
                }
                currentPage = 1;
                getList();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the null checks on mSrCommon elsewhere rely on this.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the page counter on resume only while no entries are loaded.
        if (entry_list.isEmpty()) {
            currentPage = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Builds a new popup on every tap; view is the anchor handed to
     * CommonFunction.InitPopupWindow.
     */
    private void showPagerType(View view, final EntryListBO info) {
        View contentView;
        LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
        contentView = mLayoutInflater.inflate(
                R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, contentView,
                view, 1, 0, 0, 0.5f, false);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView comfirm = (TextView) contentView.findViewById(R.id.comfirm);
        ImageView img = (ImageView) contentView.findViewById(R.id.img);
        RecyclerView recycleView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // Shares pager_list with the adapter, so the selection flags set below are what each row
        // reads in convert.
        MyPagerAdapter myAdapter = new MyPagerAdapter(pager_list);
        recycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one entry selected: clears every flag, then sets the tapped one
                // and records its id.
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                page_select_id = pager_list.get(position).getId();
                // The preview follows the id: "1" and "2" each have their own drawable, and any
                // other id falls to a third.
                if (page_select_id.equals("1")) {
                    img.setImageResource(R.drawable.img_pager_jx);
                } else if (page_select_id.equals("2")) {
                    img.setImageResource(R.drawable.img_pager_tm);
                } else {
                    img.setImageResource(R.drawable.img_pager_lx);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        // Shows the preview for the choice remembered from an earlier popup before any row is
        // tapped.
        if (page_select_id.equals("1")) {
            img.setImageResource(R.drawable.img_pager_jx);
        } else if (page_select_id.equals("2")) {
            img.setImageResource(R.drawable.img_pager_tm);
        } else {
            img.setImageResource(R.drawable.img_pager_lx);
        }
        myAdapter.notifyDataSetChanged();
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
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // info.getData() holds the entry as JSON; it is parsed into the LabelDraft passed
                // on together with its name, width and height.
                LabelDraft draft = JSON.parseObject(info.getData(), LabelDraft.class);
                // Id "1" sends lable_type 0, id "2" sends lable_type 1, and the last branch sends
                // no lable_type extra.
                if (page_select_id.equals("1")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class).putExtra("is_net",true)
                            .putExtra("LabelDraft", draft).putExtra("name",draft.getLable_name())
                            .putExtra("lable_type",0).putExtra("lable_width",draft.getLable_width())
                            .putExtra("lable_height",draft.getLable_height()), false);
                } else if (page_select_id.equals("2")) {
                    // Device names starting with "NS-Q1" or "Q1A" get a toast and no navigation
                    // for this paper type; the popup has already been dismissed by then.
                    if (!TextUtils.isEmpty(MyApplication.device_name)
                            && (MyApplication.device_name.startsWith("NS-Q1")|| MyApplication.device_name.startsWith("Q1A"))) {
                        mActivity.toast("Q1,Q1A机型暂不支持透明纸");
                        return;
                    }
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class).putExtra("is_net",true)
                            .putExtra("LabelDraft", draft).putExtra("name",draft.getLable_name())
                            .putExtra("lable_type",1).putExtra("lable_width",draft.getLable_width())
                            .putExtra("lable_height",draft.getLable_height()), false);
                }else {
                    // In this branch only the "NS-Q1" prefix is blocked.
                    if (!TextUtils.isEmpty(MyApplication.device_name) && MyApplication.device_name.startsWith("NS-Q1")) {
                        mActivity.toast("当前模块仅支持Q2,Q3机型");
                        return;
                    }
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class).putExtra("is_net",true)
                            .putExtra("LabelDraft", draft).putExtra("name",draft.getLable_name())
                            .putExtra("lable_width",draft.getLable_width())
                            .putExtra("lable_height",draft.getLable_height()), false);
                }
            }
        });
    }


    /**
     * Row adapter for the popup: each row shows the type name, and the right-hand mark is visible
     * only for the selected entry.
     */
    public class MyPagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {

        private WindowManager wm1;

        public MyPagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
            this.wm1 = mActivity.getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO item) {
            ImageView img = (ImageView) helper.getView(R.id.right);
            helper.setText(R.id.size_name, item.getName());
            if (item.isSelect()) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }



}
