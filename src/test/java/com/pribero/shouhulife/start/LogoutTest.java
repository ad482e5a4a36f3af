/*
 * Logs user 100001 in, opens the Mine tab and confirms the exit dialog. It then checks the route
 * back through MainActivity to PhoneLoginActivity, the server's logged-out flag, the stored uid
 * and that the AgoraRTMService instance was replaced.
 */
package com.pribero.shouhulife.start;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.AgoraRTMService;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Logging out on the Mine tab wipes the login, stops the services and returns to the start. */
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutReturnsToStart() {
        loginAs(100001);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        // Waiting for the server's flag to turn true first means the false result below can only
        // come from the logout.
        waitUntil(() -> server().user(100001).getBooleanValue("loggedIn"));
        // The running instance is kept so the final assertNotSame can prove it was stopped.
        AgoraRTMService online = services(AgoraRTMService.class);
        shell.findViewById(R.id.tab_mine).performClick();
        // Lets the tab switch finish so the exit row exists before it is clicked.
        idle();
        shell.findViewById(R.id.mine_ll_exit).performClick();
        clickDialog("确定");
        next(MainActivity.class);
        next(PhoneLoginActivity.class);
        assertTrue(shell.isFinishing());
        assertFalse(server().user(100001).getBooleanValue("loggedIn"));
        // The default is 0, so reading -1 shows the uid was overwritten with -1 rather than
        // removed.
        assertEquals(-1, prefs().getInt(Constants.USER_UID, 0));
        // the service was stopped (MainActivity starts a new one)
        assertNotSame(online, services(AgoraRTMService.class));
    }
}
