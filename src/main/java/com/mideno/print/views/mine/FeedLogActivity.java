/*
 * Lists the user's submitted feedback entries in pages, with pull-to-refresh and load-more, and
 * opens FeedLogDetailActivity for a tapped entry. feed_list is the one list shared by the adapter,
 * the item click handler and the network callback, while currentPage records the last page
 * requested. initView must run after the views are found, and it starts the first load itself.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.FeedBackBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//反馈记录：我提交过的反馈，点击查看详情
public class FeedLogActivity extends BaseActivity {

    private SwipeRefreshLayout srCommon;
    private RecyclerView recycleView;
    private FeedLogAdapter mAdapter;
    /**
     * Passed to the adapter as its data, so clearing or appending here changes the rows it shows
     * once notifyDataSetChanged runs.
     */
    private List<FeedBackBO> feed_list = new ArrayList<>();
    /**
     * Pages start at 1; refresh resets this value, and load-more advances it before the request.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_log);
        ((TextView) findViewById(R.id.tv_include_title)).setText("反馈记录");
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        srCommon = findViewById(R.id.sr_common);
        recycleView = findViewById(R.id.recycle_view);
        initView();
    }

    private void initView() {
        mAdapter = new FeedLogAdapter(feed_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped FeedBackBO as the "info" extra; feed_list.get(position) matches
                // the adapter row because both use the same list.
                jumpToOtherActivity(new Intent(FeedLogActivity.this, FeedLogDetailActivity.class)
                        .putExtra("info", feed_list.get(position)), false);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, e.g. from 1 to 2, so the call asks for the
                // following page.
                currentPage += 1;
                getList(currentPage);
            }
        }, recycleView);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList(currentPage);
            }
        });
        // Posted so that it runs after the view is laid out; the refresh spinner is then shown for
        // the first load.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                currentPage = 1;
                getList(currentPage);
            }
        });
    }

    /** Loads one page of 10; page 1 replaces the list, later pages append. */
    private void getList(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a string, e.g. page 3 becomes "3".
        params.put("page", "" + page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_feedback_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // Stops the pull spinner on every reply, success or failure.
                srCommon.setRefreshing(false);
                if (success) {
                    List<FeedBackBO> list = JSON.parseArray(data, FeedBackBO.class);
                    if (page == 1) {
                        feed_list.clear();
                    }
                    if (list != null) {
                        feed_list.addAll(list);
                    }
                    // A short page marks the end: 7 rows calls loadMoreEnd and stops further
                    // requests, while exactly 10 calls loadMoreComplete, so scrolling to the
                    // bottom asks for the next page. A null parse result also counts as the end.
                    if (list == null || list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Shows the empty layout only when nothing is listed after this reply, e.g.
                    // when page 1 returned zero rows.
                    if (feed_list.size() < 1) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                } else {
                    // A failed request also ends load-more.
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public class FeedLogAdapter extends BaseQuickAdapter<FeedBackBO, BaseViewHolder> {

        public FeedLogAdapter(@Nullable List<FeedBackBO> data) {
            super(R.layout.item_feed_log, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBackBO item) {
            // Fills one item_feed_log row with the entry's type name, content and creation time.
            helper.setText(R.id.tv_type, item.getType_name());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getCreate_time());
        }
    }
}
