/*
 * Drives incoming traffic for the shell of user 100001. In the first test, a message from 100002
 * arrives while the chat with 100003 is open. It has to be stored, notified with its text and
 * vibrate for 100 ms. After vibration is switched off in settings, a second message is stored with
 * no vibration. The second test posts a system notice as account 10000 and waits for it in that
 * account's conversation.
 */
package com.pribero.shouhulife.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.ui.activity.SettingZhenDongActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A message from someone else than the open chat's user is stored, notified and vibrates,
 * unless vibration is switched off.
 */
public class ReceiveTest extends ChatTestBase {

    @Test
    public void incomingMessageIsStoredNotifiedAndVibrates() throws Exception {
        SlidMenuActivity shell = shell(100001);
        Peer si = peer(100003);
        Peer mei = peer(100002);
        openChat(shell, si);
        mei.chat(100001, 100, "晚上有空吗");
        waitUntil(() -> stored("晚上有空吗"));
        // The notification must carry the message text as EXTRA_TEXT, polled since it appears
        // asynchronously.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "晚上有空吗".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        shell.findViewById(R.id.tab_mine).performClick();
        idle();
        shell.findViewById(R.id.mine_ll_zhendong).performClick();
        // The toggle on the vibration settings screen, reached from the mine tab.
        next(SettingZhenDongActivity.class).findViewById(R.id.mine_tglSound).performClick();
        // Clears the recorded duration so the next assertion sees only what the second message
        // did.
        ShadowVibrator.reset();
        mei.chat(100001, 100, "睡了吗");
        waitUntil(() -> stored("睡了吗"));
        // Checked only after the second message is stored, so 0 means no vibration was recorded
        // for it after the reset.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    /** A system notice without a message id of its own (a comment notice) is still stored under the system account. */
    @Test
    public void systemNoticeWithoutMessageIdIsStored() throws Exception {
        shell(100001);
        // The nested data is a JSON string with type 15 and no message id of its own.
        peer(100002).post("/api/xitong/agorartm", "type", "1", "from", "10000", "to", "100001",
                "data", "{\"type\":15,\"uid\":100002,\"nick\":\"小美\",\"head\":\"\",\"content\":\"小美评论了你的动态\"}");
        // Reads the conversation from account 10000 to 100001. It uses contains rather than equals
        // so the match holds whatever else the stored body carries.
        waitUntil(() -> MessageDao.getInstance().getMessageList(10000, 100001, true).stream()
                .anyMatch(m -> m.getBody().contains("小美评论了你的动态")));
    }

    private boolean stored(String text) {
        // True once any message from 100002 to 100001 has exactly this body.
        return MessageDao.getInstance().getMessageList(100002, 100001, true).stream().anyMatch(m -> text.equals(m.getBody()));
    }
}
