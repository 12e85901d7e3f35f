/*
 * Lists the fans of the user whose id arrives in the "user_id" extra, paging through them in a
 * RecyclerView with pull-to-refresh and load-more. onCreate reads the extras and sets the title,
 * then initView wires the adapter and starts the first load. getFans fetches one page at a time
 * into fans_list and notifies the adapter after each change. Tapping a row opens
 * FriendDetailActivity with that fan's id as "memberid".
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

public class FansActivity extends BaseActivity {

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
     * Given to the adapter when it is created; getFans clears or extends it and then calls
     * notifyDataSetChanged.
     */
    private List<FansBO> fans_list = new ArrayList<>();
    FansAdapter mfansAdapter;
    /**
     * Refresh and the initial load reset it to 1, and load-more adds 1 before each request.
     */
    private int currentPage = 1;         //当前页
    /**
     * The user whose fans are listed; it is sent as target_id with every page request.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        user_id = getIntent().getStringExtra("user_id");
        // The intent must carry a "type" extra because its value is compared directly; "other"
        // gives the other-user title, and any other value gives the own-fans title.
        if (getIntent().getStringExtra("type").equals("other")) {
            tvIncludeTitle.setText("他的粉丝");
        } else {
            tvIncludeTitle.setText("我的粉丝");
        }
        initView();
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        mfansAdapter = new FansAdapter(this, fans_list);
        mfansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(FansActivity.this, FriendDetailActivity.class);
                i.putExtra("memberid", fans_list.get(position).getId());
                startActivity(i);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mfansAdapter);
        mfansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getFans(currentPage);
            }
        }, recycleView);
        //下拉刷新监听
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getFans(currentPage);
            }
        });
        // Posting delays the first load until the view is attached, so the spinner is already
        // showing when page 1 is requested.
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
     * 获取粉丝列表
     */
    public void getFans(final int currentPage) {
        // Each request sends target_id, the page number as a string and type "2" to
        // get_my_concernfans_list; the parameter shadows the field, so the callback checks the
        // page this request was for.
        HashMap params = new HashMap<>();
        params.put("target_id", user_id);
        params.put("page", currentPage + "");
        params.put("type", "2");
        MidenoService.postOkhttp(FansActivity.this, ParamUtil.requestBody(params), ServiceInterface.get_my_concernfans_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errMsg, String data) {
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (isSuccess) {
                    List<FansBO> temp_list = JSON.parseArray(data, FansBO.class);
                    // A null or empty page ends load-more and shows the empty view; an empty
                    // first page also clears the old items.
                    if (temp_list == null || temp_list.size() < 1) {
                        if (currentPage == 1) {
                            fans_list.clear();
                            mfansAdapter.notifyDataSetChanged();
                        }
                        mfansAdapter.loadMoreEnd();
                        mfansAdapter.setEmptyView(R.layout.empty_view);
                        return;
                    }
                    // From here the page has items. Page 1 replaces the old list, and the size
                    // then decides paging: 10 items keep load-more open for the next page, while 4
                    // end it.
                    if (currentPage == 1) {
                        fans_list.clear();
                    }
                    if (temp_list.size() < 10) {
                        mfansAdapter.loadMoreEnd();
                    } else {
                        mfansAdapter.loadMoreComplete();
                    }
                    fans_list.addAll(temp_list);
                } else {
                    // A failed request ends load-more rather than retrying, and the current items
                    // stay.
                    mfansAdapter.loadMoreEnd();
                }
                // Runs after a page with items and after a failure; the empty-page path returns
                // before reaching it.
                mfansAdapter.notifyDataSetChanged();
            }
        });
    }

}
