/*
 * Hosts a FocusFragment that shows followers, and switches it to the following list when the
 * intent's "type" is 2 (the default is 1). The title text is chosen from the same type.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.fragments.FocusFragment;

/**
 * 粉丝（type 1）或关注（type 2）列表
 */
public class FocusActivity extends BaseActivity {
    private FocusFragment fragment;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? "我的关注" : "我的粉丝");
        fragment = FocusFragment.getInstance(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 列表默认是粉丝，首次显示时切到关注
        if (type == 2) {
            // Resetting type to 0 makes the switch happen only on the first onResume, not every
            // time the page comes back to the foreground.
            type = 0;
            fragment.guanzhuClick();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}
