/*
 * Shows two entries, official messages and review notices, each with an unread badge, and opens
 * the matching list screen when one is tapped. onResume calls getCount, which posts an empty
 * parameter map to my_message_init. It then hands the two unread strings from the answer to
 * showCount, one per badge.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.MessageMainBo;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;

//我的消息：官方消息、审核通知，各带未读数
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private TextView officialNum;
    private TextView examineNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((TextView) findViewById(R.id.tv_include_title)).setText("消息");
        officialNum = findViewById(R.id.official_num);
        examineNum = findViewById(R.id.examine_num);
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        findViewById(R.id.ly_official).setOnClickListener(this);
        findViewById(R.id.ly_examine).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message screens mark their type read, so the counts are fetched again on return.
        getCount();
    }

    private void getCount() {
        // On failure nothing is touched, so each badge keeps the state it had before this call.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.my_message_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    MessageMainBo mainBo = JSON.parseObject(data, MessageMainBo.class);
                    // Data that parses to null returns early and also leaves both badges
                    // unchanged.
                    if (mainBo == null) {
                        return;
                    }
                    showCount(officialNum, mainBo.getSys_no_read());
                    showCount(examineNum, mainBo.getCharge_no_read());
                }
            }
        });
    }

    /** Shows the unread count, or hides the badge when there is none. */
    private void showCount(TextView badge, String count) {
        // Null, empty and "0" all hide the badge. Any other string is shown as it is, even one
        // that is not a number; for example, "12" shows 12.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count);
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes this screen. The two rows open their message lists, and when the user
        // returns here, onResume fetches the counts again.
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_official:
                jumpToOtherActivity(new Intent(this, OfficialMessageActivity.class), false);
                break;
            case R.id.ly_examine:
                jumpToOtherActivity(new Intent(this, ExamineMessageActivity.class), false);
                break;
        }
    }
}
