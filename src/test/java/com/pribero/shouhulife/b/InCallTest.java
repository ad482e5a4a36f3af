package com.pribero.shouhulife.b;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * J18: in a call, a gift costs the sender, reaches the other side and shows as a danmu; notices
 * that come during the call are read; a text from the other side shows, once however many calls
 * came before.
 */
public class InCallTest extends BTest {

    @Test
    public void giftAndTextInACall() throws Exception {
        shell(100002);
        // the shell's first online check (10 s after it opens) and its first refreshes clear the
        // calling flag: they come before the call
        pass(10);
        settle();
        Peer qiang = peer(100001);
        VideoCallActivity call = answer(qiang, 100002);
        qiang.post("/api/dongtai/addgiftn", "uid", "100001", "oid", "100002", "gid", "1", "num", "1");
        waitUntil(() -> MessageDao.getInstance().getMessageList(100001, 100002, true).stream().anyMatch(m -> m.getChatType() == 14));
        assertEquals(0, MessageDao.getInstance().getNotReadMsgCount(100002));

        pass(21);
        int coin = coin(100002);
        View panel = giftPanel(() -> call.findViewById(R.id.videocall_gift).performClick());
        panel.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> coin(100002) == coin - 10);
        waitUntil(() -> qiang.find(d -> "gift".equals(d.getString("type")) && d.getIntValue("gid") == 1) != null);
        waitUntil(() -> ((ViewGroup) call.findViewById(R.id.danmuView)).getChildCount() > 0);

        qiang.chat(100002, 100, "好看");
        waitUntil(() -> find(call.findViewById(R.id.message_list), "阿强:好看") != null);
    }

    @Test
    public void aLaterCallHearsEachMessageOnce() throws Exception {
        shell(100002);
        Peer qiang = peer(100001);
        VideoCallActivity first = answer(qiang, 100002);
        qiang.signal(100002, "hangup", first.getIntent().getStringExtra("calltime"), 0);
        waitUntil(first::isFinishing);
        controller(first).destroy();
        qiang.received.clear();
        VideoCallActivity call = answer(qiang, 100002);
        qiang.chat(100002, 100, "又见面了");
        RecyclerView lines = call.findViewById(R.id.message_list);
        waitUntil(() -> lines.getAdapter().getItemCount() > 0);
        pass(1);
        assertEquals(1, lines.getAdapter().getItemCount());
    }
}
