/*
 * Checks ShareActivity for user 100001: its own code, a one-time field for entering an inviter's
 * code, and the QR code screen. The second test flips islabour on the server and re-enters the
 * Mine tab. That refreshes the USER_LABOUR preference, which decides whether 推广统计 shows, before
 * the screen is opened again.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.ShareActivity;
import com.pribero.shouhulife.ui.activity.ShowCode;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An invite code binds the inviter once; the link's QR code shows; 推广统计 is a labour user's. */
public class ShareTest extends AccountTestBase {

    @Test
    public void inviteCodeBindsTheInviter() {
        Activity shell = mine(100001);
        click(shell, R.id.mine_ll_zhima);
        ShareActivity share = next(ShareActivity.class);
        // The user's own code is YQ followed by the uid, here YQ100001.
        waitUntil(() -> "YQ100001".equals(text(share, R.id.tv_mycode)));
        assertEquals(View.VISIBLE, share.findViewById(R.id.cl_input_code).getVisibility());

        // Entering one's own code is refused with a toast; 100002's code is accepted and hides the
        // input section.
        type(share, R.id.et_input_code, "YQ100001");
        click(share, R.id.btn_code);
        waitToast("不能绑定自己的邀请码");
        type(share, R.id.et_input_code, "YQ100002");
        click(share, R.id.btn_code);
        waitUntil(() -> share.findViewById(R.id.cl_input_code).getVisibility() == View.GONE);
        // The server profile of the inviter 100002 is at 70 coins once the bind has gone through.
        assertEquals(70, server().profile(100002).getIntValue("coin"));

        click(share, R.id.iv_back);
        click(shell, R.id.mine_ll_zhima);
        ShareActivity again = next(ShareActivity.class);
        // On reopening, the inviter shows as nick(uid) and the input section stays hidden, so a
        // second inviter cannot be entered.
        waitUntil(() -> "小美(100002)".equals(text(again, R.id.tv_spreadcode)));
        assertEquals(View.GONE, again.findViewById(R.id.cl_input_code).getVisibility());

        click(again, R.id.tv_code);
        ShowCode code = next(ShowCode.class);
        // The QR screen gets an invite link ending in ?uid=100001 and shows it as a bitmap.
        assertTrue(code.getIntent().getStringExtra("url").endsWith("?uid=100001"));
        assertTrue(((ImageView) code.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void onlyALabourUserSeesThePromotionStatistics() {
        Activity shell = mine(100001);
        // Waits until the Mine tab has stored USER_LABOUR, so the first check reads a loaded value
        // rather than an absent key.
        waitUntil(() -> prefs().contains(Constants.USER_LABOUR));
        click(shell, R.id.mine_ll_zhima);
        ShareActivity plain = next(ShareActivity.class);
        assertEquals(View.GONE, plain.findViewById(R.id.tv_tuiguangtongji).getVisibility());
        click(plain, R.id.iv_back);

        server().profile(100001).put("islabour", 1);
        // Tapping the Mine tab again reloads the profile, which is what moves USER_LABOUR to 1
        // before ShareActivity reads it.
        click(shell, R.id.tab_mine);
        waitUntil(() -> prefs().getInt(Constants.USER_LABOUR, 0) == 1);
        click(shell, R.id.mine_ll_zhima);
        ShareActivity labour = next(ShareActivity.class);
        assertEquals(View.VISIBLE, labour.findViewById(R.id.tv_tuiguangtongji).getVisibility());
    }
}
