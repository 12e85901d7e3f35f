/*
 * Shows the help-and-feedback screen: a pull-to-refresh list of common questions loaded from the
 * server, with fixed rows for device help, app help, feedback and the feedback log. onCreate binds
 * the views and builds the list, and building the list also starts the first load. getList refills
 * menuList, which the adapter also renders, so the list and the adapter must keep sharing the same
 * instance. Taps on question rows and help rows send a tracking event before opening their screen,
 * while the feedback and log rows first require a login.
 */
package com.mideno.print.views.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ComonListBean;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonProListActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_log)
    LinearLayout lyLog;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;

    /**
     * Backing list shared with the adapter; getList clears and refills this same object rather
     * than replacing it, so the adapter sees the new rows once notifyDataSetChanged is called.
     */
    private List<ComonListBean> menuList = new ArrayList<>();
    private RecycleViewAdapter recycleViewAdapter;
    /**
     * Request code sent along with the camera and storage permission request.
     */
    private static final int CAMERA_REQUEST_CODE = 2;//相机&sd卡权限
    private AlertDialog.Builder powerDialogBuild;//弹窗权限提示
    AlertDialog powerDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pro_list);
        // Binding must happen after setContentView and before any bound field is used; the title
        // and list setup below rely on it.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("帮助与反馈");
        // Also starts the initial question load.
        initRecycleView();
    }

    /**
     * Posts question_type 1 to the common-question endpoint. On success it replaces menuList with
     * the parsed beans. Every reply stops the refresh spinner, so a failed request ends the
     * spinner and keeps the rows already shown.
     */
    private void getList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("question_type", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(maps), ServiceInterface.common_pro, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                srCommon.setRefreshing(false);
                if (success) {
                    List<ComonListBean> list = JSON.parseArray(data, ComonListBean.class);
                    // Clear then addAll keeps the list object the adapter holds; for example, 8
                    // old rows and 5 new ones leave exactly those 5.
                    menuList.clear();
                    menuList.addAll(list);
                    recycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleViewAdapter = new RecycleViewAdapter(R.layout.item_common_list, menuList);
        recycleView.setAdapter(recycleViewAdapter);
        // Looks up the tapped bean by position in menuList and logs its title with the user type
        // under the help event. It then opens CommonProActivity with that bean. A JSONException
        // while building the properties is only printed, so navigation still happens.
        recycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(CommonProListActivity.this));
                    properties.put("user_help", menuList.get(position).getTitle());
                    SensorsDataAPI.sharedInstance().track("x17_10_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(CommonProListActivity.this, CommonProActivity.class);
                // The bean travels as the "info" extra.
                intent.putExtra("info", menuList.get(position));
                jumpToOtherActivity(intent, false);
            }
        });
        // Pull-to-refresh reloads the list; getList turns the indicator off when the reply
        // arrives.
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        // Posting runs this after the view is laid out, so the spinner is visible during the first
        // load.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList();
            }
        });
    }

    /**
     * One handler for the bound header and menu rows, chosen by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.feedback, R.id.ly_help, R.id.ly_app_help, R.id.ly_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.feedback:
                // Feedback needs a logged-in user; when LoginUtils.isNoLogin reports true, the
                // click ends here.
                if (LoginUtils.isNoLogin(this)) {
                    return;
                }
                // Both camera and write-storage permissions must already be granted to open
                // FeedBackActivity directly; if either is missing, showPowerDialog is called with
                // an explanation and both permission names instead.
                if (ContextCompat.checkSelfPermission(CommonProListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(CommonProListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    jumpToOtherActivity(new Intent(CommonProListActivity.this, FeedBackActivity.class), false);
                } else {
                    showPowerDialog("问题上传图片使用到手机相册或摄像头功能，需要授权手机的存储读写/相机权限", new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            // The fixed help rows log the same event id as list taps, with a constant label in
            // place of a question title.
            case R.id.ly_help:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(this));
                    properties.put("user_help", "设备说明");
                    SensorsDataAPI.sharedInstance().track("x17_10_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpToOtherActivity(new Intent(CommonProListActivity.this, DeviceHelpActivity.class), false);
                break;
            case R.id.ly_app_help:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(this));
                    properties.put("user_help", "APP使用");
                    SensorsDataAPI.sharedInstance().track("x17_10_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Opens the web page screen, passing a title, a mode and the page address as
                // extras.
                jumpToOtherActivity(new Intent(CommonProListActivity.this, HtmlActivity.class)
                        .putExtra("title", "APP使用说明")
                        .putExtra("mode", "1")
                        .putExtra("witch_html", "http://docs.example/intro/intro_list?flag=test&uuid=00000000-0000-0000-0000-000000000000#/"), false);
                break;
            case R.id.ly_log:
                // The feedback log also needs a login and stops here without one.
                if (LoginUtils.isNoLogin(this)){
                    return;
                }
                jumpToOtherActivity(new Intent(CommonProListActivity.this, FeedLogActivity.class), false);
                break;
        }

    }

    private void showPopView(String desc) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(this);
        inflate.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerDialog.dismiss();
            }
        });
        TextView agree = inflate.findViewById(R.id.comfirm);
        TextView content = inflate.findViewById(R.id.content);
        content.setText(desc);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerDialog.dismiss();
                //申请相机&sd卡权限
                requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
            }
        });
        powerDialogBuild.setView(inflate);
        powerDialogBuild.setCancelable(false);
        if (!isDestroyed()) {
            powerDialog = powerDialogBuild.show();
        }
    }

    /**
     * Renders each ComonListBean as one row holding its title and a divider line.
     */
    private class RecycleViewAdapter extends BaseQuickAdapter<ComonListBean, BaseViewHolder> {

        public RecycleViewAdapter(@LayoutRes int layoutResId, @Nullable List<ComonListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ComonListBean item) {
            ImageView iv_right = holder.getView(R.id.iv_right);
            LinearLayout ly = holder.getView(R.id.ly);
            // An empty or null title clears the row's text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.setText(R.id.item_main_child_left, item.getTitle());
            } else {
                holder.setText(R.id.item_main_child_left, "");
            }
            // The divider is hidden only under the last row. With 5 items, position 4 equals size
            // - 1 and loses its line, while every other row shows it. Both branches set visibility
            // because row views are reused, so a recycled former last row must get its line back.
            if (holder.getLayoutPosition() == menuList.size() - 1) {
                holder.setVisible(R.id.item_main_child_line, false);
            } else {
                holder.setVisible(R.id.item_main_child_line, true);
            }
        }
    }
}
