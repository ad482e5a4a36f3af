/*
 * Drives the phone login screen from start to end against server(). The test types a phone number,
 * asks for a code, reads the code the server recorded and logs in with it. A known phone lands on
 * the shell with its uid, password and account stored. An unknown phone passes through
 * RegisterSetActivity: a picked image is uploaded and a nickname and invite code are entered. The
 * saved profile and the inviter's list are then checked on the server itself.
 */
package com.pribero.shouhulife.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.okhttp.OkHttpUtils;
import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.ui.activity.RegisterSetActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A phone logs in with the SMS code the stand-in sent and lands on the shell; a new phone completes its profile first (with an invite code). */
public class LoginTest extends AppTestBase {

    @Test
    public void smsCodeLoginLandsOnShell() {
        PhoneLoginActivity login = (PhoneLoginActivity) startApp();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        // The code request completes off the test thread, so the test polls the server until a
        // code is recorded for this number, then types that exact code.
        login.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> server().smsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server().smsCode("13800000001"));
        login.findViewById(R.id.tv_login).performClick();
        // next() expects the shell to be the next started activity; any other screen in between
        // fails the test.
        next(SlidMenuActivity.class);
        assertEquals(100001, prefs().getInt(Constants.USER_UID, 0));
        // The stored password is the one the server holds for the account, not the SMS code that
        // was typed.
        assertEquals(server().user(100001).getString("password"), prefs().getString(Constants.USER_PASSWORD, ""));
        assertEquals("13800000001", OkHttpUtils.account);
    }

    @Test
    public void newPhoneCompletesProfile() throws Exception {
        PhoneLoginActivity login = (PhoneLoginActivity) startApp();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        login.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> server().smsCode("13900000009") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server().smsCode("13900000009"));
        login.findViewById(R.id.tv_login).performClick();
        // The same steps with a number the seed does not know lead to the profile screen instead
        // of the shell.
        RegisterSetActivity register = next(RegisterSetActivity.class);
        register.findViewById(R.id.register_data_head).performClick();
        // The picker's intent is kept so that receiveResult below can route the answer back to the
        // request that started it.
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        // the picker's start is listed among the started activities too: taken, so next() gets the shell
        assertEquals(pick.getComponent(), shadowOf(register).getNextStartedActivity().getComponent());
        // A real 4×4 PNG is written to the cache directory, so the upload has an actual image file
        // to send.
        File photo = new File(register.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> images = new ArrayList<>();
        images.add(photo.getPath());
        // The count is taken before the picked image is delivered, so the wait below ends only on
        // a file added by this upload.
        int files = server().files.size();
        // Delivers the file path in the "images" list extra, as the picker's RESULT_OK answer.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", images));
        ((EditText) register.findViewById(R.id.register_data_nickname)).setText("新朋友");
        ((EditText) register.findViewById(R.id.et_share_code)).setText("YQ100001");
        register.findViewById(R.id.register_data_img_nv_iv).performClick();
        waitUntil(() -> server().files.size() > files);
        // the upload's answer reaches the screen through the OSS client's thread: wait for the head it set
        java.lang.reflect.Field head = RegisterSetActivity.class.getDeclaredField("head");
        head.setAccessible(true);
        waitUntil(() -> {
            try {
                return !"".equals(head.get(register));
            } catch (IllegalAccessException e) {
                // A checked exception cannot leave the boolean lambda, so it is rethrown as a
                // failed assertion.
                throw new AssertionError(e);
            }
        });
        // Runs the main-thread work the upload posted before the done button is clicked.
        idle();
        register.findViewById(R.id.register_data_do).performClick();
        next(SlidMenuActivity.class);
        JSONObject profile = server().userByPhone("13900000009").getJSONObject("profile");
        assertEquals("新朋友", profile.getString("nick"));
        // The head the server saved must also be the one written to prefs.
        assertEquals(profile.getString("head"), prefs().getString(Constants.USER_HEAD, ""));
        // the invite code the share screen gives out puts the new user under its inviter
        try (InputStream in = new URL(server().baseUrl() + "/api/yonghu/getinviteuserlist?uid=100001").openStream()) {
            JSONArray invitees = JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            assertEquals(profile.getString("uid"), invitees.getJSONObject(0).getString("spreaduid"));
        }
    }
}
