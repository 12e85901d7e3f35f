/*
 * Base activity that the app's screens extend to share lifecycle setup, dialogs and loading
 * overlays. On creation it builds an ActivityHelper, registers with EventBus and adds itself to
 * the ActivityManagerUtil registry, and onDestroy undoes the registry and EventBus steps. The
 * ActivityResponsable methods (alerts, progress dialogs) forward to that helper, so they depend on
 * onCreate having run first. Two loading overlays are added to and removed from the content
 * FrameLayout. A permission explanation dialog requests permissions, and the results are routed to
 * PermissionGen.
 */
package com.mideno.print.views.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.eventbus.NetWorkEvent;
import com.mideno.print.framework.util.ActivityHelper;
import com.mideno.print.framework.util.ActivityManagerUtil;
import com.mideno.print.framework.util.ActivityResponsable;
import com.mideno.print.printutils.HPRTX3PrintUtil;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.gitview.GifMovieView;
import com.mideno.print.views.MyApplication;
import com.jaeger.library.StatusBarUtil;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements ActivityResponsable {
    /**
     * Inflated on the first showLoading call and reused by later calls, so the overlay keeps
     * whatever listeners and text the last call set.
     */
    public View mLoadingView;
    private ActivityHelper mActivityHelper;

    //通用的对话框
    private android.support.v7.app.AlertDialog dialog = null;

    MyApplication myApplication;

    /**
     * Request code used by showPowerDialog's confirm button for whatever permissions it is given,
     * not only the camera; the results come back through onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * Overlay used by showTextLoading; dismissLoading removes it together with mLoadingView.
     */
    private View mLoadingView2;

    /**
     * Defaults to true; in this class it is only read and written through the accessors below.
     */
    private boolean touchHideInput = true;

    public boolean isTouchHideInput() {
        return touchHideInput;
    }

    public void setTouchHideInput(boolean touchHideInput) {
        this.touchHideInput = touchHideInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before the window styling, so the helper, the EventBus registration and the
        // registry entry exist even if a subclass calls the shared helpers early in its own
        // onCreate.
        init();
        // Portrait is requested on every SDK level except API 26, where the requested orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The status bar is set to opaque white (alpha 0), and the next line switches to dark
        // icons so they stay visible on the white bar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        setStatusBarTextColor(this, true);
    }

    /**
     * Reads the current system UI flags and sets or clears only the light-status-bar bit, so the
     * other flags survive. With dark true the flag is ORed in and the icons are drawn dark. Below
     * API 23 the method does nothing.
     */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(vis);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initBaseData();
        // Printer auto-status is re-applied on every resume, but only while
        // MyApplication.isConnected reports a connection.
        if (MyApplication.isConnected) {
            HPRTX3PrintUtil.setPrintAutoStatus(this);
        }

        boolean user_agree = (boolean) SPUtil.get(this, "user_agree", false);

    }


    @Override
    protected void onPause() {
        super.onPause();
        boolean user_agree = (boolean) SPUtil.get(this, "user_agree", false);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initBaseData() {
    }

    private void init() {
        mActivityHelper = new ActivityHelper(this);
        // Paired with unregister in onDestroy. EventBus rejects registering a subscriber that has
        // no @Subscribe method, and onEvent below supplies one.
        EventBus.getDefault().register(this);
        ActivityManagerUtil.getInstance().addActivity(this);
    }

    /**
     * 设置状态栏颜色与透明度
     *
     * @param color
     * @param alpha
     */
    public void setStatusColor(int color, int alpha) {
        StatusBarUtil.setColor(this, color, alpha);
    }

    /**
     * Both branches start the intent with the same slide animation. When isFinash is true, this
     * activity also finishes after the transition is set, so it leaves the back stack.
     */
    public void jumpToOtherActivity(Intent mIntent, boolean isFinash) {
        if (isFinash) {
            startActivity(mIntent);
            overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
            finish();
        } else {
            startActivity(mIntent);
            overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        }
    }

    /**
     * 后退方法
     */
    public void doBack() {
        finish();
    }


    /**
     * 后退方法
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * @param title
     * @param msg
     * @param positiveText
     * @param positiveListener
     * @param negativeText
     * @param negativeListener
     */
    @Override
    public void alert(String title, String msg,
                      String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener) {
        mActivityHelper.alert(title, msg, positiveText, positiveListener, negativeText, negativeListener);
    }

    @Override
    public void alert(String title, String msg, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, Boolean exitOnBackPressed) {
        mActivityHelper.alert(title, msg, positiveText, positiveListener, negativeText, negativeListener, exitOnBackPressed);
    }

    @Override
    public void toast(String msg) {

        ToastUtil.toast(getApplicationContext(), msg);
    }

    public void toastIntegral(String s, String other){
        mActivityHelper.toastIntegral(s, other);
    }

    /**
     * 显示缓冲进度
     *
     * @param msg
     */
    @Override
    public void showProgressDialog(String msg) {
        mActivityHelper.showProgressDialog(msg);
    }

    /**
     * 显示缓冲进度
     *
     * @param msg
     * @param cancelable
     * @param onCancelListener
     */
    @Override
    public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        mActivityHelper.showProgressDialog(msg, cancelable, onCancelListener);
    }

    @Override
    public void dismissProgressDialog() {
        mActivityHelper.dismissProgressDialog();
    }


    /**
     * Delivered on the main thread; this handler is the subscriber method that lets init's
     * EventBus registration succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
        event.getMsg();
    }

    /**
     * 四大组件销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors addActivity in init so the registry does not keep a destroyed activity.
        ActivityManagerUtil.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 权限接收回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen is handed the result before the framework callback. This lets its
        // annotated success or fail methods on this activity receive the result for
        // showPowerDialog's request.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Does nothing unless the content root is a FrameLayout. Repeated calls reuse one view: it is
     * detached from any earlier parent before being added again. Adding a view that already has a
     * parent throws IllegalStateException, so a second call just updates the message and keeps a
     * single overlay.
     */
    public void showLoading(String msg) {
        View decorView = this.findViewById(android.R.id.content);
        if (decorView != null && decorView instanceof FrameLayout) {
            if (mLoadingView == null) {
                mLoadingView = View.inflate(this, R.layout.common_loading_view, null);
            }
            // swallow clicks so the views underneath the overlay can't be touched
            mLoadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GifMovieView gifView = mLoadingView.findViewById(R.id.iv_loading);
            ImageView back = mLoadingView.findViewById(R.id.back);
            // The overlay's back button removes both overlays, not only this one.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLoading();
                }
            });
            gifView.setOnClickListener(null);
            TextView loadingMsg = mLoadingView.findViewById(R.id.loading_msg);
            loadingMsg.setText(msg);
            // MATCH_PARENT makes the overlay cover the whole content area, so the empty click
            // listener above catches every touch.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLoadingView.setLayoutParams(params);
            ViewParent parent = mLoadingView.getParent();
            if (parent != null) {
                ((FrameLayout) (parent)).removeView(mLoadingView);
            }
            ((FrameLayout) decorView).addView(mLoadingView);
        }
    }

    /**
     * Removes whichever overlays exist. Removing a view that is not currently a child leaves the
     * FrameLayout unchanged, so calling this with nothing shown is harmless.
     */
    public void dismissLoading() {
        View decorView = this.findViewById(android.R.id.content);
        if (decorView != null && decorView instanceof FrameLayout) {
            if (mLoadingView != null) {
                ((FrameLayout) decorView).removeView(mLoadingView);
            }
            if (mLoadingView2 != null) {
                ((FrameLayout) decorView).removeView(mLoadingView2);
            }
        }
    }

    /**
     * Same attach logic as showLoading, but with fixed text and no back button handling. The
     * message TextView is exposed through lodingText so subclasses can update it while the overlay
     * is shown.
     */
    protected void showTextLoading() {
        View decorView = this.findViewById(android.R.id.content);
        if (decorView != null && decorView instanceof FrameLayout) {
            if (mLoadingView2 == null) {
                mLoadingView2 = View.inflate(this, R.layout.common_loading_view2, null);
            }
            // swallow clicks so the views underneath the overlay can't be touched
            mLoadingView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GifMovieView gifView = mLoadingView2.findViewById(R.id.iv_loading);
            gifView.setOnClickListener(null);
            TextView loadingMsg = mLoadingView2.findViewById(R.id.loading_msg);
            // The view is reused, so lodingText keeps pointing at the same TextView after
            // dismissLoading and across later calls.
            lodingText = loadingMsg;
            loadingMsg.setVisibility(View.VISIBLE);
            loadingMsg.setText("小象准备中");
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLoadingView2.setLayoutParams(params);
            ViewParent parent = mLoadingView2.getParent();
            if (parent != null) {
                ((FrameLayout) (parent)).removeView(mLoadingView2);
            }
            ((FrameLayout) decorView).addView(mLoadingView2);
        }
    }

    protected TextView lodingText;

    /**
     * Returns false for null or for an activity whose isFinishing is true, and true otherwise. An
     * activity that is destroyed but not finishing still counts as living.
     */
    public boolean isLiving(Activity context) {
        if (context == null) {
            return false;
        } else {
            if (context.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }
    }

    AlertDialog powerDialog;
    private AlertDialog.Builder powerDialogBuild;

    /**
     * Each call inflates a fresh layout and builder. The dialog is not cancelable, so only its two
     * buttons close it. Confirm dismisses it, then requests the given permissions with
     * CAMERA_REQUEST_CODE. If the activity is already destroyed nothing is shown, and powerDialog
     * keeps the dialog from the previous call.
     */
    public void showPowerDialog(String message, final String[] permission) {
        View v = getLayoutInflater().inflate(R.layout.dialog_power, null);//获取自定义布局
        powerDialogBuild = new AlertDialog.Builder(BaseActivity.this);

        TextView cancle = v.findViewById(R.id.cancle);
        TextView comfirm = v.findViewById(R.id.comfirm);
        TextView content=v.findViewById(R.id.content);
        content.setText(message);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the powerDialog field when clicked, so they act on the dialog
                // assigned by the most recent show.
                powerDialog.dismiss();

            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
               BaseActivity.this.requestPermissions(permission, CAMERA_REQUEST_CODE);
            }
        });
        powerDialogBuild.setView(v);
        powerDialogBuild.setCancelable(false);
        if(!isDestroyed()){
            powerDialog = powerDialogBuild.show();
        }
    }


}
