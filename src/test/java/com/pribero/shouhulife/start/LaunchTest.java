/*
 * Starts the app in two states and checks where it lands. With nothing stored it reaches
 * PhoneLoginActivity, and the preview width has already been written to prefs. After loginAs it
 * reaches SlidMenuActivity.
 */
package com.pribero.shouhulife.start;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainActivity loads the resource codes and routes to login or the shell. */
public class LaunchTest extends AppTestBase {

    @Test
    public void freshInstallRoutesToLogin() {
        assertTrue(startApp() instanceof PhoneLoginActivity);
        // the seed's resource code 165 ("640|480") was stored before routing
        assertEquals(640, prefs().getInt("mPreviewWidth", 0));
    }

    @Test
    public void storedLoginRoutesToShell() {
        // The login is stored before startApp, so the launch already sees it when it routes.
        loginAs(100001);
        assertTrue(startApp() instanceof SlidMenuActivity);
    }
}
