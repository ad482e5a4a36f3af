/*
 * Shows one switch backed by the boolean preference Constants.MESSAGE_ZD_SETTING and writes each
 * change straight back to that preference.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.widget.SwitchButton;

/**
 * 设置 - 铃声/震动设置界面
 */
public class SettingZhenDongActivity extends BaseActivity {
    @BindView(R.id.mine_tglSound)
    SwitchButton switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    /**
     * 初始化铃声/震动方案
     */
    private void init() {
        // The preference reads as true when the key has never been written, so the switch starts
        // checked on first use.
        boolean isZhenDong = sp.getBoolean(Constants.MESSAGE_ZD_SETTING, true);
        switchButton.setChecked(isZhenDong);
        // The listener is registered only after setChecked, so restoring the saved state cannot
        // cause a write back.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            // apply() saves in the background without blocking the UI thread.
            sp.edit().putBoolean(Constants.MESSAGE_ZD_SETTING, isChecked).apply();
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_zhendong;
    }
}
