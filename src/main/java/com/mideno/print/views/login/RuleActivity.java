/*
 * Shows a titled page whose body is the HTML from the "data" extra, rendered in a WebView; a
 * missing or empty extra gives a blank page.
 */
package com.mideno.print.views.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

/**
 * Shows an agreement or explanation text (HTML from the server's settings) under its title.
 * Extras: "title", "data" (the HTML).
 */
public class RuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });
        String data = getIntent().getStringExtra("data");
        WebView webView = findViewById(R.id.webview);
        // With a null base URL the HTML has no origin, so relative links and images inside it do
        // not resolve.
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(data) ? "" : data, "text/html", "utf-8", null);
    }
}
