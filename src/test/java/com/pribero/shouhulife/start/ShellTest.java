/*
 * Starts the shell with a stored login and waits for the daily sign-in dialog and for the located
 * position to reach the server. It then checks the coin bonus, clicks each bottom tab and checks
 * the pager position and the resumed fragment.
 */
package com.pribero.shouhulife.start;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.fragments.ContactFragment;
import com.pribero.shouhulife.ui.fragments.FindFragment;
import com.pribero.shouhulife.ui.fragments.HomePageFragment;
import com.pribero.shouhulife.ui.fragments.MineFragment;
import com.pribero.shouhulife.widget.HomeViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shell logs in again with the location, signs in once a day and shows its four tabs. */
public class ShellTest extends AppTestBase {

    @Test
    public void fourTabsAndDailySignIn() {
        loginAs(100001);
        // Read before startApp so the bonus can be checked as a difference: for example, 50 coins
        // and a signInCoins of 10 must give 60.
        int coins = server().profile(100001).getIntValue("coin");
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        waitUntil(() -> dialogText().contains("签到成功"));
        // the silent re-login sent the located position
        waitUntil(() -> server().profile(100001).containsKey("Lat"));
        assertEquals(coins + server().seed.getJSONObject("config").getIntValue("signInCoins"), server().profile(100001).getIntValue("coin"));
        HomeViewPager pager = shell.findViewById(R.id.home_pager);
        // The two arrays pair by index: clicking tabs[i] must move the pager to item i and resume
        // pages[i].
        int[] tabs = {R.id.tab_find, R.id.tab_yudao, R.id.tab_message, R.id.tab_mine};
        Class<?>[] pages = {FindFragment.class, HomePageFragment.class, ContactFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            shell.findViewById(tabs[i]).performClick();
            // Lets the pager switch and fragment transactions run before the checks.
            idle();
            assertEquals(i, pager.getCurrentItem());
            final Class<?> page = pages[i];
            // Being added is not enough; the page's fragment must also be resumed.
            assertTrue(shell.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f) && f.isResumed()));
        }
    }
}
