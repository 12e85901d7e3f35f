/*
 * Shows the logged-in user's profile, read from the "user" entry in SPUtil, and lets the user
 * change the avatar or open the name, sex and signature editors. onResume reloads that entry every
 * time and redraws through initView. Changing the avatar runs as a chain: onClickAlbum checks
 * permissions and opens the image picker, onActivityResult compresses the chosen file on a
 * background task, and uploadHead puts it in OSS. Then changeHead sends the new key through
 * change_msg and writes the returned address into the stored user, MyApplication.mUser and the
 * view. The loading dialog opened before compression stays up until the upload fails or the save
 * answers.
 */
package com.mideno.print.views.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.glide.GlideCircleTransform;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.errorbook.BitmapUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.HashMap;

//个人资料：头像、昵称、性别、签名
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.personal_head)
    ImageView personalHead;
    @BindView(R.id.personal_head_ly)
    LinearLayout personalHeadLy;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_name_ly)
    LinearLayout personalNameLy;
    @BindView(R.id.personal_sex)
    TextView personalSex;
    @BindView(R.id.personal_sex_ly)
    LinearLayout personalSexLy;
    @BindView(R.id.personal_birthday)
    TextView personalBirthday;
    @BindView(R.id.personal_birthday_ly)
    LinearLayout personalBirthdayLy;
    @BindView(R.id.personal_address)
    TextView personalAddress;
    @BindView(R.id.personal_address_ly)
    LinearLayout personalAddressLy;
    @BindView(R.id.personal_sign)
    TextView personalSign;
    @BindView(R.id.personal_sign_ly)
    LinearLayout personalSignLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.app_num)
    TextView appNum;
    @BindView(R.id.app_num_ly)
    LinearLayout appNumLy;

    /**
     * Request code passed to the picker and matched in onActivityResult, so only the picker's
     * result is treated as an image list.
     */
    public static final int REQUEST_LIST_CODE = 200;

    /**
     * Parsed copy of the stored user. It is replaced on each onResume and edited in place by
     * changeHead before being written back.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, so the name, sex or signature saved by the edit screens shows.
        if (TextUtils.isEmpty(SPUtil.get(this, "user", "").toString())) {
            finish();
            return;
        }
        userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        initView();
    }

    private void initView() {
        personalName.setText(userBean.getScreen_name());
        appNum.setText(userBean.getNote_num());
        // Sex is stored as a code: "1" shows 男, "2" shows 女, and anything else, null included,
        // shows 未设置.
        if ("1".equals(userBean.getSex())) {
            personalSex.setText("男");
        } else if ("2".equals(userBean.getSex())) {
            personalSex.setText("女");
        } else {
            personalSex.setText("未设置");
        }
        if (TextUtils.isEmpty(userBean.getSign())) {
            personalSign.setText("未设置");
        } else {
            personalSign.setText(userBean.getSign());
        }
        // The avatar is center-cropped and then cut to a circle; the logo placeholder shows while
        // it loads.
        Glide.with(this)
                .load(userBean.getProfile_image_url())
                .asBitmap()
                .transform(new CenterCrop(this), new GlideCircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(personalHead);
    }

    /**
     * Routes taps on the header back button and on the profile rows. SetSexActivity writes its
     * change to the stored user, which onResume reads back when this screen returns.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.personal_head_ly:
                onClickAlbum();
                break;
            case R.id.personal_name_ly:
                jumpToOtherActivity(new Intent(this, SetNameActivity.class), false);
                break;
            case R.id.personal_sex_ly:
                jumpToOtherActivity(new Intent(this, SetSexActivity.class), false);
                break;
            case R.id.personal_sign_ly:
                jumpToOtherActivity(new Intent(this, SetSignActivity.class), false);
                break;
        }
    }

    private void onClickAlbum() {
        // Both camera and storage must be granted. If either is missing, showPowerDialog is called
        // with both permissions and the picker is not opened, so the user must tap again after
        // granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showPowerDialog("更换头像使用到手机相册或摄像头功能，需要授权手机的存储读写/相机权限", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            return;
        }
        // Single selection with maxNum 1 and a camera entry, so the result list holds at most one
        // path.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled; a cancelled picker or a
        // missing intent does nothing.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            // An empty list or a blank first path returns before the loading dialog is shown, so
            // there is nothing to dismiss.
            if (pathList == null || pathList.isEmpty() || TextUtils.isEmpty(pathList.get(0))) {
                return;
            }
            String path = pathList.get(0);
            // Compression runs off the main thread in doInBackground. onPreExecute and
            // onPostExecute run on the main thread, so the dialog shows first and uploadHead then
            // starts with the compressed file's path.
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {
                    showLoading("上传中");
                }

                @Override
                protected String doInBackground(String... strings) {
                    //压缩图片
                    return BitmapUtils.compressImageUpload(PersonalActivity.this, path);
                }

                @Override
                protected void onPostExecute(String url) {
                    uploadHead(url);
                }
            }.execute();
        }
    }

    /**
     * Puts the picture into the OSS bucket under head/ElePrint_<user id>_<millis>_<8 digits>, then
     * saves that key as the avatar.
     */
    private void uploadHead(String localPath) {
        // Without an OSS client the upload cannot start, so the dialog opened in onPreExecute is
        // closed here.
        if (MyApplication.oss == null) {
            dismissLoading();
            toast("网络异常，请重试");
            return;
        }
        // The 8-digit tail comes from Math.random() in [0,1). Times 9 plus 1 gives [1,10), and
        // times 10000000 gives [10000000,100000000), so the int cast keeps 8 digits; for example,
        // 0.5 gives 55000000.
        String name = "head/ElePrint_" + userBean.getId() + "_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000);
        // When OSS_PREX is not empty it becomes a folder before the name, for example
        // p/head/ElePrint_..., and that same key is later sent to the server.
        final String key = TextUtils.isEmpty(Contants.OSS_PREX) ? name : Contants.OSS_PREX + "/" + name;
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, key, localPath);
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Both callbacks switch to the main thread with runOnUiThread before touching the
                // dialog or views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog stays open through changeHead, which closes it when
                        // the server answers.
                        changeHead(key);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception can be null, depending on whether the failure happened on the
                // client or came from the service, so each one is checked.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        toast("头像上传失败，请重试");
                    }
                });
            }
        });
    }

    private void changeHead(String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("profile_image_url", key);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_msg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                // Closes the dialog opened in onActivityResult, whatever the outcome.
                dismissLoading();
                if (isSuccess) {
                    // The answer is the user as the server now has it, with the avatar's address.
                    UserBean changed = JSON.parseObject(data, UserBean.class);
                    // Only the avatar field is copied from the answer and the rest of the local
                    // user is kept; it is then saved to SPUtil, set as MyApplication.mUser and
                    // redrawn. The success toast shows even when the answer holds no address.
                    if (changed != null && !TextUtils.isEmpty(changed.getProfile_image_url())) {
                        userBean.setProfile_image_url(changed.getProfile_image_url());
                        SPUtil.put(PersonalActivity.this, "user", JSON.toJSONString(userBean));
                        MyApplication.mUser = userBean;
                        initView();
                    }
                    toast("头像修改成功");
                }
            }
        });
    }
}
