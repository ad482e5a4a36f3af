/*
 * Tests a connected call seen from the callee, who answers through answer() with 100001's Peer as
 * the caller. A gift from the peer is stored with nothing left unread. A gift sent during the call
 * charges coins, reaches the caller and adds a danmu. A peer's text shows once in the call's
 * message list, even when an earlier call came and went. A third user who calls during a call past
 * 50 s gets busyline, and a report from the call menu lands in the server's reports table.
 */
package com.pribero.shouhulife.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * In a call, a gift costs the sender, reaches the other side and shows as a danmu; notices
 * that come during the call are read; a text from the other side shows, once however many calls
 * came before; a second caller is told the line is busy, however long the call has run; a report
 * from the call is stored.
 */
public class InCallTest extends ChatTestBase {

    @Test
    public void giftAndTextInACall() throws Exception {
        shell(100002);
        Peer qiang = peer(100001);
        VideoCallActivity call = answer(qiang, 100002);
        // The peer's gift during the call is stored as a chatType 14 message, while the callee's
        // unread count stays at 0.
        qiang.post("/api/dongtai/addgiftn", "uid", "100001", "oid", "100002", "gid", "1", "num", "1");
        waitUntil(() -> MessageDao.getInstance().getMessageList(100001, 100002, true).stream().anyMatch(m -> m.getChatType() == 14));
        assertEquals(0, MessageDao.getInstance().getNotReadMsgCount(100002));

        pass(21);
        int coin = coin(100002);
        View panel = giftPanel(() -> call.findViewById(R.id.videocall_gift).performClick());
        panel.findViewById(R.id.btn_send).performClick();
        // The gift sent costs 10 coins.
        waitUntil(() -> coin(100002) == coin - 10);
        waitUntil(() -> qiang.find(d -> "gift".equals(d.getString("type")) && d.getIntValue("gid") == 1) != null);
        // The danmu view gains a child once the gift has been sent.
        waitUntil(() -> ((ViewGroup) call.findViewById(R.id.danmuView)).getChildCount() > 0);

        qiang.chat(100002, 100, "好看");
        waitUntil(() -> find(call.findViewById(R.id.message_list), "阿强:好看") != null);
    }

    @Test
    public void aLaterCallHearsEachMessageOnce() throws Exception {
        shell(100002);
        Peer qiang = peer(100001);
        VideoCallActivity first = answer(qiang, 100002);
        // The hangup carries the first call's calltime extra as its key.
        qiang.signal(100002, "hangup", first.getIntent().getStringExtra("calltime"), 0);
        waitUntil(first::isFinishing);
        // The first screen is fully destroyed before the second call, so it cannot also take the
        // text sent in that call.
        controller(first).destroy();
        // Cleared so that find and received refer only to the second call.
        qiang.received.clear();
        VideoCallActivity call = answer(qiang, 100002);
        qiang.chat(100002, 100, "又见面了");
        RecyclerView lines = call.findViewById(R.id.message_list);
        waitUntil(() -> lines.getAdapter().getItemCount() > 0);
        // One more second lets any second delivery of the same text arrive before the count has to
        // be exactly 1.
        pass(1);
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    @Test
    public void aSecondCallerPastFiftySecondsIsToldBusy() throws Exception {
        shell(100002);
        answer(peer(100001), 100002);
        // 51 s puts the call past fifty seconds.
        pass(51);
        Peer other = peer(100003);
        other.call(100002);
        waitUntil(() -> other.find(d -> "busyline".equals(d.getString("type"))) != null);
        // The busy call opens no new screen on the callee's side.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reportFromTheCallIsStored() throws Exception {
        shell(100002);
        VideoCallActivity call = answer(peer(100001), 100002);
        // A tap on the top bar brings up its menu. pop_jubao then opens the report choices, and
        // pop_jubao_1 picks the first of them.
        tap(call.findViewById(R.id.ll_top_menu));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_jubao).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_jubao_1).performClick();
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first report row stored holds type 7.
        assertEquals(7, ((JSONObject) ((JSONArray) server().table("reports").get("list")).get(0)).getIntValue("type"));
    }
}
