/*
 * Lets the user pick a chat background and stores the choice in shared preferences. Every tap
 * removes the "chatbg" key, then either writes a drawable id to "chatbgr" or clears it for the
 * default, confirms and closes.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pribero.shouhulife.R;

/**
 * 聊天背景：选中的背景图存入 chatbgr，恢复默认则清除 chatbg 和 chatbgr
 */
public class ChatActivityChangeBg extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_bg1).setOnClickListener(this);
        findViewById(R.id.iv_bg2).setOnClickListener(this);
        findViewById(R.id.tv_default).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_default) {
            sp.edit().remove("chatbg").remove("chatbgr").apply();
        } else {
            // Any clicked view other than the default option counts as a choice. iv_bg1 maps to
            // one drawable and every other id to the second. Dropping "chatbg" leaves only the
            // resource id as the stored background.
            sp.edit().remove("chatbg").putInt("chatbgr", id == R.id.iv_bg1 ? R.mipmap.bg : R.mipmap.bg_txfs).apply();
        }
        showResultToast("设置成功", 0);
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_chat_bg;
    }
}
