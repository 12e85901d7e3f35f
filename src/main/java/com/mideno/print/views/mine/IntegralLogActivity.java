/*
 * Shows the member's score records in a pull-to-refresh list with load-more paging. onCreate sets
 * the title and back button, then initView wires the adapter and both listeners and posts a first
 * load. Every load goes through getList, which posts the page number to get_member_score_list and
 * merges the parsed rows into log_list, the one list the adapter draws from. currentPage is shared
 * by the refresh and load-more paths: refresh resets it to 1, and load-more adds 1 before
 * fetching.
 */
package com.mideno.print.views.mine;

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
import com.mideno.print.model.ScoreLogBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//积分明细
public class IntegralLogActivity extends BaseActivity {

    private SwipeRefreshLayout srCommon;
    private RecyclerView recycleView;
    private LogAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so getList edits it in place and then calls
     * notifyDataSetChanged instead of passing a new list.
     */
    private List<ScoreLogBO> log_list = new ArrayList<>();
    /**
     * Page last requested; it starts at 1 and every refresh sets it back to 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_log);
        ((TextView) findViewById(R.id.tv_include_title)).setText("积分明细");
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
        mAdapter = new LogAdapter(log_list);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
        // Runs after the view is laid out. It shows the spinner by hand, because setRefreshing
        // does not fire onRefresh, and then loads page 1 itself.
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
        params.put("page", "" + page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_member_score_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // The spinner is stopped on every answer, whether or not it succeeded.
                srCommon.setRefreshing(false);
                if (success) {
                    List<ScoreLogBO> list = JSON.parseArray(data, ScoreLogBO.class);
                    // Page 1 clears the old rows first, so a refresh replaces the list instead of
                    // doubling it.
                    if (page == 1) {
                        log_list.clear();
                    }
                    if (list != null) {
                        log_list.addAll(list);
                    }
                    // A short page ends paging. With 7 rows returned, 7 < 10, so loadMoreEnd stops
                    // further requests. Exactly 10 rows calls loadMoreComplete, and the next
                    // scroll asks for currentPage + 1. A null parse also counts as the end.
                    if (list == null || list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // The empty layout is set only when no rows remain after the merge.
                    if (log_list.size() < 1) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                } else {
                    // A failed request also ends load-more, so scrolling does not keep asking
                    // again.
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public class LogAdapter extends BaseQuickAdapter<ScoreLogBO, BaseViewHolder> {

        public LogAdapter(@Nullable List<ScoreLogBO> data) {
            super(R.layout.item_integral_log, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScoreLogBO item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_time, item.getCreate_time());
            helper.setText(R.id.tv_score, item.getScore());
        }
    }
}
