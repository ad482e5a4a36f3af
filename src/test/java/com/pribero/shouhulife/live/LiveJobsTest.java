/*
 * End-to-end tests of the main live-room jobs: browsing the live tab, starting a show, chatting
 * and gifting as a viewer, co-hosting, and the two draw games. Each test starts the shell as one
 * user, drives the UI, and checks results both on screen and in the server's profile and live
 * tables. A Member from LiveTestBase acts as the other side of a room channel and records the RTM
 * messages it receives by their type field. It is logged out at the end of the test.
 */
package com.pribero.shouhulife.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttp.OkHttpUtils;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.activity.TurntableActivity;
import com.pribero.shouhulife.ui.adapter.LianMaiAdapter;
import com.pribero.shouhulife.ui.adapter.LiveLianMaiAdapter;
import com.pribero.shouhulife.ui.adapter.LuckyGiftImgAdapter;
import com.pribero.shouhulife.ui.adapter.RoomMessageAdapter;
import com.pribero.shouhulife.ui.fragments.HomePageFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live-room jobs from the program's start. */
public class LiveJobsTest extends LiveTestBase {

    /** The live tab lists the stand-in's rooms, most watched first, each once though a refresh overlaps paging. */
    @Test
    public void liveTabListsRooms() throws InterruptedException {
        // User 100001 opens the shell; the seed's two rooms must appear ordered by watchers.
        startShell(100001);
        List<String> nicks = new ArrayList<>();
        for (View row : roomRows(2)) nicks.add(text(row, R.id.tv_nick));
        assertEquals(List.of("小美", "思思"), nicks);
        settle();
        // a refresh answered after load-more has moved on to page 2 still replaces the list
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        HomePageFragment tab = liveTab();
        // First refresh; the loop below waits until its request has been answered and its reply is
        // queued on the main looper.
        tab.tuijianClick();
        while (calls.runningCallsCount() > 0) Thread.sleep(10); // its reply waits for the main looper
        // Holding the server's monitor delays its answer to the second refresh. Meanwhile idle
        // runs the first reply, whose last row triggers load-more for page 2, so the held reply
        // arrives after paging has moved on.
        synchronized (server()) {
            tab.tuijianClick(); // the server answers this one later
            idle(); // the first reply; binding its last row asks for page 2
        }
        settle();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Two rows after settling: the late refresh replaced the list instead of adding to page 2,
        // and no room appears twice.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** An anchor starts a show: the room opens, live time is billed and the room is listed. */
    @Test
    public void anchorStartsShow() {
        // User 100004 is an anchor; startShow picks the first theme and waits until the show has
        // begun.
        startShell(100004);
        LiveVoiceActivity room = startShow();
        // The anchor's channel is named room_ followed by its own uid.
        assertEquals("room_100004", room.channel1);
        assertTrue(BaseApplicasion.isLiveRoom);
        passTime(Duration.ofSeconds(3));
        // After three seconds of looper time the server's room_100004 entry must hold liveSeconds
        // 20. The poll allows the report to arrive late.
        waitUntil(() -> ((JSONObject) server().table("live").get("room_100004")).getIntValue("liveSeconds") == 20);
        // Finishing the room and refreshing the tab must now list three rooms, the new show among
        // them.
        room.finish();
        liveTab().tuijianClick();
        List<String> nicks = new ArrayList<>();
        for (View row : roomRows(3)) nicks.add(text(row, R.id.tv_nick));
        assertTrue(nicks.contains("大伟"));
    }

    /** A viewer joins, chats (the anchor's channel gets it), sends a gift that moves coins, and opens the anchor's card. */
    @Test
    public void viewerChatsAndSendsGift() {
        server().table("live").put("luck", 0); // no lucky win: the coins moved are the gift's
        // Anchor level 3 is read back from the card's tv_zb_level below.
        server().profile(100002).put("anchorlevel", 3);
        startShell(100004);
        // A Member logged in as 100002 in room_100002 plays the anchor's side. It is created
        // before the viewer enters, so it is already in the channel when the viewer sends.
        Member anchor = new Member(shell, "100002", "room_100002");
        LiveVoiceActivity room = enterRoom("小美", 2);
        View frg = roomFragment(room).getView();
        // Chat and gift are sent only after the relay lists the viewer as a channel member.
        waitUntil(() -> server().relay.members("room_100002").contains("100004"));

        frg.findViewById(R.id.iv_room_send_msg).performClick();
        View chat = latestPopup().getContentView();
        ((TextView) chat.findViewById(R.id.et_msg)).setText("主播好");
        chat.findViewById(R.id.tv_send).performClick();
        // Chat messages reach the anchor with type "1" and the text under content.
        waitUntil(() -> anchor.got("1") != null);
        assertEquals("主播好", anchor.got("1").getString("content"));
        RecyclerView messages = frg.findViewById(R.id.recyclerView_room_msg);
        waitUntil(() -> ((RoomMessageAdapter) messages.getAdapter()).getData().stream().anyMatch(m -> "主播好".equals(m.getContent())));

        // Balances before the gift, the viewer's coin and the anchor's money, so the amount moved
        // can be compared.
        int coin = server().profile(100004).getIntValue("coin");
        int money = server().profile(100002).getIntValue("money");
        frg.findViewById(R.id.iv_room_gift).performClick();
        View gifts = latestPopup().getContentView();
        waitUntil(() -> ((ViewPager) gifts.findViewById(R.id.viewpager)).getAdapter() != null);
        // btn_send sends the gift pager's current selection once its adapter is set.
        gifts.findViewById(R.id.btn_send).performClick();
        // Gift events reach the anchor with type "3".
        waitUntil(() -> anchor.got("3") != null);
        int paid = coin - server().profile(100004).getIntValue("coin");
        assertTrue(paid > 0);
        // The anchor's money rises by exactly what the viewer paid, since luck 0 leaves no lucky
        // payback. For example, 30 paid means money + 30.
        assertEquals(paid, server().profile(100002).getIntValue("money") - money);
        // the room's own copy of the gift event comes through its channel, maybe after the anchor's
        waitUntil(() -> ((ViewGroup) frg.findViewById(R.id.fl_gift)).getChildCount() == 1);

        frg.findViewById(R.id.iv_room_head).performClick();
        View card = latestPopup().getContentView();
        waitUntil(() -> "小美".equals(text(card, R.id.tv_nick)));
        // follows none, followed by 阿强, got the gift, sent none; anchor level 3
        assertEquals(List.of("0", "1", "" + paid, "0", "3"), List.of(text(card, R.id.tv_follow), text(card, R.id.tv_fans),
                text(card, R.id.tv_zhuanshi), text(card, R.id.tv_songchu), text(card, R.id.tv_zb_level)));
        // Logging out releases the Member's RTM client.
        anchor.logout();
    }

    /** A viewer asks for the mic, the anchor agrees in the request list, and the viewer is on the mic. */
    @Test
    public void viewerCoHostsWithAnchor() {
        startShell(100004);
        LiveVoiceActivity room = startShow();
        View frg = roomFragment(room).getView();
        // A Member logged in as 100001 in room_100004 plays the viewer's side.
        Member viewer = new Member(room, "100001", "room_100004");
        waitUntil(() -> server().relay.members("room_100004").contains("100001"));
        // The viewer joins and asks for the mic through the API; the request lights tv_lianmai_dot
        // on the anchor's screen.
        assertEquals(0, api("/api/zhibo/joinchatroom", "uid", 100001, "oid", 100004).getIntValue("isError"));
        assertEquals(0, api("/api/zhibo/requestlianmai", "uid", 100001, "oid", 100004).getIntValue("isError"));
        waitUntil(() -> frg.findViewById(R.id.tv_lianmai_dot).getVisibility() == View.VISIBLE);

        frg.findViewById(R.id.iv_lian_mai).performClick();
        PopupWindow requests = latestPopup();
        RecyclerView list = requests.getContentView().findViewById(R.id.recyclerView);
        // The request list must show one pending request.
        waitUntil(() -> ((LiveLianMaiAdapter) list.getAdapter()).getData().size() == 1);
        item(list, 1); // binding the footer asks for page 2, which is empty: paging ends
        settle();
        assertEquals(View.VISIBLE, item(list, 1).findViewById(R.id.load_more_load_end_view).getVisibility());
        item(list, 0).findViewById(R.id.tv_agree).performClick();
        // Agreeing sends the viewer a type "6" message carrying its uid and closes the request
        // popup.
        waitUntil(() -> viewer.got("6") != null && !requests.isShowing());
        assertEquals(100001, viewer.got("6").getIntValue("uid"));
        RecyclerView onMic = frg.findViewById(R.id.rcv_lianmai_list);
        // The accepted viewer then appears in the room's on-mic list.
        waitUntil(() -> ((LianMaiAdapter) onMic.getAdapter()).getData().size() == 1);
        viewer.logout();
    }

    /** A lucky-wheel spin in a room and a turntable draw (live tab banner) win listed prizes and cost what they say. */
    @Test
    public void luckyWheelAndTurntable() {
        startShell(100004);
        LiveVoiceActivity room = enterRoom("小美", 2);
        // Coins before the spin: a spin costs 20 and pays the value of the prize it lands on.
        int coin = server().profile(100004).getIntValue("coin");
        roomFragment(room).getView().findViewById(R.id.iv_game).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_live_game_luckypan).performClick();
        View wheel = latestPopup().getContentView();
        waitUntil(() -> "20草莓/次".equals(text(wheel, R.id.tv_btn1_text)));
        wheel.findViewById(R.id.tv_btn1).performClick();
        RecyclerView won = wheel.findViewById(R.id.rv_gift_img);
        // the spin lands and lists its prize 3.5 s after the reply
        waitUntil(() -> {
            passTime(Duration.ofMillis(500));
            return !((LuckyGiftImgAdapter) won.getAdapter()).getData().isEmpty();
        });
        // The listed text is "抽中 " followed by the reward name. That name is looked up in
        // squarelist of the seed's lucky entry "1" to get the prize's value.
        String prize = ((LuckyGiftImgAdapter) won.getAdapter()).getData().get(0).getImg().replace("抽中 ", "");
        JSONObject entry = (JSONObject) server().seed.getJSONObject("lucky").getJSONObject("1").getJSONArray("squarelist").stream()
                .filter(o -> prize.equals(((JSONObject) o).getString("rewardname"))).findFirst().get();
        // For example, with 100 coins and a prize worth 5, the balance must be 100 - 20 + 5 = 85.
        assertEquals(coin - 20 + entry.getIntValue("value"), server().profile(100004).getIntValue("coin"));
        room.finish();

        // The first turntable sector gets weight 0, so the draw lands on another sector.
        server().seed.getJSONObject("turntable").getJSONArray("squarelist").getJSONObject(0).put("weight", 0);
        // Banner page 1 opens the turntable; the user starts with one draw ("1次"), and the spin
        // uses it ("0次").
        clickBanner(1);
        TurntableActivity table = next(TurntableActivity.class);
        waitUntil(() -> "1次".equals(text(table.getWindow().getDecorView(), R.id.tv_luckdraw_num)));
        table.findViewById(R.id.id_start_btn).performClick();
        waitUntil(() -> "0次".equals(text(table.getWindow().getDecorView(), R.id.tv_luckdraw_num)));
        // Seven seconds let the spin finish and the win popup show tv_win_jp. Its name must match
        // a rewardname in the seed's turntable sectors.
        passTime(Duration.ofSeconds(7));
        String name = text(latestPopup().getContentView(), R.id.tv_win_jp);
        assertTrue(server().seed.getJSONObject("turntable").getJSONArray("squarelist").stream()
                .anyMatch(o -> name.equals(((JSONObject) o).getString("rewardname"))));
    }
}
