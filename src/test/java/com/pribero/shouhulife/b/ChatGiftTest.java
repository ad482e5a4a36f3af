package com.pribero.shouhulife.b;

import android.view.View;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J14: a gift sent in a chat costs the sender its price and tells the receiver. */
public class ChatGiftTest extends BTest {

    @Test
    public void aGiftCostsItsPrice() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        int coin = coin(100001);
        int money = server().profile(100002).getIntValue("money");
        View panel = giftPanel(() -> grid(chat, "礼物"));
        panel.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> coin(100001) == coin - 10);
        waitUntil(() -> mei.find(d -> d.getIntValue("type") == 14 && "玫瑰".equals(d.getString("giftname"))) != null);
        waitUntil(() -> shown(chat).stream().anyMatch(m -> m.getChatType() == 12));
        assertEquals(money + 10, server().profile(100002).getIntValue("money"));
    }
}
