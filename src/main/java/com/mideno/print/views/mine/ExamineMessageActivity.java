/*
 * Shows the review-notification list. On start it sends a read request for message type "2" and
 * loads page 1 of type-"2" messages into a RecyclerView. Pull-to-refresh reloads page 1, and
 * scrolling to the bottom loads the next page. msg_list is the very list the adapter displays, so
 * getMes edits it in place and then calls notifyDataSetChanged. A tap on a row or on its rendered
 * HTML opens MaterialDetailActivity with the item's target_url and a "fiald" flag that is true
 * unless is_pass is "1".
 */
package com.mideno.print.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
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
import com.mideno.print.model.HdMessageBO;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.material.MaterialDetailActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamineMessageActivity extends BaseActivity {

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
     * Handed to the adapter as its data, so the adapter and getMes work on this one list object.
     */
    private List<HdMessageBO> msg_list = new ArrayList<>();
    MessageAdpater mAdapter;
    /**
     * Refresh and the initial load set this back to 1, and each load-more adds 1 before
     * requesting, so it names the last page asked for.
     */
    private int currentPage = 1;         //当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_message);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("审核通知");
        initView();
        // Runs separately from the list load; its response is ignored, so success or failure
        // changes nothing on screen.
        readMsg();
    }

    private void initView() {
        mAdapter = new MessageAdpater(ExamineMessageActivity.this, msg_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(ExamineMessageActivity.this, MaterialDetailActivity.class);
                i.putExtra("detail_id", msg_list.get(position).getTarget_url());
                // Only the exact string "1" counts as passed; any other value sends fiald=true.
                // getIs_pass() must be non-null here.
                if (msg_list.get(position).getIs_pass().equals("1")) {
                    i.putExtra("fiald", false);
                } else {
                    i.putExtra("fiald", true);
                }
                startActivity(i);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        // Tied to recycleView so the adapter calls this when the list is scrolled to its end; the
        // page counter moves up first, e.g. from 2 to 3, and that page is then requested.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getMes(currentPage);
            }
        }, recycleView);
        //下拉刷新监听
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMes(currentPage);
            }
        });
        // Posting delays the first load until the view is attached, so the spinner shows while
        // page 1 is requested.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                currentPage = 1;
                getMes(currentPage);
            }
        });
    }

    /**
     * Fills one item_examine_message row per HdMessageBO; the Activity argument goes unused.
     */
    public class MessageAdpater extends BaseQuickAdapter<HdMessageBO, BaseViewHolder> {

        public MessageAdpater(Activity mActivity, @Nullable List<HdMessageBO> data) {
            super(R.layout.item_examine_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HdMessageBO item) {
            WebView contentWebView = helper.getView(R.id.content);
            final TextView time = helper.getView(R.id.time);
            final ImageView type = helper.getView(R.id.type);
            TextView tv_type = helper.getView(R.id.tv_type);
            // The status label and icon are set only for type "2"; items of any other type leave
            // these views untouched.
            if (item.getType().equals("2")) {
                if (item.getIs_pass().equals("1")) { //1为通过，否则为不通过
                    tv_type.setText("审核通过");
                    type.setImageResource(R.drawable.ic_examine_sucess);
                } else {
                    tv_type.setText("审核不通过");
                    type.setImageResource(R.drawable.ic_examine_fial);
                }
            }
            WebSettings webSettings = contentWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // With a null base URL, relative links in the HTML have nothing to resolve against;
            // the line above lets scripts in the content run.
            contentWebView.loadDataWithBaseURL(null, item.getContent(), "text/html", "UTF-8", null);
            time.setText(item.getCreate_time());
            // The WebView receives the touches on its area, so this listener rebuilds a tap: it
            // follows the finger from down to up and opens the detail screen only if the movement
            // stayed within the touch slop.
            contentWebView.setOnTouchListener(new View.OnTouchListener() {
                /**
                 * 未定义状态
                 */
                public static final int FINGER_UNDEFINED = 3;
                /**
                 * 手指已经离开屏幕
                 */
                public static final int FINGER_RELEASED = 0;
                /**
                 * 手指已经点击到屏幕
                 */
                public static final int FINGER_TOUCHED = 1;
                /**
                 * 手指已经拖动
                 */
                public static final int FINGER_DRAGGING = 2;
                /**
                 * 初始为没有手指触屏的状态
                 */
                private int fingerState = FINGER_RELEASED;
                private float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            // 一旦有手指接触屏幕，判断是处在释放状态还是未定义状态
                            if (fingerState == FINGER_RELEASED) {
                                // 如果处在释放状态，则将其置为点击状态
                                fingerState = FINGER_TOUCHED;
                            } else {
                                // 否则置为未定义状态
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Movement is the straight-line distance from the down point. With a
                            // slop of 24 px, for example, a move of 15 px across and 20 px down
                            // gives 25 px and counts as a drag, while 12 and 16 (20 px) does not.
                            if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) fingerState = FINGER_DRAGGING;
                            break;

                        // Any up that did not follow a drag, including one from the undefined
                        // state, counts as a tap and builds the same intent as the row click.
                        case MotionEvent.ACTION_UP:
                            // 一旦有手指离开屏幕，判断是点击还是拖动事件
                            if (fingerState != FINGER_DRAGGING) {
                                // 修改状态表示手指离开
                                fingerState = FINGER_RELEASED;
                                Intent i = new Intent(ExamineMessageActivity.this, MaterialDetailActivity.class);
                                i.putExtra("detail_id", item.getTarget_url());
                                if (item.getIs_pass().equals("1")) {
                                    i.putExtra("fiald", false);
                                } else {
                                    i.putExtra("fiald", true);
                                }
                                startActivity(i);
                            } else if (fingerState == FINGER_DRAGGING) {
                                // 一旦手指离开，并且此前是拖动状态，将手指状态修改为释放状态
                                // 重置为初始状态
                                fingerState = FINGER_RELEASED;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the WebView still scrolls
                    // and handles its own touches.
                    return false;
                }
            });
        }
    }

    public void readMsg() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "2");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.read_msg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errMsg, String data) {
            }
        });
    }

    /**
     * Fetches one page of type-"2" messages. The parameter shadows the field, so the callback
     * checks the page this request was made for, even if currentPage has changed since.
     */
    public void getMes(final int currentPage) {
        HashMap params = new HashMap<>();
        params.put("type", "2");
        params.put("page", currentPage + "");
        MidenoService.postOkhttp(ExamineMessageActivity.this, ParamUtil.requestBody(params), ServiceInterface.get_type_msg_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errMsg, String data) {
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (isSuccess) {
                    List<HdMessageBO> temp_list = JSON.parseArray(data, HdMessageBO.class);
                    // A null or empty page ends load-more and shows the empty view; on page 1 it
                    // also clears the old items before returning.
                    if (temp_list == null || temp_list.size() < 1) {
                        mAdapter.loadMoreEnd();
                        mAdapter.setEmptyView(R.layout.empty_view);
                        if (currentPage == 1) {
                            msg_list.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    } else if (temp_list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Page 1 replaces the list so a refresh does not duplicate items; later pages
                    // are appended.
                    if (currentPage == 1) {
                        msg_list.clear();
                    }
                    msg_list.addAll(temp_list);
                    if (msg_list.size() < 1) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                } else {
                    // A failed request ends load-more rather than retrying, and the items already
                    // shown stay.
                    mAdapter.loadMoreEnd();
                }
                // Reached after a page with items and after a failure; the empty-page branch has
                // already returned above.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }
}
