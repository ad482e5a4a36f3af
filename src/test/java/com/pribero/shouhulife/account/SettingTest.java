/*
 * Reaches SettingActivity through the Mine tab and MyDetailActivity and checks each of its rows.
 * Rows whose screens need nothing more are checked only by the intent they start, while About,
 * Location, Report and Suggest are built and exercised. The level and appraise rows sit on the
 * shell, which settings() keeps in a field. Deleting the account returns to MainActivity with flag
 * 1, removes the server user and clears the stored uid before the phone login screen opens.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.content.Intent;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.AboutActivity;
import com.pribero.shouhulife.ui.activity.AppraiseActivity;
import com.pribero.shouhulife.ui.activity.BeatyActivity;
import com.pribero.shouhulife.ui.activity.BindPhoneActivity;
import com.pribero.shouhulife.ui.activity.BlackActivity;
import com.pribero.shouhulife.ui.activity.CallsettingsActivity;
import com.pribero.shouhulife.ui.activity.DestoryActivity;
import com.pribero.shouhulife.ui.activity.DestoryInfoActivity;
import com.pribero.shouhulife.ui.activity.FootPrint;
import com.pribero.shouhulife.ui.activity.LevelActivity;
import com.pribero.shouhulife.ui.activity.LocationActivity;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.ui.activity.MyDetailActivity;
import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.ui.activity.PresentActivity;
import com.pribero.shouhulife.ui.activity.ReportActivity;
import com.pribero.shouhulife.ui.activity.SettingActivity;
import com.pribero.shouhulife.ui.activity.SettingZhenDongActivity;
import com.pribero.shouhulife.ui.activity.SuggestActivity;
import com.pribero.shouhulife.ui.activity.YudaoDynamic;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.Tools;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings hub and the Mine tab's rows; deleting the account. */
public class SettingTest extends AccountTestBase {
    /**
     * Set by settings(), so the Mine tab's own rows can still be tapped after the settings screen
     * is open.
     */
    private Activity shell;

    /**
     * Logs in as 100001 via mine, then taps through to the detail and settings screens in that
     * order.
     */
    private SettingActivity settings() {
        shell = mine(100001);
        click(shell, R.id.mine_ll_detail);
        click(next(MyDetailActivity.class), R.id.tv_setting);
        return next(SettingActivity.class);
    }

    /** Taps id and checks the screen it starts, without building it. */
    private Intent opens(Activity activity, int id, Class<?> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks
        // only the screen this tap started.
        click(activity, id);
        Intent started = app().getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void clearCacheAndEveryRowOpensItsScreen() throws Exception {
        SettingActivity settings = settings();
        // A file planted in the cache directory must be gone after clearing, while USER_UID stays
        // 100001, so clearing the cache does not log the user out.
        File cached = new File(settings.getCacheDir(), "img.jpg");
        assertTrue(cached.createNewFile());
        click(settings, R.id.mine_ll_clearcache);
        clickShown("确定");
        waitToast("清除完毕");
        assertFalse(cached.exists());
        assertEquals(100001, prefs().getInt(Constants.USER_UID, -1));

        opens(settings, R.id.mine_ll_beauty, BeatyActivity.class);
        opens(settings, R.id.mine_ll_videocall, CallsettingsActivity.class);
        opens(settings, R.id.mine_ll_gift, PresentActivity.class);
        opens(settings, R.id.mine_ll_dynamic, YudaoDynamic.class);
        opens(settings, R.id.mine_ll_footprint, FootPrint.class);
        opens(settings, R.id.mine_ll_anquan, BindPhoneActivity.class);
        opens(settings, R.id.mine_ll_destory, DestoryActivity.class);
        opens(settings, R.id.mine_ll_zhendong, SettingZhenDongActivity.class);
        opens(settings, R.id.mine_ll_black, BlackActivity.class);
        // Both black-list rows open BlackActivity; the refuse row is told apart only by its type
        // extra of 1.
        assertEquals(1, opens(settings, R.id.mine_ll_refuse, BlackActivity.class).getIntExtra("type", 0));

        click(settings, R.id.mine_ll_about);
        AboutActivity about = next(AboutActivity.class);
        // The version text is Tools.getAppVersionName's result prefixed with 当前版本 V.
        assertEquals("当前版本 V" + Tools.getAppVersionName(about), text(about, R.id.tv_version));
        click(settings, R.id.mine_ll_location);
        next(LocationActivity.class);
        click(settings, R.id.mine_ll_report);
        ReportActivity report = next(ReportActivity.class);
        // Submitting a report without a reason is refused with a toast.
        click(report, R.id.tv_submit);
        waitToast("请选择举报原因");
        click(settings, R.id.mine_ll_suggest);
        SuggestActivity suggest = next(SuggestActivity.class);
        type(suggest, R.id.et_content, "希望增加夜间模式");
        click(suggest, R.id.tv_submit);
        // A typed suggestion is accepted, and the screen closes itself.
        waitUntil(suggest::isFinishing);

        click(shell, R.id.mine_ll_level);
        LevelActivity level = next(LevelActivity.class);
        // The level text is loaded from the server, hence the wait; user 100001 is at Lv.1.
        waitUntil(() -> "Lv.1".equals(text(level, R.id.tv_level)));
        click(shell, R.id.mine_ll_appraise);
        next(AppraiseActivity.class);
    }

    @Test
    public void deletingTheAccountWipesTheLogin() {
        // Deletion goes through DestoryActivity, whose info link opens DestoryInfoActivity before
        // submitting.
        click(settings(), R.id.mine_ll_destory);
        DestoryActivity destory = next(DestoryActivity.class);
        click(destory, R.id.tv_info);
        next(DestoryInfoActivity.class);
        click(destory, R.id.tv_submit);
        MainActivity main = next(MainActivity.class);
        // The MainActivity intent carries flag 1; afterwards the server has no user 100001, and
        // USER_UID is back to its -1 default.
        assertEquals(1, main.getIntent().getIntExtra("flag", 0));
        assertNull(server().user(100001));
        assertEquals(-1, prefs().getInt(Constants.USER_UID, -1));
        next(PhoneLoginActivity.class);
    }
}
