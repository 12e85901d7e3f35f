/*
 * Confirms a points award: it shows the "score" extra with a leading plus sign, e.g. "20" becomes
 * "+20", and closes when either the back arrow or the OK button is tapped.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

//扫码领积分成功：显示获得的积分 (extra "score")
public class GetIntegralActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_integral);
        ((TextView) findViewById(R.id.tv_include_title)).setText("领取积分");
        ((TextView) findViewById(R.id.tv_score)).setText("+" + getIntent().getStringExtra("score"));
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both ids fall through to the same finish, and any other view id is ignored. A missing
        // extra shows as "+null".
        switch (view.getId()) {
            case R.id.iv_include_back:
            case R.id.btn_ok:
                finish();
                break;
        }
    }
}
