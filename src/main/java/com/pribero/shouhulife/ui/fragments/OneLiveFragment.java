/*
 * Drives the overlay of a live voice room hosted by LiveVoiceActivity: the room header, viewer
 * avatars, the recommended-room drawer, the chat list, gift banners, the PK scoreboard and the
 * mic-link (连麦) panel. The activity and network callbacks push events in through public methods
 * such as addGiftBeanList, addGiftListData, prizeBullet and addMessageList. Gift, animation and
 * prize events go into list fields that act as queues. A single MyHandler loop on LEFT_GIFT starts
 * in onViewCreated and re-posts itself every 100 ms to drain those queues: it merges, places or
 * expires at most two gift banners, starts one SVGA gift popup at a time, shows prize popups and
 * the floating cost text, and releases global prize danmu. The same handler runs one-second PK and
 * penalty countdowns against activity.pkRoomBean, and a 20-second report for anchors. init() must
 * run before initListView() and initView(), because it fills the view fields they read.
 */
package com.pribero.shouhulife.ui.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.FrgOneliveBinding;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.entity.newbean.ChatUserBean;
import com.pribero.shouhulife.entity.newbean.LiveLianMaiVoiceBean;
import com.pribero.shouhulife.entity.newbean.LiveMessageBean;
import com.pribero.shouhulife.entity.newbean.LivePrizeBean;
import com.pribero.shouhulife.entity.newbean.RoomGiftBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.LianMaiAdapter;
import com.pribero.shouhulife.ui.adapter.RoomMessageAdapter;
import com.pribero.shouhulife.ui.adapter.RoomTuiJianAdapter;
import com.pribero.shouhulife.ui.adapter.RoomUsersAdapter;
import com.pribero.shouhulife.ui.logic.AnimationUtil;
import com.pribero.shouhulife.ui.logic.AnimatorLogic;
import com.pribero.shouhulife.ui.popup.LiveChatRoomSendPop;
import com.pribero.shouhulife.ui.popup.LiveGamePop;
import com.pribero.shouhulife.ui.popup.LiveGiftPop;
import com.pribero.shouhulife.ui.popup.LiveLianMaiPop;
import com.pribero.shouhulife.ui.popup.LiveLuckDrawPop;
import com.pribero.shouhulife.ui.popup.LiveMenuPop;
import com.pribero.shouhulife.ui.popup.LivePKPop;
import com.pribero.shouhulife.ui.popup.LiveRankingPop;
import com.pribero.shouhulife.ui.popup.LiveReceived;
import com.pribero.shouhulife.ui.popup.LiveUserListPop;
import com.pribero.shouhulife.ui.popup.LiveUserPop;
import com.pribero.shouhulife.ui.popup.PlaySvgaPop;
import com.pribero.shouhulife.ui.popup.PrizePop;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DialogUtil;
import com.pribero.shouhulife.util.FrgmentUtil;
import com.pribero.shouhulife.util.GiftNumUtil;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class OneLiveFragment extends BaseBindViewFragment {

    /**
     * Host activity, cast in onCreateView; almost every method reads room state from it (channel1,
     * chatRoomBean, pkRoomBean, isAnchor, myChatUserBean), so none of them can run before
     * onCreateView.
     */
    LiveVoiceActivity activity;

    /**
     * Inflated in onCreateView; the view fields below are aliases into it that init() assigns.
     */
    FrgOneliveBinding binding;

    /**
     * Container for gift banners; the handler adds a banner only while it has fewer than two
     * children.
     */
    FrameLayout flGift;
    LinearLayout llTuiJian;
    RecyclerView recyclerViewRoomUser;
    RecyclerView recyclerViewTuijian;
    RecyclerView recyclerViewMessage;
    TextView tvTuijianTitle;
    ImageView ivTuijianTiel;
    //消息列表数据集合
    private List<LiveMessageBean> listMessage = new ArrayList<LiveMessageBean>();
    private RoomMessageAdapter roomMessageAdapter;
    /**
     * Flipped by the mic button before it acts: becoming true calls micControl(false) and shows
     * the jy1 icon; becoming false calls micControl(true) and shows jy2.
     */
    private boolean audioEnable = true;//语音开关

    /**
     * Built on the first gift-button tap and reused after that; the handler also reads its cost
     * text views to flash prize amounts while it is showing.
     */
    private LiveGiftPop liveGiftPop;

    /**
     * Built on the first send-message tap and reused after that.
     */
    private LiveChatRoomSendPop liveChatRoomSendPop;
    /**
     * Replaced on every pkClick, so closeLivePkPop only reaches the most recent popup.
     */
    private LivePKPop livePKPop;
    /**
     * The latest full-screen gift animation popup; the handler starts the next queued animation
     * only when this is null or not showing, so animations play one after another.
     */
    PlaySvgaPop playSvgaPop;
    /**
     * The latest PK invitation popup; cancelPk dismisses it and drops the reference.
     */
    LiveReceived liveReceived;

    /**
     * Top avatar strip, filled by getSpectatorList with at most three users.
     */
    private RoomUsersAdapter roomUsersAdapter;


    /**
     * Message codes for MyHandler: LEFT_GIFT is the recurring 100 ms queue tick, CLOSE_TUIJIAN
     * toggles the recommendation drawer once, PK_DOWNTIME and PK_DOWNTIME_CF are one-second
     * countdown ticks, and LIVE_TIME repeats every 20 s for anchors.
     */
    private final static int LEFT_GIFT = 1001;        //左边赠送礼物
    private final static int CLOSE_TUIJIAN = 1003;
    private final static int PK_DOWNTIME = 1004;
    private final static int PK_DOWNTIME_CF = 1005;
    private final static int LIVE_TIME = 1006;
    /**
     * Not a message code: the idle time in milliseconds after which a gift banner that got no new
     * gift is slid out and removed.
     */
    private final static int GIFT_LENG = 5000;


    /**
     * Each slot holds a sender uid or -1 when free. Slot one puts that sender's banner at a 205 dp
     * top margin and slot two at 245 dp; the uid is reset to -1 when its banner expires.
     */
    private int locationOne = -1; //左边第一个用户id
    private int locationTwo = -1; //左边第二个用户id
    /**
     * A visible prize badge is hidden by a later non-prize update only if more than 2000 ms have
     * passed since this time.
     */
    private long gifttime = 0; //左边礼物中奖效果开始时间

    /**
     * Gift events not yet shown. On each tick the handler merges an entry into the existing banner
     * for the same uid, or takes the head entry to build a new banner.
     */
    private List<RoomGiftBean> roomGiftBeanList = new ArrayList<>();

    /**
     * All queue draining, countdowns and the anchor report run through this handler.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * When the floating cost text in the gift popup was last shown; the handler hides it once more
     * than 1500 ms have passed.
     */
    long timePrize = 0;
    /**
     * Prize amounts won by the current user, queued by addGiftBeanList and shown one per tick in
     * the gift popup.
     */
    List<Integer> listPrizeCost = new ArrayList<>();

    /**
     * Registered in onCreateView through initRegister and unregistered in onDestroy.
     */
    private LuckyImgReceiver receiver;


    /**
     * 幸运礼物
     */
    List<Map<String, String>> listPrize = new ArrayList<>();

    /**
     * The last PrizePop shown; the handler waits while it is showing before it takes the next
     * listPrize entry.
     */
    private PrizePop pop;

    /**
     * Global prize danmu entries built by prizeBullet; the handler releases at most one every 500
     * ms.
     */
    private List<LivePrizeBean> listPrizeGP = new ArrayList<>();

    /**
     * When the last global danmu entry was released, used for the 500 ms spacing.
     */
    private long prizeGPTime = 0;

    /**
     * Queue of strings handed to giftPlay as file names. addGiftBeanList queues the gift's file
     * location, and addGiftListData queues the string it is passed.
     */
    private List<String> giftPlayIdList = new ArrayList<>();

    /**
     * A nonzero pkid makes pkClick refuse to open a new PK popup; the end button sends pkid, and
     * the rematch button passes pkoid and pkid to activity.startPK.
     */
    public int pkid = 0;
    public int pkoid = 0;

    /**
     * The lucky-wheel popup; LuckyImgReceiver refreshes it when a LUCKY_STATUS broadcast arrives
     * while it is showing.
     */
    private LiveLuckDrawPop popLuckDraw;

    /**
     * Single dispatcher for all timed work; each case that repeats removes its pending message
     * before re-posting, so at most one of each code stays queued.
     */
    private static class MyHandler extends Handler {

        /**
         * Resolved on every message; if it no longer yields a fragment, the message is dropped.
         */
        private static WeakReference<OneLiveFragment> weakReference;

        public MyHandler(OneLiveFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OneLiveFragment fragment = weakReference.get();
            if (fragment == null) return;
            switch (msg.what) {
                // One tick of the gift loop. It merges pending gifts into banners, expires idle
                // banners, adds a new banner, starts an animation, shows a prize popup, flashes
                // the cost text, releases a danmu and re-posts itself.
                case LEFT_GIFT:
                    int mUid;
                    if (fragment.flGift == null) return;
                    // For each banner, the first pending event with the same uid is merged.
                    // Example: a banner shows uid 7, gid 3, num 5. A pending event uid 7, gid 3,
                    // num 2 makes it num 7; an event uid 7, gid 4, num 1 replaces it with gid 4,
                    // num 1.
                    for (int i = 0; i < (fragment.flGift).getChildCount(); i++) {
                        try {
                            RoomGiftBean roomGiftBean = (RoomGiftBean) fragment.flGift.getChildAt(i).getTag();
                            for (RoomGiftBean bean : fragment.roomGiftBeanList) {
                                if (roomGiftBean.getUid() == bean.getUid()) {
                                    // Refreshing the time keeps this banner on screen for another
                                    // GIFT_LENG milliseconds.
                                    roomGiftBean.setTime(System.currentTimeMillis());
                                    if (roomGiftBean.getGid() == bean.getGid()) {
                                        roomGiftBean.setNum(roomGiftBean.getNum() + bean.getNum());
                                    } else {
                                        roomGiftBean.setNum(bean.getNum());
                                        roomGiftBean.setGid(bean.getGid());
                                    }
                                    LogUtil.e("giftluck", bean.getLuckr() + "===");
                                    roomGiftBean.setLuckr(bean.getLuckr());
                                    roomGiftBean.setLuckcost(bean.getLuckcost());
                                    View view = fragment.flGift.getChildAt(i);
                                    ImageView iv = view.findViewById(R.id.iv_gift);
                                    ImageUtils.loadImage(Tools.getGift2Drwable(bean.getGid(), fragment.getActivity()), iv);

                                    LinearLayout llGiftNum = view.findViewById(R.id.ll_gift_num);
                                    //刷新数字
                                    List<Integer> capList = GiftNumUtil.getUnit(roomGiftBean.getNum());
                                    // The digit row is rebuilt from scratch: old images are
                                    // cleared, an image for getNumRes(-1) goes first, then one
                                    // image per element of capList after reversing it, so the
                                    // list's last element is drawn first.
                                    if (llGiftNum != null) {
                                        int count = llGiftNum.getChildCount();
                                        if (count > 0) {
                                            llGiftNum.removeAllViews();
                                        }
                                    }
                                    ImageView iv1 = new ImageView(fragment.activity);
                                    iv1.setImageResource(GiftNumUtil.getNumRes(-1));
                                    llGiftNum.addView(iv1);
                                    Collections.reverse(capList);
                                    for (int temp : capList) {
                                        ImageView iv2 = new ImageView(fragment.activity);
                                        iv2.setImageResource(GiftNumUtil.getNumRes(temp));
                                        llGiftNum.addView(iv2);
                                    }

                                    // Replays the pop animation on the digit row so each merged
                                    // gift is visible.
                                    llGiftNum.startAnimation(AnimationUtil.getAnimatorSet(0));

                                    // 中大奖
                                    ImageView ivPrize = view.findViewById(R.id.iv_prize);
                                    TextView tvPrize = view.findViewById(R.id.tv_prize);

                                    // With luckr 1 or 2 the prize badge restarts, shows the
                                    // luckcost amount with 钻石, and gifttime is stamped for the
                                    // 2-second minimum display.
                                    if (roomGiftBean.getLuckr() == 1 || roomGiftBean.getLuckr() == 2) {
                                        fragment.gifttime = System.currentTimeMillis();
                                        ivPrize.startAnimation(fragment.getAnimatorSet());
                                        ivPrize.setVisibility(View.VISIBLE);
                                        tvPrize.setVisibility(View.VISIBLE);
                                        tvPrize.setText(String.format("%s钻石", roomGiftBean.getLuckcost()));
                                    } else {
                                        // For other luckr values the badge stays until 2000 ms
                                        // after the last prize. Example: a prize at t, then a
                                        // plain gift at t+1500 keeps it, and one at t+2100 hides
                                        // it.
                                        if (ivPrize.getVisibility() == View.VISIBLE && System.currentTimeMillis() - fragment.gifttime > 2000) {
                                            ivPrize.clearAnimation();
                                            ivPrize.setVisibility(View.INVISIBLE);
                                            tvPrize.setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    // The merged bean goes back on the view as its tag and leaves
                                    // the pending list; break limits merging to one event per
                                    // banner per tick.
                                    fragment.flGift.getChildAt(i).setTag(roomGiftBean);
                                    fragment.roomGiftBeanList.remove(bean);
                                    break;
                                }
                            }
                            // A banner not refreshed for more than GIFT_LENG (5000 ms) slides left
                            // and frees its slot. The break after removeViewAt ends the scan, so
                            // at most one banner is removed per tick and the shifted indexes are
                            // never read.
                            if (System.currentTimeMillis() - (roomGiftBean.getTime()) > GIFT_LENG) {
                                fragment.flGift.getChildAt(i).startAnimation(AnimationUtil.moveToViewLeft1());
                                mUid = roomGiftBean.getUid();
                                if (fragment.locationOne == mUid) {
                                    fragment.locationOne = -1;
                                }
                                if (fragment.locationTwo == mUid) {
                                    fragment.locationTwo = -1;
                                }
                                fragment.flGift.removeViewAt(i);
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A new banner is built only when fewer than two exist and events are pending,
                    // and only from the head event.
                    if (fragment.flGift.getChildCount() < 2 && fragment.roomGiftBeanList.size() > 0) {
                        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_room_gift, null);
                        ImageView iv = convertView.findViewById(R.id.iv_gift);
                        TextView tvUserNick = convertView.findViewById(R.id.tv_usernick);

                        LinearLayout llGiftNum = convertView.findViewById(R.id.ll_gift_num);

                        ImageView ivRoomHead = convertView.findViewById(R.id.iv_room_head);
                        TextView tvONick = convertView.findViewById(R.id.tv_onick);

                        ImageView ivPrize = convertView.findViewById(R.id.iv_prize);
                        TextView tvPrize = convertView.findViewById(R.id.tv_prize);
                        // The head event is used only if its sender holds no slot; otherwise it
                        // stays queued, and the merge loop above folds it into that sender's
                        // banner on a later tick.
                        if (fragment.roomGiftBeanList.get(0).getUid() != fragment.locationOne && fragment.roomGiftBeanList.get(0).getUid() != fragment.locationTwo) {
                            ImageUtils.loadHead(fragment.roomGiftBeanList.get(0).getHead(), ivRoomHead);
                            tvONick.setText(String.format("送 %s", fragment.roomGiftBeanList.get(0).getOnick()));
                            List<Integer> capList = GiftNumUtil.getUnit(fragment.roomGiftBeanList.get(0).getNum());
                            // When getUnit gives null or an empty list, the row shows the leading
                            // image followed by the digit image for 1.
                            if (capList != null && capList.size() > 0) {
                                ImageView iv1 = new ImageView(fragment.activity);
                                iv1.setImageResource(GiftNumUtil.getNumRes(-1));
                                llGiftNum.addView(iv1);
                                Collections.reverse(capList);
                                for (int temp : capList) {
                                    ImageView iv2 = new ImageView(fragment.activity);
                                    iv2.setImageResource(GiftNumUtil.getNumRes(temp));
                                    llGiftNum.addView(iv2);
                                }
                            } else {
                                ImageView iv1 = new ImageView(fragment.activity);
                                iv1.setImageResource(GiftNumUtil.getNumRes(-1));
                                llGiftNum.addView(iv1);
                                ImageView iv2 = new ImageView(fragment.activity);
                                iv2.setImageResource(GiftNumUtil.getNumRes(1));
                                llGiftNum.addView(iv2);
                            }

                            // A new banner whose event has luckr 1 or 2 starts with the prize
                            // badge and amount visible; otherwise the badge is hidden.
                            if (fragment.roomGiftBeanList.get(0).getLuckr() == 1 || fragment.roomGiftBeanList.get(0).getLuckr() == 2) {
                                ivPrize.setVisibility(View.VISIBLE);
                                tvPrize.setVisibility(View.VISIBLE);
                                tvPrize.setTextKeepState(String.format("%s钻石", fragment.roomGiftBeanList.get(0).getLuckcost()));
                                ivPrize.startAnimation(fragment.getAnimatorSet());
                            } else {
                                ivPrize.setVisibility(View.INVISIBLE);
                                tvPrize.setVisibility(View.INVISIBLE);
                            }

                            tvUserNick.setText(String.format(Locale.getDefault(), "%s", fragment.roomGiftBeanList.get(0).getUnick()));
                            ImageUtils.loadImage(Tools.getGift2Drwable(fragment.roomGiftBeanList.get(0).getGid(), fragment.getActivity()), iv);
                            // The bean is kept as the view tag: later ticks read it for merging
                            // and expiry, and the click handler reads its uid.
                            convertView.setTag(fragment.roomGiftBeanList.get(0));
                            fragment.roomGiftBeanList.remove(0);
                            fragment.flGift.addView(convertView);
                            convertView.startAnimation(AnimationUtil.moveToViewRight1());
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    fragment.userClick(((RoomGiftBean) view.getTag()).getUid(), 0, 0);
                                }
                            });
                            // Every banner keeps the slot its uid already holds; a banner without
                            // a slot takes slot one if it is free, else slot two. Example: with
                            // both free, uid 9 gets slot one at 205 dp and then uid 4 gets slot
                            // two at 245 dp; after uid 9 expires, the next new sender gets 205 dp.
                            for (int j = 0; j < fragment.flGift.getChildCount(); j++) {
                                View view = fragment.flGift.getChildAt(j);
                                RoomGiftBean roomGiftBean = (RoomGiftBean) view.getTag();
                                int marginttop = 205;
                                if (roomGiftBean.getUid() == fragment.locationOne || roomGiftBean.getUid() == fragment.locationTwo) {
                                    if (fragment.locationOne == roomGiftBean.getUid()) {
                                        marginttop = 205;
                                    } else {
                                        marginttop = 245;
                                    }
                                } else {
                                    if (fragment.locationOne == -1) {
                                        fragment.locationOne = roomGiftBean.getUid();
                                        marginttop = 205;
                                    } else {
                                        fragment.locationTwo = roomGiftBean.getUid();
                                        marginttop = 245;
                                    }
                                }
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                                params.setMargins(0, Tools.dp2px(fragment.getActivity(), marginttop), 0, 0);
                                view.setLayoutParams(params);
                            }
                        }
                    }

                    //显示礼物的动画
                    if (fragment.giftPlayIdList.size() > 0) {
                        // At most one queued animation starts per tick, and only when no SVGA
                        // popup is showing; the head entry is removed once giftPlay has been
                        // called.
                        try {
                            if (fragment.playSvgaPop == null) {
                                fragment.giftPlay(fragment.giftPlayIdList.get(0));
                                fragment.giftPlayIdList.remove(0);
                                LogUtil.e("playSvga:" + fragment.giftPlayIdList.size());
                            } else {
                                if (!(fragment.playSvgaPop.isShowing())) {
                                    fragment.giftPlay(fragment.giftPlayIdList.get(0));
                                    fragment.giftPlayIdList.remove(0);
                                    LogUtil.e("playSvga:" + fragment.giftPlayIdList.size());
                                } else {
                                    LogUtil.e("playSvga:  在显示  " + fragment.playSvgaPop.isShowing());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.e("playSvga:" + fragment.giftPlayIdList.size());
                    }

                    //中奖动作
                    if (fragment.listPrize != null && fragment.listPrize.size() > 0) {
                        // The loop condition does not depend on the entry, so it picks the head
                        // entry when no prize popup is showing, and none otherwise.
                        Map<String, String> map = null;
                        for (Map<String, String> map1 : fragment.listPrize) {
                            if (fragment.pop == null || !fragment.pop.isShowing()) {
                                map = map1;
                                break;
                            }
                        }
                        if (map != null) {
                            fragment.showPrize(map.get("head"), map.get("nick"), map.get("cost"));
                            fragment.listPrize.remove(map);
                        }
                    }

                    // While the gift popup is open, the cost text hides 1500 ms after it was
                    // shown, and the next queued amount replaces it. Example: amount 50 shows as
                    // +50 followed by the R.string.coin text, with the push-up animation.
                    if (fragment.liveGiftPop != null && fragment.liveGiftPop.isShowing()) {
                        TextView tvCost = fragment.liveGiftPop.getTvCost();
                        TextView tvCostV = fragment.liveGiftPop.getTvCostV();
                        if (tvCost.getVisibility() == View.VISIBLE && System.currentTimeMillis() - fragment.timePrize > 1500) {
                            tvCost.setVisibility(View.INVISIBLE);
                            tvCostV.setVisibility(View.INVISIBLE);
                        }
                        if (fragment.listPrizeCost.size() > 0) {
                            tvCost.setVisibility(View.VISIBLE);
                            tvCostV.setVisibility(View.VISIBLE);
                            fragment.timePrize = System.currentTimeMillis();
                            tvCost.setText(String.format("+%s%s", fragment.listPrizeCost.get(0), fragment.getString(R.string.coin)));
                            tvCost.startAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.push_up_in_text));
                            fragment.listPrizeCost.remove(0);
                        }
                    }

                    //全局中奖提示
                    if (fragment.listPrizeGP != null && fragment.listPrizeGP.size() > 0 && System.currentTimeMillis() - fragment.prizeGPTime > 500) {
                        // The stamp is taken before release, so entries come out no closer than
                        // 500 ms apart whatever the queue length.
                        fragment.prizeGPTime = System.currentTimeMillis();
                        fragment.binding.liveprizeView.addDanmu(fragment.listPrizeGP.get(0).nick, fragment.listPrizeGP.get(0).head, fragment.listPrizeGP.get(0).cost, false);
                        fragment.listPrizeGP.remove(0);
                    }

                    // Removing first leaves exactly one LEFT_GIFT pending, so the loop keeps a 100
                    // ms period until onDestroy removes it.
                    fragment.myHandler.removeMessages(LEFT_GIFT);
                    fragment.myHandler.sendEmptyMessageDelayed(LEFT_GIFT, 100);

                    break;
                // Posted once, 1 s after the view is created, to toggle the recommendation drawer;
                // tuijianClick ignores it for anchors.
                case CLOSE_TUIJIAN:
                    fragment.tuijianClick();
                    break;
                // Counts pkRoomBean's duration down once a second. Example: duration 3 shows 倒计时:
                // 2, then 倒计时: 1, then 结束, and the chain stops. While pkRoomBean is null the text
                // is left alone, but the tick keeps re-posting.
                case PK_DOWNTIME:
                    if (fragment.activity.pkRoomBean != null) {
                        if (fragment.activity.pkRoomBean.getDuration() > 1) {
                            int time = fragment.activity.pkRoomBean.getDuration() - 1;
                            fragment.activity.pkRoomBean.setDuration(time);
                            fragment.binding.pkview.tvPkDownTime.setText(String.format("倒计时: %s", fragment.activity.pkRoomBean.getDuration()));
                        } else {
                            fragment.binding.pkview.tvPkDownTime.setText("结束");
                            fragment.myHandler.removeMessages(PK_DOWNTIME);
                            break;
                        }

                    }
                    fragment.myHandler.removeMessages(PK_DOWNTIME);
                    fragment.myHandler.sendEmptyMessageDelayed(PK_DOWNTIME, 1000);
                    break;
                // Same countdown labelled 惩罚; here a null pkRoomBean also ends the chain with 结束.
                case PK_DOWNTIME_CF:
                    if (fragment.activity.pkRoomBean != null && fragment.activity.pkRoomBean.getDuration() > 1) {
                        int time = fragment.activity.pkRoomBean.getDuration() - 1;
                        fragment.activity.pkRoomBean.setDuration(time);
                        fragment.binding.pkview.tvPkDownTime.setText(String.format("惩罚: %s", fragment.activity.pkRoomBean.getDuration()));
                    } else {
                        fragment.binding.pkview.tvPkDownTime.setText("结束");
                        fragment.myHandler.removeMessages(PK_DOWNTIME_CF);
                        break;
                    }
                    fragment.myHandler.removeMessages(PK_DOWNTIME_CF);
                    fragment.myHandler.sendEmptyMessageDelayed(PK_DOWNTIME_CF, 1000);
                    break;
                // Reports the live time and re-posts every 20 s only while the user is the anchor;
                // for other users the chain stops at the first tick.
                case LIVE_TIME:
                    if (fragment.activity.isAnchor) {
                        fragment.tiemLive();
                        fragment.myHandler.removeMessages(LIVE_TIME);
                        fragment.myHandler.sendEmptyMessageDelayed(LIVE_TIME, 20000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static OneLiveFragment getInstance() {
        return new OneLiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered here, before the view exists, and onDestroy unregisters it.
        binding = FrgOneliveBinding.inflate(inflater, container, false);
        activity = (LiveVoiceActivity) getActivity();
        // 注册广播接收
        initRegister();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: init assigns the view fields and listeners, initListView and initView use
        // those fields, then the gift loop starts at once and the drawer toggle is posted for 1 s
        // later.
        super.onViewCreated(view, savedInstanceState);
        init();
        initListView();
        mavePkSeekBar();
        initView();
        initBindData();
        getMyUserInfo();
        showNewMsg();
        myHandler.sendEmptyMessage(LEFT_GIFT);
        myHandler.sendEmptyMessageDelayed(CLOSE_TUIJIAN, 1000);
    }

    /**
     * Anchors lose the follow button, gift button and recommendation drawer; viewers lose the mic
     * and PK buttons.
     */
    private void initView() {
        if (activity.isAnchor) {
            binding.tvGuanzhu.setVisibility(View.GONE);
            binding.ivRoomGift.setVisibility(View.GONE);
            tvTuijianTitle.setVisibility(View.GONE);
            llTuiJian.setVisibility(View.GONE);
            binding.ivRoomTuijianTitle.setVisibility(View.GONE);
        } else {
            binding.tvGuanzhu.setVisibility(View.VISIBLE);
            binding.ivRoomMic.setVisibility(View.GONE);
            binding.ivRoomPk.setVisibility(View.GONE);
        }
        // Returning true consumes every touch, so the PK bar shows scores but cannot be dragged.
        binding.pkview.seekbar.setOnTouchListener((v, event) -> true);

        // Embeds the private-chat list in fl_contentn; the overlay starts hidden and hides again
        // on any tap on it.
        contactFragmentRoom = new ContactFragmentRoom();
        FrgmentUtil.addFragmentToActivity(getFragmentManager(), contactFragmentRoom, R.id.fl_contentn);
        binding.clChatList.setVisibility(View.GONE);
        binding.clChatList.setOnClickListener(v -> binding.clChatList.setVisibility(View.GONE));
    }

    //绑定数据
    @SuppressLint("SetTextI18n")
    private void initBindData() {
        // Skipped entirely when chatRoomBean is null, and then getSpectatorList is not called
        // either.
        if (activity.chatRoomBean != null) {
            ImageUtils.loadHead(activity.chatRoomBean.head, binding.ivRoomHead);
            binding.tvRoomNick.setText(activity.chatRoomBean.nick);
            binding.tvRoomNum.setText(activity.chatRoomBean.user_total_num + "人");
            updataCurrentNum(activity.chatRoomBean.user_current_num);
            binding.tvRoomContribution.setText("" + activity.chatRoomBean.total_income);
            // iscare 0 shows the follow icon; any other value shows the followed icon.
            // guanzhuClick keeps both in step.
            if (activity.chatRoomBean.iscare == 0)
                binding.tvGuanzhu.setImageResource(R.mipmap.btn16_spth_gz);
            else
                binding.tvGuanzhu.setImageResource(R.mipmap.btn16_spth_ygz);
            // The room background is replaced only when head_frond is non-empty.
            if (!TextUtils.isEmpty(activity.chatRoomBean.head_frond)) {
                ImageUtils.loadImage(activity.chatRoomBean.head_frond, activity.binding.ivBg);
            }
            getSpectatorList();
        }
    }

    @SuppressLint("SetTextI18n")
    public void updataContribution(int total) {
        // Sets the header contribution total.
        binding.tvRoomContribution.setText(String.format("%s", total));
    }

    @SuppressLint("SetTextI18n")
    public void updataTatolNum(int total) {
        // Sets the total visitor count with the 人 suffix.
        binding.tvRoomNum.setText(String.format("%s人", total));
    }

    @SuppressLint("SetTextI18n")
    public void updataCurrentNum(int total) {
        // Sets the current viewer count, also taken from getSpectatorList's total.
        binding.tvRoomNum1.setText(String.format("%s", total));
    }

    private void initListView() {
        //顶部用户头像列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);   //设置横向滚动
        // Horizontal avatar strip; tapping any avatar opens the full viewer list.
        recyclerViewRoomUser.setLayoutManager(layoutManager);

        roomUsersAdapter = new RoomUsersAdapter();
        recyclerViewRoomUser.setAdapter(roomUsersAdapter);

        roomUsersAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> userListClick());

        /**
         * 推荐直播间
         */
        recyclerViewTuijian.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Recommended rooms, paged by currentPage.
        roomTuiJianAdapter = new RoomTuiJianAdapter();
        recyclerViewTuijian.setAdapter(roomTuiJianAdapter);

        // Loads the next page when the last item comes into view. currentPage is advanced before
        // the request, and the response clears the list when the page it asked for is 1.
        roomTuiJianAdapter.setPreLoadNumber(1);
        roomTuiJianAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getLiveData();
        }, recyclerViewTuijian);
        roomTuiJianAdapter.setLoadMoreView(new MyLoadMoreView());


        // Loads page 1 on start, because currentPage begins at 1.
        getLiveData();

        // Tapping the current room (same room_key as channel1) only shows a toast. Tapping another
        // room records its uid in activity.isChangeRoom, shows a progress dialog and calls
        // activity.exit().
        roomTuiJianAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            ChatRoomBean bean = (ChatRoomBean) baseQuickAdapter.getData().get(position);
            if (bean.room_key.equals(activity.channel1)) {
                showToast("您当前在这个直播间");
                return;
            }
            activity.isChangeRoom = bean.uid;
            activity.dialogUtil = DialogUtil.showProgressDialog(activity, "房间切换中...");
            activity.exit();
        });


        //消息列表
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(getActivity()));

        roomMessageAdapter = new RoomMessageAdapter();
        recyclerViewMessage.setAdapter(roomMessageAdapter);

        // The adapter shares listMessage itself; addMessageList passes the same list again after
        // each change.
        roomMessageAdapter.setNewData(listMessage);

        // Messages with uid 0 ignore taps; others open that user's popup.
        roomMessageAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            LiveMessageBean bean = roomMessageAdapter.getData().get(position);
            if (bean.getUid() != 0) {
                userClick(bean.getUid(), 0, 0);
            }
        });

        //上方渐变特效
        doTopGradualEffect();
        // After 50 ms, posts a welcome line as the current user, type "-1" and role "0", with text
        // from preference LIVE_WELCON defaulting to 欢迎.
        new Handler().postDelayed(() -> {
            LiveMessageBean bean = new LiveMessageBean();
            UserData user = UserModel.getMyself(activity);
            bean.setSex(user.getSex());
            bean.setType("-1");
            bean.setUserlevel(user.getUserlevel());
            bean.setAnchorlevel(user.getAnchorlevel());
            bean.setNick(user.getNick());
            bean.setContent(sp.getString(Constants.LIVE_WELCON, "欢迎"));
            bean.setRole("0");
            addMessageList(bean);
        }, 50);

    }

    /**
     * Builds a new wheel popup on each call and keeps it in popLuckDraw, so the broadcast receiver
     * reaches the latest one.
     */
    public void showLuckyPan(int pantype) {
        popLuckDraw = new LiveLuckDrawPop(activity, pantype);
        popLuckDraw.show();
    }

    private void init() {
        // These three run before the field aliases are assigned; they only use binding and
        // activity.
        pkButton();
        showLianMaiView();
        endLianmaiClick();
        flGift = binding.flGift;
        recyclerViewRoomUser = binding.recyclerViewRoomUsers;
        recyclerViewTuijian = binding.recyclerViewRoomTuijian;
        recyclerViewMessage = binding.recyclerViewRoomMsg;
        tvTuijianTitle = binding.tvRoomTuijianTitle;
        ivTuijianTiel = binding.ivRoomTuijianTitle;

        llTuiJian = binding.llRoomTuijian;

        binding.ivRoomTuijianTitle.setOnClickListener(v -> tuijianClick());
        binding.tvRoomTuijianTitle.setOnClickListener(v -> tuijianClick());
        binding.tvRoomContribution.setOnClickListener(v -> rankingClick());
        binding.ivRoomExit.setOnClickListener(v -> activity.showBackDialog());
        // Tapping the anchor's head opens the user popup with type 3; other callers pass 0.
        binding.ivRoomHead.setOnClickListener(v -> userClick(activity.chatRoomBean.uid, 3, 0));
        binding.tvRoomNum1.setOnClickListener(v -> userListClick());
        binding.ivRoomPk.setOnClickListener(v -> {
            binding.ivRoomPk.startAnimation(AnimatorLogic.getAnimatorSet(0));
            pkClick();
        });
        binding.ivRoomMenu.setOnClickListener(v -> {
            binding.ivRoomMenu.startAnimation(AnimatorLogic.getAnimatorSet(0));
            menuClick();
        });

        // The popup is created once with the channel and the anchor uid; later taps reuse it.
        binding.ivRoomGift.setOnClickListener(v -> {
            binding.ivRoomGift.startAnimation(AnimatorLogic.getAnimatorSet(0));
            if (liveGiftPop == null) {
                liveGiftPop = new LiveGiftPop(getActivity(), sp, activity.channel1, activity.chatRoomBean.uid + "", false);
                liveGiftPop.setGiftLishener(new LiveGiftPop.SendGiftLishener() {
                    @Override
                    public void sendSuccess(final String num, final int id) {
                        LogUtil.e("giftluck", "gift==" + num);
                        // Results containing "num" are gift JSON. With activity.sendGiftList
                        // non-empty they take the banner path, which also queues the animation;
                        // otherwise only the raw JSON is queued for animation. Because "num" is
                        // tested first, a result holding both keys never reaches the luck branch.
                        if (num.contains("num")) {
                            JSONObject object = JSONObject.parseObject(num);
                            if (activity.sendGiftList.size() > 0)
                                addGiftBeanList(object.toJSONString());
                            else addGiftListData(object.toJSONString());

                            return;
                        }
                        // A result containing "luck" opens the lucky wheel of the type given by
                        // its luck value.
                        if (num.contains("luck")) {
                            JSONObject object = JSONObject.parseObject(num);
                            showLuckyPan(object.getIntValue("luck"));
                            return;
                        }
                        // Remaining results are codes: "0" and -100 to -103 map to fixed messages,
                        // and any other value shows 发送失败 followed by the value.
                        if (num.equals("0")) {
                            showResultToast("发送失败", 1);
                        } else if (num.equals("-100")) {
                            showResultToast("未取到fileid", 1);
                        } else if (num.equals("-101")) {
                            showResultToast("未取到礼物数据", 1);
                        } else if (num.equals("-102")) {
                            showResultToast("礼物播放失败", 1);
                        } else if (num.equals("-103")) {
                            showResultToast("礼物类型异常", 1);
                        } else {
                            showResultToast("发送失败" + num, 1);
                        }
                    }


                });
            }
            liveGiftPop.show();

        });

        // Refreshes the private-chat list before showing its overlay.
        binding.ivRoomSendUserMsg.setOnClickListener(v -> {
            binding.ivRoomSendUserMsg.startAnimation(AnimatorLogic.getAnimatorSet(0));
            if (contactFragmentRoom != null)
                contactFragmentRoom.refrshtag();
            binding.clChatList.setVisibility(View.VISIBLE);
        });

        binding.ivRoomSendMsg.setOnClickListener(v -> {
            binding.ivRoomSendMsg.startAnimation(AnimatorLogic.getAnimatorSet(0));
            if (liveChatRoomSendPop == null) {
                liveChatRoomSendPop = new LiveChatRoomSendPop(getActivity(), activity.channel1);
            }
            liveChatRoomSendPop.show();
        });

        binding.tvGuanzhu.setOnClickListener(v -> guanzhuClick());
        binding.ivGame.setOnClickListener(v -> {
            binding.ivGame.startAnimation(AnimatorLogic.getAnimatorSet(0));
            // A new game popup is built on every tap.
            new LiveGamePop(activity, sp).show();
        });
        binding.ivRoomMic.setOnClickListener(v -> {
            binding.ivRoomMic.startAnimation(AnimatorLogic.getAnimatorSet(0));
            audioEnable = !audioEnable;
            if (audioEnable) {
                activity.micControl(false);
                binding.ivRoomMic.setImageResource(R.mipmap.btn40_spth_jy1);
            } else {
                activity.micControl(true);
                binding.ivRoomMic.setImageResource(R.mipmap.btn40_spth_jy2);
            }
        });

        parser = new SVGAParser(activity);

        // The SVGA view plays once; both onFinished and onRepeat stop it if it is still animating.
        binding.imageViewsvga.setLoops(1);
        binding.imageViewsvga.setVisibility(View.VISIBLE);
        binding.imageViewsvga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (binding.imageViewsvga.isAnimating()) {
                    binding.imageViewsvga.stopAnimation();
                }
            }

            @Override
            public void onRepeat() {
                if (binding.imageViewsvga.isAnimating()) {
                    binding.imageViewsvga.stopAnimation();
                }
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    private ContactFragmentRoom contactFragmentRoom;


    /**
     * Anchors never see the drawer. Otherwise, a hidden title and list slide in from the right
     * (moveToViewLeft) and a shown one slides out (moveToViewRight).
     */
    public void tuijianClick() {
        if (activity.isAnchor)
            return;
        if (llTuiJian.getVisibility() == View.GONE) {
            tvTuijianTitle.startAnimation(AnimationUtil.moveToViewLeft());
            llTuiJian.startAnimation(AnimationUtil.moveToViewLeft());
            tvTuijianTitle.setVisibility(View.VISIBLE);
            llTuiJian.setVisibility(View.VISIBLE);
        } else {
            tvTuijianTitle.startAnimation(AnimationUtil.moveToViewRight());
            llTuiJian.startAnimation(AnimationUtil.moveToViewRight());
            tvTuijianTitle.setVisibility(View.GONE);
            llTuiJian.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void showNewMsg() {
        // Unread private-message badge: counts above 99 show 99+. Example: 120 shows 99+, 5 shows
        // 5, and 0 hides the badge.
        int msgCount = UserModel.getNotReadMsgByUid(UserModel.getMyUid(activity));
        if (msgCount > 0) {
            binding.noReadImg.setVisibility(View.VISIBLE);
            binding.noReadImg.setText(msgCount > 99 ? "99+" : msgCount + "");
        } else {
            binding.noReadImg.setVisibility(View.GONE);
        }
    }

    public void showPkRecived(int pktype, String stringJson, String titlenick, int cost, String uid, int max) {
        // A new popup on every call replaces the reference, so cancelPk reaches only the latest
        // one.
        liveReceived = new LiveReceived(activity, pktype, stringJson, titlenick, cost,
                uid, max);
        liveReceived.show();
    }

    public void cancelPk() {
        // Dismisses only a showing popup; one that is not showing keeps its reference.
        if (liveReceived != null && liveReceived.isShowing()) {
            liveReceived.dismiss();
            liveReceived = null;
        }
    }

    private void userListClick() {
        // Viewer list anchored at the bottom, using tvTuijianTitle only as the anchor view.
        LiveUserListPop pop = new LiveUserListPop(getActivity(), activity.channel1);
        pop.showAtLocation(tvTuijianTitle, Gravity.BOTTOM, 0, 0);
    }

    private void userClick(int uid, int type, int candle) {
        // type and candle are passed through unchanged; the callers in this class pass 0 or 3 for
        // type and 0 for candle.
        LiveUserPop pop = new LiveUserPop(getActivity(), uid, type, candle);
        pop.show();
    }

    private void rankingClick() {
        LiveRankingPop pop = new LiveRankingPop(getActivity());
        pop.showAtLocation(tvTuijianTitle, Gravity.BOTTOM, 0, 0);
    }

    private void pkClick() {
        // While pkid is nonzero the PK popup is refused with a toast.
        if (pkid != 0) {
            showToast("当前正在pk中...");
            return;
        }
        livePKPop = new LivePKPop(getActivity(), sp);
        livePKPop.showAtLocation(tvTuijianTitle, Gravity.BOTTOM, 0, 0);
    }

    public void closeLivePkPop() {
        // Closes the wait popup inside the PK popup before dismissing it.
        if (livePKPop != null && livePKPop.isShowing()) {
            livePKPop.closeWaitPop();
            livePKPop.dismiss();
        }
    }

    private void menuClick() {
        try {
            // role 3 is passed as a flag to the menu. Any exception, for example before
            // getMyUserInfo has set myChatUserBean, is printed instead of opening the menu.
            new LiveMenuPop(getActivity(), sp, activity.chatRoomBean.id, activity.myChatUserBean.role == 3).showAtLocation(tvTuijianTitle, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreateView and stops the gift loop.
        activity.unregisterReceiver(receiver);
        myHandler.removeMessages(LEFT_GIFT);
    }

    public void startTime() {
        // Starts the LIVE_TIME chain 2 s from now; the handler then repeats it every 20 s for
        // anchors.
        myHandler.sendEmptyMessageDelayed(LIVE_TIME, 2000);
    }

    /*
     * 礼物点击动画
     */
    private ScaleAnimation getAnimatorSet() {
        // Grows from 30 % to full size around the view's centre in 100 ms and holds the end state.
        ScaleAnimation animation = (new ScaleAnimation(0.3f, 1f, 0.3f, 1f
                , ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        animation.setDuration(100);// 设置动画持续时间
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        animation.setRepeatMode(ScaleAnimation.RESTART);
        return animation;
    }

    /**
     * Shared by the decoration's onDraw and onDrawOver: layerId saved in onDraw is restored in
     * onDrawOver of the same frame.
     */
    private Paint mPaint;
    private int layerId;
    private LinearGradient linearGradient;
    private SVGAParser parser;

    /**
     * 上方渐变特效
     */
    public void doTopGradualEffect() {
        // Fades the top of the message list. onDraw opens an offscreen layer before the items are
        // drawn. onDrawOver draws a 200 px high rect with a DST_IN gradient that keeps the items'
        // alpha scaled by the gradient: fully transparent at y 0 and fully kept from y 100 down,
        // since CLAMP holds the last colour. Restoring the layer then composites the result.
        if (recyclerViewMessage == null) return;
        mPaint = new Paint();
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);
        recyclerViewMessage.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
            }
        });
    }

    /**
     * Queues the string for an animation only, with no banner or prize handling.
     */
    public void addGiftListData(String gson) {
        giftPlayIdList.add(gson);
    }

    /**
     * Turns one gift JSON into a banner event and its side effects. A missing integer key throws
     * on unboxing; the exception is printed, and anything queued before the failure stays queued.
     */
    public void addGiftBeanList(String gson) {
        try {
            JSONObject object = JSONObject.parseObject(gson);
            int gid = object.getInteger("giftid");
            int uid = object.getInteger("uid");
            int num = object.getInteger("num");
            String head = object.getString("head");
            String nick = object.getString("nick");
            // The receiver nick shown after 送 is taken from the first ouserlist entry only.
            String onick = object.getJSONArray("ouserlist").getJSONObject(0).getString("nick");
            int luckr = object.getInteger("luckr");
            int luckcost = object.getInteger("luckcost");
            RoomGiftBean bean = new RoomGiftBean(gid, System.currentTimeMillis(), uid, num, head, nick, onick, luckr, luckcost);
            roomGiftBeanList.add(bean);

            // An animation is queued only when a non-empty file location exists for this gift id.
            String fileid = Tools.getGiftFileLoc(gid, activity);
            if (!TextUtils.isEmpty(fileid))
                this.giftPlayIdList.add(fileid);
            // Only luckr 2 queues a full prize popup; luckr 1 gets just the banner badge.
            if (bean.getLuckr() == 2) {
                Map<String, String> map = new HashMap<>();
                map.put("head", bean.getHead());
                map.put("nick", bean.getUnick());
                map.put("cost", bean.getLuckcost() + "");
                listPrize.add(map);
            }

            // The floating cost flash is queued only for the current user's own gifts with a
            // positive luckcost.
            if (bean.getLuckcost() > 0 && bean.getUid() == UserModel.getMyUid(activity))
                listPrizeCost.add(bean.getLuckcost());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showPrize(String head, String nick, String num) {
        try {
            // Starts the prize music service before showing the popup; both steps run under one
            // catch, so a failure in either is printed.
            Tools.StartPriseMusicService(activity, "com.meida.startMusic.action");
            pop = new PrizePop(activity, head, nick, num);
            pop.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    public void addMessageList(LiveMessageBean liveMessageBean) {
        // Keeps the newest 500 messages: adding the 501st drops the oldest, then the list is
        // re-bound and scrolled to the end.
        listMessage.add(liveMessageBean);
        if (listMessage.size() > 500) {
            listMessage.remove(0);
        }
        roomMessageAdapter.setNewData(listMessage);
        recyclerViewMessage.smoothScrollToPosition(roomMessageAdapter.getData().size());

    }

    public void welcomeJoinRoom(String nick, int level) {
        // Adds a join banner with the visitor's nick and level.
        binding.welcomejoin.addDanmu(nick, level, false);
    }

    public void prizeBullet(String gson, int type) {
        // Builds a global danmu entry by type. Example: type 0 with nick A and luckcost 500 gives
        // 恭喜A中大奖 and 500钻石. Type 1 uses only content, and type 2 uses nick followed by content.
        // Any other type still queues an entry with unset fields.
        try {
            LivePrizeBean bean = new LivePrizeBean();
            JSONObject object = JSONObject.parseObject(gson);
            switch (type) {
                case 0:
                    bean.nick = String.format("恭喜%s中大奖", object.getString("nick"));
                    bean.head = object.getString("head");
                    bean.cost = String.format("%s%s", object.getString("luckcost"), "钻石");
                    break;
                case 1:
                    bean.nick = object.getString("content");
                    bean.head = object.getString("head");
                    bean.cost = "";
                    break;
                case 2:
                    bean.nick = object.getString("nick") + object.getString("content");
                    bean.head = object.getString("head");
                    bean.cost = "";
                    break;
            }
            listPrizeGP.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void giftPlay(String fileName) {
        // The previous popup is not dismissed here; only the reference moves to the new one.
        if (playSvgaPop != null) {
            playSvgaPop = null;
        }
        playSvgaPop = new PlaySvgaPop(activity, fileName);
        playSvgaPop.show();
    }

    /**
     * PK -- seekbar上边距
     */
    private void mavePkSeekBar() {
        // The bar's top margin is 5 + marginTop / 2 dp, for example 17 dp when marginTop is 24.
        ConstraintLayout.LayoutParams sbParams = (ConstraintLayout.LayoutParams) binding.pkview.seekbar.getLayoutParams();
        sbParams.setMargins(0, Tools.dp2px(activity, (5 + activity.marginTop / 2)), 0, 0);
        binding.pkview.seekbar.setLayoutParams(sbParams);
    }

    public void showPKView() {
        // Resets the scoreboard for a new PK: both values 0, bar at 50, placeholder heads, result
        // and continue views hidden, and both countdowns stopped. downPkTime then starts the
        // timer.
        binding.pkview.clPkContent.setVisibility(View.VISIBLE);
        binding.lmView.clLianmai.setVisibility(View.VISIBLE);
        if (activity.isAnchor) {
            binding.lmView.tvLianmaiBtn.setText("申请列表");
        } else {
            binding.lmView.tvLianmaiBtn.setText("申请连麦");
        }
        int currentPkValue = 0;
        binding.pkview.ivPkWin.setVisibility(View.GONE);
        binding.pkview.ivPkFail.setVisibility(View.GONE);
        binding.pkview.ivPkPeace.setVisibility(View.GONE);
        binding.pkview.viewJixu.setVisibility(View.INVISIBLE);
        binding.pkview.tvRePK.setVisibility(View.INVISIBLE);
        binding.pkview.tvPkEnd.setVisibility(View.INVISIBLE);
        binding.pkview.tvLeftValue.setText(String.format("我方 %s", currentPkValue));
        binding.pkview.tvRightValue.setText(String.format("%s 对方", currentPkValue));
        binding.pkview.seekbar.setProgress(50);
        binding.pkview.headRight3.setImageResource(R.mipmap.icon_live_pk_right_headbg);
        binding.pkview.headRight2.setImageResource(R.mipmap.icon_live_pk_right_headbg);
        binding.pkview.headRight1.setImageResource(R.mipmap.icon_live_pk_right_headbg);
        binding.pkview.headLeft1.setImageResource(R.mipmap.icon_live_pk_left_headbg);
        binding.pkview.headLeft2.setImageResource(R.mipmap.icon_live_pk_left_headbg);
        binding.pkview.headLeft3.setImageResource(R.mipmap.icon_live_pk_left_headbg);

        myHandler.removeMessages(PK_DOWNTIME_CF);
        myHandler.removeMessages(PK_DOWNTIME);
    }

    /**
     * PK - 倒计时
     */
    public void downPkTime(int time) {
        // Sets the remaining seconds; the first tick comes 1 s later. Any stray duplicate is
        // collapsed by the handler's removeMessages on the next tick.
        activity.pkRoomBean.setDuration(time);
        myHandler.sendEmptyMessageDelayed(PK_DOWNTIME, 1000);
    }

    public void downPkTime_CF(int time) {
        // Switches to the penalty countdown: stops the PK countdown and starts PK_DOWNTIME_CF with
        // the new duration.
        activity.pkRoomBean.setDuration(time);
        myHandler.removeMessages(PK_DOWNTIME);
        myHandler.sendEmptyMessageDelayed(PK_DOWNTIME_CF, 1000);

    }

    public void endPkView() {
        // Hides the PK board; the mic-link panel is shown again only for role 3.
        binding.pkview.clPkContent.setVisibility(View.GONE);
        if (activity.myChatUserBean.role == 3)
            binding.lmView.clLianmai.setVisibility(View.VISIBLE);
    }

    public void upPkData() {
        LogUtil.e("agora_e", activity.channel1 + "====" + activity.pkRoomBean.toString());
        // This room's side always goes on the left (我方). If channel1 matches room_key_one, side
        // one is ours; otherwise the two sides are swapped.
        if (activity.channel1.equals(activity.pkRoomBean.getRoom_key_one())) {
            binding.pkview.tvLeftValue.setText(String.format("我方 %s", activity.pkRoomBean.getPkz_one()));
            binding.pkview.tvRightValue.setText(String.format("%s 对方", activity.pkRoomBean.getPkz_two()));
            // Only the first three contributors per side get a head image; later entries are
            // ignored.
            if (activity.pkRoomBean.getoneList() != null)
                for (int i = 0; i < activity.pkRoomBean.getoneList().size(); i++) {
                    switch (i) {
                        case 0:
                            ImageUtils.loadHead(activity.pkRoomBean.getoneList().get(i).head, binding.pkview.headLeft1);
                            break;
                        case 1:
                            ImageUtils.loadHead(activity.pkRoomBean.getoneList().get(i).head, binding.pkview.headLeft2);
                            break;
                        case 2:
                            ImageUtils.loadHead(activity.pkRoomBean.getoneList().get(i).head, binding.pkview.headLeft3);
                            break;
                    }
                }
            if (activity.pkRoomBean.gettwoList() != null)
                for (int i = 0; i < activity.pkRoomBean.gettwoList().size(); i++) {
                    switch (i) {
                        case 0:
                            ImageUtils.loadHead(activity.pkRoomBean.gettwoList().get(i).head, binding.pkview.headRight1);
                            break;
                        case 1:
                            ImageUtils.loadHead(activity.pkRoomBean.gettwoList().get(i).head, binding.pkview.headRight2);
                            break;
                        case 2:
                            ImageUtils.loadHead(activity.pkRoomBean.gettwoList().get(i).head, binding.pkview.headRight3);
                            break;
                    }
                }

            try {
                double one = activity.pkRoomBean.getPkz_one();
                double two = activity.pkRoomBean.getPkz_two();
                // Progress is our share in percent, truncated. Example: 30 against 10 gives 0.75
                // and bar 75. Equal scores, including 0 against 0, set 50 without using the
                // quotient.
                double tttt = one / (one + two);
                double progess = tttt * 100.0;
                LogUtil.e("argoa_e", "自己：" + activity.pkRoomBean.getPkz_one() + "对方： " + activity.pkRoomBean.getPkz_two() + "   " + progess);
                if (one != two)
                    binding.pkview.seekbar.setProgress((int) progess);
                else
                    binding.pkview.seekbar.setProgress(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.pkview.tvLeftValue.setText(String.format("我方 %s", activity.pkRoomBean.getPkz_two()));
            binding.pkview.tvRightValue.setText(String.format("%s 对方", activity.pkRoomBean.getPkz_one()));
            if (activity.pkRoomBean.gettwoList() != null)
                for (int i = 0; i < activity.pkRoomBean.gettwoList().size(); i++) {
                    switch (i) {
                        case 0:
                            ImageUtils.loadHead(activity.pkRoomBean.gettwoList().get(i).head, binding.pkview.headLeft1);
                            break;
                        case 1:
                            ImageUtils.loadHead(activity.pkRoomBean.gettwoList().get(i).head, binding.pkview.headLeft2);
                            break;
                        case 2:
                            ImageUtils.loadHead(activity.pkRoomBean.gettwoList().get(i).head, binding.pkview.headLeft3);
                            break;
                    }
                }
            if (activity.pkRoomBean.getoneList() != null)
                for (int i = 0; i < activity.pkRoomBean.getoneList().size(); i++) {
                    switch (i) {
                        case 0:
                            ImageUtils.loadHead(activity.pkRoomBean.getoneList().get(i).head, binding.pkview.headRight1);
                            break;
                        case 1:
                            ImageUtils.loadHead(activity.pkRoomBean.getoneList().get(i).head, binding.pkview.headRight2);
                            break;
                        case 2:
                            ImageUtils.loadHead(activity.pkRoomBean.getoneList().get(i).head, binding.pkview.headRight3);
                            break;
                    }
                }
            try {
                double one = activity.pkRoomBean.getPkz_two();
                double two = activity.pkRoomBean.getPkz_one();
                double tttt = one / (one + two);
                double progess = tttt * 100.0;
                LogUtil.e("agora_e", "自己：" + activity.pkRoomBean.getPkz_two() + "对方： " + activity.pkRoomBean.getPkz_one() + "   " + progess);
                if (one != two)
                    binding.pkview.seekbar.setProgress((int) progess);
                else
                    binding.pkview.seekbar.setProgress(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Logs the side-one list size; a null list throws, and the catch prints it.
        try {
            LogUtil.e("agora_e", activity.pkRoomBean.getoneList().size() + "=====================");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void upPkResult(String result) {
        // With "1", ivPkWin shows the win image and ivPkFail the fail image; with "-1" the images
        // swap; with "0" only the draw image appears. Any other string changes nothing.
        switch (result) {
            case "1":
                binding.pkview.ivPkFail.setVisibility(View.VISIBLE);
                binding.pkview.ivPkWin.setVisibility(View.VISIBLE);
                binding.pkview.ivPkWin.setImageResource("1".equals(result) ? R.mipmap.icon_live_pk_win : R.mipmap.icon_live_pk_fail);
                binding.pkview.ivPkFail.setImageResource("-1".equals(result) ? R.mipmap.icon_live_pk_win : R.mipmap.icon_live_pk_fail);
                break;
            case "-1":
                binding.pkview.ivPkFail.setVisibility(View.VISIBLE);

                binding.pkview.ivPkWin.setVisibility(View.VISIBLE);
                binding.pkview.ivPkWin.setImageResource("1".equals(result) ? R.mipmap.icon_live_pk_win : R.mipmap.icon_live_pk_fail);
                binding.pkview.ivPkFail.setImageResource("-1".equals(result) ? R.mipmap.icon_live_pk_win : R.mipmap.icon_live_pk_fail);
                break;
            case "0":
                binding.pkview.ivPkPeace.setVisibility(View.VISIBLE);
                break;

        }
    }

    public void upJiXuView() {
        // Shows the continue overlay with the rematch and end buttons.
        binding.pkview.viewJixu.setVisibility(View.VISIBLE);
        binding.pkview.tvRePK.setVisibility(View.VISIBLE);
        binding.pkview.tvPkEnd.setVisibility(View.VISIBLE);
    }

    /*
     * PK结束、继续PK
     */
    private void pkButton() {
        // End button posts the user uid and pkid; the dialog callback reports the result.
        binding.pkview.tvPkEnd.setOnClickListener(v -> OkHttpUtils.postJson()
                .url(URLConstants.URL_ZHIBO_PK_END)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("id", pkid)
                .build()
                .execute(new DialogCallback(activity) {
                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            // On a successful end request, the penalty countdown stops and one
                            // PK_DOWNTIME tick is sent. It either counts down further or shows the
                            // end text.
                            myHandler.removeMessages(PK_DOWNTIME_CF);
                            // On success the penalty countdown stops and one PK_DOWNTIME tick runs
                            // now, which either continues the PK countdown or shows 结束.
                            myHandler.sendEmptyMessage(PK_DOWNTIME);
                            showResultToast("pk结束", 0);
                        } else {
                            showResultToast("pk结束", 1);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        e.printStackTrace();
                        showResultToast("网络异常", 1);
                    }
                }));
        // Rematch hands the opponent and the PK id back to the activity.
        binding.pkview.tvRePK.setOnClickListener(v -> activity.startPK(pkoid, pkid));
    }

    private void tiemLive() {
        // Posts the room key and uid; no response is read, and errors are ignored.
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_TIME)
                .addParams("key", activity.channel1)
                .addParams("uid", UserModel.getMyUid(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /***************************** 连麦 ***********************************/

    public void showDotLianmai(boolean isShow) {
        // Red dot on the mic-link button, cleared when the anchor opens the request list.
        if (!isShow) {
            binding.lmView.tvLianmaiDot.setVisibility(View.GONE);
        } else {
            binding.lmView.tvLianmaiDot.setVisibility(View.VISIBLE);
        }
    }

    public void showEndLianMai(boolean isShow) {
        // Toggles the leave-mic button; the PK button is hidden in both cases.
        if (!isShow) {
            binding.lmView.tvEndPk.setVisibility(View.GONE);
        } else {
            binding.lmView.tvEndPk.setVisibility(View.VISIBLE);
        }
        binding.ivRoomPk.setVisibility(View.GONE);
    }

    public void showEndMic(boolean isShow) {
        // Showing the mic button also resets its icon to jy1; audioEnable is left as it is.
        if (!isShow) {
            binding.ivRoomMic.setVisibility(View.GONE);
        } else {
            binding.ivRoomMic.setVisibility(View.VISIBLE);
            binding.ivRoomMic.setImageResource(R.mipmap.btn40_spth_jy1);
        }
    }

    /**
     * 连麦UI
     */
    private LianMaiAdapter lianMaiAdapter;

    public void showLianMaiView() {
        // Called from init and again after getMyUserInfo returns, and each call installs a new
        // adapter, so list data set earlier is replaced.
        binding.lmView.clLianmai.setVisibility(View.VISIBLE);
        if (activity.isAnchor) {
            binding.lmView.tvLianmaiBtn.setText("申请列表");
        } else {
            binding.lmView.tvLianmaiBtn.setText("申请连麦");
        }

        //连麦用户列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);   //设置横向滚动
        binding.lmView.rcvLianmaiList.setLayoutManager(layoutManager);

        lianMaiAdapter = new LianMaiAdapter();
        binding.lmView.rcvLianmaiList.setAdapter(lianMaiAdapter);

        // Tapping a linked user opens their popup with the extra false flag.
        lianMaiAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            LiveLianMaiVoiceBean bean = (LiveLianMaiVoiceBean) lianMaiAdapter.getData().get(i);
            new LiveUserPop(activity, bean.uid, 0, 0, false).show();
        });
    }

    public void setLianMaiListData(String gson) {
        try {
            JSONObject object = JSONObject.parseObject(gson);
            // Reads the list key of the JSON; a null or empty result clears the panel, and a parse
            // error is printed while the old list stays.
            List<LiveLianMaiVoiceBean> list = JSONObject.parseArray(object.getString("list"), LiveLianMaiVoiceBean.class);
            if (list != null && list.size() > 0) {
                lianMaiAdapter.setNewData(list);
            } else {
                lianMaiAdapter.setNewData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLianmaiList(List<LiveLianMaiVoiceBean> list) {
        // A null or empty list clears the panel.
        if (list != null && list.size() > 0) {
            lianMaiAdapter.setNewData(list);
        } else {
            lianMaiAdapter.setNewData(null);
        }
    }

    public void endLianmaiClick() {
        binding.lmView.ivLianMai.setOnClickListener(v -> {
            // Anchors clear the dot and open the request list; viewers send a mic-link request.
            if (activity.isAnchor) {
                showDotLianmai(false);
                new LiveLianMaiPop(activity).show();
            } else {
                //申请连麦
                applyLianMai();
            }
        });

        binding.lmView.tvEndPk.setOnClickListener(v -> {
            // Leaving the mic is handled by activity.xiamai.
            activity.xiamai();
        });
    }

    /**
     * 申请连麦
     */
    public void applyLianMai() {
        // Sends a mic-link request from the current user to the anchor; server errors show the
        // server message.
        OkHttpUtils.postJson()
                .url(URLConstants.URL_ZHIBO_LIANMAI_APPLY)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("oid", activity.chatRoomBean.uid)
                .build().execute(new DialogCallback(activity) {
            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    showResultToast("申请成功", 0);
                } else {
                    showResultToast(bean.getErrorMessage(), 1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showResultToast("网络异常", 2);
            }
        });
    }


    /**************************** 推荐直播间 ******************************/
    private RoomTuiJianAdapter roomTuiJianAdapter;
    /**
     * Page to request next; the load-more listener advances it before calling getLiveData.
     */
    private int currentPage = 1;
    /**
     * All recommended rooms loaded so far; page 1 responses clear it, and the adapter is given
     * this same list.
     */
    private List<ChatRoomBean> userList = new ArrayList<>();

    public void getSpectatorList() {
        // Fetches the first three viewers (page 1, size 3, order 0) and uses the response total as
        // the current viewer count.
        OkHttpUtils.get()
                .url(URLConstants.URL_ZHIBO_SPECTATOR_LIST)
                .addParams("key", activity.chatRoomBean.room_key)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("order", 0)
                .addParams("page", 1)
                .addParams("size", 3)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    ListBean listBean = new ListBean(bean.getData());
                    List<ChatUserBean> list = JSONObject.parseArray(listBean.getEntity(), ChatUserBean.class);

                    roomUsersAdapter.setNewData(list);

                    updataCurrentNum(listBean.getTotal());

                } else {
                    roomUsersAdapter.setNewData(null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
        });
    }

    private void getLiveData() {
        // The page is captured so the response handles the page it asked for even if currentPage
        // moved on. A page-1 response clears the list first; an empty page or an error response
        // ends load-more.
        final int page = currentPage;
        OkHttpUtils.get(this)
                .url(URLConstants.URL_ZHIBO_LIST)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("page", page)
                .addParams("size", "20")
                .addParams("type", 0)
                .addParams("source", ChannelUtil.getChannel(getContext()) + "-" + Tools.getAppVersionName(getContext()))
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onResponse(HttpResultBean httpResultBean) {
                super.onResponse(httpResultBean);
                if (httpResultBean.getIsError() == 0) {
                    ListBean listBean = new ListBean(httpResultBean.getData());
                    if (page == 1) {
                        userList.clear();
                    }
                    List<ChatRoomBean> list = JSONObject.parseArray(listBean.getEntity(), ChatRoomBean.class);
                    if (list == null || list.size() <= 0) {
                        roomTuiJianAdapter.loadMoreEnd();
                    } else {
                        userList.addAll(list);
                        roomTuiJianAdapter.setNewData(userList);
                        roomTuiJianAdapter.loadMoreComplete();
                    }

                } else {
                    if (page == 1) {
                        userList.clear();
                    }
                    roomTuiJianAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }
        });
    }

    public void guanzhuClick() {
        // iscare 1 unfollows through query-string parameters; otherwise a JSON follow request is
        // sent. On success iscare and the icon flip together.
        if (activity.chatRoomBean.iscare == 1) {
            OkHttpUtils.post(this)
                    .url(URLConstants.URL_DELETE_CARES + "?uid=" + UserModel.getMyUid(activity) + "&oid=" + activity.chatRoomBean.uid)
                    .build()
                    .execute(new DialogCallback(activity) {
                        @Override
                        public void onResponse(HttpResultBean bean) {
                            super.onResponse(bean);
                            if (bean.getIsError() == 0) {
                                showResultToast("已取消关注", 0);
                                activity.chatRoomBean.iscare = 0;
                                binding.tvGuanzhu.setImageResource(R.mipmap.btn16_spth_gz);

                            } else {
                                showResultToast(bean.getErrorMessage(), 1);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showResultToast("网络异常", 1);
                        }
                    });
        } else {
            OkHttpUtils.postJson(this)
                    .url(URLConstants.URL_ADDCARE)
                    .addParams("uid", UserModel.getMyUid(activity))
                    .addParams("oid", activity.chatRoomBean.uid)
                    .build().execute(new DialogCallback(activity) {
                @Override
                public void onResponse(HttpResultBean bean) {
                    super.onResponse(bean);
                    if (bean.getIsError() == 0) {
                        showResultToast("关注成功", 0);
                        activity.chatRoomBean.iscare = 1;
                        binding.tvGuanzhu.setImageResource(R.mipmap.btn16_spth_ygz);
                    } else {
                        showResultToast(bean.getErrorMessage(), 1);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showResultToast("网络异常", 1);
                }
            });
        }
    }

    /**
     * 获取我的用户信息
     * 用于判断用户的身份
     */
    public void getMyUserInfo() {
        // Stores the user's role data in activity.myChatUserBean, which menuClick and endPkView
        // read, then rebuilds the mic-link panel.
        OkHttpUtils.get()
                .url(URLConstants.URL_ZHIBO_USER_INFO)
                .addParams("key", activity.channel1)
                .addParams("uid", UserModel.getMyUid(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                LogUtil.e("agora", bean.toString());
                if (bean.getIsError() == 0) {
                    activity.myChatUserBean = JSONObject.parseObject(bean.getData(), ChatUserBean.class);
                    showLianMaiView();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                LogUtil.e("agora", e.toString());
            }
        });
    }


    /**
     * Listens only for LUCKY_STATUS.
     */
    private void initRegister() {
        receiver = new LuckyImgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.LUCKY_STATUS);
        activity.registerReceiver(receiver, filter);
    }

    private class LuckyImgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the wheel only while its popup is showing; otherwise the broadcast is
            // ignored.
            if (intent.getAction().equals(Constants.LUCKY_STATUS)) {
                if (popLuckDraw != null && popLuckDraw.isShowing()) {
                    popLuckDraw.showLuckyPan();
                }
            }
        }
    }

}
