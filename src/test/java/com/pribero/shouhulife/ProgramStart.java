/*
 * Boots the app once and reports which screen it reaches. When a phone number is given as a system
 * property and the first screen is the login screen, it fills in and submits the login form first,
 * then follows to the screen the login opens.
 */
package com.pribero.shouhulife;

import android.app.Activity;
import android.widget.EditText;

import com.pribero.shouhulife.ui.activity.PhoneLoginActivity;
import com.pribero.shouhulife.ui.activity.RegisterSetActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;

import org.junit.Test;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * The program's start: MainActivity through the real BaseApplicasion against the stand-in server
 * (the one given with -Dshouhulife.server, else one started in this JVM); with -Dshouhulife.phone
 * and -Dshouhulife.password it then logs in on the login screen. Prints the screen reached.
 */
public class ProgramStart extends AppTestBase {

    @Test
    public void start() {
        Activity screen = startApp();
        String phone = System.getProperty("shouhulife.phone");
        // Login is tried only when a phone is given and the start landed on the login screen;
        // otherwise the start screen is reported as is.
        if (phone != null && screen instanceof PhoneLoginActivity) {
            ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
            // The login-type control is clicked before the password is typed; the password
            // defaults to empty when the property is absent.
            screen.findViewById(R.id.tv_login_type).performClick();
            ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("shouhulife.password", ""));
            screen.findViewById(R.id.tv_login).performClick();
            // Whatever screen the login started, of any class.
            screen = next(Activity.class);
        }
        System.out.println("ProgramStart: " + System.getProperty(StandInServer.SETTING) + " -> " + screen.getClass().getSimpleName());
        // Passes for any of the three screens the start can reach, so it checks only that one of
        // them is reached.
        assertTrue(screen instanceof PhoneLoginActivity || screen instanceof SlidMenuActivity || screen instanceof RegisterSetActivity);
    }
}
