/*
 * Decodes the image at the "path" extra once in onCreate and holds it as the bitmap that every
 * share and save action uses. A share goes through ShareUtil with shareListener. When a share
 * succeeds and the user is logged in, getScore posts the "type" extra to get_score and toasts any
 * points the server reports.
 */
package com.mideno.print.views.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ScoreInitBO;
import com.mideno.print.tools.ShareUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * Shows a finished picture ("path") and shares it to WeChat, Moments or QQ, or saves it to the
 * phone's gallery. A successful share earns the logged-in user the points of "type" (get_score).
 */
public class ShareImgActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.ly_weixin)
    TextView lyWeixin;
    @BindView(R.id.ly_pyq)
    TextView lyPyq;
    @BindView(R.id.ly_qq)
    TextView lyQq;
    @BindView(R.id.ly_save)
    TextView lySave;
    /**
     * Decoded once in onCreate. It is non-null whenever a click handler runs, because a failed
     * decode finishes the activity first.
     */
    private Bitmap bitmap;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        // decodeFile returns null when the file cannot be decoded. The check below turns that into
        // a toast and an early exit.
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            toast("图片异常");
            finish();
            // The return skips setImageBitmap after finish(), so the view never receives a null
            // bitmap.
            return;
        }
        ivImg.setImageBitmap(bitmap);
    }

    /**
     * The back view finishes the activity. The other four views each act on the already decoded
     * bitmap.
     */
    @OnClick({R.id.back, R.id.ly_weixin, R.id.ly_pyq, R.id.ly_qq, R.id.ly_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_weixin:
                ShareUtil.shareOnlyPicture(this, SHARE_MEDIA.WEIXIN, bitmap, shareListener);
                break;
            case R.id.ly_pyq:
                ShareUtil.shareOnlyPicture(this, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap, shareListener);
                break;
            case R.id.ly_qq:
                ShareUtil.shareOnlyPicture(this, SHARE_MEDIA.QQ, bitmap, shareListener);
                break;
            case R.id.ly_save:
                // insertImage returns null when the gallery write fails, and that null is what
                // selects the failure toast.
                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "拼图", "");
                toast(saved != null ? "已保存到相册" : "保存失败");
                break;
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate and before any share call that
     * passes it. Only onResult goes on to request points.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast("分享成功");
            // Points are requested only when isNoLogin reports a logged-in user. Otherwise the
            // share is only toasted.
            if (!LoginUtils.isNoLogin(ShareImgActivity.this)) {
                getScore();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast("取消了");
        }
    };

    private void getScore() {
        HashMap<String, Object> map = new HashMap<>();
        // If the intent carried no "type" extra, getStringExtra returns null and null is what gets
        // put in the request map.
        map.put("type", getIntent().getStringExtra("type"));
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_score, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    ScoreInitBO scoreInitBO = JSON.parseObject(data, ScoreInitBO.class);
                    // The points toast appears only for a non-null value other than "0". For
                    // example, "5" gives "获得5象币", while a reply of "0" shows nothing.
                    if (scoreInitBO != null && scoreInitBO.getGet_score() != null && !scoreInitBO.getGet_score().equals("0")) {
                        toastIntegral("分享成功", "获得" + scoreInitBO.getGet_score() + "象币");
                    }
                }
            }
        });
    }
}
