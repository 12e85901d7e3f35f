/*
 * Runs the settings screen. On creation it binds the views, shows the installed version, asks the
 * server for the newest version, shows either the login or the logout entry depending on
 * MyApplication.mUser, and restores two opt-out switches from an ACache. Every click on a bound
 * row goes through onViewClicked, which switches on the view id to reach navigation, the update
 * dialog, the session reset or account deletion. The asynchronous callback in getVersoon fills
 * info and manager, and the update row reads them later. The dialog fields let each dialog's own
 * buttons, and onDestroy, dismiss it.
 */
package com.mideno.print.views.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.ActivityManagerUtil;
import com.mideno.print.model.UpdateBean;
import com.mideno.print.tools.UpdateManager;
import com.mideno.print.tools.VersionUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.DownloadAppUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.login.DestroyUserActivity;
import com.mideno.print.views.login.ForgetPasswordActivity;
import com.mideno.print.views.login.LoginActivity;
import com.mideno.print.views.login.LoginDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {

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
    @BindView(R.id.ly_editpwd)
    RelativeLayout lyEditpwd;
    @BindView(R.id.ly_updata)
    RelativeLayout lyUpdata;
    @BindView(R.id.ly_clear)
    RelativeLayout lyClear;
    @BindView(R.id.setting_login_out)
    TextView settingLoginOut;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.now_version)
    TextView nowVersion;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Parsed server answer about the newest version; it stays null until getVersoon's callback
     * succeeds, and the update row checks it before showing the dialog.
     */
    private UpdateBean info;
    /**
     * Created only when the server answer carries Android data; onViewClicked treats a null
     * manager as "no newer version".
     */
    private UpdateManager manager;
    @BindView(R.id.ly_destory)
    RelativeLayout lyDestory;
    @BindView(R.id.setting_login)
    TextView settingLogin;
    @BindView(R.id.check_special)
    CheckBox checkSpecial;
    @BindView(R.id.ly_special)
    RelativeLayout lySpecial;
    @BindView(R.id.ly_personlist)
    RelativeLayout lyPersonlist;
    @BindView(R.id.ly_sharelist)
    RelativeLayout lySharelist;
    @BindView(R.id.ly_yxsy)
    RelativeLayout lyYxsy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the layout's views exist, and precede every
        // field access below, or those fields would still be null.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("设置");
        nowVersion.setText("V" + VersionUtil.getVersionName(this));
        // The request is asynchronous, so the update badge is set later inside the callback, not
        // here.
        getVersoon();
        // Only one of the two entries is visible at a time; both lead to the same session-reset
        // branch in onViewClicked.
        if (MyApplication.mUser != null) {
            settingLogin.setVisibility(View.GONE);
            settingLoginOut.setVisibility(View.VISIBLE);
        } else {
            settingLogin.setVisibility(View.VISIBLE);
            settingLoginOut.setVisibility(View.GONE);
        }
        // mAcache must be set before the restore blocks and listeners below read or write it.
        mAcache = ACache.get(this);
        // The cached flag is the inverse of the box: true means the user opted out, so the box is
        // unchecked. Example: on first launch there is no entry, so the box is checked; unchecking
        // stores true, and the next visit shows it unchecked.
        if (mAcache.getAsObject("check_specail") != null) {
            boolean check = (boolean) mAcache.getAsObject("check_specail");
            if (check) {
                checkSpecial.setChecked(false);
            } else {
                checkSpecial.setChecked(true);
            }
        } else {
            checkSpecial.setChecked(true);
        }
        // The listener is attached only after the restore, so the setChecked calls above neither
        // write to the cache nor show a toast.
        checkSpecial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the inverted encoding: unchecked stores true, checked stores false, and
                // the toast tells the user a restart is needed.
                if (!isChecked) {
                    mAcache.put("check_specail", true);
                    toast("您已关闭个性化推荐，需要重启APP后生效!");
                } else {
                    mAcache.put("check_specail", false);
                    toast("您已开启个性化推荐，需要重启APP后生效!");
                }
                // Reports the toggle to Sensors Data analytics as a click on this view.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Same inverted scheme as above, under the "check_yyy" key: a missing entry or false means
        // checked.
        if (mAcache.getAsObject("check_yyy") != null) {
            boolean check = (boolean) mAcache.getAsObject("check_yyy");
            if (check) {
                checkYyy.setChecked(false);
            } else {
                checkYyy.setChecked(true);
            }
        } else {
            checkYyy.setChecked(true);
        }
        checkYyy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    mAcache.put("check_yyy", true);
                    toast("您已关闭广告摇一摇功能，需要重启APP后生效!");
                } else {
                    mAcache.put("check_yyy", false);
                    toast("您已开启广告摇一摇功能，需要重启APP后生效!");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * Holds the most recently shown update dialog so its buttons and onDestroy can dismiss it; it
     * is null until showPopView runs.
     */
    AlertDialog updataDialog;
    @BindView(R.id.check_yyy)
    CheckBox checkYyy;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a still-open dialog from outliving its activity's window.
        if (updataDialog != null) {
            updataDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_include_back, R.id.ly_editpwd, R.id.ly_updata, R.id.setting_login_out, R.id.ly_clear, R.id.setting_login,
            R.id.ly_destory, R.id.ly_personlist, R.id.ly_sharelist, R.id.ly_yxsy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_destory:
                showLogout();
                break;
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.ly_editpwd:
                // Changing the password needs both a user and a non-empty session id; otherwise
                // LoginDialog is started for a result with request code 0.
                if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                    jumpToOtherActivity(new Intent(this, ForgetPasswordActivity.class), false);
                } else {
                    startActivityForResult(new Intent(this, LoginDialog.class), 0);
                }
                break;
            // If getVersoon has not finished, failed, or found no newer build, manager is null or
            // reports no new version; the badge is hidden, the toast says the app is current, and
            // the method returns at once.
            case R.id.ly_updata://版本更新
                if (manager == null || !manager.hasNewVersion()) {
                    tvVersion.setVisibility(View.GONE);
                    toast("已是最新版本");
                    return;
                }
                if (info != null) {
                    showPopView(info);
                }
                break;
            case R.id.ly_clear:
                jumpToOtherActivity(new Intent(this, CacheActivity.class), true);
                break;
            // Login and logout share one reset: close every activity tracked by
            // ActivityManagerUtil, blank the stored "user" and "expiration" values, clear mUser,
            // revoke the QQ and WeChat authorizations, then open LoginActivity.
            case R.id.setting_login:
            case R.id.setting_login_out://退出登陆
                ActivityManagerUtil.getInstance().closeAll();
                SPUtil.put(this, "user", "");
                SPUtil.put(this, "expiration", "");
                MyApplication.mUser = null;
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, null);
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
                jumpToOtherActivity(new Intent(this, LoginActivity.class), true);
                break;
            // The three document rows each open HtmlActivity with mode "1", a page address and a
            // title; they differ only in the type query value and the title.
            case R.id.ly_personlist:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("mode", "1").putExtra("witch_html", "https://docs.example/api/index/xyb_private?type=4").putExtra("title", "已收集个人信息清单"), false);
                break;
            case R.id.ly_sharelist:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("mode", "1").putExtra("witch_html", "https://docs.example/api/index/xyb_private?type=5").putExtra("title", "第三方共享个人信息清单"), false);
                break;
            case R.id.ly_yxsy:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("mode", "1").putExtra("witch_html", "https://docs.example/api/index/xyb_private?type=2").putExtra("title", "隐私政策"), false);
                break;
        }
    }

    /**
     * 获取最新版本
     */
    private void getVersoon() {
        // The request sends an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getnewversion, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuc, String msg, String data) {

                // On failure info, manager and the badge are left unchanged.
                if (isSuc) {
                    // Parsed with fastjson; a null result or a missing Android section hides the
                    // badge and skips creating the manager.
                    info = JSON.parseObject(data, UpdateBean.class);
                    if (info == null || info.getAndroid() == null) {
                        tvVersion.setVisibility(View.GONE);
                        return;
                    }
                    manager = UpdateManager.getInstance(SettingActivity.this, info);//升级类初始化
                    // The badge shows the server's version name only when the manager reports that
                    // version as newer.
                    if (manager.hasNewVersion()) {
                        tvVersion.setVisibility(View.VISIBLE);
                        tvVersion.setText(info.getAndroid().getVersion_name());
                    } else {
                        tvVersion.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Inflates pop_update_equitment, fills in the release notes and a "V"-prefixed version name,
     * and wires two buttons. Confirm starts the download of the package address and closes the
     * dialog; cancel only closes it. onViewClicked calls it only after checking info for null.
     */
    private void showPopView(final UpdateBean info) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_update_equitment, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = contentView.findViewById(R.id.comfirm);
        TextView cancle = contentView.findViewById(R.id.cancle);
        TextView content = contentView.findViewById(R.id.content);
        // Html.fromHtml renders any markup in the server's release notes instead of showing the
        // tags as text.
        content.setText(info != null ? Html.fromHtml(info.getAndroid().getContent()) : "未知");
        TextView version = contentView.findViewById(R.id.version);
        version.setText("V" + info.getAndroid().getVersion_name());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // DownloadAppUtils receives the package address, a title and a description naming
                // the new version.
                DownloadAppUtils.downloadForAutoInstall(SettingActivity.this, info.getAndroid().getUrl(), "更新包", "最新版本:" + info.getAndroid().getVersion_name());
                updataDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                updataDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        updataDialogBuild.setView(contentView);
        updataDialogBuild.setCancelable(true);
        // show() returns the dialog, and storing it here lets the button handlers above, which run
        // later, dismiss this same instance.
        updataDialog = updataDialogBuild.show();
    }

    /**
     * Builds a file name from the app label's string resource plus "_newest.apk"; for example, a
     * label of "Print" gives "Print_newest.apk".
     */
    private String getApkName() {
        int labelRes = getApplicationInfo().labelRes;
        return getString(labelRes) + "_newest" + ".apk";
    }

    /**
     * The cache is shared by onCreate and both checkbox listeners and holds the two opt-out flags.
     */
    ACache mAcache;

    /**
     * Shows a confirmation dialog before account deletion. Sure closes it and opens
     * DestroyUserActivity, cancel only closes it, and nothing is deleted on this screen.
     */
    private void showLogout() {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("是否确定将账号注销？注销后您的所有用户数据将被清空,请谨慎操作！");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                jumpToOtherActivity(new Intent(SettingActivity.this, DestroyUserActivity.class), false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        // Shown through the framework fragment manager with an empty tag.
        makeSureDialog.show(getFragmentManager(), "");
    }

    private ComDialog makeSureDialog;
    private AlertDialog.Builder updataDialogBuild;
}
