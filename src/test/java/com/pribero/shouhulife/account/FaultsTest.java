/*
 * Builds TestActivity on its own and checks that 6+3 is split at the plus, giving 6 & 3 = 2 and 6
 * | 3 = 7 at the start of text_info.
 */
package com.pribero.shouhulife.account;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Faults of the area's screens that no job step reaches. */
public class FaultsTest extends AccountTestBase {

    @Test
    public void calculatorSplitsOnPlus() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        type(test, R.id.edittext, "6+3");
        click(test, R.id.button);
        assertTrue(text(test, R.id.text_info).startsWith("按位与(&)：2按位或(|)：7"));
    }
}
