package com.mideno.print.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;

/**
 * Shown after the first login: the user picks the printer line. The choice is stored
 * ("select_device" true, "select_xyb" true for the mini-printer line, false for the label printer) so later logins
 * go straight to the line's main screen, which is opened as the only screen of the task.
 */
public class SelectActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        findViewById(R.id.ly_xyb).setOnClickListener(this);
        findViewById(R.id.ly_bq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean xyb = v.getId() == R.id.ly_xyb;
        SPUtil.put(this, "select_device", true);
        SPUtil.put(this, "select_xyb", xyb);
        Intent intent = new Intent(this, xyb ? MainActivity.class : BQMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        jumpToOtherActivity(intent, true);
    }
}
