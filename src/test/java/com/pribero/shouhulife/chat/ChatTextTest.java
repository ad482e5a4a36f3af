/*
 * Checks three things about a chat. Text goes to the peer, while an empty text only raises a toast
 * and sends nothing. Switching the emoticon tabs leaves the ten-message history window as it is,
 * with a new message taking the last place. A background picked from the top menu shows behind the
 * message list.
 */
package com.pribero.shouhulife.chat;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.ChatActivityChangeBg;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat sends text to the other user's client; an empty text is not sent; a chosen background shows. */
public class ChatTextTest extends ChatTestBase {

    @Test
    public void sendsTextAndNotAnEmptyOne() throws Exception {
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell(100001), mei);
        EditText editor = chat.findViewById(R.id.msg_text_editor);
        editor.setText("晚上好");
        chat.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> mei.find(d -> "晚上好".equals(d.getString("content"))) != null);
        // The count of received messages is kept so the empty send can be shown to add nothing.
        int received = mei.received.size();
        editor.setText("");
        chat.findViewById(R.id.send_btn).performClick();
        // idle runs the click handler, which raises the toast.
        idle();
        assertEquals("请输入聊天消息", ShadowToast.getTextOfLatestToast());
        assertEquals(received, mei.received.size());
    }

    @Test
    public void emoticonTabsLeaveTheHistoryPageAlone() throws Exception {
        Peer mei = peer(100002);
        // With these 12 and openChat's hello, 13 messages exist, and the chat opens showing the
        // latest 10.
        for (int i = 0; i < 12; i++) mei.chat(100001, 100, "第" + i + "条");
        ChatActivity chat = openChat(shell(100001), mei);
        assertEquals(10, shown(chat).size());
        ViewPager tabs = chat.findViewById(R.id.emotion_contains_vp);
        tabs.setCurrentItem(1);
        // Switching to the second emoticon tab and back must not reload the history page.
        tabs.setCurrentItem(0);
        mei.chat(100001, 100, "新消息");
        // Waits until either the count or the last row changes, so a wrong outcome fails in the
        // assertions below instead of timing out.
        waitUntil(() -> shown(chat).size() != 10 || "新消息".equals(shown(chat).get(9).getBody()));
        // Example: the new message makes 14 stored, but the window stays at 10, with "新消息" at
        // index 9.
        assertEquals(10, shown(chat).size());
        assertEquals("新消息", shown(chat).get(9).getBody());
    }

    @Test
    public void chosenBackgroundShowsBehindTheMessages() throws Exception {
        ChatActivity chat = openChat(shell(100001), peer(100002));
        chat.findViewById(R.id.top_menu_btn).performClick();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "设置聊天背景").performClick();
        next(ChatActivityChangeBg.class).findViewById(R.id.iv_bg1).performClick();
        // The chat is paused and resumed, as when it comes back from the picker, before its
        // background is looked at.
        controller(chat).pause().resume();
        ImageView background = chat.findViewById(R.id.contentiv);
        waitUntil(() -> background.getDrawable() != null);
        ViewGroup frame = (ViewGroup) background.getParent();
        assertTrue(background.isShown());
        // The lower child index means the background is drawn before the message list, which puts
        // it behind the list.
        assertTrue(frame.indexOfChild(background) < frame.indexOfChild(chat.findViewById(R.id.chat_activity_listview)));
    }
}
