/*
 * Adds step helpers for account tests on top of AppTestBase: logging a seed user in and opening
 * the Mine tab, clicking and typing by view id, and waiting for lists, rows, dialogs and toasts.
 * Before each test it links the fixed Constants.ROOT_FILE folder to the current test's files
 * folder and clears FileProvider's cache, and after each test it clears the PayTask test result.
 * Every click and typing step idles the app afterwards, so each step finishes on a settled screen.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import com.alipay.sdk.app.PayTask;
import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The account tests' steps on top of the shared harness: the Mine tab, clicks, typing, lists, dialogs. */
public abstract class AccountTestBase extends AppTestBase {

    /**
     * Constants' file folders are fixed when the class loads, in the first test's data folder;
     * each test has its own, so the fixed folder is made a link to this test's, as on a device
     * where the folder never moves (FileProvider shares only files under the current one, and
     * keeps the folder of its first use: that is forgotten too).
     */
    @Before
    public void sameFilesFolder() throws Exception {
        // FileProvider's static sCache is emptied by reflection, so the next lookup builds its
        // path rules anew under this test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // ROOT_FILE is fixed once per JVM, while each test's files folder is a different path.
        Path fixed = Paths.get(Constants.ROOT_FILE);
        Path current = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kill_woqu").toPath();
        // The three subfolders are made in the current folder first, so they exist whether or not
        // the link is replaced.
        for (String dir : new String[]{"apk", "mp4", "gift"}) Files.createDirectories(current.resolve(dir));
        // Nothing more to do when the fixed path already resolves, through the link, to this
        // test's folder.
        if (Files.exists(fixed) && fixed.toRealPath().equals(current.toRealPath())) return;
        Files.createDirectories(fixed.getParent());
        // A nanoTime suffix keeps each moved-aside folder or link from clashing with earlier ones.
        Path old = fixed.resolveSibling("kill_woqu.old" + System.nanoTime());
        // NOFOLLOW_LINKS makes a link whose target no longer exists count as present, so it is
        // moved aside too and the new link can be created.
        if (Files.exists(fixed, LinkOption.NOFOLLOW_LINKS)) Files.move(fixed, old);
        Files.createSymbolicLink(fixed, current);
    }

    @After
    public void unpaid() {
        PayTask.setTestResult(null);
    }

    protected ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Logs in uid, starts the app and opens the Mine tab of the shell. */
    protected Activity mine(int uid) {
        // The login is stored before startApp so MainActivity's routing finds it.
        loginAs(uid);
        Activity shell = startApp();
        // Clicks on the screen startApp reached; click fails the test if that screen has no
        // tab_mine.
        click(shell, R.id.tab_mine);
        return shell;
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        // Fails when findViewById found nothing; the idle afterwards runs what the click posted.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold count rows (headers and empty views included) and returns it. */
    protected RecyclerView list(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // The count must match exactly, not be at least count: a list that grows past it before a
        // check never satisfies the wait, which fails after 10 s.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Taps the row at the adapter position once it is laid out. */
    protected void clickRow(RecyclerView list, int position) {
        // Unlike item(), layout is redone on every poll at the same fixed 1080x1920, so a row
        // bound after a later change is still found.
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again after the wait, and the click goes to the row's itemView.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of the row at position's view id. */
    protected String rowText(RecyclerView list, int position, int id) {
        // Lays out without waiting, so the row must already be in the adapter and within the 1920
        // height, or the holder lookup yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps text in the newest shown dialog having it (the daily sign-in dialog may open over others). */
    protected void clickShown(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walking from the end checks the newest dialog first, so the latest one showing the text
        // is clicked.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dialogs no longer showing are skipped.
            View view = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (view != null) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no dialog shows \"" + text + "\"");
    }

    protected void waitToast(String text) {
        try {
            // Only the latest toast is compared, so a matching toast followed by another is
            // missed; the failure message shows the latest.
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
