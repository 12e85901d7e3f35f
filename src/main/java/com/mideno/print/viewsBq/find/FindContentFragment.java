/*
 * Shows find items in a two-column staggered grid and fetches them page by page from
 * ServiceInterface.getBq. Pull-to-refresh, the posted first load and a SEARCH_KEY event all reset
 * currentPage to 1, while the load-more listener advances it; every path ends in getMaterialTag.
 * Its callback either replaces the list on page 1 or appends to commonGroups, the same list the
 * adapter renders, and a page of fewer than 10 items stops further paging. The tag id and name
 * arrive as arguments from newInstance, and view fields can be null after onDestroyView, so
 * callbacks check them.
 */
package com.mideno.print.viewsBq.find;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BqFindBO;
import com.mideno.print.model.BqFindListBO;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseSimpleFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindContentFragment extends BaseSimpleFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;

    private List<BqFindListBO> commonGroups = new ArrayList<>();
    private FindContentAdapter mCommonAdapter;

    private int currentPage = 1;
    private String class_id;
    private String class_name = "";
    RecyclerViewUtil mRecyclerViewUtil;
    private boolean isFirstLoad = true;
    String search_key;

    /**
     * Stores the tag id under "id" and the name under "name"; onCreateView reads both back, and
     * class_id decides the tag_id request parameter.
     */
    public static FindContentFragment newInstance(String id, String name) {
        FindContentFragment fragment = new FindContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A fresh list handed to the adapter; fetch callbacks clear and extend this same instance
        // in place, then call notifyDataSetChanged.
        commonGroups = new ArrayList<>();
        mCommonAdapter = new FindContentAdapter(mActivity, commonGroups, "");
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked item to FindDetailActivity as the "info" extra, cast to
                // Serializable.
                mActivity.jumpToOtherActivity(new Intent(mActivity, FindDetailActivity.class).putExtra("info", (Serializable) commonGroups.get(position)), false);
            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRvCommonGroup.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonGroup.setAdapter(mCommonAdapter);
        mCommonAdapter.setClass_id("" + class_id);
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        // Advances the page before fetching, so the request asks for the page after the last one
        // loaded.
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getMaterialTag();

            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMaterialTag();

            }
        });

        // Posted so it runs after the view is attached, showing the refresh spinner for the first
        // load; the null check covers a view unbound before the runnable runs.
        mSrCommon.post(new Runnable() {
            @Override
            public void run() {
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(true);
                }
                currentPage = 1;
                getMaterialTag();

            }
        });
    }

    /**
     * Builds page, type, an optional tag_id and an optional search parameter and posts them; it
     * returns early without a request when the activity is gone or the fragment isn't added.
     */
    public void getMaterialTag() {
        //得不到activity，或者FragmentActivity已销毁，直接返回
        if (getActivity() == null) {
            return;
        }

        //android4.2以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
        }

        //还没显示或者已经销毁
        if (!isAdded()) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("type", "1");
        if (!class_id.equals("-1")) {
            params.put("tag_id", class_id);
        }
        if (!TextUtils.isEmpty(search_key)) {
            params.put("search", search_key);
        }

        // Captured so the callback decides whether to clear by the page this request asked for,
        // even if currentPage changed while it was in flight.
        final int requestPage = currentPage;
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(mActivity, requestBody, ServiceInterface.getBq, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean successful, String message, String response) {
                // The view may have been unbound, which sets mSrCommon to null, before the
                // response arrives.
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(false);
                }
                if (successful) {
                    BqFindBO materialTag = (BqFindBO) JSON.parseObject(response, BqFindBO.class);
                    List<BqFindListBO> bqList = materialTag.getBq_list();
                    // A first page replaces old results and re-enables paging, so a refresh after
                    // the list reached its end can page again.
                    if (requestPage == 1) {
                        commonGroups.clear();
                        mRecyclerViewUtil.setLoadMoreEnable(true);
                    }
                    // Fewer than 10 items marks the last page: a third page of 7 items, for
                    // example, appends them and stops load-more.
                    if (bqList.size() < 10) {
                        mCommonAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    for (int i = 0; i < bqList.size(); i++) {
                        Log.e("id", bqList.get(i).getId());
                    }
                    commonGroups.addAll(bqList);
                    // The empty view is set only when nothing at all is loaded, for example when
                    // page 1 returns zero items.
                    if (commonGroups == null || commonGroups.size() < 1) {
                        mCommonAdapter.loadMoreEnd();
                        View view = mActivity.getLayoutInflater().inflate(R.layout.empty_view, null);
                        mCommonAdapter.setEmptyView(view);
                    }
                } else {
                    // On failure the items already shown stay and load-more is ended.
                    mCommonAdapter.loadMoreEnd();
                }
                // The whole set is refreshed because commonGroups was changed in place.
                mCommonAdapter.notifyDataSetChanged();
                mCommonAdapter.setClass_id("" + class_id);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onEvent(EventBusEntity eventBusEntity) {
        // Only SEARCH_KEY is handled: the new key is kept for later pages and the list restarts
        // from page 1; other ids are ignored.
        switch (eventBusEntity.getId()) {
            case "SEARCH_KEY":
                search_key = (String) eventBusEntity.getData();
                currentPage = 1;
                getMaterialTag();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_content;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this); //注册
        unbinder = ButterKnife.bind(this, view);
        // Read after binding; the getMaterialTag call below uses class_id.
        class_id = getArguments().getString("id");
        class_name = getArguments().getString("name");
        getMaterialTag();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why the async callbacks check mSrCommon.
        unbinder.unbind();
        isFirstLoad = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the page on resume only while nothing is loaded, so a load-more after coming back
        // asks for the page after the last one loaded.
        if (commonGroups.isEmpty()) {
            currentPage = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
