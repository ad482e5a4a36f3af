/*
 * Confirms switching teenager mode on or off. The "isopen" extra picks the explanation text and
 * the button label; tapping tv_next stores that same value under Constants.REENAGERSPWDOPEN and
 * closes the screen.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;

/**
 * 青少年模式说明：extra "isopen" 为true时开启，否则关闭
 */
public class TeenagersTipActivity extends BaseActivity {
    TextView tvInfo;
    TextView tvNext;

    private boolean isOpen;

    @Override
    protected int getContentView() {
        return R.layout.activity_teenagers_tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaulting to true means a launch with no extra offers to switch the mode on.
        isOpen = getIntent().getBooleanExtra("isopen", true);
        tvInfo.setText(isOpen ? "开启青少年模式后，将无法使用首页、消息、提现、邀请好友和关注列表。"
                : "青少年模式已开启，首页、消息、提现、邀请好友和关注列表暂不可用。");
        tvNext.setText(isOpen ? "开启青少年模式" : "关闭青少年模式");
    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // apply() writes in the background, so the toast and finish do not wait for the
                // preference to be saved.
                sp.edit().putBoolean(Constants.REENAGERSPWDOPEN, isOpen).apply();
                showResultToast(isOpen ? "青少年模式已开启" : "青少年模式已关闭", 0);
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_web_tip:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", URLConstants.TEENAGERSINFO).putExtra("title", "青少年模式"));
                break;
        }
    }
}
