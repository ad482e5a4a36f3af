/*
 * Confirmation screen shown after verification data is submitted. The back button and the submit
 * button both just close it, returning to whatever screen lies below.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import com.pribero.shouhulife.R;

/**
 * 认证资料已提交，等待审核
 */
public class CertiingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_certiing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> finish());
    }
}
