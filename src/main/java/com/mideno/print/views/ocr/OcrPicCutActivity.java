/*
 * Shows a captured or picked photo in a cropper, sends the cropped part to text recognition and
 * passes the text on to the text printing screen. turnToShowPicActivity carries the image path in
 * the intent, and onCreate loads that file and scales it to fit the display. On confirm, the
 * network and crop size are checked, the crop is saved to a file and RecognizeService.recGeneral
 * is called with that file's path. The listener parses the JSON reply, joins the recognized words
 * and starts TextPrintActivity, then posts the same text on EventBus a second later.
 */
package com.mideno.print.views.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.edmodo.cropper.CropImageView;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.NetUtil;
import com.mideno.print.model.OCRResult;
import com.mideno.print.model.TextBo;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.textprint.TextPrintActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import org.greenrobot.eventbus.EventBus;

public class OcrPicCutActivity extends BaseActivity {
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;
    @BindView(R.id.img)
    CropImageView img;

    private int picWidth;
    private int picHeight;
    private String picTime;
    private String mImg_path;

    public static void turnToShowPicActivity(Activity mContext, int picWidth, int picHeight, String img_path, String picTime) {
        Intent myIntent = new Intent(mContext, OcrPicCutActivity.class);
        myIntent.putExtra("PIC_WIDTH", picWidth);
        myIntent.putExtra("PIC_HEIGHT", picHeight);
        myIntent.putExtra("IMG_PATH", img_path);
        myIntent.putExtra("PIC_TIME", picTime);
        mContext.startActivity(myIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrpic_cut);
        ButterKnife.bind(this);

        // The crop screen runs full screen; OcrCameraActivity sets FLAG_FORCE_NOT_FULLSCREEN on
        // its own window before it closes.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mImg_path = getIntent().getStringExtra("IMG_PATH");
        Bitmap resBitmap =BitmapFactory.decodeFile(mImg_path);
        resBitmap =BitmapFactory.decodeFile(mImg_path);

        //宽比高长,按照宽铺满屏幕
        if(picWidth>picHeight){
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Fits the image to the display width and scales the height by the same ratio; for
            // example, 4000x3000 on a 1080-wide display gives size 3.704 and height 810.
            picWidth = wm.getDefaultDisplay().getWidth();
            Double  size =Double.valueOf(Double.valueOf(resBitmap.getWidth())/Double.valueOf(picWidth));
            picHeight = (int) (resBitmap.getHeight()/size);
        }else {
            //否则按照高铺满屏幕，超出屏幕宽度时按宽铺满
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Fits to the display height first and, if the width then overflows, refits to the
            // display width, keeping the aspect ratio. For example, 3000x4000 on a 1080x1920
            // display gives size 2.083 and width 1440; that exceeds 1080, so width becomes 1080,
            // size2 2.778 and height 1440.
            picHeight = wm.getDefaultDisplay().getHeight();
            Double  size =Double.valueOf(Double.valueOf(resBitmap.getHeight())/Double.valueOf(picHeight));
            picWidth = (int) (resBitmap.getWidth()/size);
            if(picWidth>wm.getDefaultDisplay().getWidth()){
                picWidth = wm.getDefaultDisplay().getWidth();
                Double  size2 =Double.valueOf(Double.valueOf(resBitmap.getWidth())/Double.valueOf(picWidth));
                picHeight = (int) (resBitmap.getHeight()/size2);
            }
        }
        // The scaled copy, not the file-sized bitmap, is given to the cropper, so getCroppedImage
        // works on the scaled pixels.
        Bitmap bitmap = Bitmap.createScaledBitmap(resBitmap, picWidth, picHeight, true);
        img.setImageBitmap(bitmap);
    }

    @Override
    protected void onResume() {
        // Portrait is requested before super.onResume whenever another orientation is set.
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
    @OnClick({R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_ok:
                // A result of -1 from NetUtil.getAPNType is taken as no connection, and only a
                // toast is shown.
                if (NetUtil.getAPNType(this) == -1){
                    toast("请连接网络");
                }else {
                    // Either side above 4095 pixels stops the request, so a crop 4096 pixels or
                    // more in width or height is never sent.
                    if (img.getCroppedImage().getHeight()>4095||img.getCroppedImage().getWidth()>4095){
                        toast("图片长度不能超过4096像素");
                    }else {
                        // The request goes ahead only when ClickUtils.isFastClick() returns true;
                        // otherwise the tap is ignored without a message.
                        if (!ClickUtils.isFastClick()){
                            return;
                        }
                        showLoading("加载中...");
                        // The crop is written to a file from FileUtil.getOtherFile(), and
                        // recognition receives that file's path. The loading dialog stays up until
                        // one of the listener's branches dismisses it.
                        RecognizeService.recGeneral(this,
                                StickerUtils.saveImageToGallery(FileUtil.getOtherFile(),img.getCroppedImage()).getPath(),
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(String result) {
                                        try {
                                        OCRResult ocrResult = JSON.parseObject(result,OCRResult.class);
                                        // A null parse result or a reply with no words_result list
                                        // counts as a failure, and the toast is posted through
                                        // runOnUiThread.
                                        if (ocrResult==null||ocrResult.getWords_result()==null)
                                        {
                                            dismissLoading();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    toast("识别失败，请重试");
                                                }
                                            });
                                        } else {
                                            String retext = "";
                                            // Words are joined with no separator; for example,
                                            // entries "Hello" and "World" give "HelloWorld".
                                            for (int i =0;i<ocrResult.getWords_result().size();i++){
                                                Log.e(i+"",ocrResult.getWords_result().get(i).getWords());
                                                retext+=ocrResult.getWords_result().get(i).getWords();
                                            }
                                            dismissLoading();
                                            Intent intent = new Intent(OcrPicCutActivity.this, TextPrintActivity.class);
                                            intent.putExtra("ocr_text",retext);
                                            jumpToOtherActivity(intent,false);
                                            TextBo textBo = new TextBo();
                                            textBo.setText(retext);
                                            // The same text is also posted on EventBus as
                                            // TEXT_DRAFT_SHOW, 1000 ms after TextPrintActivity is
                                            // started.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    EventBus.getDefault().post(new EventBusEntity("TEXT_DRAFT_SHOW",textBo));
                                                }
                                            },1000);
                                        }
                                        } catch (Exception e) {
                                            // Parsing or launch errors end here: the toast is
                                            // posted and the loading dialog is dismissed.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    toast("识别失败，请重试");
                                                }
                                            });
                                            dismissLoading();
                                        }
                                    }
                                });
                    }
                }
                break;
        }
    }
}
