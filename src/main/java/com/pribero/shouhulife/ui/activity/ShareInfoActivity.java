/*
 * Static screen that shows its layout; the only behaviour is the back button closing the activity.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import com.pribero.shouhulife.R;

/**
 * 邀请规则
 */
public class ShareInfoActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_share_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
    }
}
