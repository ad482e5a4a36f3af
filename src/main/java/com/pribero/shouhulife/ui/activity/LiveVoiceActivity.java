/*
 * Runs a voice live room for both the anchor and the audience. An anchor starts from
 * BeginToShowFragment. A viewer calls joinRoom, whose successful response fills chatRoomBean and
 * channel1 and then, in order, adds OneLiveFragment, joins the RTC voice channel and joins the RTM
 * channel. RTM text is moved to the UI thread, where onRoomMessage dispatches on "type" to the
 * fragment or to this activity's own state. While this activity owns the room it is registered in
 * BaseApplicasion; minimize, exit and onDestroy leave both channels and clear that shared state,
 * and minimize hands the channel to AgoraLiveService.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.AtyLivevoiceBinding;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.entity.newbean.ChatUserBean;
import com.pribero.shouhulife.entity.newbean.LiveMessageBean;
import com.pribero.shouhulife.entity.newbean.PkRoomBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.services.AgoraLiveService;
import com.pribero.shouhulife.ui.fragments.BeginToShowFragment;
import com.pribero.shouhulife.ui.fragments.OneLiveFragment;
import com.pribero.shouhulife.ui.logic.GoLiveLogic;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.FrgmentUtil;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import okhttp3.Call;

/**
 * 语音直播间。主播（isanchor）先在 BeginToShowFragment 选主题开播；观众按主播 oid 或房间 key 进房。
 * 进房后 OneLiveFragment 显示房间，声音走 RTC 频道，房间消息走同名 RTM 频道（type 见 onRoomMessage）。
 */
public class LiveVoiceActivity extends BaseBindViewActivity {

    public AtyLivevoiceBinding binding;
    public boolean isAnchor;
    /**
     * 主播已开播
     */
    public boolean isBegin;
    /**
     * 房间key，同时是RTC和RTM的频道名
     */
    public String channel1 = "";
    public ChatRoomBean chatRoomBean;
    /**
     * 我在本房间的身份（role 3 主播，2 管理员）
     */
    public ChatUserBean myChatUserBean;
    public PkRoomBean pkRoomBean;
    /**
     * 送礼对象：房主
     */
    public List<Integer> sendGiftList = new ArrayList<>();
    /**
     * True when the join response's lmopen is 0; it is set only in joinRoom.
     */
    public boolean enableLianmai = true;
    /**
     * 切换房间时要进入的主播uid，0 不切换
     */
    public int isChangeRoom = 0;
    /**
     * Dismissed by exit when it is set.
     */
    public Dialog dialogUtil;
    /**
     * 状态栏高度（dp）
     */
    public int marginTop;

    /**
     * Created only in showContentFrg. It stays null until the room is shown, which onRoomMessage,
     * onBackPressed, startTime and the receiver all check for.
     */
    private OneLiveFragment oneLiveFragment;
    /**
     * Null before joinChannel succeeds and again after leaveChannels, so every use is guarded with
     * a null check.
     */
    private RtcEngine rtcEngine;
    private RtmChannel rtmChannel;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MsgReceiver receiver;

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AtyLivevoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the margin then stays 0.
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Converts pixels to dp by dividing by the density; for example, 72 px at density 3.0
        // gives 24. The int cast drops any fraction.
        marginTop = statusId > 0 ? (int) (getResources().getDimensionPixelSize(statusId) / getResources().getDisplayMetrics().density) : 0;
        // Publishes this page as the app's current live room, so other code can reach it;
        // clearRoom or minimize undoes this.
        BaseApplicasion.isLiveRoom = true;
        BaseApplicasion.liveActivity = this;
        // 从悬浮窗回到房间，由本页接管声音
        stopService(new Intent(this, AgoraLiveService.class));
        receiver = new MsgReceiver();
        // The receiver only forwards HAVE_NEW_MSG broadcasts to the fragment's new-message
        // indicator.
        registerReceiver(receiver, new IntentFilter(Constants.HAVE_NEW_MSG));
        isAnchor = getIntent().getBooleanExtra("isanchor", false);
        if (isAnchor) {
            // The anchor path does not call joinRoom here; channel1 stays empty until something
            // else fills it.
            FrgmentUtil.addFragmentToActivity(getSupportFragmentManager(), new BeginToShowFragment(), R.id.fl_content);
        } else {
            joinRoom();
        }
    }

    private void joinRoom() {
        OkHttpUtils.postJson(this).url(URLConstants.URL_ZHIBO_SPECTATOR_JOIN)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", getIntent().getIntExtra("oid", 0))
                .addParams("key", TextUtils.isEmpty(getIntent().getStringExtra("key")) ? "" : getIntent().getStringExtra("key"))
                .build().execute(new DialogCallback(this, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 2);
                // Any network failure closes the page. channel1 is still empty at this point, so
                // exit skips the leave request.
                exit();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    chatRoomBean = JSONObject.parseObject(response.getData(), ChatRoomBean.class);
                    channel1 = chatRoomBean.room_key;
                    // An lmopen of 0 enables mic linking; any other value disables it. The data is
                    // parsed a second time as a plain object to read that field.
                    enableLianmai = JSONObject.parseObject(response.getData()).getIntValue("lmopen") == 0;
                    // The fragment is added before the channels are joined, because onRoomMessage
                    // drops every message while oneLiveFragment is null.
                    showContentFrg();
                    joinChannel();
                    joinRTMChannel();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                    exit();
                }
            }
        });
    }

    public void showContentFrg() {
        oneLiveFragment = OneLiveFragment.getInstance();
        FrgmentUtil.addFragmentToActivity(getSupportFragmentManager(), oneLiveFragment, R.id.fl_content);
    }

    /**
     * 进入房间的声音频道：主播上麦，观众只听
     */
    public void joinChannel() {
        // Shares the room with the rest of the app; clearRoom sets it back to null.
        BaseApplicasion.chatRoomBean = chatRoomBean;
        // Cleared and then refilled with the room owner's uid, so each join leaves exactly one
        // recipient.
        sendGiftList.clear();
        sendGiftList.add(chatRoomBean.uid);
        // An existing myChatUserBean is kept. Only when there is none is a new one built, with
        // role 3 for the anchor and 0 for a viewer.
        if (myChatUserBean == null) {
            myChatUserBean = new ChatUserBean();
            myChatUserBean.uid = UserModel.getMyUid(this);
            myChatUserBean.role = isAnchor ? 3 : 0;
        }
        try {
            // The event handler overrides nothing. If creating or joining fails, the error is only
            // logged and rtcEngine may stay null, which the later null checks tolerate.
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), new IRtcEngineEventHandler() {
            });
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            // A broadcaster sends audio and the audience only listens; messages 6 and 7 switch
            // this role later.
            rtcEngine.setClientRole(isAnchor ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
            // Joins with empty token and info strings and uses my uid as the RTC user id.
            rtcEngine.joinChannel("", channel1, "", UserModel.getMyUid(this));
        } catch (Exception e) {
            LogUtil.e("agora_e", "声网引擎初始化失败" + e);
        }
    }

    public void joinRTMChannel() {
        // The RTM channel uses the same name as the RTC one. Only text messages are acted on; the
        // other callbacks are empty.
        rtmChannel = app.getRtmClient().createChannel(channel1, new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
            }

            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                // The handler touches views, so it is run on the UI thread.
                runOnUiThread(() -> onRoomMessage(message.getText()));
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
        // join runs only when a channel object was created.
        if (rtmChannel != null) rtmChannel.join(null);
    }

    public void startTime() {
        if (oneLiveFragment != null) oneLiveFragment.startTime();
    }

    /**
     * 房间消息：1 聊天，2 进房，3 礼物，4 连麦列表，5 连麦申请，6 上麦，7 下麦，8 PK邀请，9 PK取消/拒绝，
     * 10 PK开始，11 PK比分，12 PK结果，13 PK结束，14 邀请连麦，15 踢出，16 禁言，17 设置管理，18 直播结束，19 离开
     */
    private void onRoomMessage(String text) {
        // Drops any message that arrives before the fragment has a view, or while the page is
        // finishing.
        if (oneLiveFragment == null || oneLiveFragment.getView() == null || isFinishing()) return;
        try {
            JSONObject object = JSONObject.parseObject(text);
            int me = UserModel.getMyUid(this);
            // touid aims a message at one user, while uid names the user the event is about; each
            // case uses whichever of the two it needs.
            boolean toMe = object.getIntValue("touid") == me;
            boolean aboutMe = object.getIntValue("uid") == me;
            // type is compared as a string. A missing type makes the switch throw a
            // NullPointerException, which the catch below handles.
            switch (object.getString("type")) {
                case "1":
                    oneLiveFragment.addMessageList(JSONObject.parseObject(text, LiveMessageBean.class));
                    break;
                case "2":
                    oneLiveFragment.welcomeJoinRoom(object.getString("nick"), object.getIntValue("userlevel"));
                    oneLiveFragment.updataTatolNum(object.getIntValue("user_total_num"));
                    oneLiveFragment.getSpectatorList();
                    break;
                case "3":
                    // 自己送的礼物已由礼物面板显示
                    if (!aboutMe) oneLiveFragment.addGiftBeanList(text);
                    // A luckr value of 2 also shows a prize bullet, whoever sent the gift.
                    if (object.getIntValue("luckr") == 2) oneLiveFragment.prizeBullet(text, 0);
                    // total_income replaces the contribution shown.
                    oneLiveFragment.updataContribution(object.getIntValue("total_income"));
                    break;
                case "4":
                    oneLiveFragment.setLianMaiListData(text);
                    break;
                case "5":
                    if (isAnchor) oneLiveFragment.showDotLianmai(true);
                    break;
                case "6":
                case "7":
                    if (aboutMe) {
                        // Type 6 puts me on the mic as a broadcaster and type 7 takes me off as
                        // audience. The fragment's mic and link controls follow the same flag.
                        boolean onMic = "6".equals(object.getString("type"));
                        if (rtcEngine != null)
                            rtcEngine.setClientRole(onMic ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
                        oneLiveFragment.showEndLianMai(onMic);
                        oneLiveFragment.showEndMic(onMic);
                    }
                    break;
                case "8":
                    // A PK invitation is shown only to the anchor it targets.
                    if (toMe)
                        oneLiveFragment.showPkRecived(object.getIntValue("pktype"), text, object.getString("nick"),
                                object.getIntValue("cost"), object.getString("uid"), object.getIntValue("max"));
                    break;
                case "9":
                    if (toMe) oneLiveFragment.cancelPk();
                    break;
                case "10":
                    // Type 10 replaces pkRoomBean with the new match, and type 11 refreshes it
                    // with the score.
                    pkRoomBean = JSONObject.parseObject(object.getString("pk"), PkRoomBean.class);
                    oneLiveFragment.pkid = pkRoomBean.id;
                    // The opponent is the uid of the other room: if our key is room_key_one the
                    // opponent is uid_two, otherwise uid_one.
                    oneLiveFragment.pkoid = channel1.equals(pkRoomBean.room_key_one) ? pkRoomBean.uid_two : pkRoomBean.uid_one;
                    oneLiveFragment.cancelPk();
                    oneLiveFragment.closeLivePkPop();
                    oneLiveFragment.showPKView();
                    oneLiveFragment.upPkData();
                    oneLiveFragment.downPkTime(pkRoomBean.duration);
                    break;
                case "11":
                    pkRoomBean = JSONObject.parseObject(object.getString("pk"), PkRoomBean.class);
                    oneLiveFragment.upPkData();
                    break;
                case "12":
                    int result = object.getIntValue("result");
                    // result is given from room one's side and is negated for room two. For
                    // example, a result of 1 shows "1" in room one and "-1" in room two.
                    oneLiveFragment.upPkResult("" + (channel1.equals(pkRoomBean.room_key_one) ? result : -result));
                    if (isAnchor) oneLiveFragment.upJiXuView();
                    // The message's duration starts the countdown that follows the result.
                    oneLiveFragment.downPkTime_CF(object.getIntValue("duration"));
                    break;
                case "13":
                    oneLiveFragment.endPkView();
                    // Zero in pkid and pkoid marks that no PK is running.
                    oneLiveFragment.pkid = 0;
                    oneLiveFragment.pkoid = 0;
                    break;
                case "14":
                    if (toMe) new YDDialog.Builder(this).setTitle("提示").setMessage(object.getString("nick") + "邀请你连麦")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("同意", (dialog, which) -> post(URLConstants.URL_ZHIBO_LIANMAI_GZ_TY, 0)).show();
                    break;
                case "15":
                    if (aboutMe) {
                        showResultToast("你已被踢出直播间", 1);
                        // exit sends the leave request, leaves both channels and closes the page.
                        exit();
                    }
                    break;
                case "16":
                    if (aboutMe) {
                        // An audio value of 1 mutes my local stream and shows the banned toast;
                        // any other value unmutes me.
                        myChatUserBean.audio_enable = object.getIntValue("audio");
                        micControl(myChatUserBean.audio_enable == 1);
                        showResultToast(myChatUserBean.audio_enable == 1 ? "你已被禁言" : "你已被解除禁言", 2);
                    }
                    break;
                case "17":
                    // Only role changes about me are applied to my own identity.
                    if (aboutMe) myChatUserBean.role = object.getIntValue("role");
                    break;
                case "18":
                    // Only viewers leave on this message; the anchor's page stays open.
                    if (!isAnchor) {
                        showResultToast("直播已结束", 2);
                        exit();
                    }
                    break;
                case "19":
                    oneLiveFragment.getSpectatorList();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Malformed JSON or an error from the fragment is printed and that message is dropped,
            // so one bad message does not close the room.
            e.printStackTrace();
        }
    }

    /**
     * 开麦/闭麦
     */
    public void micControl(boolean mute) {
        // true stops sending my audio and false resumes it; without an engine nothing happens.
        if (rtcEngine != null) rtcEngine.muteLocalAudioStream(mute);
    }

    /**
     * 继续PK：与上一场的对手再来一场
     */
    public void startPK(int oid, int id) {
        // Sends my uid, the opponent's uid and the previous PK's id; resultCallback reports only
        // failures.
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_PK_START)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", oid)
                .addParams("id", id)
                .build().execute(resultCallback());
    }

    /**
     * 自己下麦
     */
    public void xiamai() {
        post(URLConstants.URL_ZHIBO_LIANMAI_END, 0);
    }

    /**
     * 主播让连麦用户下麦
     */
    public void xiamai_zhubo(int uid) {
        post(URLConstants.URL_ZHIBO_LIANMAI_END_ZHUBO, uid);
    }

    /**
     * Shared by the mic and invite endpoints. It sends my uid, the target as oid (0 when acting on
     * myself) and the room key.
     */
    private void post(String url, int oid) {
        OkHttpUtils.postJson().url(url)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", oid)
                .addParams("key", channel1)
                .build().execute(resultCallback());
    }

    /**
     * Gives feedback only on failure; a success changes nothing locally.
     */
    private DialogCallback resultCallback() {
        return new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() != 0) showResultToast(response.getErrorMessage(), 1);
            }
        };
    }

    public void showLuckyPan(int type) {
        if (oneLiveFragment != null) oneLiveFragment.showLuckyPan(type);
    }

    public void showBackDialog() {
        YDDialog.Builder builder = new YDDialog.Builder(this).setTitle("提示");
        // For the anchor, the negative button only cancels; for a viewer it minimizes. The
        // positive button always exits.
        if (isAnchor) {
            builder.setMessage("确定结束直播吗？").setNegativeButton("取消", null);
        } else {
            builder.setMessage("退出直播间还是最小化收听？").setNegativeButton("最小化", (dialog, which) -> minimize());
        }
        builder.setPositiveButton("退出", (dialog, which) -> exit()).show();
    }

    @Override
    public void onBackPressed() {
        // Until the room fragment exists, for example while the join is pending or the anchor is
        // still on BeginToShowFragment, back closes the page in the normal way.
        if (oneLiveFragment != null) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 最小化：声音交给 AgoraLiveService，首页显示房间悬浮头像
     */
    private void minimize() {
        // This page's engine and RTM channel are released before the service is started with
        // channel1. Unlike clearRoom, this leaves BaseApplicasion.chatRoomBean set.
        leaveChannels();
        BaseApplicasion.isLiveRoom = false;
        BaseApplicasion.liveActivity = null;
        startService(new Intent(this, AgoraLiveService.class).putExtra("channel1", channel1));
        finish();
    }

    /**
     * 离开房间；isChangeRoom 不为0时进入该主播的房间
     */
    public void exit() {
        // The anchor ends the room and a viewer leaves it; this is skipped when no room key was
        // ever received. The request's result is ignored apart from printing errors.
        if (!TextUtils.isEmpty(channel1)) {
            OkHttpUtils.postJson().url(isAnchor ? URLConstants.URL_ZHIBO_END_ROOM : URLConstants.URL_ZHIBO_SPECTATOR_LEAVE)
                    .addParams("uid", UserModel.getMyUid(this))
                    .addParams("key", channel1)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }
            });
        }
        leaveChannels();
        clearRoom();
        if (dialogUtil != null) dialogUtil.dismiss();
        // Opens the chosen anchor's room before this page finishes.
        if (isChangeRoom != 0) GoLiveLogic.goLiveActivity(this, isChangeRoom);
        finish();
    }

    private void leaveChannels() {
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            // Both fields are set to null, so calling this again from onDestroy after exit or
            // minimize does nothing.
            rtmChannel = null;
        }
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            // Destroys the shared engine; the next joinChannel creates a new one.
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    private void clearRoom() {
        // Shared state is cleared only when it belongs to this page or nobody holds it. A room
        // page opened through isChangeRoom, which has registered itself, is therefore not wiped
        // when the old page finishes.
        if (BaseApplicasion.liveActivity == this || BaseApplicasion.liveActivity == null) {
            BaseApplicasion.isLiveRoom = false;
            BaseApplicasion.liveActivity = null;
            BaseApplicasion.chatRoomBean = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        leaveChannels();
        if (BaseApplicasion.liveActivity == this) clearRoom();
    }

    private class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (oneLiveFragment != null && oneLiveFragment.getView() != null) oneLiveFragment.showNewMsg();
        }
    }
}
