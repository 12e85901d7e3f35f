/*
 * Lets the user confirm deletion of their account. The submit button posts member_destory with an
 * empty parameter map. On success, the open screens are closed, the stored user data and in-memory
 * user are cleared, and the login screen is started. On failure, only the loading dialog is
 * dismissed and the user stays on this screen.
 */
package com.mideno.print.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.ActivityManagerUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;

/**
 * Account deletion: states what is lost and, on confirmation, asks the server to delete the
 * session user's account (member_destory). The stored user is then cleared like a logout and
 * the login screen opens as the only screen.
 */
public class DestroyUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_user);
        ((TextView) findViewById(R.id.tv_include_title)).setText("注销账号");
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyUser();
            }
        });
    }

    private void destroyUser() {
        showLoading("");
        // The map is empty, so the request itself names no account.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.member_destory, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                dismissLoading();
                // Failure shows no message here; the screen stays as it was.
                if (success) {
                    toast("账号已注销");
                    // Screens are closed before the login screen is started, so the new login
                    // screen is not among those closed.
                    ActivityManagerUtil.getInstance().closeAll();
                    SPUtil.put(DestroyUserActivity.this, "user", "");
                    SPUtil.put(DestroyUserActivity.this, "expiration", "");
                    MyApplication.mUser = null;
                    startActivity(new Intent(DestroyUserActivity.this, LoginActivity.class));
                }
            }
        });
    }
}
