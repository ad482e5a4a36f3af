/*
 * Drives the real-name flow for user 100001, whose profile has isBind 0. The seeded resources are
 * edited before login. The Find tab's prompt opens BindPhoneActivity, where an SMS code read back
 * from the server binds the phone. Only after that does the ID-card section appear for the name
 * and card number.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.BindPhoneActivity;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** For a user without a phone, the real-name prompt leads to binding one, then the ID card; a malformed ID is refused. */
public class BindPhoneTest extends AccountTestBase {

    /**
     * Overwrites val on every seeded resource whose resource_code matches; it edits server().seed
     * in place, so the test calls it before loginAs and startApp for the app's reads to see the
     * new values.
     */
    private void resource(String code, String val) {
        for (Object o : server().seed.getJSONArray("resources")) {
            if (((JSONObject) o).getString("resource_code").equals(code)) ((JSONObject) o).put("val", val);
        }
    }

    @Test
    public void phoneThenIdCard() {
        resource("1447", "1");
        resource("1442", ChannelUtil.getSource(RuntimeEnvironment.getApplication()));
        server().profile(100001).put("isBind", 0);
        loginAs(100001);
        Activity shell = startApp();
        click(shell, R.id.tab_find);
        clickShown("去实名认证>");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_bind).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.ll_bindidcard).getVisibility());

        type(bind, R.id.et_phone, "13900000009");
        click(bind, R.id.btn_getcode);
        // The code exists only once the server has recorded it for this number, so the test waits
        // for it and then types whatever the server holds instead of a fixed value.
        waitUntil(() -> server().smsCode("13900000009") != null);
        type(bind, R.id.et_code, server().smsCode("13900000009"));
        click(bind, R.id.btn_next);
        waitUntil(() -> bind.findViewById(R.id.ll_bindidcard).getVisibility() == View.VISIBLE);
        assertEquals("13900000009", server().user(100001).getString("phone"));

        type(bind, R.id.et_name, "张三");
        // A 16-character ID is refused with a toast, and the screen stays open; the 18-character
        // one ending in X below is accepted and finishes the screen.
        type(bind, R.id.et_card, "1101051949123100");
        click(bind, R.id.btn_commit);
        waitToast("请输入正确的身份证号码");
        type(bind, R.id.et_card, "11010519491231002X");
        click(bind, R.id.btn_commit);
        waitUntil(bind::isFinishing);
        // A finished bind leaves 2 both in the local USER_BIND preference and in the server
        // profile's isBind.
        assertEquals(2, prefs().getInt(Constants.USER_BIND, 0));
        assertEquals(2, server().profile(100001).getIntValue("isBind"));
    }
}
