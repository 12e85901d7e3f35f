/*
 * Screen for reporting a material. It reads mm_id and user_name from the launching intent, lets
 * the user pick one of seven reasons, and takes an optional remark. Picking a reason stores its
 * label in title and enables the submit button. Submitting posts mm_id, title and the remark to
 * the tipoff_material endpoint through MidenoService. A successful response shows a confirmation
 * dialog whose button closes the screen. title is the state shared by the radio listener, the
 * guard in repot and the request body.
 */
package com.mideno.print.views.material;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

//举报素材
public class RepotActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.btn_repot)
    TextView btnRepot;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;
    @BindView(R.id.radio7)
    RadioButton radio7;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * This is the reported material's id, taken from the intent and sent unchanged. It is null if
     * the extra is absent.
     */
    String mm_id;
    /**
     * This holds the label of the chosen reason. It stays null until a radio button is checked and
     * gates both the button state and the request.
     */
    String title;
    /**
     * Kept in a field so the dialog's own confirm listener can dismiss it.
     */
    MaterialDialog dialog;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ly1)
    LinearLayout ly1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repotmaterial);
        // Binding must follow setContentView, or the view lookups fail.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("举报");
        mm_id = getIntent().getStringExtra("mm_id");
        // If the user_name extra is missing, concatenation inserts the text "null".
        content.setText("举报" + getIntent().getStringExtra("user_name") + "的素材");
        initView();

    }

    private void initView() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("checkedId", "" + checkedId);
                // Each checked id is mapped to that button's label. An id that matches none of the
                // seven, such as -1 when the group is cleared, leaves title unchanged.
                if (checkedId == radio1.getId()) {
                    title = radio1.getText().toString();
                } else if (checkedId == radio2.getId()) {
                    title = radio2.getText().toString();
                } else if (checkedId == radio3.getId()) {
                    title = radio3.getText().toString();
                } else if (checkedId == radio4.getId()) {
                    title = radio4.getText().toString();
                } else if (checkedId == radio5.getId()) {
                    title = radio5.getText().toString();
                } else if (checkedId == radio6.getId()) {
                    title = radio6.getText().toString();
                } else if (checkedId == radio7.getId()) {
                    title = radio7.getText().toString();
                }
                // Once any reason has been chosen, title stays non-empty and the button stays
                // enabled.
                if (!TextUtils.isEmpty(title)) {
                    btnRepot.setBackgroundResource(R.drawable.bg_theme_c);
                    btnRepot.setTextColor(Color.parseColor("#ffffff"));
                    btnRepot.setClickable(true);
                } else {
                    btnRepot.setBackgroundResource(R.drawable.bg_gray_c);
                    btnRepot.setTextColor(Color.parseColor("#BFBFBF"));
                    btnRepot.setClickable(false);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads the field's current text: 37 characters show as "37/100". No
                // length limit is applied here.
                textNumber.setText(editRemark.getText().toString().length() + "/" + "100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Both the back icon and the submit button are routed here by ButterKnife.
     */
    @OnClick({R.id.iv_include_back, R.id.btn_repot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_repot:
                repot();
                break;
        }
    }

    public void repot() {
        // This guard means a click that arrives with no reason selected sends no request.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm_id", mm_id);
        map.put("title", title);
        // The remark is optional, so an empty string may be sent.
        map.put("content", editRemark.getText().toString());
        MidenoService.postOkhttp(RepotActivity.this, ParamUtil.requestBody(map), ServiceInterface.tipoff_material, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isOk, String msg, String response) {
                // Only a successful response has an effect; on failure the screen stays as it was.
                if (isOk) {
                    showComfrimDialog();
                }


            }
        });
    }

    private void showComfrimDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_comfrim, null);
        // Passing false to customView places the layout without wrapping it in a scroll view.
        dialog = new MaterialDialog.Builder(this).customView(contentView, false).build();
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView content = (TextView) contentView.findViewById(R.id.tv_content);
        TextView comfrim = (TextView) contentView.findViewById(R.id.comfirm);
        title.setText("举报成功");
        content.setText("平台将会在24小时之内给出回复");
        comfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is dismissed before finish closes the report screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }
}
