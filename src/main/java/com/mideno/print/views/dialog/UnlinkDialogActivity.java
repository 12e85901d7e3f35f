/*
 * Shows a static dialog layout and closes it with a fade transition when btn_next is tapped.
 */
package com.mideno.print.views.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

public class UnlinkDialogActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_unlink);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // The transition override comes right after finish, so the screen leaves with
        // fade_in/fade_out instead of the default animation.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
