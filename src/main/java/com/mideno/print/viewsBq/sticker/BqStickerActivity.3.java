package com.mideno.print.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.Ttf;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.find.PostStickerActivity;
import com.mideno.print.viewsBq.sticker.adpter.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Label editor that builds the sticker canvas from EventBus events and hands the exported file to
 * print, share or post screens.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;

    @BindView(R.id.lable_back)
    View lableBack;

    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;

    /**
     * Base size for new stickers; most are created at this value minus 20.
     */
    private int mHeightSzie;

    List<Ttf> ttfs = new ArrayList<>();
    TypefaceAdapter ttfAdapter;
    /**
     * Index into ttfs of the selected font. It is reapplied whenever the list is reloaded.
     */
    private int tts_position;
    TextSticker finalsticker;

    /**
     * When true, incoming background images are rotated 90 degrees before use.
     */
    private boolean mLocationVer = false;
    private LabelDraft post_draft;
    private LabelDraft preDrafts;
    private List<LabelDraft> drafts;
    private boolean hava_save;
    private int type_page;


    /**
     * Scales a matrix value array in place and returns the same array. Heights up to 300, except
     * exactly 275, scale all four entries by scaleXY. Example with scaleXY 2, MSCALE_X 1 and
     * MTRANS_X 10: the first branch gives 2 and 20, the second gives 2.2 and 23.6 (is2_3) or 23.0.
     */
    public float[] matrixToscale(float[] values, double scaleXY, boolean is2_3) {

        // A height of 275 takes the enlarged branch even though it is not above 300.
        if (mHeightSzie <= 300 && mHeightSzie != 275) {
            values[Matrix.MSCALE_X] = (float) (values[Matrix.MSCALE_X] * scaleXY);
            values[Matrix.MSCALE_Y] = (float) (values[Matrix.MSCALE_Y] * scaleXY);
            values[Matrix.MTRANS_X] = (float) (values[Matrix.MTRANS_X] * scaleXY);
            values[Matrix.MTRANS_Y] = (float) (values[Matrix.MTRANS_Y] * scaleXY);
        } else {
            // Scale uses 1.1 times scaleXY here, while MTRANS_Y still uses plain scaleXY.
            values[Matrix.MSCALE_X] = (float) (values[Matrix.MSCALE_X] * (1.1 * scaleXY));
            values[Matrix.MSCALE_Y] = (float) (values[Matrix.MSCALE_Y] * (1.1 * scaleXY));
            if (is2_3)
                values[Matrix.MTRANS_X] = (float) (1.18 * scaleXY * values[Matrix.MTRANS_X]);
            else
                values[Matrix.MTRANS_X] = (float) (1.15 * scaleXY * values[Matrix.MTRANS_X]);
            values[Matrix.MTRANS_Y] = (float) (values[Matrix.MTRANS_Y] * scaleXY);
        }
        return values;
    }


    /**
     * Runs on the main thread and dispatches on the event id. Each case casts getData to the type
     * it expects without checking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "ADD_EMOJI":
                // Any edit clears hava_save. It becomes true again only after a successful draft
                // save.
                hava_save = false;
                //表情贴图
                if (!TextUtils.isEmpty((String) eventBusEntity.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) eventBusEntity.getData());
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) eventBusEntity.getData(), mHeightSzie - 20));
                }
                // Runs even when no emoji was added, so it gets whatever sticker is current.
                onStickerClick(mExSticker.getCurrentSticker());
                break;

            case "CHANGE_BQBK"://更换底片
                hava_save = false;
                if (TextUtils.isEmpty((String) eventBusEntity.getData())) {
                    mExSticker.setBackURL("", lableBack);
                } else {
                    // When mLocationVer is set, the image is rotated 90 degrees, written to a new
                    // file, and that file's path is used. The path must point to a decodable
                    // image.
                    if (mLocationVer) {
                        Bitmap bitmap = BitmapFactory.decodeFile((String) eventBusEntity.getData());
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        Bitmap rotateB = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        File ss = BitmapUtil.compressImageFile(this, rotateB);
                        mExSticker.setBackURL(ss.getPath(), lableBack);
                    } else {
                        mExSticker.setBackURL((String) eventBusEntity.getData(), lableBack);
                    }
                }
                break;

            case "PICTURE_LIST"://相册加载
                hava_save = false;
                DrawableSticker drawableSticker = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie - 20, 0);
                mExSticker.addSticker(drawableSticker);
                break;

            case "ADD_GRAFFITI"://涂鸦添加
                hava_save = false;
                DrawableSticker drawableSticker2 = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie - 20, 0);
                mExSticker.addSticker(drawableSticker2);
                break;

            case "ADD_BQBK"://标签底片添加
                hava_save = false;
                DrawableSticker drawableSticker1;
                if (!mLocationVer) {
                    // Integer division runs before the multiply, so the size is truncated. For
                    // example 300 / 12 * 26 = 650, but 290 / 12 * 26 = 624.
                    drawableSticker1 = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie / 12 * 26, Sticker.ELE_BK);
                } else {
                    // Unlike the other branch, the rotated bitmap is used directly at full
                    // mHeightSzie instead of from a file path.
                    Bitmap bitmap = BitmapFactory.decodeFile((String) eventBusEntity.getData());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap rotateB = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    drawableSticker1 = new DrawableSticker(new BitmapDrawable(rotateB), mHeightSzie, Sticker.ELE_BK);
                }
                // The lock and move-down act on whatever getCurrentSticker returns right after
                // this add.
                mExSticker.addSticker(drawableSticker1, 1);
                mExSticker.getCurrentSticker().setIs_lock(true);
                mExSticker.moveDownSticker();
                bkLy.setVisibility(View.GONE);
                break;

            case "SELECTED_FH"://符号标签添加
                hava_save = false;
                Log.e("SELECTED_FH", (String) eventBusEntity.getData());
                DrawableSticker drawableSticker3 = new DrawableSticker((String) eventBusEntity.getData(), mHeightSzie - 20, 0);
                mExSticker.addSticker(drawableSticker3);
                bkLy.setVisibility(View.GONE);
                break;

            case "REFRESH_TEXTSTORE"://刷新字体列表
                // With nothing stored, the list falls back to the default font followed by the
                // font library entry.
                List<Ttf> ttfs1 = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
                if (ttfs1 == null) {
                    ttfs1 = new ArrayList<>();
                    Ttf e = new Ttf();
                    e.setName("默认字体");
                    e.setSelect(true);
                    ttfs1.add(e);
                    Ttf eE = new Ttf();
                    eE.setName("字体库");
                    eE.setSelect(false);
                    ttfs1.add(eE);
                }
                ttfs = ttfs1;
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                // tts_position must be a valid index into the list just loaded, or get throws.
                ttfs.get(tts_position).setSelect(true);
                // Each refresh builds a new adapter. The same instance backs both grids, so a
                // selection shows in both.
                ttfAdapter = new TypefaceAdapter(ttfs);
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        // Entries are matched by these literal names. Picking the font library
                        // clears every highlight and leaves tts_position unchanged.
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                            jumpToOtherActivity(new Intent(BqStickerActivity.this, TextStoreActivity.class), false);
                        } else {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            // Fonts are cached on disk by id. The network is only used when no
                            // file exists under that name.
                            String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            if (new File(path).exists()) {
                                Typeface typeface = Typeface.createFromFile(path);
                                // finalsticker must already refer to a TextSticker, both here and
                                // when the download finishes.
                                finalsticker.setTextTypefacePath(path);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(typeface);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            } else {
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                                // Inside the listener, "this" is the click listener, so the
                                // request is tagged with it rather than with the activity.
                                OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                        .tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {  //文件下载时，需要指定下载的文件目录和文件名
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if(BqStickerActivity.this==null)
                                                    return;
                                                // isDestroyed needs API 17. Below that level, only
                                                // the finishing state is never checked and the
                                                // result is always applied.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                                    return;
                                                }
                                                Typeface typeface = Typeface.createFromFile(path);
                                                finalsticker.setTextTypefacePath(path);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                                finalsticker.setTypeface(typeface);
                                                finalsticker.resizeText();
                                                mExSticker.replace(finalsticker);
                                                ttfAdapter.notifyDataSetChanged();
                                                dismissLoading();
                                            }
                                        });
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                mRvTypeface.setAdapter(ttfAdapter);
                rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                rvTimeTypeface.setAdapter(ttfAdapter);
                break;

            case "NO_TYPEFACE"://无字体
                // Clears the font of the selected text sticker. With no text sticker selected, the
                // path is cleared on mExSticker itself.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker ttl = (TextSticker) mExSticker.getCurrentSticker();
                    ttl.setTextTypefacePath("");
                    ttl.setTypeface(null);
                    ttl.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                }
                break;

            // The drafts list is only persisted when the exported file exists. Only this case
            // marks the label as saved.
            case "LABEL_DRAFT"://草稿箱保存
                dismissLoading();
                File pref_f = (File) eventBusEntity.getData();
                if (pref_f.exists()) {
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
                break;

            // Persists and closes without setting hava_save, since the activity finishes.
            case "LABEL_DRAFT_FINISH"://草稿箱保存，直接退出界面
                dismissLoading();
                File pref_fs = (File) eventBusEntity.getData();
                if (pref_fs.exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;

            case "LABEL_PRINT"://打印
                dismissLoading();
                // 传递标签草稿对象和标签文件路径过去
                File f = (File) eventBusEntity.getData();
                if (f.exists()) {
                    Intent intent = new Intent(BqStickerActivity.this, BqPrePrintActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("path", f.getPath());
                    intent.putExtra("location_ver", mLocationVer);
                    intent.putExtra("pager_type", "1");
                    intent.putExtra("lable_type", type_page);
                    startActivity(intent);
                } else {
                    toast("打印失败");
                }
                break;

            case "LABEL_DRAFT_POST"://发布,传递标签草稿对象过去
                dismissLoading();
                File lable_f = (File) eventBusEntity.getData();
                // Only this case accepts a null file. The other file cases dereference the data
                // directly.
                if (lable_f == null || !lable_f.exists()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                } else {
                    Intent intent_post = new Intent(BqStickerActivity.this, PushActivity.class);
                    // The draft is sent as a JSON string here, while print and share pass
                    // preDrafts as an extra object.
                    intent_post.putExtra("label_draft", JSON.toJSONString(post_draft))
                            .putExtra("pager_type", "1")
                            .putExtra("lable_img", lable_f.getPath());
                    jumpToOtherActivity(intent_post, false);

                }
                break;

            case "LABEL_SHARE"://分享
                dismissLoading();
                File f_s = (File) eventBusEntity.getData();
                if (f_s.exists()) {
                    Intent intent = new Intent(BqStickerActivity.this, PostStickerActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("path", f_s.getPath());
                    intent.putExtra("location_ver", mLocationVer);
                    // Share sends the page type as a string under "paper_type", while print sends
                    // it as an int under "lable_type".
                    intent.putExtra("paper_type", "" + type_page);
                    startActivity(intent);
                }
                break;
        }
    }

}
