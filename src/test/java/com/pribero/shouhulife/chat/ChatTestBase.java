/*
 * Shared steps for the chat and call tests, built on AppTestBase's login, start, wait and looper
 * helpers. Peers are made through peer() so closePeers can shut them after every test. The usual
 * path goes shell(uid) to log in and start the app, then openChat, where the peer's hello makes a
 * conversation row that is clicked to open the chat, then call or answer for a connected
 * VideoCallActivity. Views are measured and laid out on a fixed 1080x1920 frame before their
 * children are read, because Robolectric lays nothing out by itself.
 */
package com.pribero.shouhulife.chat;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.ui.adapter.ChatAdapter;
import com.pribero.shouhulife.ui.fragments.ContactFragment;
import com.pribero.shouhulife.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat and call tests' shared steps: the other users, the shell's message tab, a chat. */
abstract class ChatTestBase extends AppTestBase {
    /**
     * Every Peer made through peer(), so each is closed after the test whether it passed or
     * failed.
     */
    private final List<Peer> peers = new ArrayList<>();

    @After
    public void closePeers() {
        for (Peer peer : peers) peer.close();
    }

    Peer peer(int uid) throws Exception {
        Peer peer = new Peer(uid);
        peers.add(peer);
        return peer;
    }

    /** The shell of uid, online (its RTM client logged in). */
    SlidMenuActivity shell(int uid) {
        loginAs(uid);
        SlidMenuActivity shell = (SlidMenuActivity) startApp();
        waitUntil(() -> BaseApplicasion.isLogin);
        return shell;
    }

    /** The shell's message tab, opened. */
    ContactFragment messages(SlidMenuActivity shell) {
        shell.findViewById(R.id.tab_message).performClick();
        idle();
        return fragment(shell, ContactFragment.class);
    }

    /** The conversation row of nick in the message tab, once it shows. */
    View row(ContactFragment messages, String nick) {
        RecyclerView list = messages.getView().findViewById(R.id.recyclerView);
        View[] row = new View[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (nick.equals(((TextView) child.findViewById(R.id.record_nick_tv)).getText().toString())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The chat with peer, opened from its conversation row after peer said hello. */
    ChatActivity openChat(SlidMenuActivity shell, Peer peer) throws Exception {
        peer.chat(UserModel.getMyUid(shell), 100, "你好");
        View row = row(messages(shell), nick(peer));
        row.findViewById(R.id.item_root).performClick();
        return next(ChatActivity.class);
    }

    String nick(Peer peer) {
        return server().profile(peer.uid).getString("nick");
    }

    /** Clicks the chat's attachment item of that name. */
    void grid(ChatActivity chat, String item) {
        RecyclerView grid = chat.findViewById(R.id.chat_grid);
        assertTrue(grid.isShown());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 300);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (item.equals(((TextView) child.findViewById(R.id.tv_name)).getText().toString())) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no grid item " + item);
    }

    /** Delivers the result activity set to the activity that started it for a result. */
    void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The chat's message list. */
    ListView list(ChatActivity chat) {
        return ((PullToRefreshListView) chat.findViewById(R.id.chat_activity_listview)).getRefreshableView();
    }

    /** The messages the chat shows. */
    @SuppressWarnings("unchecked")
    List<MyMessagebean> shown(ChatActivity chat) {
        return (List<MyMessagebean>) ((ChatAdapter) ((HeaderViewListAdapter) list(chat).getAdapter()).getWrappedAdapter()).getDatas();
    }

    /** Clicks the row of list that shows text. */
    void click(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The value of a field the class keeps private. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the middle of view on its laid-out screen: the touch goes to what takes it there. */
    void tap(View view) {
        // The whole window is laid out on the 1080x1920 frame, so the view has real coordinates
        // and the touch lands where it would on a phone.
        View screen = view.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        touch(view);
    }

    /** Lets the main looper's clock run on by seconds. */
    void pass(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idle();
        }
    }

    /** Places a video call from the chat; the peer answers and joins; returns the connected call. */
    VideoCallActivity call(ChatActivity chat, Peer peer) throws Exception {
        waitUntil(() -> field(chat, "userNum") != null);
        grid(chat, "视频通话");
        VideoCallActivity call = next(VideoCallActivity.class);
        waitUntil(() -> peer.find(d -> "offer".equals(d.getString("type"))) != null);
        String key = peer.find(d -> "offer".equals(d.getString("type"))).getString("apsidentifier");
        peer.signal(UserModel.getMyUid(chat), "answer", key, 0);
        peer.joinCall(key);
        waitPassing(() -> field(call, "isCallSuccess"));
        return call;
    }

    /** Like waitUntil, letting the clock run a second between looks (for delayed steps). */
    void waitPassing(BooleanSupplier condition) {
        waitUntil(() -> {
            if (condition.getAsBoolean()) return true;
            pass(1);
            return false;
        });
    }

    /** An offer from caller, answered on the call screen and connected; returns the screen. */
    VideoCallActivity answer(Peer caller, int me) throws Exception {
        String key = caller.call(me);
        VideoCallActivity call = next(VideoCallActivity.class);
        // the offer's missed-call row is stored after the screen opens; the join deletes it
        waitUntil(() -> MessageDao.getInstance().getMessageList(caller.uid, me, true).stream().anyMatch(m -> m.getChatType() == 15));
        // Accepting is what sends the caller the answer that is waited on next.
        call.findViewById(R.id.videocall_jieting).performClick();
        waitUntil(() -> caller.find(d -> "answer".equals(d.getString("type"))) != null);
        caller.joinCall(key);
        waitPassing(() -> field(call, "isCallSuccess"));
        return call;
    }

    /** The gift panel LiveGiftPop shows when open runs, its gifts loaded (the first selected). */
    View giftPanel(Runnable open) {
        open.run();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(() -> field(panel, "selectPresent") != null);
        return panel.getContentView();
    }

    int coin(int uid) {
        return server().profile(uid).getIntValue("coin");
    }
}
