/*
 * Configures a WebView with JavaScript, DOM storage and wide-viewport layout, loads the address
 * from the extras and ties a ProgressBar to the load: the WebViewClient shows and hides the bar
 * for each page, and the WebChromeClient moves its value. The WebView field is shared by back
 * handling and onDestroy.
 */
package com.mideno.print.views.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

/**
 * Shows a web page (agreements, help, shop, banners, messages) under its title. Extras: "title",
 * "witch_html" (the address). Links open in the same view and back steps back through the pages
 * before closing the screen.
 */
public class HtmlActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed rather than finish, so the title arrow also walks
                // back through the page history first.
                onBackPressed();
            }
        });
        final ProgressBar progressBar = findViewById(R.id.progress);
        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every address means the view never follows a link on its own.
                // Addresses starting with http, which also covers https, are loaded here, and any
                // other scheme is dropped.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching the bar's default maximum.
                progressBar.setProgress(newProgress);
            }
        });
        String url = getIntent().getStringExtra("witch_html");
        // With no address the page stays blank, though the title is still shown.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before the superclass finishes the activity's teardown.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
