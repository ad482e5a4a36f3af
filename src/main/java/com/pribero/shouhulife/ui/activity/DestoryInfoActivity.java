/*
 * Static screen showing the activity_destory_info layout, where the only action is the back
 * button, which finishes it.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.pribero.shouhulife.R;

public class DestoryInfoActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_destory_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }
}
