/*
 * Shows a web page in a WebView created at runtime and added to a generic host layout, with the
 * title taken from the "title" extra. Back moves through the WebView's history first and leaves
 * the activity only when there is nothing to go back to.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 网页：打开"url"，标题为"title"
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.fl_content)).addView(webView);
        String url = getIntent().getStringExtra("url");
        // A null or empty "url" leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // After following two links, the first two back presses return page by page and the third
        // one closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}
