/*
 * Sends gifts from the chat through the gift panel that giftPanel waits for. Its first test checks
 * both balances on the fake server, the message the peer receives, and the row the chat shows. Its
 * second test opens the same panel from the 求赏 control and checks that the send button is
 * relabelled and that the peer receives a different message type.
 */
package com.pribero.shouhulife.chat;

import android.view.View;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A gift sent in a chat costs the sender its price and tells the receiver; the 求赏 button asks for one. */
public class ChatGiftTest extends ChatTestBase {

    @Test
    public void aGiftCostsItsPrice() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        int coin = coin(100001);
        int money = server().profile(100002).getIntValue("money");
        // giftPanel returns only once the first gift is selected, so btn_send sends that gift.
        View panel = giftPanel(() -> grid(chat, "礼物"));
        panel.findViewById(R.id.btn_send).performClick();
        // The selected gift costs 10: the sender's coins fall by 10 and the receiver's money rises
        // by the same 10.
        waitUntil(() -> coin(100001) == coin - 10);
        // The peer's copy has type 14 and carries the gift's name, while the sender's own chat
        // shows a row of chatType 12.
        waitUntil(() -> mei.find(d -> d.getIntValue("type") == 14 && "玫瑰".equals(d.getString("giftname"))) != null);
        waitUntil(() -> shown(chat).stream().anyMatch(m -> m.getChatType() == 12));
        assertEquals(money + 10, server().profile(100002).getIntValue("money"));
    }

    @Test
    public void theAskButtonAsksForAGift() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        View ask = chat.findViewById(R.id.ll_other);
        assertNotNull(find(ask, "求赏"));
        // The 求赏 control opens the same gift panel, but its send button reads 求赏 and what it sends
        // reaches the peer as type 113.
        TextView send = giftPanel(ask::performClick).findViewById(R.id.btn_send);
        assertEquals("求赏", send.getText().toString());
        send.performClick();
        waitUntil(() -> mei.find(d -> d.getIntValue("type") == 113) != null);
    }
}
