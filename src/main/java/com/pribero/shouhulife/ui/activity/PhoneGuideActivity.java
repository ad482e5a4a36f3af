/*
 * Shows a static guide that asks the user to allow notifications, background running and
 * auto-start, and to turn off battery optimisation. Tapping the text opens the system settings
 * page for this app. It reuses the generic fragment-host layout and puts one TextView, built in
 * code, into fl_content.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 手机设置引导：允许通知、后台运行和自启动，才能及时收到来电和消息
 */
public class PhoneGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("设置引导");
        TextView tvGuide = new TextView(this);
        // Padding is given in raw pixels, not dp.
        tvGuide.setPadding(48, 48, 48, 48);
        tvGuide.setTextSize(15);
        tvGuide.setText("为了及时收到来电和消息，请在系统设置中：\n\n1. 允许通知\n2. 允许后台运行\n3. 允许自启动\n4. 电池优化选择“不优化”\n\n点击前往设置");
        tvGuide.setGravity(Gravity.START);
        tvGuide.setOnClickListener(v -> {
            // The package URI built from getPackageName() opens this app's own details page
            // instead of a list of apps.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        ((FrameLayout) findViewById(R.id.fl_content)).addView(tvGuide);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}
