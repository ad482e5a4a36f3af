/*
 * Shows the app version and opens the user agreement or the privacy page in WebActivity when its
 * label is tapped.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;

/**
 * 关于：当前版本、用户协议和隐私政策
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 V" + Tools.getAppVersionName(this));
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_agreement).setOnClickListener(v -> web(URLConstants.YHXY, "用户协议"));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> web(URLConstants.YSSM, "隐私政策"));
    }

    /**
     * Both links share this launcher and differ only in the URL constant and title they pass.
     */
    private void web(String url, String title) {
        startActivity(new Intent(this, WebActivity.class).putExtra("url", url).putExtra("title", title));
    }
}
