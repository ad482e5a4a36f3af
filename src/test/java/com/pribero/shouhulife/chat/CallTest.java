/*
 * Drives the caller's side of a video call against the fake server and a Peer that stands in for
 * the other user. The first test follows one call from start to settlement: coins are charged per
 * started minute, the peer gets a hangup, and the server's call row ends with the minute count
 * while the receiver's money rises by the same amount. The other tests cover a caller with no
 * coins, a call cancelled while it rings, and a callee who has turned calls off.
 */
package com.pribero.shouhulife.chat;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.TopUpActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A call placed from a chat reaches the other user, is answered, billed per started minute
 * and hung up with the cost settled, or cancelled while it rings; a caller who can't pay a
 * minute is sent to top up, one calling a user with do-not-disturb on is told so.
 */
public class CallTest extends ChatTestBase {

    @Test
    public void callIsBilledAndSettled() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        // Both balances are read before the call, so later checks compare differences rather than
        // absolute amounts.
        int coin = coin(100001);
        int money = server().profile(100002).getIntValue("money");
        VideoCallActivity call = call(chat, mei);
        // The first minute is charged as soon as the call connects: 20 coins.
        waitUntil(() -> coin(100001) == coin - 20);
        // 65 s moves the call into its second minute, so a second 20 is charged: coin - 40 here,
        // and min 2 in the settlement.
        pass(65);
        waitUntil(() -> coin(100001) == coin - 40);
        // the controls, hidden when the peer's video filled the screen at 5 s, show again
        tap(call.findViewById(R.id.fl_video));
        tap(call.findViewById(R.id.videocall_guaduan));
        waitUntil(call::isFinishing);
        // the hang-up signal and the settlement travel on after the screen closes
        waitUntil(() -> mei.find(d -> "hangup".equals(d.getString("type"))) != null);
        // This test places only one call, so the first row of the calls table is that call; the
        // same object is then polled for ended.
        JSONObject settled = (JSONObject) server().table("calls").values().iterator().next();
        waitUntil(() -> settled.getBooleanValue("ended"));
        assertEquals(2, settled.getIntValue("min"));
        // The receiver gains exactly what the caller paid: 2 minutes × 20 = 40.
        assertEquals(money + 40, server().profile(100002).getIntValue("money"));
        // The call screen's result is handed back to the chat, which then opens the dialog holding
        // dialog_labellist.
        result(call, chat);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_labellist) != null);
    }

    @Test
    public void callerWithoutCoinsIsSentToTopUp() throws Exception {
        Peer mei = peer(100002);
        SlidMenuActivity shell = shell(100003);
        // The balance is set to 0 after login but before the chat opens, so the chat loads an
        // empty balance and clears videoCallEnable, which the test waits on before using the grid.
        server().profile(100003).put("coin", 0);
        ChatActivity chat = openChat(shell, mei);
        waitUntil(() -> !(boolean) field(chat, "videoCallEnable"));
        grid(chat, "视频通话");
        // The top-up dialog's "去充值" button is what leads to TopUpActivity.
        clickDialog("去充值");
        next(TopUpActivity.class);
    }

    @Test
    public void callCancelledAtOnceEndsAndTheAppRuns() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        // The grid's call item is used only once userNum is set, as in call().
        waitUntil(() -> field(chat, "userNum") != null);
        grid(chat, "视频通话");
        VideoCallActivity call = next(VideoCallActivity.class);
        // Hangs up while the call is still ringing, before the peer has answered, yet the peer
        // must still receive a hangup.
        tap(call.findViewById(R.id.videocall_guaduan3));
        waitUntil(call::isFinishing);
        waitUntil(() -> mei.find(d -> "hangup".equals(d.getString("type"))) != null);
        // the screen's delayed filter update comes after it closed
        pass(2);
    }

    @Test
    public void callerToDoNotDisturbIsToldSo() throws Exception {
        Peer mei = peer(100002);
        // callOpen 0 on the callee's profile is what makes the call be refused.
        server().profile(100002).put("callOpen", 0);
        ChatActivity chat = openChat(shell(100001), mei);
        settle();
        grid(chat, "视频通话");
        assertEquals("对方已开启免打扰", ShadowToast.getTextOfLatestToast());
        // The refusal comes only as the toast; no top-up dialog appears as well.
        assertFalse(dialogText().contains("去充值"));
    }
}
