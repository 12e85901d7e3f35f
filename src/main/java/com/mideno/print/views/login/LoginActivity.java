/*
 * Runs the login screen: phone-and-password login, QQ and WeChat login through the Umeng auth SDK,
 * a no-login path, and links to registration, password recovery and the agreement pages. Both
 * login paths post to a MidenoService endpoint. On success they store the user JSON and a
 * seven-day expiration through SPUtil, set MyApplication.mUser, log the user id into Sensors
 * analytics, then pick the next screen from the stored select_device and select_xyb flags.
 * Third-party login runs in two steps: umAuthListener copies the returned profile into fields,
 * then isBind sends those fields to the server. RegisterActivity and ForgetPasswordActivity are
 * started with request code 1000, and their result prefills the phone and password inputs.
 */
package com.mideno.print.views.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.mine.Html2Activity;
import com.mideno.print.views.mine.HtmlActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showLoading, dismissLoading, toast and jumpToOtherActivity are inherited, not defined here.
 * Every network callback below dismisses the loading view that its request opened.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.eleplant)
    ImageView eleplant;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.get_password)
    TextView getPassword;
    @BindView(R.id.icon_password)
    ImageView iconPassword;
    @BindView(R.id.btn_agree)
    CheckBox btnAgree;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.no_login)
    TextView noLogin;
    @BindView(R.id.no_login_ic)
    ImageView noLoginIc;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.child_privacy)
    TextView childPrivacy;
    /**
     * Starts false, so the first tap on icon_password switches the password to plain text and
     * shows the hide icon.
     */
    private boolean show_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before the listeners below, because it fills the
        // @BindView fields from the inflated layout; until then etPhone, etPassword and login are
        // null.
        ButterKnife.bind(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the login button only when the phone has at least 11 characters and the
                // password at least 6. For example, 11 digits and a 5-character password leave it
                // gray and unclickable. Otherwise it turns white-on-theme and clickable.
                if (etPassword.getText().length() >= 6 && etPhone.getText().length() >= 11){
                    login.setBackgroundResource(R.drawable.bg_theme_c);
                    login.setTextColor(Color.parseColor("#ffffff"));
                    login.setClickable(true);
                }else{
                    login.setBackgroundResource(R.drawable.bg_gray_c);
                    login.setTextColor(Color.parseColor("#BFBFBF"));
                    login.setClickable(false);
                }

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the phone watcher, so editing either field re-evaluates both
                // lengths. Keep the two conditions identical, or the button state will depend on
                // which field was edited last.
                if (etPassword.getText().length() >= 6 && etPhone.getText().length() >= 11){
                    login.setBackgroundResource(R.drawable.bg_theme_c);
                    login.setTextColor(Color.parseColor("#ffffff"));
                    login.setClickable(true);
                }else{
                    login.setBackgroundResource(R.drawable.bg_gray_c);
                    login.setTextColor(Color.parseColor("#BFBFBF"));
                    login.setClickable(false);
                }
            }
        });
        btnAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }


    private int platformType = 2;
    /**
     * Profile values filled by umAuthListener.onComplete and read by isBind. They persist between
     * attempts, so a later login overwrites them.
     */
    private String uid = "";
    private String nickName = "";
    private String iconurl = "";
    private String expiration;
    private String gender = "";
    /**
     * Set by the click handler: "1" for WeChat and "2" for QQ. It is sent to the server as source.
     */
    private String qqOrWechat;

    /**
     * Shared by both getPlatformInfo requests. The callbacks branch on platform.name() to choose
     * analytics properties and toasts. Only onComplete continues the login, by calling isBind.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading("授权中...");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Queues dismissLoading on the Looper of the thread running this callback, so the
            // loading view closes after the current callback returns. isBind then opens its own
            // loading view.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            if (platform.name().equals("SINA")) {
            }

            // Records the x1_1_1_0 event with fast_login set to the platform. The catch only
            // covers JSONObject.put.
            if (platform.name().equals("WEIXIN")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fast_login", "微信");
                    SensorsDataAPI.sharedInstance().track("x1_1_1_0", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (platform.name().equals("QQ")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fast_login", "QQ");
                    SensorsDataAPI.sharedInstance().track("x1_1_1_0", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reads the keys name, gender, iconurl and uid from the SDK's map; a missing key
            // yields null. A null gender later maps to 0 in isBind.
            nickName = data.get("name");
            gender = data.get("gender");
            iconurl = data.get("iconurl");
            uid = data.get("uid");
            // Adds seven days, 7*24*60*60*1000 = 604,800,000 ms (still within int range), to the
            // current time and stores the sum as a String. isBind recomputes and saves it on
            // server success.
            expiration = TimeUtils.getNowLongDate() + 7 * 24 * 60 * 60 *1000 + "";

            Log.e("iconurl",iconurl);

            isBind();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // String.valueOf turns a null message into the text "null".
            Log.e("t",String.valueOf(t.getMessage()));

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();

                }
            });
            // Failure only dismisses the loading view and shows a platform-specific toast. The
            // profile fields are not touched.
            if (platform.name().equals("SINA")) {
            }
            if (platform.name().equals("WEIXIN")) {
                toast("微信授权失败");
            }
            if (platform.name().equals("QQ")) {
                toast("QQ授权失败");
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancellation is handled like failure, but with a "login cancelled" toast, including
            // one for SINA.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });

            if (platform.name().equals("SINA")) {
                toast("微博登录取消");
            }
            if (platform.name().equals("WEIXIN")) {
                toast("微信登录取消");
            }
            if (platform.name().equals("QQ")) {
                toast("QQ登录取消");

            }
        }
    };

    private void QQLogin() {
        // Sets the QQ SDK's permission-granted flag before asking Umeng for the QQ profile.
        Tencent.setIsPermissionGranted(true);
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
    }
    private void weChatLogin() {
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * 第三方授权后调用第三方登录接口
     */
    private void isBind() {
        // Maps gender to a number: "男" gives 1 and "女" gives 2. Anything else, including null or
        // an English value, gives 0, because the literal is the receiver of equals.
        showLoading("");
        int gender_num = 0;
        if ("男".equals(gender)){
            gender_num = 1;
        }else if ("女".equals(gender)){
            gender_num = 2;
        }else{
            gender_num = 0;
        }
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("screen_name", nickName);
        jsonParams.put("profile_image_url", iconurl);
        // The SDK's uid is sent as unionid. type and imei are fixed at "1", as in phoneLogin.
        jsonParams.put("unionid", uid);
        jsonParams.put("source", qqOrWechat);
        jsonParams.put("gender", gender_num);
        jsonParams.put("type", "1");
        jsonParams.put("imei", "1");
        MidenoService.postOkhttp(LoginActivity.this, ParamUtil.requestBody(jsonParams), ServiceInterface.other_member_login, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean success, String msg, String data) {
                // Called for success and failure alike. A failed third-party login only closes the
                // spinner and shows no message.
                dismissLoading();
                if (success) {
                    expiration = TimeUtils.getNowLongDate() + 7 * 24 * 60 * 60 *1000 + "";
                    SPUtil.put(LoginActivity.this, "expiration", expiration);
                    SPUtil.put(LoginActivity.this, "user", data);
                    // Parses the same JSON that was just saved under user. mUser must parse to a
                    // non-null bean, because getId is called on the next line.
                    MyApplication.mUser = JSON.parseObject(data, UserBean.class);

                    SensorsDataAPI.sharedInstance().login(MyApplication.mUser.getId());

                    // SPUtil.get returns Object, so the false default is cast back to Boolean. If
                    // select_device is true, select_xyb chooses between MainActivity and
                    // BQMainActivity, and this screen finishes.
                    if ((Boolean) SPUtil.get(LoginActivity.this, "select_device", false)) {
                        if ((Boolean) SPUtil.get(LoginActivity.this, "select_xyb", false)) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(LoginActivity.this, BQMainActivity.class));
                            finish();
                        }
                    } else {
                        // This branch does not call finish, so LoginActivity stays on the back
                        // stack under SelectActivity.
                        startActivity(new Intent(LoginActivity.this, SelectActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is used by the register and forgot-password screens and by the security
        // dialog. On RESULT_OK the extras phone and passwd fill the inputs, which fires both text
        // watchers and may enable the button. The cursor is then placed at the end of each input.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String phone = data.getStringExtra("phone");
            String pswd = data.getStringExtra("passwd");
            etPhone.setText(phone);
            etPassword.setText(pswd);
            etPhone.setSelection(phone.length());
            etPassword.setSelection(pswd.length());
        } else if (requestCode != 1000) {
            // Every other request code goes to UMShareAPI so the SDK can deliver the QQ or WeChat
            // result to umAuthListener. A code-1000 result that is not RESULT_OK is ignored.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ButterKnife routes the listed view ids here. Only the three login actions check the
     * agreement box first.
     */
    @OnClick({R.id.no_login, R.id.no_login_ic, R.id.login, R.id.login_qq, R.id.login_weixin, R.id.icon_password, R.id.register, R.id.get_password, R.id.protocol, R.id.privacy, R.id.child_privacy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.login_weixin:
                if (!btnAgree.isChecked()){
                    toast("请先同意用户协议和隐私政策");
                    return;
                }
                // The source is set before the auth request starts, so isBind sends "1" once
                // onComplete fires.
                qqOrWechat = "1";
                weChatLogin();

                break;
            case R.id.login_qq:
                if (!btnAgree.isChecked()){
                    toast("请先同意用户协议和隐私政策");
                    return;
                }
                QQLogin();
                qqOrWechat = "2";
                break;
            case R.id.register:
                // Both register and get_password use request code 1000, so credentials they return
                // land in the prefill branch of onActivityResult.
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(intent,1000);
                break;
            case R.id.get_password:
                intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivityForResult(intent,1000);
                break;
            case R.id.protocol:
                // Reads the cached system_set JSON. If it is empty, the tap does nothing;
                // otherwise its user_agreement field is passed to RuleActivity as data.
                String protocol = SPUtil.get(LoginActivity.this, "system_set", "").toString();
                if (!TextUtils.isEmpty(protocol)) {
                    SetingBO setingBO = JSON.parseObject(protocol, SetingBO.class);
                    jumpToOtherActivity(new Intent(LoginActivity.this, RuleActivity.class)
                            .putExtra("data", setingBO.getUser_agreement())
                            .putExtra("title", "用户协议"), false);
                }
                break;
            case R.id.privacy:
                // The privacy policy opens in HtmlActivity with mode "1". The children's rules
                // below open in Html2Activity without a mode extra.
                intent = new Intent(LoginActivity.this, HtmlActivity.class)
                        .putExtra("mode", "1")
                        .putExtra("witch_html", "https://app.vendor.example/api/index/xyb_private?type=2")
                        .putExtra("title", "隐私政策");
                jumpToOtherActivity(intent, false);
                break;
            case R.id.child_privacy:
                intent = new Intent(LoginActivity.this, Html2Activity.class)
                        .putExtra("witch_html", "https://app.vendor.example/api/index/xyb_private?type=3")
                        .putExtra("title", "儿童个人信息保护规则");
                jumpToOtherActivity(intent, false);
                break;
            case R.id.login:
                if (!btnAgree.isChecked()){
                    toast("请先同意用户协议和隐私政策");
                    return;
                }
                // Tapping a non-clickable login button never arrives here, so phoneLogin normally
                // runs only when the length rule in the watchers holds.
                phoneLogin();
                break;
            case R.id.icon_password:
                // Switching the input type moves the cursor, which is why the selection is reset
                // afterwards. TYPE_CLASS_TEXT alone shows the characters; OR-ing in
                // TYPE_TEXT_VARIATION_PASSWORD masks them.
                if (show_password) {
                    show_password = false;
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iconPassword.setImageResource(R.drawable.ic_password_show);
                } else {
                    show_password = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    iconPassword.setImageResource(R.drawable.ic_password_hide);
                }
                etPassword.setSelection(etPassword.getText().length());// 保持光标在文本结尾
                break;
            case R.id.no_login:
            case R.id.no_login_ic:
                // Clears both the stored user JSON and the in-memory user, then routes exactly as
                // after a successful login.
                SPUtil.put(LoginActivity.this, "user", "");
                MyApplication.mUser = null;
                if ((boolean) SPUtil.get(LoginActivity.this, "select_device", false)) {
                    if ((boolean) SPUtil.get(LoginActivity.this, "select_xyb", false)) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                    } else {
                                startActivity(new Intent(LoginActivity.this, BQMainActivity.class));
                                finish();
                    }
                } else {
                            startActivity(new Intent(LoginActivity.this, SelectActivity.class));
                }
                break;
        }
    }

    private void phoneLogin() {
        // Requires exactly 11 characters, stricter than the watcher's "at least 11". A 12-digit
        // entry enables the button but ends in the invalid-number toast below.
        if (!TextUtils.isEmpty(etPhone.getText()) && etPhone.getText().length() == 11) {
            showLoading("");
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("type", "1");
            jsonParams.put("account", etPhone.getText().toString());
            jsonParams.put("password", etPassword.getText().toString());
            jsonParams.put("imei", "1");
            // Sends account, password, type "1" and imei "1" to the login endpoint. The listener
            // runs onFinish with the outcome, and data carries either the user JSON or, on
            // failure, a value such as "3000".
            MidenoService.postOkhttp(this, ParamUtil.requestBody(jsonParams), ServiceInterface.login, new MidenoService.Listener() {

                @Override
                public void onFinish(boolean success, String msg, String data) {
                    dismissLoading();

                    if (success) {
                        // Same seven-day expiration as the third-party path, saved together with
                        // the raw user JSON.
                        expiration = TimeUtils.getNowLongDate() + 7 * 24 * 60 * 60 *1000 + "";
                        SPUtil.put(LoginActivity.this, "expiration", expiration);
                        SPUtil.put(LoginActivity.this, "user", data);
                        MyApplication.mUser = JSON.parseObject(data, UserBean.class);

                        SensorsDataAPI.sharedInstance().login(MyApplication.mUser.getId());
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fast_login", "账号密码");
                            SensorsDataAPI.sharedInstance().track("x1_1_1_0", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // When the caller started this screen with fast_login true, the activity
                        // just finishes and returns to it instead of routing to a main screen.
                        if (getIntent().getBooleanExtra("fast_login", false)) {
                            finish();
                            return;
                        }
                        if ((Boolean) SPUtil.get(LoginActivity.this, "select_device", false)) {
                            if ((Boolean) SPUtil.get(LoginActivity.this, "select_xyb", false)) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(LoginActivity.this, BQMainActivity.class));
                                finish();
                            }
                        } else {
                            startActivity(new Intent(LoginActivity.this, SelectActivity.class));
                        }
                    } else {
                        dismissLoading();
                        // Only data equal to "3000" gets a response: a non-cancelable dialog
                        // asking the user to change the password. Any other failure shows nothing.
                        if ("3000".equals(data)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                            builder.setTitle("账号安全提示")
                                    .setMessage("应国家网络安全要求，为保障您的账号安全，请完成密码修改后继续使用")
                                    .setCancelable(false)
                                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                                    .setNegativeButton("去修改", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                                            startActivityForResult(intent, 1000);
                                        }
                                    });
                            builder.create().show();
                        }
                    }
                }
            });
        } else {
            // Reached for an empty phone field or any length other than 11. No request is sent and
            // no loading view is shown.
            toast("请输入正确的手机号码");
        }
    }
}
