/*
 * Drives the message tab of the shell with messages sent by a Peer. The first test checks the
 * unread count and the last text on the conversation row. The second test deletes a row through
 * its menu and checks that the adapter loses exactly one item.
 */
package com.pribero.shouhulife.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.fragments.ContactFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Messages from others make conversation rows with their unread counts. */
public class ConversationTest extends ChatTestBase {

    @Test
    public void receivedMessagesMakeRowsWithUnreadCounts() throws Exception {
        SlidMenuActivity shell = shell(100001);
        Peer mei = peer(100002);
        // Two unread messages, so the row should show 2 and the later text.
        mei.chat(100001, 100, "在吗");
        mei.chat(100001, 100, "你好呀");
        ContactFragment messages = messages(shell);
        View row = row(messages, "小美");
        // the count and the last text are stored apart: the row may show one before the other
        waitUntil(() -> "2".equals(((TextView) row.findViewById(R.id.no_read_img)).getText().toString())
                && "你好呀".equals(((TextView) row.findViewById(R.id.record_message_tv)).getText().toString()));
    }

    @Test
    public void deletingAConversationRemovesItsRow() throws Exception {
        SlidMenuActivity shell = shell(100001);
        peer(100002).chat(100001, 100, "在吗");
        ContactFragment messages = messages(shell);
        RecyclerView list = messages.getView().findViewById(R.id.recyclerView);
        View row = row(messages, "小美");
        // The count is read before the delete so the check below is relative: rows - 1.
        int rows = list.getAdapter().getItemCount();
        row.findViewById(R.id.item_menu).performClick();
        // the next frame lays the list out before the refresh broadcast arrives
        list.layout(0, 0, 1080, 1920);
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }
}
