/*
 * Hosts the blacklist fragment in the shared fragment-host layout and sets its title text and back
 * button.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.fragments.BlackFragment;

/**
 * 黑名单
 */
public class BlackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("黑名单");
        // replace removes any fragment already in fl_content, so the container holds only this
        // BlackFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, BlackFragment.getInstance()).commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}
