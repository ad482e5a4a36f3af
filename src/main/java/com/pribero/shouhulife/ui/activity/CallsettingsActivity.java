/*
 * Loads the call settings once, builds the price choices from the server's list, and then sends
 * the full setting whenever the switch or the price changes. callOpen and vediocost hold the last
 * state the server accepted. Each control change is compared with them, and after every reply the
 * controls are reset to them, so a rejected change reverts.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.SwitchButton;

import okhttp3.Call;

/**
 * 通话设置：视频通话价格和免打扰（callOpen 0 为免打扰）
 */
public class CallsettingsActivity extends BaseActivity {
    private SwitchButton switchDisturb;
    private RadioGroup rgCost;
    /**
     * 0 means do-not-disturb is on. This changes only after the server accepts a new value.
     */
    private int callOpen;
    /**
     * The current per-minute price, which is also the id of the checked RadioButton.
     */
    private int vediocost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switchDisturb = findViewById(R.id.switch_disturb);
        rgCost = findViewById(R.id.rg_cost);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        getSetting();
    }

    private void getSetting() {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_SETTING)
                .addParams("uid", UserModel.getMyUid(this))
                .build().execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() != 0) {
                            showResultToast(bean.getErrorMessage(), 1);
                            return;
                        }
                        JSONObject data = JSONObject.parseObject(bean.getData());
                        callOpen = data.getIntValue("callOpen");
                        vediocost = data.getIntValue("vediocost");
                        // Set before the listener is attached, so showing the loaded state sends
                        // nothing.
                        switchDisturb.setChecked(callOpen == 0);
                        switchDisturb.setOnCheckedChangeListener((v, isChecked) -> {
                            // Only a real change posts, and it resends the current vediocost
                            // unchanged. Resetting the switch to the stored state later compares
                            // equal, so nothing is posted.
                            if ((isChecked ? 0 : 1) != callOpen) setSetting(isChecked ? 0 : 1, vediocost);
                        });
                        JSONArray costs = data.getJSONArray("costs");
                        // Clears old buttons so that only this reply's prices appear. A missing
                        // costs array leaves the group empty.
                        rgCost.removeAllViews();
                        for (int i = 0; costs != null && i < costs.size(); i++) {
                            int cost = costs.getIntValue(i);
                            RadioButton button = new RadioButton(CallsettingsActivity.this);
                            // The price itself becomes the view id; for example, 30 becomes id 30.
                            // This lets check(vediocost) and checkedId map straight to prices.
                            button.setId(cost);
                            button.setText(cost + getString(R.string.coin) + "/分钟");
                            rgCost.addView(button);
                        }
                        rgCost.check(vediocost);
                        // Registered after check(vediocost), so selecting the loaded price does
                        // not post. A new price resends callOpen unchanged.
                        rgCost.setOnCheckedChangeListener((group, checkedId) -> {
                            if (checkedId != vediocost) setSetting(callOpen, checkedId);
                        });
                    }
                });
    }

    /**
     * Both values are always sent together, so a change to one control also writes the other's
     * current value.
     */
    private void setSetting(int open, int cost) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_SETTING)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("callOpen", open)
                .addParams("vediocost", cost)
                .build().execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            callOpen = open;
                            vediocost = cost;
                            sp.edit().putInt(Constants.USER_CALL_OPEN, open).apply();
                            // RESULT_OK stays set even if a later change on this screen fails.
                            setResult(RESULT_OK);
                            showResultToast("设置成功", 0);
                        } else {
                            showResultToast(bean.getErrorMessage(), 1);
                        }
                        // Resets both controls to the accepted state. On failure this undoes the
                        // user's change, and the listeners see equal values and post nothing.
                        switchDisturb.setChecked(callOpen == 0);
                        rgCost.check(vediocost);
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_callsettings;
    }
}
