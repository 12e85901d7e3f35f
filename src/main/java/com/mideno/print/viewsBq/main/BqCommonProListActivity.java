/*
 * Shows a help and feedback screen: a pull-to-refresh list of common questions fetched from the
 * server, plus fixed rows for feedback, device help, app help and the feedback log. onCreate binds
 * views and calls initRecycleView, which attaches the adapter to menuList and then posts a first
 * load through getList; each later swipe calls getList again. getList refills menuList in place on
 * success and always stops the spinner. Question clicks and the device-help and app-help rows
 * record a SensorsDataAPI event before opening another activity, while feedback and log open only
 * when LoginUtils.isNoLogin reports false.
 */
package com.mideno.print.viewsBq.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ComonListBean;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.CommonProActivity;
import com.mideno.print.views.mine.DeviceHelpActivity;
import com.mideno.print.views.mine.FeedBackActivity;
import com.mideno.print.views.mine.FeedLogActivity;
import com.mideno.print.views.mine.HtmlActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:常见问题列表
 */

public class BqCommonProListActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_log)
    LinearLayout lyLog;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    /**
     * The adapter is given this same list instance, so getList must change its contents and not
     * reassign the field, or the adapter would keep showing the old list.
     */
    private List<ComonListBean> menuList = new ArrayList<>();
    @BindView(R.id.ly_app_help)
    LinearLayout lyAppHelp;
    private RecycleViewAdapter recycleViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pro_list);
        ButterKnife.bind(this);
        // Views are set up only after ButterKnife.bind, because every bound field is null until
        // then.
        tvIncludeTitle.setText("帮助与反馈");
        initRecycleView();
        // The "bq" extra defaults to false, so the app-help row is hidden only when a caller
        // passes true.
        boolean isBq = getIntent().getBooleanExtra("bq", false);
        if (isBq) {
            lyAppHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a request with a fixed question_type to ServiceInterface.common_pro; the listener
     * reports success, a message and the data string.
     */
    private void getList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_type", "2");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.common_pro, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // The spinner is stopped before the success check, so a failed request also ends
                // the refresh state.
                srCommon.setRefreshing(false);
                if (success) {
                    // On success the data string is parsed as a JSON array of ComonListBean.
                    // Clearing and re-adding keeps the list identity shared with the adapter, and
                    // notifyDataSetChanged redraws every row.
                    List<ComonListBean> list = JSON.parseArray(data, ComonListBean.class);
                    menuList.clear();
                    menuList.addAll(list);
                    recycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Order matters: the adapter must exist before the first load is posted, since getList calls
     * recycleViewAdapter.notifyDataSetChanged.
     */
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleViewAdapter = new RecycleViewAdapter(R.layout.item_common_list, menuList);
        recycleView.setAdapter(recycleViewAdapter);
        recycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //神策埋点
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(BqCommonProListActivity.this));
                    properties.put("user_help", menuList.get(position).getTitle());
                    // Sends the event with the user type and the clicked question's title;
                    // position indexes menuList, the same list the adapter displays.
                    SensorsDataAPI.sharedInstance().track("x17_10_0_0", properties);
                } catch (JSONException e) {
                    // Only JSONObject.put declares JSONException here; if it is thrown, the event
                    // is skipped but the screen below still opens.
                    e.printStackTrace();
                }

                Intent i = new Intent(BqCommonProListActivity.this, CommonProActivity.class);
                // The cast requires ComonListBean to implement Serializable, or putExtra fails
                // with a ClassCastException.
                i.putExtra("info", (Serializable) menuList.get(position));
                jumpToOtherActivity(i, false);
            }
        });
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        // Posting defers the first load until the layout is attached so the spinner can show.
        // setRefreshing(true) does not fire onRefresh, so getList is called directly.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList();
            }
        });
    }

    /**
     * Renders each ComonListBean as one row of item_common_list; it reads menuList to find the
     * last row.
     */
    private class RecycleViewAdapter extends BaseQuickAdapter<ComonListBean, BaseViewHolder> {

        public RecycleViewAdapter(@LayoutRes int layoutResId, @Nullable List<ComonListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComonListBean item) {
            ImageView ivRight = helper.getView(R.id.iv_right);
            LinearLayout ly = helper.getView(R.id.ly);
            // Only a non-null, non-empty title is written to the row's left text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.item_main_child_left, item.getTitle());
            }
            // The divider is hidden on the last row only; with 5 items, position 4 hides it and
            // positions 0 to 3 show it. The else branch is needed because holders are reused
            // between rows.
            if (helper.getLayoutPosition() == menuList.size() - 1) {
                helper.setVisible(R.id.item_main_child_line, false);
            } else {
                helper.setVisible(R.id.item_main_child_line, true);
            }
        }
    }

    /**
     * One handler serves all five bound clicks, dispatching on the view id; ids outside these
     * cases do nothing.
     */
    @OnClick({R.id.iv_include_back, R.id.feedback, R.id.ly_help, R.id.ly_log, R.id.ly_app_help})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.feedback:
                // If LoginUtils.isNoLogin returns true, the method returns before opening
                // anything.
                if (LoginUtils.isNoLogin(this)) return;
                i = new Intent(BqCommonProListActivity.this, FeedBackActivity.class);
                jumpToOtherActivity(i, false);
                break;
            case R.id.ly_help:
                //神策埋点
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(this));
                    // Same event as a question click, but user_help carries a fixed label instead
                    // of a question title.
                    properties.put("user_help", "设备说明");
                    SensorsDataAPI.sharedInstance().track("x17_10_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i = new Intent(BqCommonProListActivity.this, DeviceHelpActivity.class);
                jumpToOtherActivity(i, false);
                break;
            case R.id.ly_app_help:
                //神策埋点
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(this));
                    properties.put("user_help", "APP使用");
                    SensorsDataAPI.sharedInstance().track("x17_10_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i = new Intent(BqCommonProListActivity.this, HtmlActivity.class);
                // HtmlActivity receives a title, mode "1" and the page address under the key
                // "witch_html".
                i.putExtra("title", "APP使用说明");
                i.putExtra("mode", "1");
                i.putExtra("witch_html", "http://help.example/intro/intro_list?flag=test&uuid=YOUR_UUID#/");
                jumpToOtherActivity(i, false);
                break;
            case R.id.ly_log:
                // The log row has the same login requirement as the feedback row.
                if (LoginUtils.isNoLogin(this)) return;
                i = new Intent(BqCommonProListActivity.this, FeedLogActivity.class);
                jumpToOtherActivity(i, false);
                break;
        }
    }
}
