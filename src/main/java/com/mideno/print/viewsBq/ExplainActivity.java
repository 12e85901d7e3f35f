/*
 * Shows a one-column list of articles fetched from the server, each with a title, brief text and
 * cover image; tapping an item opens RuleActivity with that item's detail and title. onCreate
 * builds the adapter in initView before getList starts the request, because the request callback
 * notifies that adapter. The activity and the inner ExplainAdapter share explain_list. getList
 * refills it in place and then notifies the adapter, so the list object must stay the one the
 * adapter was built with.
 */
package com.mideno.print.viewsBq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ExplainListBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.login.RuleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:进阶玩法
 */

public class ExplainActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.ly_editname)
    LinearLayout lyEditname;
    @BindView(R.id.ly_delect)
    LinearLayout lyDelect;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    private ExplainAdapter mCollectAdapter;
    /**
     * This initial list is replaced in initView before the adapter is created. Only the
     * replacement is ever passed to the adapter.
     */
    private List<ExplainListBO> explain_list = new ArrayList<>();
    /**
     * Sent as the "page" request parameter. Nothing in this class changes it, so each request asks
     * for page 1.
     */
    private int currentPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollct_material);
        ButterKnife.bind(this);
        titleTv.setText("进阶玩法");
        initView();
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run before getList. Its item-click listener indexes explain_list with the adapter
     * position, so both must refer to the same list.
     */
    public void initView() {
        explain_list = new ArrayList<>();
        mCollectAdapter = new ExplainAdapter(explain_list);
        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The tapped item's detail goes into the "data" extra and its title into the
                // "title" extra. For example, a tap on position 2 reads explain_list.get(2) for
                // both extras.
                jumpToOtherActivity(new Intent(ExplainActivity.this, RuleActivity.class)
                        .putExtra("data",explain_list.get(i).getDetail())
                        .putExtra("title",explain_list.get(i).getTitle()),false);
            }
        });
        // A GridLayoutManager with a span count of 1 lays items out as a single vertical column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mCollectAdapter);
    }

    /**
     * Posts the page number and, on success, replaces the whole list with the response. Results
     * are not appended, so each call shows one page only.
     */
    public void getList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_article_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    /**
                     * 获取列表
                     */
                    List<ExplainListBO> mList = JSON.parseArray(data, ExplainListBO.class);
                    // The list is cleared before the null check. A success whose data parses to
                    // null therefore leaves an empty list rather than the previous items.
                    explain_list.clear();
                    if (mList != null) {
                        explain_list.addAll(mList);
                    }
                    // When nothing came back, a freshly inflated empty_view layout is given to the
                    // adapter to show in place of the rows.
                    if (explain_list == null || explain_list.size() < 1) {
                        View layout = LayoutInflater.from(ExplainActivity.this).inflate(R.layout.empty_view, null, false);
                        mCollectAdapter.setEmptyView(layout);
                    }
                }
                // This runs on failure too. In that case the list is untouched and the refresh
                // just redraws the current rows.
                mCollectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only iv_back is wired to this handler, and it closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Non-static inner class, built in initView with the activity's shared explain_list as its
     * data.
     */
    public class ExplainAdapter extends BaseQuickAdapter<ExplainListBO, BaseViewHolder> {
        public ExplainAdapter(@Nullable List<ExplainListBO> data) {
            super(R.layout.item_explain, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExplainListBO item) {
            TextView title = helper.getView(R.id.title);
            TextView content = helper.getView(R.id.content);
            ImageView img=helper.getView(R.id.img);
            title.setText(item.getTitle());
            content.setText(item.getBrief());
            // The bitmap is centre-cropped and then passed through GlideRoundTransform with 6, in
            // that order. The original download is cached on disk, and the mrtx drawable shows
            // until the image loads.
            Glide.with(mContext).load(item.getCover()).asBitmap()
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)
                    .dontAnimate()//去掉显示动画
                    .into(img);
        }
    }
}
