/*
 * Lets the user name a new collection folder and create it on the server. onCreate inflates and
 * binds the layout, titles the bar, shows the right-hand text action, and attaches an
 * emoji-filtering watcher to the name field. Tapping that action runs createFile. It rejects a
 * blank name, posts the name, and on success records an analytics event, broadcasts the new
 * folder's id over EventBus with key "AUTO_POST_SC", and closes the screen. The back icon only
 * finishes.
 */
package com.mideno.print.views.material;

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

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.CollectFileBO;
import com.mideno.print.tools.view.FilterEmojiTextWatcher;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

// 创建收藏夹
public class CreateFileActivity extends BaseActivity
{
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
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createfile);
        // Binding must follow setContentView, since the bound fields are looked up in the layout
        // it inflates; before this call they are null.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("创建收藏夹");
        tvIncludeRight.setText("完成");
        tvIncludeRight.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView()
    {
        // Every edit to the name field passes through FilterEmojiTextWatcher, which receives this
        // activity as its context.
        editName.addTextChangedListener(new FilterEmojiTextWatcher(this));
    }

    private void createFile()
    {
        // The check trims, yet the untrimmed text is what gets sent, so a name of "  a " is
        // accepted and posted with its spaces; only empty or all-whitespace input is stopped here.
        if (TextUtils.isEmpty(editName.getText().toString().trim()))
        {
            toast("请输入名称");
            return;
        }
        showLoading("加载中...");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", editName.getText().toString());
        MidenoService.postOkhttp(CreateFileActivity.this, ParamUtil.requestBody(hashMap), ServiceInterface.add_collect_group, new MidenoService.Listener()
        {
            @Override
            public void onFinish(boolean isSuccess, String msg, String paramString)
            {
                // The loading dialog is dismissed on every response; on failure nothing more
                // happens here, so the screen stays open with the typed name.
                dismissLoading();
                if (isSuccess)
                {
                    //埋点
                    try
                    {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("file_name",editName.getText().toString());
                        SensorsDataAPI.sharedInstance().track("x15_5_2_0", jsonObject);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    CollectFileBO collectFileBO = JSON.parseObject(paramString, CollectFileBO.class);
                    // The new folder's id is broadcast before finish, so subscribers to
                    // "AUTO_POST_SC" learn which folder was just created.
                    EventBus.getDefault().post(new EventBusEntity("AUTO_POST_SC", collectFileBO.getId()));
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.tv_include_right})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_right:
                createFile();
                break;
        }
    }
}
