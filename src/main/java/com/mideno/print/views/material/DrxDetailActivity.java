/*
 * Shows a list of people fetched from the server, with an image carousel above it. onCreate binds
 * views, sets up the adapter, item taps and pull-to-refresh, then posts the first load to the
 * refresh layout. getList refills commonGroups in place for the adapter. When banner data arrives,
 * it refills banner_list and img_list in matching order and configures the carousel. Item taps
 * open FriendDetailActivity with the entry's member id. Banner taps open Html2Activity, chosen by
 * the banner's to_type.
 */
package com.mideno.print.views.material;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.model.DrxBO;
import com.mideno.print.model.DxrMainBO;
import com.mideno.print.model.RotationChartBO;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.mine.FriendDetailActivity;
import com.mideno.print.views.mine.Html2Activity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//达人秀
public class DrxDetailActivity extends BaseActivity
{
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.rv_common_group)
    RecyclerView rvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    private MaterialDrxAdapter mCommonAdapter;
    /**
     * The adapter is built over this exact list, so loads clear and refill it in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<DrxBO> commonGroups = new ArrayList<>();
    /**
     * img_list and banner_list are filled in the same order, so a banner position indexes both:
     * position 2 shows img_list[2] and its click reads banner_list[2].
     */
    private List<String> img_list = new ArrayList<>();
    private List<RotationChartBO> banner_list = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drx_detail);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("达人秀");
        initView();
        // Posting defers the spinner and the first load until the refresh layout is attached,
        // rather than running inside onCreate.
        srCommon.post(new Runnable()
        {
            @Override
            public void run()
            {
                srCommon.setRefreshing(true);
                getList();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView()
    {
        mCommonAdapter = new MaterialDrxAdapter(DrxDetailActivity.this, commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {
                // Navigation happens only when ClickUtils.isFastClick() returns true; the member
                // id comes from the same commonGroups entry the adapter shows at that position.
                if (ClickUtils.isFastClick())
                {
                    Intent intent = new Intent(DrxDetailActivity.this, FriendDetailActivity.class);//好友资料
                    intent.putExtra("memberid", commonGroups.get(position).getMember_id());
                    startActivity(intent);
                }
            }
        });
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull hides the spinner at once, so a pull-triggered load runs without the
                // indicator, unlike the first load.
                srCommon.setRefreshing(false);
                getList();
            }
        });
        rvCommonGroup.setLayoutManager(new LinearLayoutManager(DrxDetailActivity.this));
        rvCommonGroup.setAdapter(mCommonAdapter);
    }

    private void initBanner()
    {
        //样式
        banner.setBannerStyle(5);
        //加载器
        banner.setImageLoader(new ImageLoader()
        {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView)
            {
                // Each banner path is loaded by Glide, center-cropped and then passed through
                // GlideRoundTransform with 0.
                Glide.with(context).load(path).transform(new CenterCrop(DrxDetailActivity.this), new GlideRoundTransform(DrxDetailActivity.this, 0)).into(imageView);
            }
        });
        //加载图片集合
        banner.setImages(img_list);
        banner.setBannerStyle(1);
        //设置轮播效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener()
        {
            @Override
            public void OnBannerClick(int position)
            {
                Log.e("position", position + "");
                // to_type "3" opens the fixed Contants.SHOP_URL and "2" opens the banner's own
                // to_url, both titled with the banner's title; any other value does nothing.
                if (banner_list.get(position).getTo_type().equals("3"))
                {
                    jumpToOtherActivity(new Intent(DrxDetailActivity.this, Html2Activity.class).putExtra("title", banner_list.get(position).getTitle()).putExtra("witch_html", Contants.SHOP_URL), false);
                }
                else
                {
                    if (banner_list.get(position).getTo_type().equals("2"))
                    {
                        jumpToOtherActivity(new Intent(DrxDetailActivity.this, Html2Activity.class).putExtra("title", banner_list.get(position).getTitle()).putExtra("witch_html", banner_list.get(position).getTo_url()), false);
                    }
                }
            }
        });
        //开始轮播
        banner.start();
        banner.startAutoPlay();
    }

    private void getList()
    {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request body is built from an empty map, so the returned list depends only on the
        // endpoint and what MidenoService adds.
        MidenoService.postOkhttp(DrxDetailActivity.this, ParamUtil.requestBody(hashMap), ServiceInterface.get_daren_list, new MidenoService.Listener()
        {
            @Override
            public void onFinish(boolean isSuccess, String msg, String paramString)
            {
                // The spinner stops on every response, including failures.
                srCommon.setRefreshing(false);
                if (isSuccess)
                {
                    if (isSuccess)
                    {
                        DxrMainBO jiaYuanMainBOS = JSON.parseObject(paramString, DxrMainBO.class);
                        // A null result or empty list shows the empty view and returns before any
                        // banner work; commonGroups is not cleared on this path, so rows from an
                        // earlier load remain.
                        if (jiaYuanMainBOS == null || jiaYuanMainBOS.getDaren_list().size() < 1)
                        {
                            mCommonAdapter.loadMoreEnd();
                            mCommonAdapter.setEmptyView(R.layout.empty_view);
                            return;
                        }
                        else
                        {
                            commonGroups.clear();
                            commonGroups.addAll(jiaYuanMainBOS.getDaren_list());
                            mCommonAdapter.notifyDataSetChanged();
                        }
                        List<RotationChartBO> bannerlist = jiaYuanMainBOS.getBanner_list();
                        // Without banner data the carousel is left as it was.
                        if (bannerlist == null || bannerlist.size() < 1)
                            return;
                        banner_list.clear();
                        banner_list.addAll(bannerlist);
                        img_list.clear();
                        for (int i = 0; i < bannerlist.size(); i++)
                        {
                            img_list.add(bannerlist.get(i).getBanner_img());
                        }
                        // The carousel is configured only after both lists are refilled, because
                        // setImages reads img_list and clicks read banner_list.
                        initBanner();
                        initBanner();
                    }
                    else
                    {
                        mCommonAdapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Only the back icon is bound here, so the handler needs no view argument.
     */
    @OnClick({R.id.iv_include_back})
    public void onViewClicked()
    {
        finish();
    }
}
