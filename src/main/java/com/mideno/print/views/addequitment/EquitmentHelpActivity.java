/*
 * Shows a static help screen titled "帮助说明" (help notes) whose only action is the back arrow, which
 * calls doBack.
 */
package com.mideno.print.views.addequitment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

public class EquitmentHelpActivity extends BaseActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_help);
        ButterKnife.bind(this);
        // ButterKnife.bind must come first, because tvIncludeTitle stays null until binding fills
        // it.
        tvIncludeTitle.setText("帮助说明");
    }

    /**
     * Only iv_include_back is wired to this method, so the switch has a single case.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
        }
    }
}
