/*
 * Shows a web page for the string passed in the "value" extra, with a progress bar tracking the
 * load, and lets the user go back or move on to printing that value. onCreate inflates the layout,
 * binds views through Butter Knife and then runs initView, which reads the extra and starts the
 * page load; WVChromeClient drives the progress bar from load callbacks. The print button first
 * checks the shared MyApplication.isConnected flag, then either shows the device dialog or logs an
 * analytics event and opens PrePrintChineseDetailActivity with the same value.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintChineseDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */

public class SearchDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    /**
     * Text received in the "value" extra; kept so the print button forwards the same string the
     * page was loaded with.
     */
    String value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_searchdetail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initView then relies on webView being set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        value = getIntent().getStringExtra("value");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        webView.getSettings().setLoadWithOverviewMode(true);
        // With a plain WebViewClient installed, links opened from the page load inside this
        // WebView instead of being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The value is percent-encoded before being appended as a query parameter, so spaces,
        // ampersands or Chinese characters become escapes and cannot break the query string.
        webView.loadUrl("https://lang.print-app.example/api/lang/index?flag=test&value=" + Uri.encode(value));
        webView.setWebChromeClient(new WVChromeClient());
    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print:
                // With no printer connected, only the device dialog is shown; nothing is tracked
                // and no screen is opened.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(SearchDetailActivity.this);
                } else {
                    // A JSONException while building the event properties is only logged;
                    // startActivity sits outside the try, so the print screen still opens.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_type", LoginUtils.getUserType(this));
                        jsonObject.put("print_type", "学汉语");
                        SensorsDataAPI.sharedInstance().track("x20_1_0_2", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Forwards the same value and tags it with Contants.MODULE_CHINA under the
                    // "module" extra.
                    startActivity(new Intent(this, PrePrintChineseDetailActivity.class).putExtra("value", value).putExtra("module", Contants.MODULE_CHINA));
                }
                break;
        }
    }

    /**
     * Maps WebView load progress (0 to 100) onto the progress bar. For example, 45 sets the bar to
     * 45 and keeps it visible, and 100 hides it. A later load reporting below 100 makes it visible
     * again.
     */
    private class WVChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
    private class WVChromeClient2 extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (newProgress >= 100) {
                print.setClickable(true);
            } else {
                print.setClickable(false);
            }
        }
    }
}
