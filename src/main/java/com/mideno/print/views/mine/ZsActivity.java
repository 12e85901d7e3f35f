/*
 * Collects a name, a phone number and an optional remark for a partnership inquiry, posts them to
 * the server and shows a thank-you dialog on success. Clicking the post button runs addFeedback.
 * That method checks the inputs, shows a loading indicator and sends the fields through
 * MidenoService.postZs. The callback hides the loading indicator and calls showComfrimDialog only
 * if isFinish is true. Confirming that dialog closes the activity.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class ZsActivity extends BaseActivity {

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
    @BindView(R.id.set_name_edit)
    EditText setNameEdit;
    @BindView(R.id.set_phone_edit)
    EditText setPhoneEdit;
    @BindView(R.id.set_remark_edit)
    EditText setRemarkEdit;
    @BindView(R.id.btn_post)
    TextView btnPost;
    /**
     * Held in a field so the dialog's own confirm button can dismiss it.
     */
    MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("招商合作");
        initView();
    }

    /**
     * Name and phone must not be empty, but text made only of spaces still passes this check. The
     * remark may be blank and is then sent as an empty string.
     */
    private void addFeedback() {
        if (TextUtils.isEmpty(setNameEdit.getText().toString())) {
            toast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(setPhoneEdit.getText().toString())) {
            toast("请填写联系方式");
            return;
        }
        // The loading indicator appears only after both checks pass, so an early return never
        // leaves it on screen.
        showLoading("");
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("name", setNameEdit.getText().toString());
        maps.put("phone", setPhoneEdit.getText().toString());
        maps.put("uuid", "YOUR_ZS_UUID");
        maps.put("msg", setRemarkEdit.getText().toString());

        MidenoService.postZs(this, ParamUtil.requestBody(maps), ServiceInterface.zs, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isFinish, String data, String from) {
                // Dismissed whatever the outcome. A failed request shows nothing more, so the form
                // stays filled in for another try.
                dismissLoading();
                if (isFinish) {
                    showComfrimDialog();
                }
            }
        });
    }

    private void showComfrimDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        // false tells MaterialDialog not to wrap the custom view in a scroll view.
        dialog = new MaterialDialog.Builder(this)
                .customView(view, false).build();
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView comfirm = view.findViewById(R.id.comfirm);
        tvContent.setText("感谢您的信任，我们会尽快处理！");
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // The dialog is dismissed before the activity finishes, which returns the user to
                // the previous screen after a successful post.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    private void initView() {

    }

    /**
     * Called through the debounced listeners set up in ZsActivity_ViewBinding, which branch here
     * on the view id.
     */
    @OnClick({R.id.iv_include_back, R.id.btn_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_post:
                addFeedback();
                break;
            case R.id.iv_include_back:
                finish();
                break;
        }
    }
}
