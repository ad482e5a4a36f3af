package com.pribero.shouhulife.b;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.TopUpActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * J16: a call placed from a chat reaches the other user, is answered, billed per started minute
 * and hung up with the cost settled; a caller who can't pay a minute is sent to top up.
 */
public class CallTest extends BTest {

    @Test
    public void callIsBilledAndSettled() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        int coin = coin(100001);
        int money = server().profile(100002).getIntValue("money");
        VideoCallActivity call = call(chat, mei);
        waitUntil(() -> coin(100001) == coin - 20);
        pass(65);
        waitUntil(() -> coin(100001) == coin - 40);
        call.findViewById(R.id.videocall_guaduan).performClick();
        waitUntil(call::isFinishing);
        // the hang-up signal and the settlement travel on after the screen closes
        waitUntil(() -> mei.find(d -> "hangup".equals(d.getString("type"))) != null);
        JSONObject settled = (JSONObject) server().table("calls").values().iterator().next();
        waitUntil(() -> settled.getBooleanValue("ended"));
        assertEquals(2, settled.getIntValue("min"));
        assertEquals(money + 40, server().profile(100002).getIntValue("money"));
        result(call, chat);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_labellist) != null);
    }

    @Test
    public void callerWithoutCoinsIsSentToTopUp() throws Exception {
        Peer mei = peer(100002);
        SlidMenuActivity shell = shell(100003);
        server().profile(100003).put("coin", 0);
        ChatActivity chat = openChat(shell, mei);
        waitUntil(() -> !(boolean) field(chat, "videoCallEnable"));
        grid(chat, "视频通话");
        clickDialog("去充值");
        next(TopUpActivity.class);
    }
}
