/*
 * Runs a login screen that offers QQ or WeChat sign-in through the UMShareAPI social SDK, a
 * hand-off to phone login in LoginActivity, and links to the agreement and privacy pages. A QQ or
 * WeChat click first requires btnAgree to be checked, then asks the SDK for the platform profile
 * with umAuthListener; onActivityResult forwards results to the SDK so that this listener can be
 * called. On completion the profile values are stored in fields, and isBind sends them with
 * qqOrWechat as the source to the server. A successful reply saves an expiration time and the user
 * JSON through SPUtil, sets MyApplication.mUser and closes the screen with a slide animation.
 */
package com.mideno.print.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.mideno.print.model.SetingBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.Html2Activity;
import com.mideno.print.views.mine.HtmlActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog extends BaseActivity {

    @BindView(R.id.login_phone)
    ImageView loginPhone;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.btn_agree)
    CheckBox btnAgree;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.privacy)
    TextView privacy;
    private String expiration;
    private boolean show_password;
    private int platformType = 2;
    /**
     * Profile values filled in by umAuthListener.onComplete and read by isBind. They start empty
     * and may become null if the SDK map lacks a key.
     */
    private String uid = "", nickName = "", iconurl = "", gender = "";
    private String qqOrWechat; //1 微信 2 qq
    /**
     * Shared by both platforms. Every callback dismisses the loading indicator and shows a toast
     * chosen by the platform's enum name, and only onComplete goes on to the server request.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading("授权中...");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Queues dismissLoading on the calling thread's looper instead of running it at once.
            // isBind below shows its own loading indicator again for the server call.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            if (share_media.name().equals("SINA")) {
                toast("微博授权成功");
            }
            if (share_media.name().equals("WEIXIN")) {
                toast("微信授权成功");
                //数据统计
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fast_login", "微信");
                    SensorsDataAPI.sharedInstance().track("x1-1-1", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (share_media.name().equals("QQ")) {
                toast("QQ授权成功");
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("fast_login", "QQ");
                    SensorsDataAPI.sharedInstance().track("x1-1-1", jsonObject2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The name, gender, iconurl and uid values are read from the SDK's result map, and uid
            // is later sent as unionid.
            nickName = map.get("name");
            gender = map.get("gender"); //性别
            iconurl = map.get("iconurl"); //头像地址
            uid = map.get("uid");
            // 1000*60*60*24*7 is 604,800,000 ms, which is seven days and still fits in an int.
            // When getNowLongDate returns a number such as 1,000,000,000,000, the + operators
            // group left to right, giving 1,000,604,800,000 before "" turns it into the string
            // "1000604800000". On success isBind computes this value again before saving it.
            expiration = TimeUtils.getNowLongDate() + 1000 * 60 * 60 * 24 * 7 + "";
            isBind();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            if (share_media.name().equals("WEIXIN")) {
                toast("微信授权失败");
            }
            if (share_media.name().equals("QQ")) {
                toast("QQ授权失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            if (share_media.name().equals("SINA")) {
                toast("微博登录取消");
            }
            if (share_media.name().equals("WEIXIN")) {
                toast("微信登录取消");
            }
            if (share_media.name().equals("QQ")) {
                toast("QQ登录取消");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        ButterKnife.bind(this);
    }

    /**
     * The QQ SDK flag is set on each call, just before the profile request, and the result arrives
     * through umAuthListener.
     */
    private void QQLogin() {
        Tencent.setIsPermissionGranted(true);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    private void weChatLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Sends the third-party profile to ServiceInterface.other_member_login. The gender text maps
     * to a code: "男" gives 1, "女" gives 2, and any other value, including null, gives 0. type and
     * imei are always sent as "1", and source is whatever qqOrWechat holds when onComplete calls
     * this. On failure only the loading indicator is removed, and the screen stays open.
     */
    private void isBind() {
        showLoading("");
        int gen = 0;
        if ("男".equals(gender)) {
            gen = 1;
        } else if ("女".equals(gender)) {
            gen = 2;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("screen_name", nickName);
        map.put("profile_image_url", iconurl);

        map.put("unionid", uid);
        map.put("source", qqOrWechat);
        map.put("gender", gen);
        map.put("type", "1");
        map.put("imei", "1");
        MidenoService.postOkhttp(LoginDialog.this, ParamUtil.requestBody(map),
                ServiceInterface.other_member_login, new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String data) {
                        dismissLoading();
                        if (success) {
                            // Computes the seven-day expiration again at the moment of success. It
                            // and the raw user JSON are saved before parsing, and
                            // MyApplication.mUser is then set from the same data string.
                            expiration = TimeUtils.getNowLongDate() + 1000 * 60 * 60 * 24 * 7 + "";
                            SPUtil.put(LoginDialog.this, "expiration", expiration);
                            SPUtil.put(LoginDialog.this, "user", data);
                            MyApplication.mUser = JSON.parseObject(data, UserBean.class);
                            // overridePendingTransition is called right after finish so that the
                            // slide animations apply to this close.
                            finish();
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK receives the authorization result through this forward, and umAuthListener
        // depends on it for QQ and WeChat logins.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(LoginDialog.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * child_privacy is handled here even though this class has no field for it. The clicked view
     * is told apart by a switch on its id.
     */
    @OnClick({R.id.cancle, R.id.login_qq, R.id.login_weixin, R.id.login_phone, R.id.empty_view, R.id.child_privacy, R.id.protocol, R.id.privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                finish();
                overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                break;
            // Tapping the empty area closes the screen exactly as the cancel button does.
            case R.id.empty_view:
                finish();
                overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                break;
            case R.id.login_qq:
                // Without the agreement box checked, the click only shows a toast and no SDK
                // request is made.
                if (!btnAgree.isChecked()) {
                    toast("请先同意用户协议和隐私政策");
                    return;
                }

                QQLogin();
                // isBind reads this value as source only when onComplete runs, so it must name the
                // platform before that callback arrives.
                qqOrWechat = "2";
                break;
            case R.id.login_weixin:
                if (!btnAgree.isChecked()) {
                    toast("请先同意用户协议和隐私政策");
                    return;
                }
                weChatLogin();
                qqOrWechat = "1";
                break;
            case R.id.login_phone:
                jumpToOtherActivity(new Intent(this, LoginActivity.class).putExtra("fast_login", true), true);
                break;
            case R.id.child_privacy:
                jumpToOtherActivity(new Intent(this, Html2Activity.class)
                        .putExtra("witch_html", "https://service.example/api/index/privacy?type=3")
                        .putExtra("title", "儿童个人信息保护规则"), false);
                break;
            case R.id.protocol:
                // The agreement text comes from the cached system_set JSON. When nothing is cached
                // the click does nothing; otherwise the user_agreement field of the parsed
                // SetingBO is passed to RuleActivity.
                String setJson = SPUtil.get(this, "system_set", "").toString();
                if (!TextUtils.isEmpty(setJson)) {
                    SetingBO setingBO = JSON.parseObject(setJson, SetingBO.class);
                    jumpToOtherActivity(new Intent(this, RuleActivity.class)
                            .putExtra("data", setingBO.getUser_agreement())
                            .putExtra("title", "用户协议"), false);
                }
                break;

            // The privacy page opens HtmlActivity with mode "1", while the children's rules page
            // above uses Html2Activity with no mode.
            case R.id.privacy:
                jumpToOtherActivity(
                        new Intent(LoginDialog.this, HtmlActivity.class).putExtra("mode", "1")
                                .putExtra("witch_html", "https://service.example/api/index/privacy?type=2")
                                .putExtra("title", "隐私政策"), false);
                break;

        }
    }
}
