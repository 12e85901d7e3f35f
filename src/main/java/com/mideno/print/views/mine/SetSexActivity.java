/*
 * Opens with the stored user's sex ticked, lets a tap on either row move the tick, and saves only
 * when the header's 保存 text is tapped. The pending choice lives in the sex field, which showSex
 * sets and post sends. userBean and the stored "user" entry change only after the server accepts
 * the choice, and going back then lets PersonalActivity reread them in its onResume.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Chooses the stored user's sex ("1" male, "2" female) and saves it through change_msg.
 */
public class SetSexActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.sex_nan)
    ImageView sexNan;
    @BindView(R.id.sex_nan_ly)
    LinearLayout sexNanLy;
    @BindView(R.id.sex_nv)
    ImageView sexNv;
    @BindView(R.id.sex_nv_ly)
    LinearLayout sexNvLy;

    private UserBean userBean;
    /**
     * Current choice: "1", "2", or whatever the stored user held, possibly null, until a row is
     * tapped.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_sex);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("设置性别");
        // The header's right slot shows the text 保存 instead of its icon, and taps on that text
        // reach post.
        tvIncludeRight.setText("保存");
        tvIncludeRight.setVisibility(View.VISIBLE);
        ivIncludeRight.setVisibility(View.GONE);
        userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        showSex(userBean.getSex());
    }

    /** Ticks the chosen row; neither is ticked while the sex is not set. */
    private void showSex(String sex) {
        this.sex = sex;
        // INVISIBLE, unlike GONE, keeps each tick's space, so the rows keep their layout while
        // only the tick changes.
        sexNan.setVisibility("1".equals(sex) ? View.VISIBLE : View.INVISIBLE);
        sexNv.setVisibility("2".equals(sex) ? View.VISIBLE : View.INVISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.sex_nan_ly:
                showSex("1");
                break;
            case R.id.sex_nv_ly:
                showSex("2");
                break;
            case R.id.tv_include_right:
                post();
                break;
        }
    }

    private void post() {
        // Any value other than "1" or "2", such as an unset null, stops here with a prompt and
        // sends no request.
        if (!"1".equals(sex) && !"2".equals(sex)) {
            toast("请选择性别");
            return;
        }
        showLoading("加载中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_msg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                // On success the local user gets the new code, is written back to SPUtil, and the
                // screen closes. On failure only the dialog closes, and the choice stays so the
                // user can try again.
                if (isSuccess) {
                    userBean.setSex(sex);
                    SPUtil.put(SetSexActivity.this, "user", JSON.toJSONString(userBean));
                    doBack();
                }
            }
        });
    }
}
