/*
 * Shows a paged list of the accounts a user follows, loaded from the server and drawn by
 * AttrAdapter in a RecyclerView with pull-to-refresh and load-more. onCreate reads the "type" and
 * "user_id" extras, then initView wires the row click, load-more and refresh listeners and starts
 * the first load. Refresh and load-more both go through getFans, which shares currentPage and
 * fans_list with the adapter. Page 1 replaces the list, later pages append to it, and a page with
 * fewer than 10 rows ends paging.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mideno.print.model.FansBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * @Description : 粉丝关注列表
 */

public class AttrActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;

    /**
     * Rows change by editing fans_list and then calling notifyDataSetChanged on this adapter.
     */
    AttrAdapter mfansAdapter;
    private String user_id;
    private List<FansBO> fans_list = new ArrayList<>();
    /**
     * Pages start at 1. Refresh resets this to 1, and load-more increments it before each request.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);

        // Only the value "other" picks the title for another user's follows; any other value shows
        // the title for the viewer's own follows.
        if (getIntent().getStringExtra("type").equals("other")) {
            tvIncludeTitle.setText("他的关注");
        } else {
            tvIncludeTitle.setText("我的关注");
        }

        // Sent as target_id in every getFans request.
        user_id = getIntent().getStringExtra("user_id");

        initView();
    }

    private void initView() {


        mfansAdapter = new AttrAdapter(this, fans_list);

        mfansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AttrActivity.this, FriendDetailActivity.class);
                // position indexes fans_list, so the tapped row's member id is passed under
                // "memberid". This screen then finishes, so going back from the detail screen does
                // not return here.
                intent.putExtra("memberid", fans_list.get(position).getId());
                startActivity(intent);
                finish();
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mfansAdapter);


        // The page is advanced before the request and is not rolled back if the request fails.
        mfansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getFans(currentPage);
            }
        }, recycleView);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getFans(currentPage);
            }
        });
        // Posting defers the first load until the layout is ready, so the refresh spinner can show
        // while page 1 loads.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                currentPage = 1;
                getFans(currentPage);
            }
        });

    }

    /**
     * 获取关注列表
     */
    public void getFans(final int page) {
        // Sends target_id, the page number as a string, and type "1" as form fields.
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", user_id);
        map.put("page", page + "");
        map.put("type", 1 + "");
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(this, builder, ServiceInterface.get_my_concernfans_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                // The null check stops a late callback from throwing after the bound views have
                // been cleared.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (!success) {

                    // A failed request ends paging and leaves the rows already shown.
                    mfansAdapter.loadMoreEnd();
                } else {

                    List<FansBO> temp_list = JSON.parseArray(data, FansBO.class);

                    // An empty or missing page ends paging and shows the empty view. An empty first
                    // page clears old rows; on a later page, rows already shown stay.
                    if (temp_list == null || temp_list.size() < 1) {
                        if (page == 1) {
                            fans_list.clear();
                            mfansAdapter.notifyDataSetChanged();
                        }
                        mfansAdapter.loadMoreEnd();
                        mfansAdapter.setEmptyView(R.layout.empty_view);
                        return;
                    } else {
                        // A non-empty first page clears old rows here, so a refresh replaces the
                        // list in one step.
                        if (page == 1) {
                            fans_list.clear();
                        }
                        //加载更多
                        if (temp_list.size() < 10) {
                            // Fewer than 10 rows marks the last page. For example, 7 rows on page
                            // 3 ends paging. Exactly 10 rows keeps it open, so the next request
                            // may come back empty and take the empty branch above.
                            mfansAdapter.loadMoreEnd();
                        } else {
                            mfansAdapter.loadMoreComplete();
                        }
                        fans_list.addAll(temp_list);
                    }
                }
                // Reached after a failure or a non-empty page. The empty case has already redrawn
                // and returned.
                mfansAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }
}
