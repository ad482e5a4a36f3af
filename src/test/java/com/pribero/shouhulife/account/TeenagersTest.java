/*
 * Turns teen mode on from the Mine tab's tip screen. While it is on, the wallet row starts nothing
 * and shows a dialog whose 关闭青少年模式> link opens the same tip screen, now turning the mode off. The
 * wallet then opens normally.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.TeenagersTipActivity;
import com.pribero.shouhulife.ui.activity.WalletActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Teen mode blocks the wallet; its dialog opens the tip screen that turns it off. */
public class TeenagersTest extends AccountTestBase {

    @Test
    public void teenModeDialogOpensItsTipScreen() {
        Activity shell = mine(100001);
        click(shell, R.id.mine_ll_teenagers);
        TeenagersTipActivity on = next(TeenagersTipActivity.class);
        assertEquals("开启青少年模式", text(on, R.id.tv_next));
        assertEquals("开启青少年模式后，将无法使用首页、消息、提现、邀请好友和关注列表。", text(on, R.id.tv1));
        click(on, R.id.tv_next);
        assertTrue(prefs().getBoolean(Constants.REENAGERSPWDOPEN, false));

        // With REENAGERSPWDOPEN true, tapping the wallet row starts no activity.
        click(shell, R.id.mine_ll_tixian);
        assertNull(app().getNextStartedActivity());
        clickShown("关闭青少年模式>");
        TeenagersTipActivity off = next(TeenagersTipActivity.class);
        click(off, R.id.tv_next);
        // Reading with a default of true means this passes only if false was actually stored.
        assertFalse(prefs().getBoolean(Constants.REENAGERSPWDOPEN, true));

        click(shell, R.id.mine_ll_tixian);
        next(WalletActivity.class);
    }
}
