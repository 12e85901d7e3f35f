/*
 * Lets the user edit a signature. onCreate parses the stored "user" JSON into userBean, fills the
 * edit box from its sign and keeps a live "n/30" counter beside it. post sends the trimmed text to
 * change_msg. Only after the server accepts does it write the new sign back into the same stored
 * JSON and leave, so a failed save changes nothing locally.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;

/**
 * Edits the stored user's signature (at most 30 characters, the layout's maxLength) and saves it
 * through change_msg.
 */
public class SetSignActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.set_name_edit)
    EditText setNameEdit;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.text_number)
    TextView textNumber;

    /**
     * Shared by onCreate, which reads the sign from it, and post, which updates the sign and
     * serialises the whole object back under "user".
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sign);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("个性签名");
        tvIncludeRight.setText("保存");
        tvIncludeRight.setVisibility(View.VISIBLE);
        ivIncludeRight.setVisibility(View.GONE);
        userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        // Fires on every edit, including the setText below, so a 12-character sign shows "12/30".
        setNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textNumber.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only a non-empty stored sign is put in the box. The cursor then moves to its end so
        // typing appends instead of inserting at the start.
        if (!TextUtils.isEmpty(userBean.getSign())) {
            setNameEdit.setText(userBean.getSign());
            setNameEdit.setSelection(setNameEdit.getText().length());
        }
        // Needed as well as the watcher: with no stored sign, setText never runs, the watcher
        // never fires and the counter would stay blank. An empty box shows "0/30".
        textNumber.setText(setNameEdit.getText().length() + "/30");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_include_right:
                post();
                break;
        }
    }

    private void post() {
        // Trimmed before sending, so "  hi " is saved as "hi" and an all-space entry goes out as
        // an empty sign.
        final String sign = setNameEdit.getText().toString().trim();
        showLoading("加载中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_msg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                // The loading dialog closes on every outcome. On failure the screen stays open and
                // neither userBean nor the stored user changes.
                dismissLoading();
                if (isSuccess) {
                    userBean.setSign(sign);
                    // Re-serialises the whole user so any later read of "user" sees the new sign.
                    SPUtil.put(SetSignActivity.this, "user", JSON.toJSONString(userBean));
                    doBack();
                }
            }
        });
    }
}
