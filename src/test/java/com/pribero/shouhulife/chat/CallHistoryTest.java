/*
 * One user's session goes through three things in turn: a finished outgoing call, the call-record
 * list reached from the message tab, and then the matching queue and call settings. Every step
 * waits on the fake server or on app state before the next one starts. The call record, the queue
 * entry and the do-not-disturb flag are each written asynchronously.
 */
package com.pribero.shouhulife.chat;

import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.CallsettingsActivity;
import com.pribero.shouhulife.services.PlayerPiPeiService;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.MateActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.ui.adapter.CallRecordAdapter;
import com.pribero.shouhulife.ui.fragments.CallRecordFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A finished call shows in the call history; matching queues the user with its music on;
 * do-not-disturb is set in the call settings.
 */
public class CallHistoryTest extends ChatTestBase {

    @Test
    public void finishedCallShowsInTheHistory() throws Exception {
        SlidMenuActivity shell = shell(100001);
        Peer mei = peer(100002);
        ChatActivity chat = openChat(shell, mei);
        VideoCallActivity call = call(chat, mei);
        // Ten seconds on the clock let the call run before hang-up, and the history below reports
        // it as 1分钟, so a part of a minute counts as one.
        pass(10);
        call.findViewById(R.id.videocall_guaduan).performClick();
        // The call screen must have closed before the history is opened, so that the finished call
        // has been recorded.
        waitUntil(call::isFinishing);

        messages(shell).getView().findViewById(R.id.tv_call).performClick();
        idle();
        RecyclerView history = fragment(shell, CallRecordFragment.class).getView().findViewById(R.id.recyclerView);
        // The adapter holds the record before any row view exists, so the wait is on its data and
        // not on the list's children.
        waitUntil(() -> ((CallRecordAdapter) history.getAdapter()).getData().size() == 1);
        // A RecyclerView that has never been laid out has no children, so it is measured and laid
        // out on a phone-sized frame before getChildAt(0) is read.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        assertEquals("小美", ((TextView) history.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("呼出 视频通话1分钟", ((TextView) history.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        shell.findViewById(R.id.iv_pipei).performClick();
        next(MateActivity.class).findViewById(R.id.tv_join).performClick();
        // Both are checked because joining puts uid 100001 in the server's mateQueue and starts
        // PlayerPiPeiService, and these two things do not happen together.
        waitUntil(() -> server().table("mateQueue").containsKey("100001") && services(PlayerPiPeiService.class) != null);

        shell.findViewById(R.id.tab_mine).performClick();
        idle();
        shell.findViewById(R.id.mine_ll_video_con).performClick();
        CallsettingsActivity settings = next(CallsettingsActivity.class);
        // The switch is touched only once the rg_cost group has children, meaning the settings
        // screen has finished filling itself in.
        waitUntil(() -> settings.findViewById(R.id.rg_cost) != null && ((android.view.ViewGroup) settings.findViewById(R.id.rg_cost)).getChildCount() > 0);
        settings.findViewById(R.id.switch_disturb).performClick();
        // Turning the switch stores callOpen 0 in the profile, which is the same value CallTest
        // sets to make a callee refuse calls.
        waitUntil(() -> server().profile(100001).getIntValue("callOpen") == 0);
    }
}
