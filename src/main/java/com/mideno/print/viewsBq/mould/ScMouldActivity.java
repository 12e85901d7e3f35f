/*
 * Shows a paged list of MouldListBO items from the server in a RecyclerView with pull-to-refresh
 * and load-more. onCreate binds the views, initView wires the adapter and listeners, and then
 * getList loads the first page. Every load goes through getList, which sends the shared
 * currentPage field. Load-more raises it before calling, pull-to-refresh resets it to 1, and a
 * failed request steps it back. The response replaces mould_list on page 1 and is appended on
 * later pages, then the adapter is told to redraw.
 */
package com.mideno.print.viewsBq.mould;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.MouldListBO;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScMouldActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;
    /**
     * Backing list handed to mAdapter; getList edits it in place, so the adapter shows changes
     * only after notifyDataSetChanged.
     */
    private List<MouldListBO> mould_list = new ArrayList<>();
    private MouldListAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * One-based page number sent as "page" with each request.
     */
    private int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scmould);
        // Binding must happen before titleTv, initView and getList touch the bound views.
        ButterKnife.bind(this);
        titleTv.setText("我的收藏");
        initView();
        // Runs after initView because the callback uses mAdapter and mRecyclerViewUtil.
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void initView() {
        mAdapter = new MouldListAdapter(this, mould_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

            }
        });
        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonGroup.setAdapter(mAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; getList lowers it again if the request
                // fails.
                currentPage++;
                getList();
            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page, with load-more re-enabled because an earlier short page
                // may have turned it off.
                currentPage = 1;
                mRecyclerViewUtil.setLoadMoreEnable(true);
                getList();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBus) {
        switch (eventBus.getId()) {
            case "REFRESH_MOULD":
                // Puts the empty layout on the adapter when another component posts this id.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
                mAdapter.setEmptyView(emptyView);
                break;
            default:
                break;
        }
    }

    public void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("type", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_my_collect_lable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String response) {
                // Stops the refresh spinner on both success and failure.
                mSrCommon.setRefreshing(false);
                if (isSuccess) {
                    List<MouldListBO> temps = JSON.parseArray(response, MouldListBO.class);
                    // Page 1 replaces the contents instead of appending, so a refresh does not
                    // duplicate rows.
                    if (currentPage == 1) {
                        mould_list.clear();
                    }
                    // A page with fewer than 10 items counts as the last one. For example, 7 items
                    // ends paging. Exactly 10 leaves load-more on, so the next request may return
                    // 0 items.
                    if (temps.size() < 10) {
                        mAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    mould_list.addAll(temps);
                    // Checked after appending, so the empty view appears only when all loaded
                    // pages together hold nothing.
                    if (mould_list == null || mould_list.size() < 1) {
                        mAdapter.loadMoreEnd();
                        View emptyView = LayoutInflater.from(ScMouldActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    // Undoes the increment so the next load asks for the same page again; page 1
                    // is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
