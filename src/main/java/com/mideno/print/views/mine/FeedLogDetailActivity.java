/*
 * Shows one feedback record handed over in the launching Intent: its text, time, machine model,
 * phone model, system version and attached images in a four-column grid. onCreate sets the layout,
 * binds the views, reads the record and then calls initView, which fills the text views and builds
 * the grid adapter. The image URLs are copied into img_list in the same order as feed_list, so a
 * tapped grid position picks the same image in the full-screen browser, which MNImageBrowser opens
 * using the Glide engine.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.FeedBackBO;
import com.mideno.print.model.ImageBO;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.views.base.BaseActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

//意见反馈 详情
public class FeedLogDetailActivity extends BaseActivity {

    //布局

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_machine)
    TextView tvMachine;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    //图片
    ArrayList<String> img_list = new ArrayList<>();

    //数据
    FeedBackBO info;
    /**
     * Backing data of ImgAdapter; it is filled before the adapter is created.
     */
    List<ImageBO> feed_list = new ArrayList<>();
    /**
     * One engine instance, reused by every browser opened from a grid tap.
     */
    ImageEngine imageEngine = new GlideImageEngine();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detial_feedback_log);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("反馈详情");
        // initView reads this record without a null check, so the Intent must carry a FeedBackBO
        // under the key "info", with a non-null image list.
        info = (FeedBackBO) getIntent().getSerializableExtra("info");
        initView();
    }


    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }

    private void initView(){
        feed_list.addAll(info.getImages());
        // Walks feed_list in order, so img_list ends up parallel to it; with no images both lists
        // stay empty and the grid shows nothing.
        for (int i = 0;i<feed_list.size();i++){
            img_list.add(feed_list.get(i).getImage_url());
        }
        mImgAdapter = new ImgAdapter(feed_list);
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The image inside the tapped cell is passed to show() as the view the opening
                // transition starts from.
                ImageView imageView = view.findViewById(R.id.img);
                // position is the adapter position, which is also the right index into img_list
                // because both lists were filled from feed_list in the same order.
                MNImageBrowser.with(FeedLogDetailActivity.this)
                        // 设置当前位置
                        .setCurrentPosition(position)
                        //设置图片集合
                        .setImageList(img_list)
                        //设置图片加载引擎
                        .setImageEngine(imageEngine)
                        //设置转场效果
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        //设置指示器(数字)
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        //设置是否隐藏指示器
                        .setIndicatorHide(false)
                        //自定义进度条的样式
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        //设置屏幕方向
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        //设置是否全屏显示
                        .setFullScreenMode(false)
                        //设置启动Activity的动画
                        .setActivityOpenAnime(R.anim.fade_in)
                        //设置结束Activity的动画
                        .setActivityExitAnime(R.anim.fade_out)
                        //开始启动
                        .show(imageView);
            }
        });
        // Four columns, matching the division by 4 in ImgAdapter.convert.
        recycleView.setLayoutManager(new GridLayoutManager(this,4));
        recycleView.setAdapter(mImgAdapter);
        tvTitle.setText(info.getContent());
        tvTime.setText(info.getCreate_time());
        tvMachine.setText("机器型号：" + info.getModel_name());
        tvPhone.setText("手机型号：" + info.getMachine());
        tvVersion.setText("手机版本：" + info.getSys_version());
    }





    private ImgAdapter mImgAdapter;
    /**
     * Binds each ImageBO to an item_img cell: it loads the image URL into the cell and sizes the
     * cell as a square a quarter of the window width wide.
     */
    public class ImgAdapter extends BaseQuickAdapter<ImageBO, BaseViewHolder> {
        //获取窗口管理器
        private WindowManager wm1 = getWindowManager();
        public ImgAdapter(@Nullable List<ImageBO> data) {
            super(R.layout.item_img, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ImageBO item) {
            ImageView  img = helper.getView(R.id.img);
            NetWorkImageLoader.loadNetworkImage(null, item.getImage_url(), img);
            RelativeLayout itemly = helper.getView(R.id.item_ly);
            // 按窗口宽度分四列计算图片尺寸
            int width = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(FeedLogDetailActivity.this, 70))/4;
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(width, width);
            // These margins are raw pixels, unlike the 70dp above, which is converted from dp.
            params.setMargins(8, 8, 8, 8);
            // Set on every bind, because a recycled cell may hold parameters from an earlier bind.
            itemly.setLayoutParams(params);
        }
    }

}
