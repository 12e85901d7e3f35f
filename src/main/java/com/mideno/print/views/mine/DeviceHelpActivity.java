/*
 * Help screen that lists device manuals. onCreate sets the layout, binds the views and sets the
 * title. Each of five rows opens HtmlActivity with a fixed title, mode "1" and a page address
 * under the "witch_html" extra. After the switch, every click handled here, including back, is
 * reported to the analytics helper.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.bigkoo.pickerview.TimePickerView;
import com.mideno.print.R;
import com.mideno.print.model.StsBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 *     desc:  设备帮助
 */
public class DeviceHelpActivity extends BaseActivity {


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

    @BindView(R.id.personal_head)
    ImageView personalHead;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_sign)
    TextView personalSign;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    private List<AddressBean> addressBeans;
    private int[] numbers;
    private AreaPickerView areaPickerView;
    private TimePickerView pvCustomTime;
    private UserBean userBean;
    StsBO mSts;
    OSS oss;
    String head_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_help);
        ButterKnife.bind(this);
        // The included title bar's text is set in code rather than taken from the layout.
        tvIncludeTitle.setText("硬件说明");

    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    @OnClick({R.id.iv_include_back, R.id.ly1, R.id.ly2, R.id.ly3,R.id.ly4, R.id.ly5})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Back closes the screen. Every other case builds the same kind of intent and differs only
        // in the page address passed as "witch_html".
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly1:
                // Each launch goes through BaseActivity's jumpToOtherActivity with false, as the
                // scan row does in CourseActivity.
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "设备说明书")
                        .putExtra("mode","1")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s/Qty1kJ-OH4rqSblIZwRZCw"), false);
                break;
            case R.id.ly2:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "设备说明书")
                        .putExtra("mode","1")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s/euZ5GcUmGo4cVO1a8RjdEg"), false);
                break;
            case R.id.ly3:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "设备说明书")
                        .putExtra("mode","1")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s/64PdnE7BjwQO9j1kZoIgfg"), false);
                break;
            // ly4 and ly5 pass full article addresses with query parameters, while the first three
            // rows pass short ones. In every case the value is a plain string extra.
            case R.id.ly4:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "设备说明书")
                        .putExtra("mode","1")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s?__biz=Mzg2NzA2NDQwMw==&mid=2247485637&idx=1&sn=0d7339da9be58352c6dd4c53a8742219&chksm=ce4007f9f9378eeff4e58318d4dd9ad45323773d7a505ca89bc73377de666ad769beea428e04#rd"), false);
                break;
            case R.id.ly5:
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", "设备说明书")
                        .putExtra("mode","1")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s?__biz=Mzg2NzA2NDQwMw==&mid=2247485636&idx=1&sn=fa380e57161975c92235480d749221ea&chksm=ce4007f8f9378eee126ede48af3af1cb72af6d65cb982c4ced6f300ad44241a6a1c745d7195c#rd"), false);
                break;

        }
        // Runs after the switch, so back clicks are tracked too, after finish has already been
        // called.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
