/*
 * Regression tests for faults met in the live room and its games. Each test sets up the server's
 * seed, tables or routes before startShell, so the app sees the change from its first request. It
 * then drives the app through its views and popups and waits on screen text, toasts or server
 * tables. Timed behaviour (the PK countdown, the daily draw, wheel and turntable spins) is moved
 * forward with passTime rather than by sleeping. roomWorksWithoutOwnMemberInfo re-registers the
 * LiveApi routes in finally, so its failing handler is replaced whatever happens inside the test.
 */
package com.pribero.shouhulife.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.services.AgoraLiveService;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.activity.LuckDrawActivity;
import com.pribero.shouhulife.ui.activity.ReportActivity;
import com.pribero.shouhulife.ui.activity.TurntableActivity;
import com.pribero.shouhulife.ui.activity.WalletActivity;
import com.pribero.shouhulife.ui.adapter.RoomMessageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import standin.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Faults the live-room and game jobs ran into. */
public class LiveFaultsTest extends LiveTestBase {

    /** Without its own member info (the request failed) a viewer can still chat and open a card. */
    @Test
    public void roomWorksWithoutOwnMemberInfo() {
        // Every getchatuser request fails with code 1, so the room opens without the viewer's own
        // member info. It is registered before startShell so that even the first request fails.
        server().on("/api/zhibo/getchatuser", req -> server().fail(1, "网络繁忙"));
        try {
            startShell(100004);
            // enterRoom's second argument is how many rows the live tab must show before one is
            // picked; the seed lists two rooms.
            LiveVoiceActivity room = enterRoom("小美", 2);
            View frg = roomFragment(room).getView();
            frg.findViewById(R.id.iv_room_send_msg).performClick();
            // The send button opens a chat popup, which latestPopup returns as the most recently
            // shown popup window.
            View chat = latestPopup().getContentView();
            ((TextView) chat.findViewById(R.id.et_msg)).setText("在吗");
            chat.findViewById(R.id.tv_send).performClick();
            RecyclerView messages = frg.findViewById(R.id.recyclerView_room_msg);
            // The message must reach the room's own list, showing that sending does not depend on
            // the missing member info.
            waitUntil(() -> ((RoomMessageAdapter) messages.getAdapter()).getData().stream().anyMatch(m -> "在吗".equals(m.getContent())));
            // The head icon opens the anchor's card, whose nickname must still load after the
            // viewer's own info failed.
            frg.findViewById(R.id.iv_room_head).performClick();
            View card = latestPopup().getContentView();
            waitUntil(() -> "小美".equals(text(card, R.id.tv_nick)));
        } finally {
            // Restoring the routes in finally keeps the failure from reaching later tests even
            // when an assertion above throws.
            new LiveApi().register(server());
        }
    }

    /** Ending a PK in its penalty time leaves one countdown on the PK's seconds. */
    @Test
    public void endingPkInPenaltyKeepsOneCountdown() {
        // A one-second PK reaches its penalty time almost at once, so the end button below is
        // pressed during the penalty.
        server().seed.getJSONObject("config").put("pkSeconds", 1);
        startShell(100004);
        LiveVoiceActivity room = startShow();
        View frg = roomFragment(room).getView();
        // Opens the PK friend list; the first row's tv_pk sends the request, and its label reads
        // "取消申请" while the request is pending.
        frg.findViewById(R.id.iv_room_pk).performClick();
        RecyclerView friends = latestPopup().getContentView().findViewById(R.id.recyclerView);
        assertEquals("小美", text(item(friends, 0), R.id.tv_nick));
        item(friends, 0).findViewById(R.id.tv_pk).performClick();
        waitUntil(() -> "取消申请".equals(text(item(friends, 0), R.id.tv_pk)));
        // The invited anchor 100002 accepts through the API as its own app would; isError 0 means
        // the call succeeded.
        assertEquals(0, api("/api/zhibo/agreepk", "uid", 100002, "oid", 100004, "status", 1).getIntValue("isError"));
        waitUntil(() -> frg.findViewById(R.id.tv_pk_end).getVisibility() == View.VISIBLE);
        frg.findViewById(R.id.tv_pk_end).performClick();
        waitUntil(() -> "pk结束".equals(ShadowToast.getTextOfLatestToast()));
        // After the PK ends, one second of passTime must lower the duration by exactly one. Two
        // running countdowns would lower it by two, for example from 10 to 8 instead of 9.
        int left = room.pkRoomBean.getDuration();
        passTime(Duration.ofSeconds(1));
        assertEquals(left - 1, room.pkRoomBean.getDuration());
    }

    /** The daily draw (first live-tab banner) reveals its winners one by one when there are fewer than eight. */
    @Test
    public void dailyDrawWithFewWinners() {
        // The server clock is set to 22:03:20 today, just after the 22:03 draw, so the screen
        // opens in its reveal phase.
        server().table("live").put("now", LocalDate.now() + " 22:03:20");
        startShell(100001);
        // Banner page 2 opens the daily draw screen.
        clickBanner(2);
        LuckDrawActivity draw = next(LuckDrawActivity.class);
        // rb_guizhe1 turning visible marks the draw's data as loaded.
        waitUntil(() -> draw.findViewById(R.id.rb_guizhe1).getVisibility() == View.VISIBLE);
        // After 15 s with fewer than eight winners, tv_jinri3 still reads "抽奖中..." while tv_jinri2
        // already lists winners with "抽中".
        passTime(Duration.ofSeconds(15));
        assertEquals("抽奖中...", text(draw.getWindow().getDecorView(), R.id.tv_jinri3));
        assertTrue(text(draw.getWindow().getDecorView(), R.id.tv_jinri2).contains("抽中"));
    }

    /** Before 22:00 the daily draw counts down to 22:03: 04:30 at 21:58:30, first shown a second later. */
    @Test
    public void dailyDrawCountdownBeforeTen() {
        // At 21:58:30 the draw is 4 min 30 s away. The first displayed tick comes a second later,
        // so the label reads 04:29, not 04:30.
        server().table("live").put("now", LocalDate.now() + " 21:58:30");
        startShell(100001);
        clickBanner(2);
        View screen = next(LuckDrawActivity.class).getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_jinri3).startsWith("距离下次抽奖"));
        assertEquals("距离下次抽奖: 04:29", text(screen, R.id.tv_jinri3));
    }

    /** A report from a room member's card names that member. */
    @Test
    public void reportFromRoomCardNamesUser() {
        startShell(100004);
        View frg = roomFragment(enterRoom("小美", 2)).getView();
        frg.findViewById(R.id.iv_room_head).performClick();
        View card = latestPopup().getContentView();
        waitUntil(() -> "小美".equals(text(card, R.id.tv_nick)));
        // tv_setting on the member card opens ReportActivity for that member.
        card.findViewById(R.id.tv_setting).performClick();
        ReportActivity report = next(ReportActivity.class);
        ((RadioGroup) report.findViewById(R.id.rg_reason)).getChildAt(0).performClick();
        report.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's reports table stores the reported member as oid. That is 100002, whose card
        // was opened, not the reporter 100004.
        assertEquals("100002", ((JSONArray) server().table("reports").get("list")).getJSONObject(0).getString("oid"));
    }

    /** A gift in a room is billed once: the anchor's wallet shows the day's income with it. */
    @Test
    public void roomGiftBilledOnce() {
        // The app runs as the anchor 100002, whose room receives the gift.
        startShell(100002);
        // Viewer 100004 sends gift 2 through the API, so the charge happens only on the server and
        // the wallet must count it once.
        assertEquals(0, api("/api/zhibo/addgiftroom", "uid", 100004, "key", "room_100002", "gid", 2).getIntValue("isError"));
        shell.findViewById(R.id.tab_mine).performClick();
        idle();
        shell.findViewById(R.id.mine_ll_tixian).performClick();
        WalletActivity wallet = next(WalletActivity.class);
        // settle lets the wallet's requests finish before tv_day is read.
        settle();
        // the seed's 300 of a call today and the gift's 50
        assertEquals("350", text(wallet.getWindow().getDecorView(), R.id.tv_day));
    }

    /** A room gift that wins big shows the win in its gift row, the prize popup and the room's prize line. */
    @Test
    public void luckyGiftWinShowsInRoom() {
        // With luck at 50, the 10-coin gift 1 pays its sender 500, so the sender's coins end at
        // coin - 10 + 500.
        server().table("live").put("luck", 50);
        startShell(100004);
        View frg = roomFragment(enterRoom("小美", 2)).getView();
        // The gift is sent only after the relay lists the viewer in the room's channel.
        waitUntil(() -> server().relay.members("room_100002").contains("100004"));
        int coin = server().profile(100001).getIntValue("coin");
        // Sender 100001 is neither the viewer nor the anchor, so the room learns of the gift only
        // through its channel.
        assertEquals(0, api("/api/zhibo/addgiftroom", "uid", 100001, "key", "room_100002", "gid", 1).getIntValue("isError"));
        assertEquals(coin - 10 + 500, server().profile(100001).getIntValue("coin"));
        ViewGroup rows = frg.findViewById(R.id.fl_gift);
        // Each poll moves time on by 100 ms so the gift row and prize popup can appear. It passes
        // once a row exists and the newest popup is the prize popup with tv_num.
        waitUntil(() -> {
            passTime(Duration.ofMillis(100));
            return rows.getChildCount() > 0 && latestPopup().getContentView().findViewById(R.id.tv_num) != null;
        });
        assertEquals("500钻石", text(rows.getChildAt(0), R.id.tv_prize));
        assertEquals("500钻石", text(latestPopup().getContentView(), R.id.tv_num));
        // Exactly one prize line shows that the win is announced in the room once.
        assertEquals(1, ((ViewGroup) frg.findViewById(R.id.liveprizeView)).getChildCount());
    }

    /** A tap on the wheel's centre while a draw spins draws nothing more. */
    @Test
    public void wheelCentreLockedWhileSpinning() {
        startShell(100004);
        LiveVoiceActivity room = enterRoom("小美", 2);
        // iv_game opens the games popup, and tv_live_game_luckypan opens the wheel popup from it.
        roomFragment(room).getView().findViewById(R.id.iv_game).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_live_game_luckypan).performClick();
        View wheel = latestPopup().getContentView();
        // The wheel's options have loaded once the first reads "20草莓/次".
        waitUntil(() -> "20草莓/次".equals(text(wheel, R.id.tv_btn1_text)));
        // tv_btn1 starts one draw; the touch on the centre button then comes while that draw is
        // spinning.
        wheel.findViewById(R.id.tv_btn1).performClick();
        touch(wheel.findViewById(R.id.id_start_btn));
        RecyclerView won = wheel.findViewById(R.id.rv_gift_img);
        // Polls in 500 ms steps until the first draw lists its prize.
        waitUntil(() -> {
            passTime(Duration.ofMillis(500));
            return won.getAdapter().getItemCount() > 0;
        });
        // Four more seconds would let a second spin land. A single listed prize shows that the
        // centre tap drew nothing.
        passTime(Duration.ofSeconds(4));
        assertEquals(1, won.getAdapter().getItemCount());
    }

    /** A free-draw notice offers the turntable; a spin that wins nothing lands without a result. */
    @Test
    public void freeDrawNoticeAndSpinWithoutPrize() {
        // Every sector but the first gets weight 0, so each spin lands on the first sector, the
        // one this test expects to win nothing.
        JSONArray sectors = server().seed.getJSONObject("turntable").getJSONArray("squarelist");
        for (int i = 1; i < sectors.size(); i++) sectors.getJSONObject(i).put("weight", 0);
        startShell(100001);
        // giveDraws sends a notice through the relay, so the app must be online there first.
        waitUntil(() -> server().relay.online("100001"));
        LiveApi.giveDraws(server(), 100001, 1);
        // The notice popup is recognised by its btn_go button.
        waitUntil(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.btn_go) != null);
        latestPopup().getContentView().findViewById(R.id.btn_go).performClick();
        TurntableActivity table = next(TurntableActivity.class);
        // "2次" counts the given draw on top of the draws the user already had.
        waitUntil(() -> "2次".equals(text(table.getWindow().getDecorView(), R.id.tv_luckdraw_num)));
        table.findViewById(R.id.id_start_btn).performClick();
        waitUntil(() -> "1次".equals(text(table.getWindow().getDecorView(), R.id.tv_luckdraw_num)));
        // Seven seconds let the spin finish. The latest popup still has no tv_win_jp, so no result
        // popup was shown.
        passTime(Duration.ofSeconds(7));
        assertNull(latestPopup().getContentView().findViewById(R.id.tv_win_jp));
    }

    /** A viewer who minimises the room keeps listening through AgoraLiveService; the live tab's head reopens the room. */
    @Test
    public void minimisedRoomKeepsPlayingAndReopens() {
        startShell(100004);
        LiveVoiceActivity room = enterRoom("小美", 2);
        // Pressing back in a room asks whether to leave; "最小化" picks minimising.
        room.onBackPressed();
        clickDialog("最小化");
        assertTrue(room.isFinishing());
        // The room activity finishes, AgoraLiveService keeps running, and the static chatRoomBean
        // keeps the room key for reopening.
        assertNotNull(services(AgoraLiveService.class));
        assertEquals("room_100002", BaseApplicasion.chatRoomBean.room_key);
        // The live tab's iv_head reopens the remembered room; once the room screen is back, the
        // service is gone.
        liveTab().getView().findViewById(R.id.iv_head).performClick();
        roomFragment(next(LiveVoiceActivity.class));
        assertNull(services(AgoraLiveService.class));
    }
}
