/*
 * Shows a single image fetched from the server: on create it posts an empty request to
 * getServiceImg, parses the returned data as a ServiceBO and loads its service_img address into
 * channelImg. The back arrow in the shared title bar only closes the screen.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ServiceBO;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;

//粉丝频道：展示加入粉丝群的二维码 (getServiceImg)
public class ChannelActivity extends BaseActivity {

    private ImageView channelImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ((TextView) findViewById(R.id.tv_include_title)).setText("粉丝频道");
        // Must be assigned before getImg runs, because the response callback loads the picture
        // into this view.
        channelImg = findViewById(R.id.channel_img);
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getImg();
    }

    private void getImg() {
        // Sends no parameters; when the call fails the callback does nothing, so the image view
        // keeps whatever the layout gives it.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.getServiceImg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    ServiceBO serviceBO = JSON.parseObject(data, ServiceBO.class);
                    if (serviceBO != null) {
                        NetWorkImageLoader.loadNetworkImage(ChannelActivity.this, serviceBO.getService_img(), channelImg);
                    }
                }
            }
        });
    }
}
