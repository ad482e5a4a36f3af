/*
 * Drives the callee side of video calls: the app runs as 100002 while a Peer logged in as 100001
 * sends signals and reads what the app sends back. Each step waits on the peer's received messages
 * or on the call screen's state, not on time. The missed-call count is read from the stored
 * conversation after each call screen finishes.
 */
package com.pribero.shouhulife.chat;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An offer opens the call screen; answered, the call connects and leaves no missed-call row;
 * unanswered, it leaves one; declined, the caller is told.
 */
public class IncomingCallTest extends ChatTestBase {

    @Test
    public void answeredCallConnectsAnUnansweredOneIsMissedADeclinedOneTold() throws Exception {
        shell(100002);
        Peer qiang = peer(100001);
        String key = qiang.call(100002);
        VideoCallActivity call = next(VideoCallActivity.class);
        // The app reports ringing to the caller before anyone answers, so waiting for it shows the
        // offer was taken in before the tap.
        waitPassing(() -> qiang.find(d -> "ring".equals(d.getString("type"))) != null);
        call.findViewById(R.id.videocall_jieting).performClick();
        waitUntil(() -> qiang.find(d -> "answer".equals(d.getString("type"))) != null);
        // The caller joins the channel named by the call key only after the answer, as its own
        // call screen would.
        qiang.joinCall(key);
        // isCallSuccess is read from the activity's private field, so this passes once the app has
        // marked the call connected.
        waitPassing(() -> field(call, "isCallSuccess"));
        qiang.signal(100002, "hangup", key, 0);
        waitUntil(call::isFinishing);
        assertEquals(0, missed());

        // The count covers the whole conversation, so 1 here means only this call, hung up while
        // still ringing, left a row.
        String unanswered = qiang.call(100002);
        VideoCallActivity ringing = next(VideoCallActivity.class);
        qiang.signal(100002, "hangup", unanswered, 0);
        waitUntil(ringing::isFinishing);
        assertEquals(1, missed());

        String declined = qiang.call(100002);
        VideoCallActivity declining = next(VideoCallActivity.class);
        // Declining is the 挂断 button inside the incoming-call controls; the app must send back a
        // hangup carrying the same key.
        tap(find(declining.findViewById(R.id.ll_calling_receive), "挂断"));
        waitUntil(() -> qiang.find(d -> "hangup".equals(d.getString("type")) && declined.equals(d.getString("apsidentifier"))) != null);
        waitUntil(declining::isFinishing);
    }

    @Test
    public void freeCallScreenClosesWhenItsRatingCantLoad() throws Exception {
        // Removing labels from the seed makes the rating data fail to load for this call screen.
        server().seed.remove("labels");
        shell(100002);
        Peer qiang = peer(100001);
        // With ftm 1 the test expects the app to answer without any tap.
        String key = qiang.call(100002, 1);
        VideoCallActivity call = next(VideoCallActivity.class);
        waitPassing(() -> qiang.find(d -> "answer".equals(d.getString("type"))) != null);
        qiang.joinCall(key);
        waitPassing(() -> field(call, "isCallSuccess"));
        pass(21);
        qiang.signal(100002, "hangup", key, 1);
        waitUntil(call::isFinishing);
    }

    @Test
    public void offerKeptWhileInTheBackgroundOpensAsItsFtmSays() throws Exception {
        SlidMenuActivity shell = shell(100002);
        controller(shell).pause().stop();
        Peer qiang = peer(100001);
        qiang.call(100002, 1);
        // The offer that arrives in the background is first kept in preferences under "offer".
        waitUntil(() -> !prefs().getString("offer", "").isEmpty());
        // the system doesn't let the call screen open over other apps; its notification brings the app back
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // Bringing the shell back opens the kept offer as a call screen, and with ftm 1 it is
        // answered without a tap.
        controller(shell).start().resume();
        next(VideoCallActivity.class);
        waitPassing(() -> qiang.find(d -> "answer".equals(d.getString("type"))) != null);
    }

    /** The missed-call rows in the conversation with the caller. */
    private long missed() {
        // Counts chatType 15 rows over the full stored history with the caller, not just the last
        // call.
        return MessageDao.getInstance().getMessageList(100001, 100002, true).stream()
                .filter(m -> m.getChatType() == 15).count();
    }
}
