/*
 * Screen for editing a name, opened with optional "name" and "fid" intent extras. Without "fid",
 * the field is prefilled from the user JSON cached under "user" in SPUtil; with "fid", it shows
 * the "name" extra. Saving posts the trimmed text as screen_name to ServiceInterface.change_msg.
 * On success it updates the cached user, if one was loaded, and closes. The delete icon is shown
 * only while the field holds non-blank text.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;

public class SetNameActivity extends BaseActivity {

    /**
     * Stays null when no cached user string exists; post() checks for that before writing back.
     */
    private UserBean userBean;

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
    @BindView(R.id.set_name_delete)
    ImageView setNameDelete;
    /**
     * Both come from the intent and may be null; an empty or missing fid selects the cached-user
     * path in initView().
     */
    private String name ,fid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        fid = getIntent().getStringExtra("fid");
        tvIncludeTitle.setText("设置名字");
        tvIncludeRight.setText("保存");
        tvIncludeRight.setVisibility(View.VISIBLE);
        ivIncludeRight.setVisibility(View.GONE);
        // Parsing happens only for a non-empty cached string, so userBean is left null when no
        // user is stored.
        if(!TextUtils.isEmpty(SPUtil.get(this,"user","").toString())) {
            userBean = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        }
        initView();
    }

    private void initView() {
        if(TextUtils.isEmpty(fid)){
            // Repeats the onCreate check, which ensures userBean was parsed before
            // getScreen_name() is called on it.
            if(!TextUtils.isEmpty(SPUtil.get(this,"user","").toString())){
                setNameEdit.setText(userBean.getScreen_name());
                // Moves the cursor to the end of the prefilled text.
                setNameEdit.setSelection(setNameEdit.getText().toString().length());
                // Hides the delete icon only when the prefilled text is blank; otherwise its
                // visibility stays as the layout defines it.
                if(TextUtils.isEmpty(setNameEdit.getText().toString().trim()))
                setNameDelete.setVisibility(View.GONE);
            }
        } else {
            setNameEdit.setText(name);
            setNameEdit.setSelection(setNameEdit.getText().toString().length());
            if(TextUtils.isEmpty(setNameEdit.getText().toString().trim()))
                setNameDelete.setVisibility(View.GONE);
        }
        setNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, e.g. "  " hides the icon.
                if(s.toString().trim().length() > 0){
                    setNameDelete.setVisibility(View.VISIBLE);
                } else {
                    setNameDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.set_name_delete, R.id.tv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.set_name_delete:
                // Setting empty text fires onTextChanged, which hides the delete icon.
                setNameEdit.setText("");
                break;
            case R.id.tv_include_right:
                post();
                break;
        }
    }

    private void post() {
        // A blank or whitespace-only name is rejected with a toast before any request is sent or
        // the loading dialog is shown.
        if(TextUtils.isEmpty(setNameEdit.getText().toString().trim())){
            toast("请输入昵称");
            return;
        }
        showLoading("加载中...");
        HashMap<String ,Object> map = new HashMap<>();
        // The trimmed text is sent, so surrounding spaces never reach the server or the cache.
        map.put("screen_name",setNameEdit.getText().toString().trim());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_msg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String responseObj, String iTag) {
                // The loading dialog is dismissed on both outcomes; on failure the screen stays
                // open with the text intact.
                dismissLoading();
                if(isSuccess){
                    if(userBean != null) {
                        userBean.setScreen_name(setNameEdit.getText().toString().trim());
                        // Rewrites the whole cached user JSON so later reads of "user" see the new
                        // name.
                        SPUtil.put(SetNameActivity.this,"user",com.alibaba.fastjson.JSON.toJSONString(userBean));
                    }
                    doBack();
                }
            }
        });
    }
}
