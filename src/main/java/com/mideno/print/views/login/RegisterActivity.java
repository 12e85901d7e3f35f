/*
 * Collects phone, SMS code and password and submits them, with overridable hooks that let other
 * screens reuse the flow. onCreate takes the title and button text from the hooks. The code button
 * checks the phone, disables itself and calls send_code with getCodeType; on success, a 60 s
 * countdown re-enables it. Submit validates all three fields and posts them to getSubmitAction.
 * onDestroy cancels the timer so that its ticks stop touching the views of a finished screen.
 */
package com.mideno.print.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;

/**
 * Registration with phone, SMS code and password. A code is asked for with send_code (type "1"),
 * then member_register creates the account. On success the phone and password go back to the
 * login screen ("phone", "passwd", RESULT_OK), which fills its fields with them.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvGetCode;
    /**
     * Created for each successful code request; null until the first one.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getScreenTitle());
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.tv_get_code);
        TextView btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setText(getSubmitText());
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * These hooks are overridden by the password reset screen, which changes the texts, code type
     * and endpoint but keeps every check and the result.
     */
    protected String getScreenTitle() {
        return "注册";
    }

    protected String getSubmitText() {
        return "注册";
    }

    /**
     * send_code type: "1" register, "2" reset password.
     */
    protected String getCodeType() {
        return "1";
    }

    protected ServiceInterface getSubmitAction() {
        return ServiceInterface.register;
    }

    protected String getSuccessText() {
        return "注册成功";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private boolean checkPhone() {
        // Only the length is checked: exactly 11 characters, so 10 or 12 digits are rejected.
        if (etPhone.getText().length() != 11) {
            toast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void sendCode() {
        if (!checkPhone()) {
            return;
        }
        // Disabled before the request so that repeated taps cannot send a second code. It is
        // enabled again on failure or when the countdown ends.
        tvGetCode.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString());
        params.put("type", getCodeType());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.sendCode, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    toast("验证码已发送");
                    startCountDown();
                } else {
                    tvGetCode.setEnabled(true);
                }
            }
        });
    }

    private void startCountDown() {
        // 60 000 ms in 1 000 ms steps. The label shows whole seconds by integer division, e.g. 59
        // 500 ms left shows "59s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        };
        timer.start();
    }

    private void submit() {
        if (!checkPhone()) {
            return;
        }
        // The code is checked only for being non-empty.
        if (etCode.getText().length() == 0) {
            toast("请输入验证码");
            return;
        }
        // Passwords shorter than 6 characters are refused; no upper limit is applied here.
        if (etPassword.getText().length() < 6) {
            toast("密码不能少于6位");
            return;
        }
        // The callback uses final copies, so the result carries exactly the values that were sent,
        // even if the fields are edited meanwhile.
        final String phone = etPhone.getText().toString();
        final String password = etPassword.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", etCode.getText().toString());
        params.put("password", password);
        showLoading("");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), getSubmitAction(), new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                dismissLoading();
                // On failure the screen stays open with its input, so the user can correct it and
                // submit again.
                if (success) {
                    toast(getSuccessText());
                    setResult(RESULT_OK, new Intent().putExtra("phone", phone).putExtra("passwd", password));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
