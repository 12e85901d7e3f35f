/*
 * Shows a paged list of type "1" messages in a pull-to-refresh RecyclerView, and opens a message's
 * target URL in HtmlActivity when its row is tapped. onCreate binds the views, sets the title and
 * calls initView to wire the adapter and listeners, then sends a separate read_msg request. getMes
 * is the only path that loads messages: the first load and pull-to-refresh reset currentPage to 1,
 * and load-more raises it. Its callback replaces msg_list on page 1 and appends to it on later
 * pages. msg_list is shared with the adapter, so that list and the page counter are the state all
 * callbacks work on.
 */
package com.mideno.print.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.MessageBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfficialMessageActivity extends BaseActivity {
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
     * Built over msg_list itself, so changing msg_list and then calling notifyDataSetChanged is
     * how rows change on screen.
     */
    MessageAdpater mAdapter;

    private List<MessageBO> msg_list = new ArrayList<>();
    /**
     * One-based number of the page last requested; load-more raises it before calling getMes, and
     * every refresh sets it back to 1.
     */
    private int currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_message);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("官方消息");
        initView();
        readMsg();
    }

    private void initView() {
        mAdapter = new MessageAdpater(this, msg_list);
        // Position i indexes msg_list directly, which works because the adapter shows that same
        // list and no header rows are added here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(OfficialMessageActivity.this, HtmlActivity.class);
                intent.putExtra("witch_html", msg_list.get(i).getTarget_url());
                intent.putExtra("title", "消息内容");
                intent.putExtra("mode", "1");
                startActivity(intent);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        // Passing recycleView lets the adapter fire this when the list is scrolled to its end; the
        // counter is raised first, so a page-1 load is followed by getMes(2), then getMes(3).
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage += 1;
                getMes(currentPage);
            }
        }, recycleView);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMes(currentPage);
            }
        });
        // Posting puts the first load off until the layout is attached, so the refresh spinner can
        // show while page 1 is fetched.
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
     * Sends type "1" to the read_msg endpoint; the callback ignores the reply, so the screen
     * neither waits on it nor reacts to it.
     */
    public void readMsg() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.read_msg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {

            }
        });
    }

    /**
     * Requests one page of type "1" messages and merges the parsed result into msg_list.
     */
    public void getMes(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("page", "" + page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_type_msg_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // The spinner is stopped on every reply, whether it succeeded or not.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (success) {
                    List<MessageBO> list = JSON.parseArray(data, MessageBO.class);
                    // A null or empty page stops load-more and returns early; on page 1 the list
                    // is cleared and refreshed first.
                    if (list == null || list.size() < 1) {
                        mAdapter.loadMoreEnd();
                        mAdapter.setEmptyView(R.layout.empty_view);
                        if (page == 1) {
                            msg_list.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // A full page is taken to hold 10 items: a reply of 7 ends load-more, while
                    // exactly 10 marks it complete so the next scroll asks for the following page.
                    if (list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Rows are cleared only once a non-empty reply has arrived, so a refresh keeps
                    // the old rows on screen until their replacements come.
                    if (page == 1) {
                        msg_list.clear();
                    }
                    msg_list.addAll(list);
                    if (msg_list.size() < 1) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                } else {
                    // A failed request ends load-more in the adapter and leaves the current rows
                    // as they are.
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Renders one MessageBO per row from item_message, showing title, content and creation time as
     * text and the cover URL as an image.
     */
    public class MessageAdpater extends BaseQuickAdapter<MessageBO, BaseViewHolder> {

        public MessageAdpater(Activity activity, @Nullable List<MessageBO> data) {
            super(R.layout.item_message, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MessageBO messageBO) {
            TextView title = baseViewHolder.getView(R.id.title);
            TextView content = baseViewHolder.getView(R.id.content);
            TextView time = baseViewHolder.getView(R.id.time);
            ImageView img = baseViewHolder.getView(R.id.img);
            title.setText(messageBO.getTitle());
            content.setText(messageBO.getContent());
            time.setText(messageBO.getCreate_time());
            ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
            // Glide loads the cover as a center-cropped bitmap with the logo drawable as
            // placeholder, keeps the source image in the disk cache and skips the fade-in.
            Glide.with(mContext).load(messageBO.getCover()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_logo_defalut).dontAnimate().into(img);
        }

    }
}
