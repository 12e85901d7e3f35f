/*
 * Translates typed text between Chinese and English and passes it to printing. The flag zhToEn
 * drives both the direction label and the from/to codes, and tapping the label flips it. translate
 * posts the text to online_translation and shows the "result" field of the answer. Print is
 * refused until a result is shown, then opens the print preview with the text currently in the box
 * and the shown translation.
 */
package com.mideno.print.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.preprint.PrePrintTranslatelActivity;

import java.util.HashMap;

/**
 * Online translation (在线翻译): the text is translated Chinese to English or back
 * (online_translation {content, from, to}, answer {result}), and text and translation can be
 * sent to the print preview.
 */
public class TranslateActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvLanguage;
    private EditText etContent;
    private TextView tvResult;
    /**
     * true means Chinese to English, false the reverse. Flipping it leaves any earlier result on
     * screen.
     */
    private boolean zhToEn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        ((TextView) findViewById(R.id.tv_include_title)).setText("在线翻译");
        tvLanguage = findViewById(R.id.tv_language);
        etContent = findViewById(R.id.et_content);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        findViewById(R.id.btn_translate).setOnClickListener(this);
        findViewById(R.id.btn_print).setOnClickListener(this);
        showLanguage();
    }

    private void showLanguage() {
        tvLanguage.setText(zhToEn ? "中文 → 英文" : "英文 → 中文");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_language:
                zhToEn = !zhToEn;
                showLanguage();
                break;
            case R.id.btn_translate:
                translate();
                break;
            case R.id.btn_print:
                // Only the result is checked, so any earlier translation is enough to allow
                // printing.
                if (TextUtils.isEmpty(tvResult.getText())) {
                    toast("请先翻译");
                    return;
                }
                jumpToOtherActivity(new Intent(this, PrePrintTranslatelActivity.class)
                        .putExtra("content", etContent.getText().toString())
                        .putExtra("result", tvResult.getText().toString()), false);
                break;
        }
    }

    private void translate() {
        // Input of only spaces is refused, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            toast("请输入要翻译的内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", etContent.getText().toString());
        // The codes always differ: true sends zh to en, false sends en to zh.
        params.put("from", zhToEn ? "zh" : "en");
        params.put("to", zhToEn ? "en" : "zh");
        showLoading("翻译中...");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.online_translation, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                dismissLoading();
                if (success) {
                    // A null parse shows an empty result, which keeps printing blocked; a failed
                    // request leaves the old result in place.
                    JSONObject object = JSON.parseObject(result);
                    tvResult.setText(object == null ? "" : object.getString("result"));
                }
            }
        });
    }
}
