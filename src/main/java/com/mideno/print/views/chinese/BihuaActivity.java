/*
 * Shows a list of Chinese strokes, each with pinyin, a stroke image, an example-character image
 * and a button that plays the stroke's pronunciation, and lets the user print one stroke image or
 * the whole list. onCreate binds the views and builds the adapter over the shared bihua_list, then
 * fills that list once layout has run and notifies the adapter. Tapping a row opens a full-screen
 * image browser over img_list, whose overlay can save or print the image being viewed. The toolbar
 * print icon works only while a device is connected: it renders every row off-screen into one tall
 * bitmap on a background thread, saves it to a file and opens the print preview with that path.
 */
package com.mideno.print.views.chinese;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LruCache;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.BihuaBO;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.DrawableEngine;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.SaveBitmapToPhoto;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the stroke list, its adapter and the WebView that plays pronunciations; the
 * adapter is an inner class so its click handlers can reach webView and start activities.
 */
public class BihuaActivity extends BaseActivity {

    /**
     * Request code sent with the read and write storage permission request made by the download
     * button in the image browser overlay.
     */
    private static final int CAMERA_REQUEST_CODE = 2;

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
    /**
     * Used here only as an audio player: the pronunciation button loads an entry's audio address
     * into it, and the settings in onCreate let that page run script and play media without a tap.
     */
    @BindView(R.id.web_view)
    WebView webView;

    private BihuaAdapter mAdapter;
    /**
     * The adapter receives this same list by reference in initView, so initData can fill it later
     * and a notifyDataSetChanged is enough to show the rows.
     */
    List<BihuaBO> bihua_list = new ArrayList<>();
    /**
     * Drawable resource names of the stroke images, one per bihua_list entry and in the same
     * order, so a row position is also the browser's page index.
     */
    ArrayList<String> img_list = new ArrayList<>();
    /**
     * Image loader handed to the image browser; the list it receives holds resource names, not
     * file paths or web addresses.
     */
    ImageEngine imageEngine = new DrawableEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihua);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("笔画知识");
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        ivIncludeRight.setVisibility(View.VISIBLE);
        // initView must run before the posted Runnable, because that Runnable notifies through
        // mAdapter, which initView creates.
        initView();
        // Posting delays filling the data until the RecyclerView has been attached and laid out;
        // the adapter was set on an empty list, so the explicit notify is what makes the 32 rows
        // appear.
        recycleView.post(new Runnable() {
            @Override
            public void run() {
                initData();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Script is enabled and playback needs no user gesture, so a loaded pronunciation page can
        // start its audio by itself; the plain WebViewClient keeps loads inside this view instead
        // of handing them to a browser app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

    }

    /**
     * Adds 32 fixed entries. Each entry carries a stroke name, an example character, two drawable
     * resource names (the stroke image, and its example image ending in _eg), bracketed pinyin and
     * an audio address.
     */
    private void initData() {
        bihua_list.add(new BihuaBO("点", "之", "c_dian", "c_dian_eg", "[diǎn]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=点(dian3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横", "二", "c_heng", "c_heng_eg", "[héng]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖", "十", "c_shu", "c_shu_eg", "[shù]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("撇", "八", "c_pie", "c_pie_eg", "[piě]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("捺", "人", "c_na", "c_na_eg", "[nà]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=捺(na4)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("提", "地", "c_ti", "c_ti_eg", "[tí]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=提(ti2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("撇点", "女", "c_piedian", "c_piedian_eg", "[piě diǎn]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=撇(pie3)点(dian3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖提", "民", "c_shuti", "c_shuti_eg", "[shù tí]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)提(ti2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折提", "语", "c_hengzheti", "c_hengzheti_eg", "[héng zhé tí]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)提(ti2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("斜钩", "我", "c_xiegou", "c_xiegou_eg", "[xié gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=斜(xie2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("弯钩", "了", "c_wangou", "c_wangou_eg", "[wān gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖钩", "小", "c_shugou", "c_shugou_eg", "[shù gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖弯钩", "孔", "c_shuwangou", "c_shuwangou_eg", "[shù wān gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("卧钩", "心", "c_wogou", "c_wogou_eg", "[wò gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=卧(wo4)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横钩", "买", "c_henggou", "c_henggou_eg", "[héng gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折钩", "月", "c_hengzhegou", "c_hengzhegou_eg", "[héng zhé gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折弯钩", "久", "c_hengzhewangou", "c_hengzhewangou_eg", "[héng zhé wān gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横撇弯钩", "那", "c_hengpiewangou", "c_hengpiewangou_eg", "[héng piě wān gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)撇(pie3)弯(wan1)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折折折钩", "乃", "c_hengzhezhezhegou", "c_hengzhezhezhegou_eg", "[héng zhé zhé zhé gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)折(zhe2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖折折钩", "鼎", "c_shuzhezhegou", "c_shuzhezhegou_eg", "[shù zhé zhé gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)折(zhe2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖弯", "四", "c_shuwan", "c_shuwan_eg", "[shù wān]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)弯(wan1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折弯", "没", "c_hengzhewan", "c_hengzhewan_eg", "[héng zhé wān]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)弯(wan1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折", "口", "c_hengzhe", "c_hengzhe_eg", "[héng zhé]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖折", "山", "c_shuzhe", "c_shuzhe_eg", "[shù zhé]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("撇折", "去", "c_piezhe", "c_piezhe_eg", "[piě zhé]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=撇(pie3)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横撇", "水", "c_hengpie", "c_hengpie_eg", "[héng piě]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折折撇", "延", "c_hengzhezhepie", "c_hengzhezhepie_eg", "[héng zhé zhé piě]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖折撇", "专", "c_shuzhepie", "c_shuzhepie_eg", "[shù zhé piě]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)撇(pie3)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("竖折折", "鼎", "c_shuzhezhe", "c_shuzhezhe_eg", "[shù zhé zhé]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=竖(shu4)折(zhe2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折折", "凹", "c_hengzhezhe", "c_hengzhezhe_eg", "[héng zhé zhé]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横折折折", "凸", "c_hengzhezhezhe", "c_hengzhezhezhe_eg", "[héng zhé zhé zhé]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)折(zhe2)折(zhe2)折(zhe2)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));
        bihua_list.add(new BihuaBO("横斜勾", "风", "c_hengxiegou", "c_hengxiegou_eg", "[héng xié gōu]", "https://ss0.baidu.com/6KAZsjip0QIZ8tyhnq/text2audio?tex=横(heng2)斜(xie2)勾(gou1)&cuid=dict&lan=ZH&ctp=1&pdt=30&vol=9&spd=4"));

        // Rebuilt from scratch so its order and length mirror bihua_list, e.g. index 0 holds
        // c_dian and index 31 holds c_hengxiegou.
        img_list.clear();
        for (int i = 0; i < bihua_list.size(); i++) {
            img_list.add(bihua_list.get(i).getImg());
        }
    }

    /**
     * Creates the adapter, connects row taps to the image browser and attaches both to the
     * RecyclerView; a one-column GridLayoutManager lays the rows out as a vertical list.
     */
    private void initView() {
        mAdapter = new BihuaAdapter(bihua_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The tapped row's stroke image is passed to show() at the end as the view the
                // browser opens from.
                ImageView imageView = view.findViewById(R.id.img);
                LayoutInflater mInflater = LayoutInflater.from(BihuaActivity.this);
                // Overlay drawn on top of the browser. Its close, download and print buttons and
                // its page counter are wired here on every tap, so each opening gets a fresh
                // overlay.
                View custom_view = mInflater.inflate(R.layout.layout_bihua_view, null);
                ImageView iv_close = custom_view.findViewById(R.id.iv_close);
                LinearLayout btn_download = custom_view.findViewById(R.id.btn_download);
                LinearLayout btn_print = custom_view.findViewById(R.id.btn_print);
                TextView tv_number_indicator = custom_view.findViewById(R.id.tv_number_indicator);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MNImageBrowser.finishImageBrowser();
                    }
                });

                btn_download.setOnClickListener(new View.OnClickListener() {
                    // The annotation matches the requestPermissions call in the else branch, an
                    // Activity method that exists from API 23.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View view) {

                        //需要进行权限判断
                        if (ContextCompat.checkSelfPermission(BihuaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(BihuaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                            //拥有读写内存卡权限
                            if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                // This runs only when both storage permissions are held and the
                                // current page shows a bitmap; the boolean the save helper returns
                                // chooses between the success and failure toasts.
                                if (SaveBitmapToPhoto.saveImageToGallery(BihuaActivity.this,
                                        ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap())) {
                                    toast("保存成功");
                                } else {
                                    toast("保存失败");
                                }
                            } else {
                                // Reached when the browser has no current view, its view has no
                                // drawable, or the drawable's bitmap is null.
                                toast("图片异常");
                            }
                        } else {
                            //没有拥有读写内存卡权限,申请权限
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
                        }
                    }
                });


                btn_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The body runs only when ClickUtils.isFastClick() returns true; any other
                        // tap is ignored.
                        if (ClickUtils.isFastClick()) {
                            try {
                                // An analytics event with the user type and the print category is
                                // sent first; a JSON error is only printed and does not stop the
                                // print.
                                JSONObject json = new JSONObject();
                                json.put("user_type", LoginUtils.getUserType(BihuaActivity.this));
                                json.put("print_type", "学汉语");
                                SensorsDataAPI.sharedInstance().track("x20_1_0_2", json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {

                                // The bitmap of the page being viewed is written to a file under
                                // FileUtil.getOtherFile and its path goes to the print preview;
                                // type_print 2 is set here but not in printImg, which prints the
                                // whole list.
                                File photoPath = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(), ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                String path = photoPath.getPath();
                                Intent intent = new Intent(BihuaActivity.this, PrePrintNormalActivity.class);
                                intent.putExtra("path", path);
                                intent.putExtra("type_print", 2);
                                intent.putExtra("module", Contants.MODULE_CHINA);
                                startActivity(intent);
                            } else {
                                toast("图片异常");
                            }
                        }
                    }
                });


                // Set before the browser opens; tapping position 0 of the 32 entries shows 1/32.
                tv_number_indicator.setText((position + 1) + "/" + img_list.size());

                // The browser pages through img_list from the tapped position, loads each name
                // through imageEngine and shows custom_view as its overlay.
                MNImageBrowser.with(BihuaActivity.this)
                        //indicator模式：// ImageBrowserConfig.IndicatorType.Indicator_Number--数字   ImageBrowserConfig.IndicatorType.Indicator_Circle--点
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        //Indicator是否隐藏
                        .setIndicatorHide(false)
                        //是否自定义Indicator和遮盖效果
                        .setCustomShadeView(custom_view)
                        //图片transform样式 默认是没有transForm效果
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        //设置当前具体位置
                        .setCurrentPosition(position)
                        //ImageEngine
                        .setImageEngine(imageEngine)
                        .setImageList(img_list)
                        //屏幕方向
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        //OnClickListener监听
                        .setOnClickListener(new OnClickListener() {
                            // Single and long taps on a page are accepted but do nothing.
                            @Override
                            public void onClick(FragmentActivity activity, ImageView imageView, int position, String imageURL) {
                            }
                        })
                        //OnLongClickListener监听
                        .setOnLongClickListener(new OnLongClickListener() {
                            @Override
                            public void onLongClick(FragmentActivity activity, ImageView imageView, int position, String imageURL) {

                            }
                        })
                        //OnPageChangeListener监听
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            // Keeps the overlay counter in step with swipes and uses the browser's
                            // own list size; reaching position 4 shows 5/32.
                            @Override
                            public void onPageSelected(int position) {
                                if (tv_number_indicator != null)
                                    tv_number_indicator.setText((position + 1) + "/" + MNImageBrowser.getImageList().size());
                            }
                        })
                        .setFullScreenMode(false)
                        //指定打开动画
                        .setActivityOpenAnime(R.anim.fade_in)
                        .setActivityExitAnime(R.anim.fade_out)
                        //开启
                        .show(imageView);
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(BihuaActivity.this, 1));
        recycleView.setAdapter(mAdapter);

    }

    /**
     * Binds each BihuaBO into an item_bihua row. shotRecyclerView also calls it directly through
     * startConvert, so convert runs on rows that were never attached to the list.
     */
    public class BihuaAdapter extends BaseQuickAdapter<BihuaBO, BaseViewHolder> {

        /**
         * Package name used to look up drawables by name; it is read from the enclosing activity
         * once, when the adapter is constructed.
         */
        ApplicationInfo appInfo = getApplicationInfo();

        public BihuaAdapter(@Nullable List<BihuaBO> data) {
            super(R.layout.item_bihua, data);
        }

        // Lets shotRecyclerView bind items outside the RecyclerView
        public void startConvert(BaseViewHolder helper, BihuaBO item) {
            convert(helper, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BihuaBO item) {

            TextView mtv_pingyin = helper.getView(R.id.tv_pinyin);
            TextView mTv_name = helper.getView(R.id.name);
            ImageView mImg = helper.getView(R.id.img);
            ImageView mImg_eg = helper.getView(R.id.img_eg);
            ImageView iv_fayin = helper.getView(R.id.iv_fayin);

            mtv_pingyin.setText(item.getPinyin());
            mTv_name.setText(item.getName());
            // Image names become drawable IDs at bind time through getIdentifier; a name with no
            // matching drawable gives 0.
            mImg.setImageResource(getResources().getIdentifier(item.getImg(), "drawable", appInfo.packageName));
            mImg_eg.setImageResource(getResources().getIdentifier(item.getImg_eg(), "drawable", appInfo.packageName));

            iv_fayin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Playing the pronunciation means loading the entry's audio address into the
                    // activity's shared webView.
                    webView.loadUrl(item.getPinyin_url());
                }
            });

            mImg_eg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the example image opens the search detail screen for the example
                    // character, passed in the value extra.
                    jumpToOtherActivity(new Intent(BihuaActivity.this,SearchDetailActivity.class)
                            .putExtra("value",item.getEg_name()),false);
                }
            });
        }
    }


    /**
     * ButterKnife binds these toolbar clicks: back closes the screen, and the right-hand icon
     * prints the whole list.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                // When MyApplication.isConnected is false, the device dialog opens instead and
                // nothing is printed.
                if (!MyApplication.isConnected) {

                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                printImg();
                break;
        }
    }

    /**
     * Rendering and saving run in doInBackground, with the loading indicator shown and dismissed
     * on the UI thread around them; onPostExecute opens the print preview with the saved file's
     * absolute path and Contants.MODULE_CHINA.
     */
    private void printImg() {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(String... strings) {
                // shotRecyclerView inflates and lays out fresh rows itself instead of reading the
                // visible ones, so rows scrolled out of view are included too.
                Bitmap bitmap = shotRecyclerView(recycleView);
                File saveFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(saveFile, bitmap);
                return saveFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                Intent intent = new Intent(BihuaActivity.this, PrePrintNormalActivity.class);
                intent.putExtra("path", s);
                intent.putExtra("module", Contants.MODULE_CHINA);
                startActivity(intent);
            }
        }.execute();
    }

    /**
     * Renders every adapter item into one bitmap as wide as the RecyclerView and as tall as all
     * rows together. Each item gets a new view holder, is bound through startConvert, measured,
     * laid out and its drawing cache stored; a second pass draws the cached bitmaps top to bottom.
     * The result, which stays null when the view has no adapter, goes through
     * BitmapUtil.compressQuality.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null) {
            // The cast ties this method to lists backed by BihuaAdapter, whose startConvert and
            // getData it needs.
            BihuaAdapter adapter1 = (BihuaAdapter) adapter;
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();

            // Cache for the rendered item bitmaps, sized from an eighth of the max heap
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            // With LruCache's default sizeOf each entry counts as 1, so the limit is a number of
            // bitmaps: a 256 MB heap gives 262144 / 8 = 32768 entries, far above the 32 rows.
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                adapter1.startConvert(viewHolder, adapter1.getData().get(i));
                // EXACTLY pins each row to the list's width, and UNSPECIFIED lets it take the
                // height its content needs; layout has to follow measure so the drawing cache has
                // a size.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());


                // Only rows that produce a drawing cache are stored, keyed by their position as
                // text, while height counts every row.
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // The canvas takes the list's measured width and the summed row heights; rows of 300
            // and 420 pixels give 720.
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Only a plain colour background is painted into the image; with any other background
            // the new ARGB_8888 bitmap stays transparent.
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                int color = colorDrawable.getColor();
                canvas.drawColor(color);
            }
            // height is reused as the running top offset, so each row is drawn where the previous
            // one ended and its cached bitmap is then recycled. An exception for a row is
            // swallowed and that row is skipped, and the next row is drawn at the current offset.
            height = 0;
            for (int i = 0; i < size; i++) {
                try {
                    Bitmap bitmap1 = bitmapCache.get(String.valueOf(i));
                    canvas.drawBitmap(bitmap1, 0f, height, paint);
                    height += bitmap1.getHeight();
                    bitmap1.recycle();
                } catch (Exception e) {

                }
            }
        }
        // The composed bitmap passes through BitmapUtil.compressQuality before it returns to
        // printImg's background task.
        return BitmapUtil.compressQuality(bitmap);
    }

}
