package com.mideno.print.views.login;

import com.mideno.print.Http.ServiceInterface;

/**
 * Sets a new password with phone and SMS code (send_code type "2", then set_pwd). Same screen and
 * result as the registration: the phone and new password go back to the login screen.
 */
public class ForgetPasswordActivity extends RegisterActivity {

    @Override
    protected String getScreenTitle() {
        return "重置密码";
    }

    @Override
    protected String getSubmitText() {
        return "确定";
    }

    @Override
    protected String getCodeType() {
        return "2";
    }

    @Override
    protected ServiceInterface getSubmitAction() {
        return ServiceInterface.forget;
    }

    @Override
    protected String getSuccessText() {
        return "密码修改成功";
    }
}
