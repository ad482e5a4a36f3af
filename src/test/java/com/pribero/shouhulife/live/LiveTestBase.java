/*
 * Base class for the live tests. It starts the app shell as a user, finds the live tab and the
 * room screen, drives the banner, the room list and the start of a show, and moves looper time
 * forward. A @Before step clears the BaseApplicasion room statics so no earlier room carries over.
 * api posts JSON to the app's server as another user's app would, and Member joins an RTM channel
 * as a second room member. The shell field is set by startShell, which must run before liveTab and
 * every helper built on it.
 */
package com.pribero.shouhulife.live;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.AppTestBase;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.fragments.HomePageFragment;
import com.pribero.shouhulife.ui.fragments.OneLiveFragment;
import com.pribero.shouhulife.util.Constants;

import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Live-room helpers: the shell's live tab, the room screen, popups and a second room member. */
abstract class LiveTestBase extends AppTestBase {

    protected SlidMenuActivity shell;

    /**
     * BaseApplicasion keeps the current room in static fields, which outlive any one activity.
     * Clearing them stops a minimised room or the isLiveRoom flag from reaching the next test.
     */
    @Before
    public void leaveRooms() {
        BaseApplicasion.isLiveRoom = false;
        BaseApplicasion.liveActivity = null;
        BaseApplicasion.chatRoomBean = null;
    }

    protected SlidMenuActivity startShell(int uid) {
        loginAs(uid);
        // startApp returns the launched activity, which here is the SlidMenuActivity shell.
        shell = (SlidMenuActivity) startApp();
        // the day's sign-in (coins) is done before a test counts coins
        waitUntil(() -> !prefs().getString(Constants.SIGN_IN, "").isEmpty());
        return shell;
    }

    protected HomePageFragment liveTab() {
        return fragment(shell, HomePageFragment.class);
    }

    /** The row views of the live tab's room list, waiting until it shows count rooms. */
    protected List<View> roomRows(int count) {
        RecyclerView list = liveTab().getView().findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        waitUntil(() -> {
            rows.clear();
            // An explicit measure and layout at 1080×4000 makes the RecyclerView create its row
            // views. The rows are collected again on each poll because the list changes as data
            // loads.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Children without tv_nick are skipped, so the header row is not counted.
                if (list.getChildAt(i).findViewById(R.id.tv_nick) != null) rows.add(list.getChildAt(i));
            }
            // The count must match exactly, so too many or too few rows keep the poll waiting
            // until it times out.
            return rows.size() == count;
        });
        return rows;
    }

    /** Lets time pass on the main looper in frame-sized steps, so animations started meanwhile run too. */
    protected void passTime(Duration time) {
        // The last step is not trimmed. For example, 100 ms runs t = 0, 16, …, 96, which is seven
        // 16 ms steps or 112 ms in all.
        for (long t = 0; t < time.toMillis(); t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        idle();
    }

    /** Clicks page position of the live tab's banner (the list header). */
    protected void clickBanner(int position) {
        RecyclerView list = liveTab().getView().findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() > 0);
        // The banner view's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) item(list, 0).findViewById(R.id.banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    protected static String text(View root, int id) {
        // Throws ClassCastException when id is not a TextView and NullPointerException when root
        // has no such view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Enters the room of the row showing nick and returns the room screen with its fragment shown. */
    protected LiveVoiceActivity enterRoom(String nick, int rooms) {
        // Every row whose nick matches is clicked; next then returns the room activity the click
        // started.
        for (View row : roomRows(rooms)) {
            if (nick.equals(text(row, R.id.tv_nick))) row.performClick();
        }
        LiveVoiceActivity room = next(LiveVoiceActivity.class);
        // Fetching the fragment here means callers get a room whose OneLiveFragment is already
        // present.
        roomFragment(room);
        return room;
    }

    protected OneLiveFragment roomFragment(LiveVoiceActivity room) {
        return fragment(room, OneLiveFragment.class);
    }

    /** Starts a show from the live tab with the first theme; returns the anchor's room screen. */
    protected LiveVoiceActivity startShow() {
        liveTab().getView().findViewById(R.id.iv_go_live).performClick();
        LiveVoiceActivity room = next(LiveVoiceActivity.class);
        View start = room.findViewById(R.id.tv_begin_to_show);
        RecyclerView themes = room.findViewById(R.id.recyclerView);
        // Start is pressed only after the theme list has loaded, so a first theme exists.
        waitUntil(() -> themes.getAdapter().getItemCount() > 0);
        start.performClick();
        roomFragment(room);
        waitUntil(() -> room.isBegin);
        return room;
    }

    protected PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Calls the stand-in API as another user's app would (JSON body); returns the reply. */
    protected JSONObject api(String path, Object... pairs) {
        JSONObject body = new JSONObject();
        // Arguments come as key, value pairs with String keys; the i + 1 bound drops an odd last
        // key.
        for (int i = 0; i + 1 < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        // The base URL comes from the shouhulife.server system property. A fresh OkHttpClient
        // keeps these calls off the app's own dispatcher.
        Request request = new Request.Builder().url(System.getProperty("shouhulife.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        } catch (Exception e) {
            // Any failure, including an unreadable body, fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Another member of a room channel: an RTM client of uid joined to channel, keeping the messages it gets. */
    protected static class Member {
        /**
         * Guarded by its own monitor, because RTM callbacks add to it while the test thread reads
         * it in got.
         */
        final List<JSONObject> messages = new ArrayList<>();
        private final RtmClient client;

        Member(Activity context, String uid, String channel) {
            client = RtmClient.createInstance(context, "", new RtmListener());
            // Logs in as uid without a token, then joins channel; messages are recorded only from
            // then on.
            client.login(null, uid, null);
            RtmChannel rtm = client.createChannel(channel, new RtmChannelListener() {
                @Override
                public void onMemberCountUpdated(int memberCount) {
                }

                @Override
                public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
                }

                @Override
                public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                    synchronized (messages) {
                        // Each text message is parsed as JSON, whose type field got matches
                        // against.
                        messages.add(JSONObject.parseObject(message.getText()));
                    }
                }

                @Override
                public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember fromMember) {
                }

                @Override
                public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember fromMember) {
                }

                @Override
                public void onMemberJoined(RtmChannelMember member) {
                }

                @Override
                public void onMemberLeft(RtmChannelMember member) {
                }
            });
            rtm.join(null);
        }

        /** The first message of that type, or null. */
        JSONObject got(String type) {
            synchronized (messages) {
                for (JSONObject m : messages) {
                    // Messages are scanned in arrival order, so the earliest of a type is
                    // returned.
                    if (type.equals(m.getString("type"))) return m;
                }
            }
            return null;
        }

        void logout() {
            // AppTestBase.logout releases the client, so the Member stops taking part in the
            // channel.
            AppTestBase.logout(client);
        }
    }
}
