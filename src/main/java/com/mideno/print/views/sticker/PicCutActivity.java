package com.mideno.print.views.sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.mideno.print.R;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.picprint.PicSlicingActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;

/**
 * Crops (and turns) a picture. The result, a new picture file, goes back to the caller as the
 * "result" extra of request PicSlicingActivity.REQUEST_PIC_CROP.
 */
public class PicCutActivity extends BaseActivity {

    /** Larger pictures are decoded at a fraction of their size, so the crop view stays light. */
    private static final int MAX_SIDE = 2048;

    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_ok)
    ImageView btnOk;

    /**
     * Opens the crop for the picture at img_path. A width and height above 0 fix the crop's
     * aspect ratio to width:height; 0, 0 leaves it free. time is the caller's mark of the picture
     * and comes back with the result.
     */
    public static void turnToShowPicActivity(Activity activity, int width, int height, String img_path, String time) {
        Intent intent = new Intent(activity, PicCutActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", img_path);
        intent.putExtra("PIC_TIME", time);
        activity.startActivityForResult(intent, PicSlicingActivity.REQUEST_PIC_CROP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_cut);
        ButterKnife.bind(this);
        int width = getIntent().getIntExtra("PIC_WIDTH", 0);
        int height = getIntent().getIntExtra("PIC_HEIGHT", 0);
        if (width > 0 && height > 0) {
            img.setFixedAspectRatio(true);
            img.setAspectRatio(width, height);
        }
        String path = getIntent().getStringExtra("IMG_PATH");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            toast("图片异常");
            finish();
            return;
        }
        img.setImageBitmap(bitmap);
    }

    @OnClick({R.id.btn_close, R.id.btn_rotate, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_rotate:
                img.rotateImage(90);
                break;
            case R.id.btn_ok:
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, img.getCroppedImage());
                Intent result = new Intent();
                result.putExtra("result", file.getPath());
                result.putExtra("time", getIntent().getStringExtra("PIC_TIME"));
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }
}
