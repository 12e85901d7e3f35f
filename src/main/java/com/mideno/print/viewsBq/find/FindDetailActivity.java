/*
 * Shows the details of one BqFindListBO entry and lets the user open it in BqStickerActivity on a
 * chosen paper type. onCreate binds the views and calls initView. initView reads the entry passed
 * under "info", posts its id to the getBqDetail service and fills pager_list with two paper types.
 * A successful response replaces mInfo, fills the text and image views, and gives the decoded
 * detail image URLs to the banner. Tapping the sticker button checks storage permissions, parses
 * the entry's thedata as a LabelDraft and shows a popup; the popup's selection, kept in
 * page_select_id, decides which extras the editor receives.
 */
package com.mideno.print.viewsBq.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.BqFindListBO;
import com.mideno.print.model.ImageUrl;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.PagerTypeBO;
import com.mideno.print.model.RotationChartBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the paper-type choice in pager_list and page_select_id, which outlive each popup, so
 * reopening the popup shows the last choice again.
 */
public class FindDetailActivity extends BaseActivity {


    /**
     * Starts as the entry from the intent and is replaced by the parsed server response on
     * success, so later clicks read thedata from whichever object is current.
     */
    BqFindListBO mInfo;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.cocer)
    ImageView cocer;
    @BindView(R.id.use_stircker)
    LinearLayout useStircker;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.sort_name)
    TextView sortName;
    private List<RotationChartBO> banner_list = new ArrayList<>();
    /**
     * Image URLs shown by the banner, rebuilt from img_detail on each successful detail response
     * before initBanner runs.
     */
    private List<String> img_list = new ArrayList<>();
    private List<PagerTypeBO> pager_list = new ArrayList<>();
    /**
     * Starts at "1" to match the entry that initView adds with setSelect(true); the confirm button
     * branches on this id.
     */
    private String page_select_id = "1";
    /**
     * Latest popup built by showPagerType; the cancel and confirm handlers dismiss whichever popup
     * this field currently holds.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_find);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The "info" extra must be present, because getDetail reads its id straight away. Each
     * paper-type id added here must match a string that showPagerType compares, or the choice
     * falls to its final else branch.
     */
    public void initView() {
        mInfo = (BqFindListBO) getIntent().getSerializableExtra("info");
        getDetail();
        PagerTypeBO agethree = new PagerTypeBO();
        agethree.setId("1");
        agethree.setName("间隙纸");
        agethree.setSelect(true);
        pager_list.add(agethree);

        PagerTypeBO agefour = new PagerTypeBO();
        agefour.setId("2");
        agefour.setName("透明纸");
        agefour.setSelect(false);
        pager_list.add(agefour);
    }



    /**
     * Sends a body holding only bq_id. On failure nothing changes, so the views keep their layout
     * contents and mInfo stays as the intent's entry.
     */
    public void getDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bq_id", mInfo.getId());
        MidenoService.postOkhttp(FindDetailActivity.this, ParamUtil.requestBody(params), ServiceInterface.getBqDetail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String content) {
                if (success) {
                    mInfo = JSON.parseObject(content, BqFindListBO.class);
                    name.setText(mInfo.getScreen_name());
                    title.setText(mInfo.getTitle());
                    FindDetailActivity.this.content.setText(mInfo.getRemark());

                    // The cover is center-cropped and then passed through GlideRoundTransform; the
                    // default image shows while loading and on error, and DiskCacheStrategy.SOURCE
                    // caches the downloaded original.
                    Glide.with(FindDetailActivity.this).load(mInfo.getCover()).asBitmap().transform(new CenterCrop(FindDetailActivity.this),new GlideRoundTransform(FindDetailActivity.this, 4))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.mipmap.default_image)
                                    .error(R.mipmap.default_image)
                                    .dontAnimate()
                                    .into(cocer);

                    NetWorkImageLoader.loadCircularImage(null, mInfo.getProfile_image_url(), ivAvatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);

                    // Each img_detail element is a JSON string for one ImageUrl, so each is parsed
                    // on its own; for example, two elements give two banner URLs in the same
                    // order. The list is cleared first so a repeat response replaces the URLs
                    // instead of appending to them.
                    img_list.clear();
                    for(int i=0;i<mInfo.getImg_detail().length;i++){
                        ImageUrl data=JSON.parseObject(mInfo.getImg_detail()[i],ImageUrl.class);
                        img_list.add(data.getImage_url());
                    }
                    initBanner();

                }
            }
        });
    }

    /**
     * Returns early if the banner view is not bound. Otherwise it sets the loader, images, style,
     * animation, a 5000 ms delay and the indicator position, then starts the banner and its auto
     * play.
     */
    private void initBanner() {
        if (banner==null){
            return;
        }
        banner.setBannerStyle(5);
        // Each banner page loads its URL with Glide, center-cropped and then passed through
        // GlideRoundTransform.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object url, ImageView imageView) {
                Glide.with(context).load(url)
                        .transform(new CenterCrop(FindDetailActivity.this), new GlideRoundTransform(FindDetailActivity.this, 0))
                        .into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(img_list);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.startAutoPlay();
    }


    /**
     * Back closes the screen. The sticker button needs both storage permissions: if either one is
     * missing, it asks for both on API 23 and above, where runtime requests exist, and shows a
     * toast. The user has to tap again after granting them.
     */
    @OnClick({R.id.title_back, R.id.use_stircker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.use_stircker:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED)

                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");

                } else {


                    // Parsed from the current mInfo before the click guard; the popup's confirm
                    // handler passes this LabelDraft to the editor.
                    final LabelDraft label = JSON.parseObject(mInfo.getThedata(), LabelDraft.class);

                    // The popup, anchored to the title view, opens only when
                    // ClickUtils.isFastClick200() returns true.
                    if (ClickUtils.isFastClick200()) {
                        showPagerType(title,label);
                    }
                }
                break;
        }
    }

    /**
     * Builds the paper-type popup over the shared pager_list. Tapping a row clears every select
     * flag, marks that row, stores its id in page_select_id and swaps the preview image. Confirm
     * dismisses the popup and opens BqStickerActivity with extras chosen by that id.
     */
    private void showPagerType(View view,final LabelDraft info) {
        View contentView = getLayoutInflater()
                .inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, contentView, view,
                1, 0, 0, 0.5f, false);

        final TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        final TextView comfirm = (TextView) contentView.findViewById(R.id.comfirm);

        final ImageView img = (ImageView) contentView.findViewById(R.id.img);
        RecyclerView recycleView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        final MyPagerAdapter myAdapter=new MyPagerAdapter(pager_list);
        recycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first leaves exactly one entry selected, so the adapter
                // shows a single check icon after the refresh.
                for (int i=0;i<pager_list.size();i++){
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                page_select_id=pager_list.get(position).getId();

                if (page_select_id.equals("1")){
                    img.setImageResource(R.drawable.img_pager_jx);
                }else if (page_select_id.equals("2")){
                    img.setImageResource(R.drawable.img_pager_tm);
                }else {
                    img.setImageResource(R.drawable.img_pager_lx);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        // Runs the same id-to-image mapping once when the popup is built, so the preview matches
        // the remembered choice before any tap; for example, after choosing id "2" earlier, the
        // popup reopens showing img_pager_tm.
        if (page_select_id.equals("1")){
            img.setImageResource(R.drawable.img_pager_jx);
        }else if (page_select_id.equals("2")){
            img.setImageResource(R.drawable.img_pager_tm);
        }else {
            img.setImageResource(R.drawable.img_pager_lx);
        }
        myAdapter.notifyDataSetChanged();


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
                // Ids "1" and "2" both pass is_net true, the draft, its name, width and height;
                // they differ only in lable_type, 0 for id "1" and 1 for id "2".
                if (page_select_id.equals("1")){
                    Intent intent=new Intent(FindDetailActivity.this, BqStickerActivity.class);
                    jumpToOtherActivity(intent.putExtra("is_net",true)
                            .putExtra("LabelDraft", info)
                            .putExtra("name",info.getLable_name())
                            .putExtra("lable_type",0)
                            .putExtra("lable_width", info.getLable_width())
                            .putExtra("lable_height", info.getLable_height()),false);
                }else if (page_select_id.equals("2")){
                    // For id "2", a MyApplication.blue_name that starts with either checked prefix
                    // stops the launch with a toast; the popup has already been dismissed.
                    if (MyApplication.blue_name.startsWith("NS-Q1")||MyApplication.blue_name.startsWith("Q1A")){
                        toast("Q1,Q1A机型暂不支持透明纸");
                        return;
                    }

                    Intent intent=new Intent(FindDetailActivity.this, BqStickerActivity.class);
                    jumpToOtherActivity(intent.putExtra("is_net",true)
                            .putExtra("LabelDraft", info)
                            .putExtra("name",info.getLable_name())
                            .putExtra("lable_type",1)
                            .putExtra("lable_width", info.getLable_width())
                            .putExtra("lable_height", info.getLable_height()),false);
                }else {
                    // Any other id launches the editor without lable_type. A null or empty
                    // blue_name skips the prefix check and goes straight to the launch.
                    if (!TextUtils.isEmpty(MyApplication.blue_name)){
                        if (MyApplication.blue_name.startsWith("NS-Q1")) {
                            toast("当前模块仅支持Q2，Q3机型");
                            return;
                        }
                    }
                    Intent intent=new Intent(FindDetailActivity.this, BqStickerActivity.class);
                    jumpToOtherActivity(intent.putExtra("is_net",true)
                            .putExtra("LabelDraft", info)
                            .putExtra("name",info.getLable_name())
                            .putExtra("lable_width", info.getLable_width())
                            .putExtra("lable_height", info.getLable_height()),false);
                }



            }
        });

    }

    /**
     * Lists paper types by name. It reads the shared pager_list directly, so changes to select
     * flags show after notifyDataSetChanged.
     */
    public class MyPagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {
        private WindowManager wm1 = getWindowManager();
        public MyPagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PagerTypeBO item) {
            ImageView select = helper.getView(R.id.right);

            helper.setText(R.id.size_name, item.getName());

            // The check icon is GONE, not INVISIBLE, for rows that are not selected.
            if (item.isSelect()) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }


        }

    }



}
