/*
 * Lets the user load a picture, restyle it with GPU filters, brightness, saturation and a white
 * eraser brush, pick how many vertical slices (1 to 10) to cut it into, and send a snapshot to the
 * print preview screen. img_path names the current working file; picker, crop, compression and
 * eraser saves each replace it. setPicProperty decodes from that file, or reuses filter_img, and
 * runs a style filter and then brightness and saturation on a background task. It draws the result
 * through setBitmapSize, which also sizes the slice-line overlay. Tapping a filter row rebinds the
 * list, and FilterAdapter.convert then calls setPicProperty for the selected row. Printing
 * snapshots the img view to a file and passes that path and line_num onward.
 */
package com.mideno.print.views.picprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.PicFilterBean;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintImgActivity;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.mideno.print.views.sticker.PicCutActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片竖切
 */
public class PicSlicingActivity extends BaseActivity {
    /**
     * onClickAlbum launches the picker with REQUEST_LIST_CODE. onActivityResult checks for all
     * three codes, takes the new image path from the returned "result" extra and compresses it.
     */
    public static final int REQUEST_PIC_CROP = 300;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;
    private static int pager_width = 576;
    @BindView(R.id.btn_reduce)
    ImageView btnReduce;
    @BindView(R.id.slicing_num)
    TextView slicingNum;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.btn_pic)
    ImageView btnPic;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.line_ly)
    LinearLayout lineLy;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.content_ly)
    RelativeLayout contentLy;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.pic_edit_ly)
    LinearLayout picEditLy;
    @BindView(R.id.close_edit_ly)
    ImageView closeEditLy;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Path of the current working image. setPicProperty decodes it whenever it does not reuse
     * filter_img, so every source of a new path ends up driving the next render.
     */
    String img_path;

    /**
     * Number of vertical slices, kept between 1 and 10 by the add and reduce buttons. It moves in
     * step with lineLy's children and is sent to the preview screen as "split_num".
     */
    int line_num = 1;
    @BindView(R.id.ly_crop)
    LinearLayout lyCrop;
    @BindView(R.id.ly_lvjing)
    LinearLayout lyLvjing;
    @BindView(R.id.edit_lvjing_ly)
    LinearLayout editLvjingLy;
    @BindView(R.id.ly_zengqiang)
    LinearLayout lyZengqiang;
    @BindView(R.id.zengqiang_edit_ly)
    LinearLayout zengqiangEditLy;
    @BindView(R.id.close_zengqiang_ly)
    ImageView closeZengqiangLy;
    @BindView(R.id.right_zengqiang)
    ImageView rightZengqiang;
    @BindView(R.id.sb_saturation)
    CustomSeekBar sbSaturation;
    @BindView(R.id.sb_light)
    CustomSeekBar sbLight;
    @BindView(R.id.close_lvjing_ly)
    ImageView closeLvjingLy;
    @BindView(R.id.right_lvjing)
    ImageView rightLvjing;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.ly_xiangpi)
    LinearLayout lyXiangpi;
    @BindView(R.id.xiangpi_edit_ly)
    LinearLayout xiangpiEditLy;
    @BindView(R.id.close_xiangpi_ly)
    ImageView closeXiangpiLy;
    @BindView(R.id.right_xiangpi)
    ImageView rightXiangpi;
    @BindView(R.id.graffiti_edit_ly)
    LinearLayout graffitiEditLy;
    @BindView(R.id.graffiti_undo)
    ImageView graffitiUndo;
    @BindView(R.id.doodle_container)
    FrameLayout doodleContainer;
    @BindView(R.id.iv_paint1)
    ImageView ivPaint1;
    @BindView(R.id.iv_paint2)
    ImageView ivPaint2;
    @BindView(R.id.iv_paint3)
    ImageView ivPaint3;
    WindowManager wm1;
    /**
     * Non-null only between opening the eraser (ly_xiangpi) and confirming, cancelling or
     * printing. onClickPaint1..3 and graffiti_undo dereference it without a check.
     */
    private DoodleView mDoodleView;
    private FilterAdapter mFilterAdapter;
    /**
     * Read only by setSize. While it is null or zero-width, setSize leaves the layout unchanged.
     */
    private Bitmap mBitmap;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Either the style-filtered image before brightness and saturation, or the last eraser result.
     * Slider changes restart from it, so adjustments don't pile up, and the cancel buttons restore
     * it.
     */
    Bitmap filter_img;
    /**
     * Last explicit filter id (not -1). compress reapplies it when a freshly compressed file
     * arrives, so a new picture keeps the chosen style.
     */
    private int now_filter_type;
    private int print_position = 0;
    private List<PicFilterBean> filter_list = new ArrayList<>();
    /**
     * Current brightness and saturation. 0.0 and 1.0 leave the image unchanged; close_zengqiang_ly
     * resets both.
     */
    double light = 0.0, saturation = 1.0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // compress is asynchronous, so the picture appears later through setPicProperty, while
        // initView and initData run at once. Binding the preselected "原图" row in initData also
        // calls setPicProperty(0, …) against the uncompressed path.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picslicing);
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        img_path = getIntent().getStringExtra("img_path");
        if (!TextUtils.isEmpty(img_path)) {
            compress(img_path);
        }
        initView();
        initData();
    }

    /**
     * 原图 模式
     *
     * @param mode 0：按屏幕缩放原图；其他：自适应大小
     */
    private void setSize (int mode) {
        // Guards against a missing or zero-width bitmap, which would make the ratios in
        // setBitmapSize divide by zero.
        if (mBitmap != null && mBitmap.getWidth() != 0) {
            if (mode == 0) {

                setBitmapSize(mBitmap);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                img.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Fits the bitmap to the screen while keeping its aspect ratio, shows a copy scaled to exactly
     * that size, and gives lineLy the same size so the slice lines cover the picture. It assumes
     * img sits in a FrameLayout and lineLy in a RelativeLayout, because the casts fail otherwise.
     */
    public void setBitmapSize (Bitmap bitmap) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        // Landscape: the width becomes the screen width and the height is scaled by the same
        // ratio. For example, a 2000×1000 bitmap on a 1080-wide screen gives ratio 1.85 and height
        // 540.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            layoutParams.width = wm1.getDefaultDisplay().getWidth();
            double w = Double.valueOf(bitmap.getWidth()) / Double.valueOf(layoutParams.width);
            layoutParams.height = (int) (bitmap.getHeight() / w);
        } else {
            // Portrait: the height becomes the screen height minus 100dp, and the width is scaled
            // to match. If that is wider than the screen, the width is clamped and the height
            // recomputed. Example with a 1080×1920 screen at 3x density: height 1620; a 1000×1200
            // bitmap gives width 1350, clamped to 1080, so height = 1200 / (1000/1080) = 1296.
            layoutParams.height = wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 100.0F);
            double w = Double.valueOf(bitmap.getHeight()) / Double.valueOf(layoutParams.height);
            layoutParams.width = (int) (bitmap.getWidth() / w);
            if (layoutParams.width > wm1.getDefaultDisplay().getWidth()) {
                layoutParams.width = wm1.getDefaultDisplay().getWidth();
                double h = Double.valueOf(bitmap.getWidth()) / Double.valueOf(layoutParams.width);
                layoutParams.height = (int) (bitmap.getHeight() / h);
            }
        }
        img.setImageBitmap(BitmapFlex.zoomImg(bitmap, layoutParams.width, layoutParams.height));
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) lineLy.getLayoutParams();
        layoutParams1.width = layoutParams.width;
        layoutParams1.height = layoutParams.height;
        lineLy.setLayoutParams(layoutParams1);
    }

    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        Log.e("back", "dispatchKeyEvent");
        // While MyApplication.isPrinting is set, the back key is consumed so the screen cannot be
        // left during printing. Other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//KeyEvent.KEYCODE_BACK参数为按返回键
            if (MyApplication.isPrinting) {
                Log.e("back", "isPrinting");
                return true;//不执行父类点击事件
            } else {
                Log.e("back", "KEYCODE_BACK");
                return super.dispatchKeyEvent(event);//继续执行父类其他点击事件
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
    }


    private void initView () {


        // tempValue is "10", the offset that centres both bars. Their range is 0..20, they start
        // at 10, and onProgressChanged shows progress minus 10, so the label runs from -10 to 10.
        final String tempValue = String.valueOf(0 - Integer.parseInt("-10"));
        sbLight.setMax(Integer.parseInt("10") - Integer.parseInt("-10"));
        sbLight.setProgress(Integer.parseInt("0") + Integer.parseInt(tempValue));
        sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch (SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
                //显示数值
                sbLight.setValue(String.valueOf(Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)));
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch (SeekBar seekBar) {
                // Maps progress to brightness from -1.0 to 1.0; progress 15 gives (15 - 10) × 0.1
                // = 0.5. Passing -1 keeps the current filter and starts from filter_img.
                light = (Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)) * 0.1;
                setPicProperty(-1, light, saturation);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        sbSaturation.setMax(Integer.parseInt("10") - Integer.parseInt("-10"));
        sbSaturation.setProgress(Integer.parseInt("0") + Integer.parseInt(tempValue));
        sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch (SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
                // 显示数值
                sbSaturation.setValue(String.valueOf(Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)));
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch (SeekBar seekBar) {

                // Saturation uses no offset: progress 0, 10 and 20 give 0.0, 1.0 and 2.0. The
                // label still shows progress minus 10, so a label of 5 means saturation 1.5.
                saturation = Double.valueOf(seekBar.getProgress()) * 0.1;
                setPicProperty(-1, light, saturation);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Builds the nine filter rows, with ids 0..8 matching the switch in setPicProperty and names
     * matching the switch in FilterAdapter.convert. Renaming one side without the other leaves a
     * row with no thumbnail or the wrong filter.
     */
    private void initData () {
        PicFilterBean filter_type = new PicFilterBean();
        filter_type.setName("原图");
        filter_type.setId(0);
        filter_type.setSelect(true);
        filter_list.add(filter_type);
        PicFilterBean filter_type1 = new PicFilterBean();
        filter_type1.setName("灰度");
        filter_type1.setId(1);
        filter_list.add(filter_type1);
        PicFilterBean filter_type2 = new PicFilterBean();
        filter_type2.setName("卡通");
        filter_type2.setId(2);
        filter_list.add(filter_type2);
        PicFilterBean filter_type3 = new PicFilterBean();
        filter_type3.setName("水墨");
        filter_type3.setId(3);
        filter_list.add(filter_type3);
        PicFilterBean filter_type4 = new PicFilterBean();
        filter_type4.setName("浮雕");
        filter_type4.setId(4);
        filter_list.add(filter_type4);
        PicFilterBean filter_type5 = new PicFilterBean();
        filter_type5.setName("素描");
        filter_type5.setId(5);
        filter_list.add(filter_type5);
        PicFilterBean filter_type6 = new PicFilterBean();
        filter_type6.setName("网状");
        filter_type6.setId(6);
        filter_list.add(filter_type6);
        PicFilterBean filter_type7 = new PicFilterBean();
        filter_type7.setName("点染");
        filter_type7.setId(7);
        filter_list.add(filter_type7);
        PicFilterBean filter_type8 = new PicFilterBean();
        filter_type8.setName("单色");
        filter_type8.setId(8);
        filter_list.add(filter_type8);


        mFilterAdapter = new FilterAdapter(filter_list);
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly the tapped row selected. notifyDataSetChanged then rebinds the
                // rows, and convert calls setPicProperty for the selected one, which is how a tap
                // applies its filter.
                for (int i = 0; i < filter_list.size(); i++) {
                    if (i == position) {
                        filter_list.get(position).setSelect(true);
                    } else {
                        filter_list.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(mFilterAdapter);
    }


    @OnClick({R.id.back, R.id.btn_add, R.id.btn_reduce, R.id.btn_edit, R.id.btn_print, R.id.btn_pic, R.id.close_edit_ly, R.id.ly_crop, R.id.ly_lvjing, R.id.ly_zengqiang, R.id.right_zengqiang, R.id.close_zengqiang_ly, R.id.close_lvjing_ly, R.id.right_lvjing, R.id.close_xiangpi_ly, R.id.ly_xiangpi, R.id.right_xiangpi, R.id.graffiti_undo, R.id.iv_paint3, R.id.iv_paint2, R.id.iv_paint1})
    public void onViewClicked (View view) {
        // Single click handler for every bound button, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_paint3:
                onClickPaint3();
                break;
            case R.id.iv_paint2:
                onClickPaint2();
                break;
            case R.id.iv_paint1:
                onClickPaint1();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_reduce:
                // At one slice there is nothing to remove; only the icon changes.
                if (line_num <= 1) {
                    btnReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    btnReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    line_num--;
                    slicingNum.setText(line_num + "");
                    // Each reduce drops lineLy's first child, undoing one add, so the child count
                    // tracks line_num.
                    lineLy.removeViewAt(0);
                }
                // The icons are recomputed after every change so the add and reduce buttons look
                // disabled at 10 and at 1.
                if (line_num < 10) {
                    btnAdd.setImageResource(R.drawable.ic_picprint_add);
                } else {
                    btnAdd.setImageResource(R.drawable.ic_picprint_un_add);
                }
                if (line_num <= 1) {
                    btnReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    btnReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                break;
            case R.id.btn_add:
                if (line_num < 10) {
                    btnAdd.setImageResource(R.drawable.ic_picprint_add);
                    line_num++;
                    slicingNum.setText(line_num + "");
                    View view1 = new View(this);
                    // Zero width with weight 1 shares lineLy's width equally among its children,
                    // so the picture is split into even columns.
                    view1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    lineLy.addView(view1);
                } else {
                    btnAdd.setImageResource(R.drawable.ic_picprint_un_add);
                }
                if (line_num <= 1) {
                    btnReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    btnReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                if (line_num < 10) {
                    btnAdd.setImageResource(R.drawable.ic_picprint_add);
                } else {
                    btnAdd.setImageResource(R.drawable.ic_picprint_un_add);
                }
                break;
            case R.id.graffiti_undo:
                // Requires an open eraser, since mDoodleView is null otherwise. The undo arrow
                // turns grey once no strokes remain.
                mDoodleView.undo();
                if (mDoodleView.getAllItem().size() == 0) {
                    graffitiUndo.setImageResource(R.drawable.ic_pic_left_n);
                }
                break;
            case R.id.btn_edit:
                // Editing needs a loaded picture. Without one the tools panel stays hidden.
                if (TextUtils.isEmpty(img_path)) {
                    toast("请先选择图片");
                    return;
                }
                setSize(1);
                picEditLy.setVisibility(View.VISIBLE);
                break;
            case R.id.close_edit_ly:
                setSize(0);
                picEditLy.setVisibility(View.GONE);
                break;
            case R.id.btn_pic:
                onClickAlbum();
                break;
            case R.id.btn_print:

                // Print flow: check the printer connection, show loading, save any eraser strokes
                // into img through onSaved, hide all edit panels, remove the doodle view, and then
                // capture img after a delay.
                setSize(0);
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                showLoading("");
                if (mDoodleView != null) {
                    //保存涂鸦
                    mDoodleView.save();

                }
                editLvjingLy.setVisibility(View.GONE);
                zengqiangEditLy.setVisibility(View.GONE);
                picEditLy.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                xiangpiEditLy.setVisibility(View.GONE);
                if (mDoodleView != null) {
                    doodleContainer.removeView(mDoodleView);
                    mDoodleView = null;
                }
                // Waits 500 ms so the panel changes and any doodle save above have reached img on
                // the main thread before printImg captures it.
                new Handler().postDelayed(new Runnable() {
                    public void run () {
                        //延期加载
                        printImg();
                    }
                }, 500);
                break;
            case R.id.ly_crop:
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(this));
                    object.put("select_sort", "剪辑");
                    SensorsDataAPI.sharedInstance().track("x9_9_0_0", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Opens the crop screen on the current path. onActivityResult handles
                // REQUEST_PIC_CROP by taking its "result" as the new path.
                PicCutActivity.turnToShowPicActivity(this, 0, 0, img_path,"0");
                break;
            case R.id.ly_lvjing:
                setSize(1);
                editLvjingLy.setVisibility(View.VISIBLE);
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(this));
                    object.put("select_sort", "滤镜");
                    SensorsDataAPI.sharedInstance().track("x9_9_0_0", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_zengqiang:
                setSize(1);
                zengqiangEditLy.setVisibility(View.VISIBLE);
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(this));
                    object.put("select_sort", "增强");
                    SensorsDataAPI.sharedInstance().track("x9_9_0_0", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.close_zengqiang_ly:
                // Cancelling enhancement shows filter_img if present, otherwise the decoded
                // working file, which drops the brightness and saturation preview.
                if (!TextUtils.isEmpty(img_path)) {
                    if (filter_img != null) {
                        img.setImageBitmap(filter_img);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(img_path);
                        img.setImageBitmap(bitmap);
                    }
                }
                zengqiangEditLy.setVisibility(View.GONE);
                light = 0.0;
                saturation = 1.0;
                // Calling initView again puts both bars back at their centre and installs fresh
                // listeners, matching the reset values.
                initView();
                break;
            case R.id.right_zengqiang:
                zengqiangEditLy.setVisibility(View.GONE);
                break;
            case R.id.close_lvjing_ly:
                // Cancelling the filter panel restores the image the same way, but leaves the list
                // selection and now_filter_type as they are.
                if (!TextUtils.isEmpty(img_path)) {
                    if (filter_img != null) {
                        img.setImageBitmap(filter_img);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(img_path);
                        img.setImageBitmap(bitmap);
                    }
                }
                editLvjingLy.setVisibility(View.GONE);
                break;
            case R.id.right_lvjing:
                setSize(1);
                editLvjingLy.setVisibility(View.GONE);
                break;
            case R.id.close_xiangpi_ly:
                // Discards the eraser without saving, so any strokes are lost.
                if (mDoodleView != null) {
                    doodleContainer.removeView(mDoodleView);
                    mDoodleView = null;
                }
                img.setVisibility(View.VISIBLE);
                xiangpiEditLy.setVisibility(View.GONE);
                break;
            case R.id.ly_xiangpi:
                setSize(1);

                // Any previous doodle view is removed before setGriff builds a new one from the
                // bitmap currently shown. This relies on img holding a BitmapDrawable.
                // onClickPaint1 must come after setGriff because it sets the brush size on
                // mDoodleView.
                if (mDoodleView != null) {
                    doodleContainer.removeView(mDoodleView);
                }
                img.setVisibility(View.GONE);
                setGriff(((BitmapDrawable) img.getDrawable()).getBitmap());
                onClickPaint1();
                xiangpiEditLy.setVisibility(View.VISIBLE);
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(this));
                    object.put("select_sort", "橡皮擦");
                    SensorsDataAPI.sharedInstance().track("x9_9_0_0", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.right_xiangpi:
                img.setVisibility(View.VISIBLE);
                xiangpiEditLy.setVisibility(View.GONE);
                // Saving triggers onSaved, which writes the erased image to img, filter_img and
                // img_path before the doodle view is dropped.
                if (mDoodleView != null) {
                    mDoodleView.save();
                    doodleContainer.removeView(mDoodleView);
                    mDoodleView = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the chosen brush thumbnail and sets the doodle brush width: 20, 40 or 80 for paint 1,
     * 2 and 3. Each one needs an open eraser.
     */
    public void onClickPaint1 () {

        ivPaint1.setImageResource(R.drawable.bg_paint_picprint_p);
        ivPaint2.setImageResource(R.drawable.bg_paint_picprint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_picprint_n);

        mDoodleView.setSize(20);
    }

    public void onClickPaint2 () {

        ivPaint1.setImageResource(R.drawable.bg_paint_picprint_n);
        ivPaint2.setImageResource(R.drawable.bg_paint_picprint_p);
        ivPaint3.setImageResource(R.drawable.bg_paint_picprint_n);

        mDoodleView.setSize(40);
    }

    public void onClickPaint3 () {

        ivPaint1.setImageResource(R.drawable.bg_paint_picprint_n);
        ivPaint2.setImageResource(R.drawable.bg_paint_picprint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_picprint_p);

        mDoodleView.setSize(80);
    }

    /**
     * Opens the image picker with a camera tile and a limit of one image. The result returns to
     * onActivityResult as a list under REQUEST_LIST_CODE.
     */
    public void onClickAlbum () {
        WindowManager wm = this.getWindowManager();
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                .rememberSelected(false)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    private void printImg () {
        new AsyncTask<String, String, String>() {
            /**
             * 运行在UI线程中，在调用doInBackground()之前执行
             */
            @Override
            protected void onPreExecute () {

            }

            /**
             * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
             */
            @Override
            protected String doInBackground (String... params) {
                // Renders the img view to a bitmap and writes it to a new file off the main
                // thread.
                File file = FileUtil.getOtherFile();

                if (BitmapUtil.createBitmap(img) != null) {
                    StickerUtils.saveImageToGallery(file, BitmapUtil.createBitmap(img));
                }

                // The path is returned even if nothing was rendered, so the preview can receive a
                // path whose file was never written.
                return file.getAbsolutePath();
            }

            /**
             * 运行在ui线程中，在doInBackground()执行完毕后执行
             */
            @Override
            protected void onPostExecute (String path) {
                // Hands the snapshot path, the slice count and the picture module to the print
                // preview screen.
                dismissLoading();
                Intent intent = new Intent(PicSlicingActivity.this, PrePrintImgActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("split_num", line_num);
                intent.putExtra("module", Contants.MODULE_PIC);
                startActivity(intent);
            }
        }.execute();
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each recognised successful result overwrites img_path. Results with null data keep the
        // old path.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                img_path = data.getStringExtra("result");
            }
        }
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns a list; only its first entry is used, matching maxNum(1).
                img_path = data.getStringArrayListExtra("result").get(0);
            }
        }
        if (requestCode == REQUEST_PIC_CROP && resultCode == RESULT_OK) {
            if (data != null) {
                img_path = data.getStringExtra("result");
            }
        }

        // This runs for every result, including cancelled ones, so an existing img_path gets
        // compressed and re-rendered again.
        if (!TextUtils.isEmpty(img_path)) {
            compress(img_path);
        }
    }

    /**
     * Compresses the image at the given path with Luban. On success the output path replaces the
     * field img_path (the parameter shadows it), and the current filter, brightness and saturation
     * are reapplied. On error nothing changes.
     */
    private void compress (String img_path) {
        Luban.with(this).load(new File(img_path)).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart () {

            }

            @Override
            public void onSuccess (File file) {
                if (file != null) {
                    if (!TextUtils.isEmpty(file.getPath())) {

                        PicSlicingActivity.this.img_path = file.getPath();
                        setPicProperty(now_filter_type, light, saturation);
                    }
                }
            }

            @Override
            public void onError (Throwable e) {
            }
        }).launch();

    }

    /**
     * Builds the eraser canvas over the given bitmap and puts it into doodleContainer, which needs
     * mDoodleView set before any brush or undo call.
     */
    public void setGriff (Bitmap bitmap) {
        mDoodleView = new DoodleView(this, bitmap, new IDoodleListener() {
            @Override
            public void onSaved (IDoodle doodle, Bitmap bitmap, Runnable callback) {
                Log.e("onSaved", "onSaved");

                // The saved bitmap becomes the displayed image and the new filter_img, and is
                // written to a file whose path becomes img_path. Later filter passes therefore
                // start from the erased picture.
                img.setImageBitmap(bitmap);
                filter_img = bitmap;
                File file = FileUtil.getOtherFile();
                img_path = StickerUtils.saveImageToGallery(file, bitmap).getPath();
                Log.e("img_path", img_path);
            }

            @Override
            public void onReady (IDoodle doodle) {
                Log.e("onReady", "onReady");
                // A white freehand brush, so strokes whiten the picture and act as an eraser.
                doodle.setPen(DoodlePen.BRUSH);
                doodle.setShape(DoodleShape.HAND_WRITE);
                int color = Color.parseColor("#ffffff");
                doodle.setColor(new DoodleColor(color));
            }
        });

        DoodleOnTouchGestureListener touchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, null);
        DoodleTouchDetector detector = new DoodleTouchDetector(this, touchGestureListener);

        mDoodleView.setDefaultTouchDetector(detector);
        doodleContainer.addView(mDoodleView);
        mDoodleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event) {

                // Updates the undo arrow on each touch from the current stroke count. Returning
                // false lets the doodle view handle the touch itself.
                if (mDoodleView.getAllItem().size() > 0) {


                    graffitiUndo.setImageResource(R.drawable.ic_pic_left_p);
                } else {
                    graffitiUndo.setImageResource(R.drawable.ic_pic_left_n);
                }
                return false;
            }
        });
    }


    /**
     * 滤镜、亮度、饱和度处理
     *
     * @param filter_type 0：原图;1：灰度;2：卡通;3：水墨;4：浮雕;5：素描;6：网状;7：点染;8：单色；-1：保持当前滤镜
     * @param light       亮度 -1-1
     * @param saturation  饱和度    0-2
     */
    public void setPicProperty (int filter_type, double light, double saturation) {
        // Renders the working image on a background task: the style filter goes first, then
        // brightness and saturation on top. With filter_type -1 the current style is kept and the
        // render starts from filter_img.
        new AsyncTask<String, String, Bitmap>() {
            Bitmap filterBase;

            @Override
            protected void onPreExecute () {
                showLoading("请稍后");
                // Only explicit filter choices are remembered, so slider calls (-1) leave
                // now_filter_type alone.
                if (filter_type != -1) {
                    now_filter_type = filter_type;
                }
            }

            @Override
            protected Bitmap doInBackground (String... params) {
                Bitmap bitmap = null;
                // Slider changes reuse filter_img, which already holds the style, when one exists.
                // Every other call decodes img_path afresh, so picking a new filter never stacks
                // on the previous one.
                if (filter_type == -1 && filter_img != null) {
                    bitmap = filter_img;
                } else {
                    bitmap = BitmapFactory.decodeFile(img_path);
                }
                if (bitmap == null) {
                    return null;
                }


                GPUImageFilterGroup group = new GPUImageFilterGroup();
                GPUImage gpuImage = new GPUImage(PicSlicingActivity.this);
                gpuImage.setImage(bitmap);

                // Filter 0 and unknown ids add nothing, so only brightness and saturation apply.
                switch (filter_type) {
                    case 0:
                        Log.e("原图", "0");
                        break;
                    case 1:
                        Log.e("灰度", "1");
                        group.addFilter(new GPUImageGrayscaleFilter());
                        break;
                    case 2:
                        Log.e("卡通", "2");
                        group.addFilter(new GPUImageSmoothToonFilter());
                        break;
                    case 3:
                        Log.e("水墨", "3");
                        group.addFilter(new GPUImageKuwaharaFilter());
                        break;
                    case 4:
                        Log.e("浮雕", "4");
                        group.addFilter(new GPUImageEmbossFilter());
                        break;
                    case 5:
                        Log.e("素描", "5");
                        group.addFilter(new GPUImageSketchFilter());
                        break;
                    case 6:
                        Log.e("网状", "6");
                        group.addFilter(new GPUImageCrosshatchFilter());
                        break;
                    case 7:
                        Log.e("点染", "7");
                        group.addFilter(new GPUImageHalftoneFilter());
                        break;
                    case 8:
                        Log.e("单色", "8");
                        group.addFilter(new GPUImageMonochromeFilter());
                        break;
                }
                Log.e("亮度", light + "");
                Log.e("饱和度", saturation + "");
                // The style filter is baked into the bitmap first, and the group is replaced so
                // the later pass holds only brightness and saturation.
                if (!group.getFilters().isEmpty()) {
                    gpuImage.setFilter(group);
                    bitmap = gpuImage.getBitmapWithFilterApplied();
                    gpuImage.setImage(bitmap);
                    group = new GPUImageFilterGroup();
                }
                // The styled image before brightness and saturation, kept as the base for later
                // slider changes.
                filterBase = bitmap;
                group.addFilter(new GPUImageBrightnessFilter((float) light));
                group.addFilter(new GPUImageSaturationFilter((float) saturation));
                gpuImage.setFilter(group);
                bitmap = gpuImage.getBitmapWithFilterApplied();
                return bitmap;
            }

            @Override
            protected void onPostExecute (Bitmap filter_img) {
                if (filter_img == null) {
                    dismissLoading();
                    return;
                }
                // The bitmap passed in here is the adjusted result; the parameter shadows the
                // field, which is why the field is reached through PicSlicingActivity.this.
                setBitmapSize(filter_img);

                // Only explicit filter choices update filter_img. For example, choosing 灰度 stores
                // the grayscale image; moving brightness from 0.5 to 0.2 then starts again from
                // that grayscale image instead of the 0.5-brightened one.
                if (filter_type != -1) {
                    PicSlicingActivity.this.filter_img = filterBase;
                }
                dismissLoading();
            }
        }.execute();
    }

    /**
     * Shows each filter as a thumbnail and name in the horizontal list, and applies the selected
     * one while its row is bound.
     */
    public class FilterAdapter extends BaseQuickAdapter<PicFilterBean, BaseViewHolder> {

        private WindowManager wm1 = PicSlicingActivity.this.getWindowManager();

        public FilterAdapter (@Nullable List<PicFilterBean> data) {
            super(R.layout.item_picfilter, data);
        }


        @Override
        protected void convert (BaseViewHolder helper, PicFilterBean item) {
            RelativeLayout ll_theme = helper.getView(R.id.ll_theme);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView name = helper.getView(R.id.name);

            // The name picks the thumbnail. A name outside these nine keeps whatever the recycled
            // row showed before.
            switch (item.getName()) {
                case "原图":
                    iv_pic.setImageResource(R.drawable.yuantu);
                    name.setText("原图");
                    break;
                case "灰度":
                    iv_pic.setImageResource(R.drawable.lvjing5);
                    name.setText("灰度");
                    break;
                case "卡通":
                    iv_pic.setImageResource(R.drawable.lvjing3);
                    name.setText("卡通");
                    break;
                case "水墨":
                    iv_pic.setImageResource(R.drawable.lvjing1);
                    name.setText("水墨");
                    break;
                case "浮雕":
                    iv_pic.setImageResource(R.drawable.lvjing2);
                    name.setText("浮雕");
                    break;
                case "素描":
                    iv_pic.setImageResource(R.drawable.lvjing6);
                    name.setText("素描");
                    break;
                case "网状":
                    iv_pic.setImageResource(R.drawable.lvjing8);
                    name.setText("网状");
                    break;
                case "点染":
                    iv_pic.setImageResource(R.drawable.lvjing7);
                    name.setText("点染");
                    break;
                case "单色":
                    iv_pic.setImageResource(R.drawable.lvjing4);
                    name.setText("单色");
                    break;
            }

            ImageView iv_select = helper.getView(R.id.iv_select);
            // Each bind of the selected row, whether from the notifyDataSetChanged after a tap or
            // from the row scrolling back into view, reruns setPicProperty with its id.
            if (item.isSelect()) {
                iv_select.setVisibility(View.VISIBLE);
                setPicProperty(item.getId(), light, saturation);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        }
    }
}
