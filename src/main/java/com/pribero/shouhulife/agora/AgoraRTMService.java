/*
 * Runs as a long-lived foreground service that takes JSON traffic from two sources, a bound
 * MySocketService and the Agora RTM client, and sends both into one dispatcher, onMessage.
 * Connection results there drive login. Call signals go through dealCallMessage and connectToRoom,
 * which open VideoCallActivity or a full-screen notification. Chat and system messages become
 * MyMessagebean and Recordbean rows through MessageDao and RecordDao, and then refreshMessage and
 * showNotification run. Shared state lives in default SharedPreferences, in static BaseApplicasion
 * flags such as isLogin and the calling flag, and in the uid field. On creation the service also
 * fetches the gift list, downloads its svga files one at a time, and fetches a background audio
 * file if it is absent.
 */
package com.pribero.shouhulife.agora;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.Location;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.PointInfo;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.SongliBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.webrtcbean.BaseBean;
import com.pribero.shouhulife.entity.webrtcbean.ShouTiaoBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.mysocket.MsgType;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.SystemMsgActivity;
import com.pribero.shouhulife.ui.activity.VideoCallActivity;
import com.pribero.shouhulife.util.AtyUtils;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DeviceIdUtil;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.NotifyCationManger;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.UpdataVideoActivityLog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.FileCallBack;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Implements MySocketService.MessageListener, so once conn registers it under key -1 the socket
 * service can deliver onMessage, onResult, onDisconnect and onReLogin callbacks to it.
 */
public class AgoraRTMService extends Service implements MySocketService.MessageListener {

    /**
     * Taken from the application's ChatManager in initAgora. Messages arrive through the
     * registered listener, not through this reference.
     */
    private RtmClient mRtmClient;


    private RtmClientListener mClientListener;
    /**
     * Default shared preferences. Read for credentials, the vibration setting and the miandarao
     * setting; written with saved call offers, coin counts, flags and the cached gift list.
     */
    private SharedPreferences sp;


    private Notification notification;
    /**
     * Starts as the signed-in user's uid in onCreate. dealCallMessage overwrites it with its
     * argument on offer and answer. The hangup branch and both saveMessage overloads compare
     * against it.
     */
    private String uid;
    /**
     * Channel used only for the foreground notification on Android O and above.
     */
    private final String CHANNEL_ID = "WOQU_ID";//渠道Id
    private final String CHANNEL_NAME = "前台通知";//渠道id名称
    /**
     * Created once in setNotification and left looping for the life of the service. The null check
     * there stops repeated starts from creating a second player.
     */
    private MediaPlayer bgmediaPlayer;
    /**
     * Set in conn.onServiceConnected and cleared on disconnect or destroy. loginWebRTC and
     * checkConn test it for null. exitLogin, onDisconnect, sendShouTiao and the 'alive' branch use
     * it directly, so they need a connection to exist first.
     */
    private MySocketService signalService;
    private BaseApplicasion app;

    /**
     * Returns null, so clients can start this service but get no binder if they bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * app must be assigned before initAgora, because initAgora reads the ChatManager from it. The
     * gift-list and audio downloads are asynchronous, so this try/catch only guards starting them;
     * failures inside their callbacks are handled there.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        app = (BaseApplicasion) getApplication();
        sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Kept as a string so it can be compared with string uids in dealCallMessage and
        // saveMessage.
        uid = "" + UserModel.getMyUid(this);
        try {
            checkGiftFile();
            downPiPeiBGM();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAgora();
    }

    /**
     * A start intent whose boolean extra 'check' is true is a reconnect probe: it tries the Agora
     * login, joins the channel if the login flag is set, then checks the socket. Any other start
     * only posts the foreground notification, and that includes a null intent after the system
     * restarts the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e("socket===", "check");
        if (intent != null && intent.getBooleanExtra("check", false)) {
            if (!BaseApplicasion.isLogin) {
                app.agoraLogin();
            }
            // The flag is read again instead of using else. If agoraLogin has set it by the time
            // it returns, joinChannel runs in this same pass.
            if (BaseApplicasion.isLogin) {
                app.joinChannel();
            }
            checkConn();
        } else {
            setNotification();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Promotes the service to the foreground with notification id 111. On O and above a
     * high-importance channel must exist before the notification is built, so it is created first.
     * Both branches build the same ongoing notification, and tapping it opens SlidMenuActivity.
     */
    private void setNotification() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
            NotificationManager notifyService =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notifyService.createNotificationChannel(channel);
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(this.getString(R.string.app_name))
                    .setContentTitle("保持在线状态")
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(PendingIntent.getActivity(this, 0,
                            new Intent(this, SlidMenuActivity.class),
                            PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(false)
                    .build();
            startForeground(111, notification);
        } else {
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(this.getString(R.string.app_name))
                    .setContentTitle("保持在线状态")
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(PendingIntent.getActivity(this, 0,
                            new Intent(this, SlidMenuActivity.class),
                            PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(false)
                    .build();
            startForeground(111, notification);
        }
        if (bgmediaPlayer == null) {
            bgmediaPlayer = MediaPlayer.create(this, R.raw.jingyin);
            bgmediaPlayer.setLooping(true);
            bgmediaPlayer.start();
        }
    }

    /**
     * Hands the saved uid, account, password and device id to the socket service and requests
     * login mode 0. Missing preferences give empty strings and uid 0. Does nothing until a socket
     * service is bound.
     */
    private void loginWebRTC() {
        String password = sp
                .getString(Constants.USER_PASSWORD, "");
        String account = sp.getString(Constants.USER_ACCOUNT, "");
        int userUid = sp.getInt(Constants.USER_UID, 0);
        if (signalService == null) {
            LogUtil.e("socket=== 服务null");
            return;
        }
        signalService.setData(userUid, account, password, DeviceIdUtil.getDeviceId(this));
        signalService.login(0);
    }


    /**
     * Time in milliseconds of the last checkConn pass that was not throttled.
     */
    long lastTime = 0;

    /**
     * Runs at most once per 2800 ms. With lastTime at 1000, a call at 3000 returns at once (2000 <
     * 2800) and a call at 3900 proceeds. If no socket service is bound, or it reports isFinish,
     * the service is started and bound, and login follows from the 'connected' result in
     * onMessage. Otherwise it sends full credentials when the socket is not logged in, and calls
     * login(1) when it is.
     */
    public void checkConn() {
        if (System.currentTimeMillis() - lastTime < 2800) {
            return;
        }
        lastTime = System.currentTimeMillis();
        if (signalService == null || signalService.isFinish) {

            try {

                // startService comes before bindService so the socket service is a started service
                // and keeps running after an unbind. Each call has its own catch, so a failed
                // start still attempts the bind.
                Intent intent = new Intent(this, MySocketService.class);
                try {
                    startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Records whether the bind succeeded, so onDestroy only unbinds a real binding.
                isBind = bindService(intent, conn, BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogUtil.e("socket=== 登陆状态" + signalService.isLogin());
            if (!signalService.isLogin()) {
                loginWebRTC();
            } else {
                signalService.login(1);
            }
        }
    }

    /**
     * Unbinds only when a bind succeeded. It then removes this listener under the same -1 key used
     * to register it and drops the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (conn != null && isBind) {
            unbindService(conn);
        }
        if (signalService != null) {
            signalService.unRegisterMessageType(-1, this);
            signalService = null;
        }
    }

    /**
     * Callbacks for the MySocketService binding. The service reference is mirrored into
     * app.signalService, and both copies are cleared together on disconnect.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            LogUtil.e("onServiceConnected");
            MySocketService.MessageBinder binder = (MySocketService.MessageBinder) service;

            signalService = binder.getService();
            app.signalService = signalService;
            // Registration under key -1 happens before lianJie, so this listener is already in
            // place when the connection is started.
            signalService.registerMessageType(-1, AgoraRTMService.this);
            signalService.lianJie();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e("onServiceDisconnected");
            app.signalService = null;
            signalService = null;
        }
    };
    /**
     * False until bindService returns true in checkConn.
     */
    private boolean isBind = false;

    /**
     * Wraps a ShouTiaoBean (code 0 with the given msgId, session and type) as JSON in the data of
     * a type-0 BaseBean from the current user to 'to'. The envelope gets a fresh id from
     * Tools.getMsgIdNew and the send time in st, and goes out through the socket. Needs a bound
     * signalService.
     */
    private void sendShouTiao(String msgId, String to, String type, String session) {
        BaseBean webrtcResultBean = new BaseBean();
        ShouTiaoBean shouTiaoBean = new ShouTiaoBean();
        shouTiaoBean.setCode(0);
        shouTiaoBean.setMsgid(msgId);
        shouTiaoBean.setSession(session);
        shouTiaoBean.setType(type);
        webrtcResultBean.setFrom(UserModel.getMyUid(this) + "");
        webrtcResultBean.setTo(to);
        webrtcResultBean.setType(0);
        webrtcResultBean.setId(Tools.getMsgIdNew());
        webrtcResultBean.setData(JSON.toJSONString(shouTiaoBean));
        webrtcResultBean.setSt(System.currentTimeMillis());
        signalService.sendMessage(com.alibaba.fastjson.JSONObject.toJSONString(webrtcResultBean));
    }

    @Override
    public void onResult(String data, int code) {

    }

    /**
     * Single entry point for JSON from both the socket service and the RTM listener. The 'type'
     * field selects the branch: connection results, call signals, forced logout or text messages.
     * Other types are ignored. Malformed JSON or a missing 'type' throws and is only logged.
     */
    @Override
    public void onMessage(String data) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(data);
            int type = object.getInt("type");
            if (type == MsgType.T_RESULT.getType()) {//连接
                String mdata = object.optString("data");
                // 'connected' triggers loginWebRTC. 'alive' sets the global login flag and tells
                // the socket service the login is done. 'checkconnect' and any other value do
                // nothing.
                switch (mdata) {
                    case "connected":
                        loginWebRTC();
                        break;
                    case "alive":
                        BaseApplicasion.isLogin = true;
                        signalService.setLoginOk();
                        break;
                    case "checkconnect":

                        break;

                }
            } else if (type == MsgType.T_VIDEO.getType()) {
                // Passes the uid field as the uid argument, together with the call payload in
                // 'data' and the message's 'st' and 'id'. A missing 'st' or 'id' throws before the
                // call.
                dealCallMessage(uid, object.getString("data"), object.getLong("st"), object.getString("id"));

            } else if (type == MsgType.T_LOGIN_OUT.getType()) {//当前手机强制退出
                exitLogin();
            } else if (type == MsgType.T_TXT_MSG.getType()) {//普通消息

                // If the first call throws, for example because 'st' is absent, the whole handling
                // runs again with the current time.
                try {
                    dealChatMessage(object.getString("from"), object.getString("data"), object.getLong("st"));
                } catch (Exception e) {
                    dealChatMessage(object.getString("from"), object.getString("data"), System.currentTimeMillis());
                }

                // Every text message vibrates for 100 ms, subject to the vibration setting.
                zhendong(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Vibrates for time milliseconds unless the MESSAGE_ZD_SETTING preference is false. The
     * setting defaults to on.
     */
    private void zhendong(int time) {
        boolean isvibration = sp.getBoolean(Constants.MESSAGE_ZD_SETTING, true);

        if (isvibration) {
            Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vib.vibrate(
                    time);
        }
    }


    /**
     * Forwards to setLoginOk on the socket service, so a bound signalService is required.
     */
    @Override
    public void onDisconnect() {
        signalService.setLoginOk();
    }

    /**
     * Handled like a forced logout: credentials are cleared and MainActivity is opened before the
     * timeout toast shows.
     */
    @Override
    public void onReLogin() {
        exitLogin();

        ToastUtils.showToast(this, "连接服务器超时，请重新登陆");
    }

    /**
     * Reuses the RtmClient owned by the application's ChatManager and registers
     * MyRtmClientListener with it, so RTM peer messages reach onMessage. Called once, from
     * onCreate.
     */
    private void initAgora() {

        ChatManager mChatManager = app.getChatManager();
        mRtmClient = mChatManager.getRtmClient();

        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);


    }

    /**
     * Acts only on connection state changes and peer text messages. Image messages are logged, and
     * the remaining callbacks are empty.
     */
    class MyRtmClientListener implements RtmClientListener {
        @Override
        public void onConnectionStateChanged(final int state, int reason) {
            // State 4 is only logged, state 5 sends a Constants.RTMLOGIN broadcast, and any other
            // state is ignored.
            switch (state) {
                case 4://重连中
                    LogUtil.d("agora", "正在尝试重连...");
                    break;

                case 5://连接中止
                    LogUtil.d("agora", "连接断开，请重试登录");
                    Intent intent = new Intent(Constants.RTMLOGIN);
                    sendBroadcast(intent);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, final String peerId) {
            LogUtil.d("agora_e", peerId + "====" + rtmMessage.getText());
            try {
                // Peer text goes through the same dispatcher as socket messages, so both
                // transports need the same JSON envelope with 'type' and 'data'.
                onMessage(rtmMessage.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {
            LogUtil.d("agora", s + "====" + rtmImageMessage.getText());
        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    }


    /**
     * synchronized, so on this service no two call signals run through it at the same time.
     * 'offer' may start an incoming call. 'answer' only vibrates when no call is set up. 'hangup'
     * vibrates and clears the saved offer. Any exception ends handling and is logged.
     */
    private synchronized void dealCallMessage(final String uid, final String data, long st, String msgId) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            String callType = jsonObject.optString("type");

            if (callType.equals("offer")) {
                //音视通话

                if (!TextUtils.isEmpty(jsonObject.getString("sdp"))) {
                    return;
                }
                // Set before the checks below, so it is stored even when the offer is then dropped
                // as a duplicate or because a call is running.
                sp.edit().putBoolean(Constants.NEW_CALL, true).apply();

                String key = jsonObject.getString("apsidentifier");
                // Tools.getCallTime turns apsidentifier into the message id. That id is the key
                // for both the duplicate check and the stored missed-call row.
                long messageId = Tools.getCallTime(key);

                List<MyMessagebean> list = MessageDao.getInstance().getbeanByMessageID(messageId);
                // A stored message with this id means the offer was already handled, because
                // saveMsgToLocal stores one under the same id.
                if (list != null && list.size() > 0) {
                    LogUtil.e("socket---- 重复通话");
                    return;
                }


                // The calling flag alone does not block. The offer is dropped only when the flag
                // is set and VideoCallActivity still exists.
                if (BaseApplicasion.getCalling() && AtyUtils.isExistMainActivity(this, VideoCallActivity.class)) {

                    LogUtil.e("socket---- 通话中");
                    return;
                }
                // messageId is added before connectToRoom, so the JSON handed to VideoCallActivity
                // carries it too. The call is then stored as an unread missed call.
                jsonObject.put("messageId", messageId);
                this.uid = uid;
                LogUtil.e("socket ===11" + data);
                connectToRoom(jsonObject.toString());
                saveMsgToLocal(jsonObject, st, messageId);

            } else if (callType.equals("answer")) {//别人接听
                this.uid = uid;

                if (BaseApplicasion.getCalling()) {//已经建立了通话
                    return;
                }
                zhendong(200);

            } else if (callType.equals("hangup")) {//远端已挂断。

                // Hangups are ignored unless the stored uid is non-empty and equals the argument.
                if (TextUtils.isEmpty(this.uid) || !this.uid.equals(uid)) {
                    return;
                }
                zhendong(200);
                // Clears the offer that connectToRoom saves while the app runs in the background.
                sp.edit().putString("offer", "").apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the caller's UserData from the offer, normalizes the call key and, unless a call is
     * already marked active, does four things in turn: it sets the calling flag, notifies if the
     * app is in the background, vibrates, and opens VideoCallActivity. It then posts a call log.
     * Any exception is logged and the call is not shown; a non-numeric key without '-' is one such
     * case.
     */
    private void connectToRoom(String data) {
        try {
            LogUtil.e("agora " + data);
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            String callType = jsonObject.optString("type");
            if (!callType.equals("offer")) {
                return;
            }
            String key = "";
            UserData speaker = new UserData();

            speaker.setUid(jsonObject.optInt("uid"));
            speaker.setNick(jsonObject.optString("nickname"));
            speaker.setHead(jsonObject.optString("avater"));

            // Any mediaType other than 'video' is treated as a voice call.
            boolean isVideo = jsonObject.optString("mediaType").equals("video");

            key = jsonObject.optString("apsidentifier");
            try {
                UpdataVideoActivityLog.upData(AgoraRTMService.this, "socket", key, "收到了offer");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A key with no '-' is passed through Long.parseLong and combined with the caller uid
            // by Tools.getCallKey. A non-numeric key of that kind throws NumberFormatException
            // into the outer catch.
            if (!key.contains("-")) {
                key = Tools.getCallKey(Long.parseLong(key), speaker.getUid());
            }
            int ftm = 0;
            try {
                // optInt already yields 0 for a missing or non-numeric 'ftm'.
                ftm = jsonObject.optInt("ftm");
                LogUtil.e("VideoCallActivity ===" + ftm);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is checked and then set, so later offers return here until it is cleared.
            if (BaseApplicasion.getCalling()) {//已经建立了通话
                return;
            }
            BaseApplicasion.setCalling(true);
            if (BaseApplicasion.isRunInBackground) {
                // In the background the raw offer is saved under 'offer', and a full-screen,
                // maximum-priority notification that opens SlidMenuActivity is posted. A later
                // 'hangup' clears that preference.
                sp.edit().putString("offer", data).apply();
                Intent intent = new Intent(this, SlidMenuActivity.class);
                NotificationCompat.Builder dzBuilder = NotifyCationManger
                        .getNotificationBuilder(AgoraRTMService.this);
                // A random request code gives each incoming call its own PendingIntent, so
                // FLAG_UPDATE_CURRENT does not replace an earlier call's intent.
                PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), UUID.randomUUID().hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                //自定义声音
                Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131689481");
                // Alternating off and on durations in milliseconds, starting after a 0 ms delay.
                long[] vibrator = {0, 100, 1000, 300, 200, 100, 500, 200, 100};//震动效果
                dzBuilder.setContentTitle("视频来电")
                        .setContentText("来自 " + speaker.getNick() + " 的视频通话")
                        //点击后
                        .setContentIntent(contentIntent).setTicker("来自 " + speaker.getNick() + " 的视频通话")
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVibrate(vibrator)
                        .setSound(sound)
                        .setDefaults(Notification.DEFAULT_ALL)//声音，灯，等
                        .setPriority(Notification.PRIORITY_MAX)
                        .setFullScreenIntent(contentIntent, true)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                NotifyCationManger.showNoifyVideo(this, R.attr.actionBarTabStyle,
                        dzBuilder);
            }
            // Vibrates for 4000 ms for every accepted offer, in the foreground or the background.
            zhendong(4000);

            LogUtil.e("agora " + speaker.getUid() + "==---");
            Intent intent = new Intent(this, VideoCallActivity.class);
            // The raw offer JSON goes in 'com.yudao.initator', including the messageId added by
            // dealCallMessage. 'calltime' carries the normalized key, and the caller's UserData
            // goes in 'extra_userdata'.
            intent.putExtra("org.appspot.apprtc.ROOMID", speaker.getUid());
            intent.putExtra("org.appspot.apprtc.VIDEO_CALL", isVideo);
            intent.putExtra("ftm", ftm);
            intent.putExtra("com.yudao.initator", data);
            intent.putExtra("extra_userdata", speaker);
            intent.putExtra("calltime", key);

            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
            // non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);

            // Posts the call log with this user as oid and the caller as uid, sending 2 for type
            // and receive. Errors are ignored.
            OkHttpUtils.postJson(this).url(URLConstants.URL_ADD_CALL_LOG)
                    .addParams("key", key)
                    .addParams("ftm", ftm)
                    .addParams("uid", speaker.getUid())
                    .addParams("oid", UserModel.getMyUid(this))
                    .addParams("type", 2)
                    .addParams("receive", 2)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("socket ===4" + e.toString());
        }

    }


    /**
     * Stores an incoming call as an unread message under messageId, plus a conversation record
     * marked as a missed call, then refreshes the message views. Only JSONException is caught
     * here; other failures go to the catch in dealCallMessage.
     */
    private void saveMsgToLocal(org.json.JSONObject jsonObject, long st, long messageId) {
        try {
            long time = st;
            UserData oid = new UserData();
            oid.setUid(jsonObject.getInt("uid"));
            oid.setNick(jsonObject.optString("nickname"));
            oid.setHead(jsonObject.optString("avater"));
            int myUid = UserModel.getMyUid(this);

            LogUtil.e("socket_st" + st);
            LogUtil.e("socket_st" + Tools.formatDate(new Date(st)));
            // Forces st to 13 digits before formatting. 1700000000 (10 digits) gets three zeros
            // and becomes 1700000000000. 1700000000000123 (16 digits) keeps its first 13 digits,
            // 1700000000000.
            if (("" + st).length() != 13) {
                // 时间戳补齐或截断为13位毫秒
                try {
                    String tTime = st + "";
                    if (tTime.length() > 13) {
                        tTime = tTime.substring(0, 13);
                    } else if (tTime.length() < 13) {
                        for (int i = 0; i < 13 - (st + "").length(); i++) {
                            tTime = tTime + "0";
                        }
                    }
                    // If parsing fails, time stays equal to st.
                    time = Long.parseLong(tTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            LogUtil.e("socket_st" + time);
            LogUtil.e("socket_st" + Tools.formatDate(new Date(time)));
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("nick", oid.getNick());
            object.put("time", Tools.formatDate(new Date(time)));
            object.put("type", "2");
            boolean isVideo = jsonObject.optString("mediaType").equals("video");
            object.put("callType", isVideo ? "1" : "2");//通话方式，1为视频，2为语音
            // The body is Base64 of a JSON object holding nick, the formatted time, type '2' and
            // callType, which is '1' for video and '2' for voice.
            String body = StringUtills.stringToBase64(object.toString()
            );

            // Saved under messageId, so a repeat offer with the same key is caught by
            // getbeanByMessageID in dealCallMessage.
            MyMessagebean myMessagebean = new MyMessagebean(myUid, oid.getUid(), oid
                    .getHead(), 100, body, 15,
                    messageId, 0, oid.getNick(), 15,
                    Tools.formatDate(new Date(time)), "", oid.getUid());
            //设为未读消息
            myMessagebean.setRead(false);
            //存入消息表
            MessageDao.getInstance().addMessage(myMessagebean);

            String xxInfo = "【未接来电】 " + oid.getNick() + "发起的";

            xxInfo += isVideo ? "视频通话" : "语音通话";

            //记录保存到通话记录

            Recordbean callRecord = new Recordbean(1,
                    myUid, oid.getOid(), myMessagebean.getMsgtime(), xxInfo,
                    oid.getNick(), oid.getHead());
            RecordDao.getInstance().addMessage(callRecord);
            //刷新消息列表、表格
            refreshMessage();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by sender. '10000' is a system message whose JSON 'type' decides how it is stored.
     * 'sys_msg' is only logged. Any other sender is an ordinary chat message handled by
     * saveChatMessage.
     */
    private void dealChatMessage(String from, String data, long st) {
        long time = st;
        if (from.equals("10000")) {

            //系统消息
            int myUid = UserModel.getMyUid(this);
            MyMessagebean myMessagebean = null;
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                int type = jsonObject.getInt("type");
                // optLong returns 0 when 'messageid' is missing or non-numeric, and then st is
                // used as the id.
                long messageId = 0;
                try {
                    messageId = jsonObject.optLong("messageid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (messageId == 0) {
                    messageId = st;
                }
                UserData oid = new UserData(jsonObject.optInt("uid"), jsonObject.optString("nick"), jsonObject.optString("head"));
                // The default label sits between other cases, but Java matches case labels by
                // value. Types 11, 113, 114, 12 and 14 still reach their own blocks; only 15, 16,
                // 18 and unknown types use the generic block.
                switch (type) {
                    case 50:
                        // Type 50 whose uid is the current user's is dropped. Others are saved
                        // with room_key passed as vidioUrl.
                        if (myUid == oid.getUid())
                            return;
                        myMessagebean = saveMessage(myUid, oid, jsonObject
                                        .getString("content"),
                                jsonObject.getString("content"), type, messageId, time, type, jsonObject.getString("room_key"));
                        break;
                    case 26://刷新钻石
                        // A coin refresh only updates USER_COIN and returns, so no message,
                        // refresh or notification follows.
                        UserData userData = JSON.parseObject(jsonObject.getString("user"), UserData.class);
                        sp.edit().putInt(Constants.USER_COIN, userData.getCoin()).apply();
                        return;
                    case 120://免费抽奖
                        // Forwards content as a LUCKDRAWNUM broadcast and returns without storing
                        // anything.
                        haveLuckDrawNum(AgoraRTMService.this, jsonObject.optString("content"));
                        return;
                    case 1://系统消息1
                        // Type 1 is saved with 100 as its type and 0 as issend.
                        myMessagebean = saveMessage(myUid, oid, jsonObject
                                        .getString("content"),
                                jsonObject.getString("content"),
                                100, messageId, time, 0);
                        break;
                    case 10000://系统消息10000
                        org.json.JSONObject xtInfo = new org.json.JSONObject();
                        xtInfo.put("uid", 10000);
                        xtInfo.put("nick", "系统消息");
                        xtInfo.put("head", "");
                        xtInfo.put("type", type);
                        xtInfo.put("messageid", messageId);
                        xtInfo.put("date", Tools.formatDate(new Date(time)));
                        xtInfo.put("content", jsonObject.getString("content"));
                        //系统消息
                        myMessagebean = new MyMessagebean(myUid, 10000, "",
                                Constants.XTXX_TYPE, xtInfo.toString(), type,
                                messageId, 0, "系统消息", 0,
                                Tools.formatDate(new Date(time)), "", 10000);

                        myMessagebean.setRead(false);
                        MessageDao.getInstance().addMessage(myMessagebean);
                        RecordDao.getInstance().addMessage(Recordbean.getSystemRecord(myUid,
                                myMessagebean.getMsgtime(), jsonObject.optString("content")));
                        break;
                    case 15://心动评论提示
                    case 16://心动点赞提示
                    case 18:
                    default://其它系统消息
                        org.json.JSONObject object1 = new org.json.JSONObject();
                        object1.put("uid", oid.getUid());
                        object1.put("nick", oid.getNick());
                        object1.put("head", oid.getHead());

                        object1.put("type", type);
                        object1.put("messageid", messageId);
                        object1.put("date", Tools.formatDate(new Date(time)));
                        object1.put("content", jsonObject.getString("content"));
                        //系统消息
                        myMessagebean = new MyMessagebean(myUid, 10000,
                                Constants.SYSXX_HEAD,
                                Constants.XTXX_TYPE, object1.toString(), type,
                                messageId, 0, "系统消息", 0,
                                Tools.formatDate(new Date(time)), "", 10000);
                        myMessagebean.setRead(false);
                        MessageDao.getInstance().addMessage(myMessagebean);
                        RecordDao.getInstance().addMessage(Recordbean.getSystemRecord(myUid,
                                myMessagebean.getMsgtime(), myMessagebean.getBody()));
                        break;
                    case 11://系统通话消息

                        String callid = jsonObject.optString("callid");
                        // Removes the stored message whose id is the part of callid before the
                        // first '-'. split always returns at least one element, so a callid
                        // without '-' uses the whole string. An empty or non-numeric callid throws
                        // and ends handling in the catch.
                        String[] cfroms = callid.split("-");
                        if (cfroms.length > 0) {
                            MessageDao.getInstance().deleteByMessageID(myUid, oid.getUid(), Long.parseLong(cfroms[0]));
                        }


                        org.json.JSONObject callInfo = new org.json.JSONObject();
                        callInfo.put("nick", oid.getNick());
                        callInfo.put("calltype", jsonObject.getString("calltype"));
                        callInfo.put("type", jsonObject.getString("type"));
                        callInfo.put("min", jsonObject.getString("min"));//通话分钟数
                        callInfo.put("cost", jsonObject.getString("cost"));

                        // The Base64 JSON keeps calltype, type, min and cost, which
                        // showNotification reads back to build the call-end text.
                        myMessagebean = saveMessage(myUid, oid,
                                StringUtills.stringToBase64(callInfo
                                        .toString()),
                                "你与" + jsonObject
                                        .getString("nick") + "通话" + jsonObject.getString("min") + "分钟",
                                type, messageId, time, type);

                        // After saving, a RECEVER_HUANGUP broadcast goes out with state 4 and the
                        // callid.
                        Intent end = new Intent();
                        end.putExtra("state", 4);
                        end.putExtra("callid", jsonObject.optString("callid"));
                        end.setAction(Constants.RECEVER_HUANGUP);
                        sendBroadcast(end);
                        break;
                    case 113://对方求赏礼物
                        org.json.JSONObject askGiftInfo = new org.json.JSONObject();
                        askGiftInfo.put("nick", oid.getNick());
                        askGiftInfo.put("giftname", jsonObject.getString("giftname"));//礼物名称
                        askGiftInfo.put("num", jsonObject.getString("num"));//礼物数量
                        askGiftInfo.put("cost", jsonObject.getString("cost"));
                        askGiftInfo.put("giftid", jsonObject.getString("giftid"));
                        myMessagebean = saveMessage(myUid, oid,
                                StringUtills.stringToBase64(askGiftInfo.toString()),
                                "对方向你求赏一个礼物(" + jsonObject.getString("giftname")
                                        + ")", type, messageId, time, type);
                        break;
                    case 114://向对方求赏礼物
                        org.json.JSONObject askGiftInfo1 = new org.json.JSONObject();
                        askGiftInfo1.put("nick", oid.getNick());
                        askGiftInfo1.put("giftname", jsonObject.getString("giftname"));//礼物名称
                        askGiftInfo1.put("num", jsonObject.getString("num"));//礼物数量
                        askGiftInfo1.put("cost", jsonObject.getString("cost"));
                        askGiftInfo1.put("giftid", jsonObject.getString("giftid"));
                        myMessagebean = saveMessage(myUid, oid,
                                StringUtills.stringToBase64(askGiftInfo1.toString()),
                                "您向对方求赏一个礼物(" + jsonObject.getString("giftname")
                                        + ")", type, messageId, time, type);
                        break;
                    case 12://礼物消息

                        org.json.JSONObject giftInfo = new org.json.JSONObject();

                        giftInfo.put("nick", oid.getNick());
                        giftInfo.put("giftname", jsonObject.getString("giftname"));//礼物名称
                        giftInfo.put("num", jsonObject.getString("num"));//礼物数量
                        giftInfo.put("cost", jsonObject.getString("cost"));
                        giftInfo.put("giftid", jsonObject.getString("giftid"));
                        myMessagebean = saveMessage(myUid, oid,
                                StringUtills.stringToBase64(giftInfo
                                        .toString()),
                                "赠送礼物(" + jsonObject.getString("giftname") +
                                        ")", type, messageId, time, type);
                        break;
                    case 14://收到礼物
                        org.json.JSONObject giftInfo1 = new org.json.JSONObject();
                        giftInfo1.put("nick", oid.getNick());
                        giftInfo1.put("giftname", jsonObject.getString("giftname"));//礼物名称
                        giftInfo1.put("num", jsonObject.getString("num"));//礼物数量
                        giftInfo1.put("cost", jsonObject.getString("cost"));
                        giftInfo1.put("giftid", jsonObject.getString("giftid"));
                        myMessagebean = saveMessage(myUid, oid,
                                StringUtills.stringToBase64(giftInfo1.toString()),
                                "收到礼物(" + jsonObject.getString("giftname")
                                        + ")", type, messageId, time, type);
                        // FLAG_GIFT is set only for gifts received (type 14).
                        sp.edit().putBoolean(Constants.FLAG_GIFT, true).apply();
                        break;
                }

                // Every stored system type reaches this point, while 26, 120 and type 50 from the
                // current user's uid have already returned. The notification is skipped when the
                // user is already chatting with that uid.
                refreshMessage();
                //不在聊天界面
                if (!BaseApplicasion.isChating(oid.getUid())) {

                    showNotification(oid, myMessagebean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (from.equals("sys_msg")) {
            LogUtil.i("AgoraRTMService", "sys_msg");
        } else {
            saveChatMessage(data, st);
        }


    }

    /**
     * Builds a MyMessagebean from the chat JSON and rewrites it by chatType: location, image,
     * video, red packet or private-media unlock. It stores the message and a conversation record
     * with a short preview, refreshes the views, and notifies unless that chat is open. Only
     * JSONException is caught here.
     */
    private void saveChatMessage(String data, long st) {
        String xxInfo = "";
        try {
            long time = st;
            // A st above this threshold is divided by 1000: 2000000000000000 becomes
            // 2000000000000.
            if (time > 1000618666754260l) {
                time = time / 1000;
            }
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            int isnear = 0;

            // 'near' is optional, defaults to 0, and only goes into the Recordbean.
            if (jsonObject.has("near")) {
                isnear = jsonObject.getInt("near");
            }
            UserData oid = new UserData(jsonObject.getInt("uid"), jsonObject.getString("nick"),
                    jsonObject.getString("head"));
            int myUid = UserModel.getMyUid(this);
            String body = "";

            //聊天消息
            body = jsonObject.optString("content");//文本消息是content
            // uid, nick, head, chatType and messageID are required and throw JSONException when
            // missing. voiceDuration and filePath fall back to 0 and ''.
            MyMessagebean myMessagebean = new MyMessagebean(myUid, oid.getUid(),
                    oid.getHead(), Constants.MSG_TYPE, body, jsonObject.getInt
                    ("chatType"), jsonObject.getLong("messageID"), jsonObject.optInt("voiceDuration", 0), oid
                    .getNick(), Constants.MSG_SUCCESS, Tools.formatDate(new Date
                    (time)), jsonObject.optString("filePath", ""), oid.getUid()
            );

            if (myMessagebean.getChatType() == 100) {//文本消息


                myMessagebean.setMsgCoinNum(jsonObject.optInt("coinMsg"));

                // A positive coinMsg also makes YDMessageManager refresh the coin state for this
                // sender.
                if (jsonObject.optInt("coinMsg") > 0) {
                    YDMessageManager.refreshMessageCoin(AgoraRTMService.this, oid
                            .getUid());
                }
            }
            if (myMessagebean.getChatType() == 800) {
                //位置信息
                PointInfo pointInfo = new PointInfo();
                pointInfo.setAddress(jsonObject.getString("content"));
                // Location messages store a PointInfo as JSON, with the address from content and
                // the coordinates from latitude and longitude.
                pointInfo.setLocation(new Location(jsonObject.getDouble("latitude"), jsonObject.getDouble("longitude")));
                myMessagebean.setBody(JSON.toJSONString(pointInfo));
            } else if (myMessagebean.getChatType() == 900) {//图片
                myMessagebean.setBody(jsonObject.getString("filePath"));
            } else if (myMessagebean.getChatType() == 400) {//视频
                myMessagebean.setBody(jsonObject.getString("filePath"));
                // The video filePath is split on '|'. The first part becomes the body and the
                // second the thumbnail path. Without '|' the read at index 1 throws and the empty
                // catch swallows it, so the body stays the whole filePath.
                try {
                    String[] videos = myMessagebean.getBody().split("\\|");
                    if (videos != null && videos.length > 0) {
                        myMessagebean.setVideoImgPath(videos[1]);
                        myMessagebean.setBody(videos[0]);
                    }
                } catch (Exception e) {

                }

            } else if (myMessagebean.getChatType() == 600) { //红包接收消息
                myMessagebean.setRedpacketId(jsonObject.getInt("mid"));
                myMessagebean.setRedpacketStatus(jsonObject.getInt
                        ("mtype"));//1为获取，2为领取
                // mtype 1 keeps the red packet as type 600, with private status 1 and remark as
                // the file path. mtype 2 runs the update once for each stored 600 row with this
                // packet id, then rewrites this message as type 997 sent by the current user.
                if (jsonObject.optInt("mtype") == 1) { //获取到红包
                    myMessagebean.setPrivateStatus(1);
                    myMessagebean.setFilePath(jsonObject.optString("remark"));
                } else if (jsonObject.optInt("mtype") == 2) { //领取红包返回
                    List<MyMessagebean> list = MessageDao.getInstance().
                            getPrivateMessage(myMessagebean.getRedpacketId(), myUid);
                    if (list != null && list.size() > 0) {
                        for (MyMessagebean myMessagebean1 : list) {
                            if (myMessagebean1.getChatType() == 600) {
                                MessageDao.getInstance().updateMyMessageByRedPacketId(myMessagebean.getRedpacketId(), myUid);
                            }
                        }
                    }

                    myMessagebean.setForm(myUid);
                    myMessagebean.setBody(jsonObject.optString("content"));
                    myMessagebean.setChatType(997);
                    myMessagebean.setFilePath(jsonObject.optString("remark"));
                }
            } else if (myMessagebean.getChatType() == 700) {//收到红包
                myMessagebean.setRedpacketId(jsonObject.getInt("mid"));
                myMessagebean.setRedpacketStatus(jsonObject.getInt
                        ("mtype"));//1为发送，2为领取
                // mtype 1 turns the message into a private image (901) or video (902) according to
                // fileType. For video the first part of filePath is the thumbnail and the second
                // the body. A filePath without '|' throws ArrayIndexOutOfBoundsException, which
                // propagates to the caller.
                if (jsonObject.getInt("mtype") == 1) { //发送成功返回
                    myMessagebean.setRedpacketCost(jsonObject.getInt
                            ("mcost"));//红包总花费
                    myMessagebean.setIssendSucess(Constants.MSG_SUCCESS);
                    myMessagebean.setPrivateStatus(1);
                    if (jsonObject.getInt("fileType") == 1) {//图片
                        myMessagebean.setChatType(901);
                        myMessagebean.setFilePath(jsonObject.optString
                                ("filePath"));//原url下载路径

                    } else {//视频
                        myMessagebean.setChatType(902);
                        String videoPath = jsonObject.optString
                                ("filePath");//原url下载路径
                        String[] videos = videoPath.split("\\|");
                        if (videos != null && videos.length > 0) {
                            myMessagebean.setVideoImgPath(videos[0]);
                            myMessagebean.setBody(videos[1]);

                        }

                    }
                } else if (jsonObject.optInt("mtype") == 2) {//解锁返回
                    myMessagebean.setPrivateStatus(2);
                    List<MyMessagebean> list = MessageDao.getInstance().
                            getPrivateMessage(myMessagebean.getRedpacketId(), myUid);
                    if (list != null && list.size() > 0) {
                        for (MyMessagebean myMessagebean1 : list) {
                            if (myMessagebean1.getChatType() == 902 || myMessagebean1.getChatType() == 901) {
                                MessageDao.getInstance().updateMyMessageByRedPacketId(myMessagebean.getRedpacketId(), myUid);
                                String xx = myMessagebean1.getChatType() == 902 ? "解锁了你的私密视频" : "解锁了你的私密图片";
                                myMessagebean.setChatType(998);
                                myMessagebean.setBody(xx + "  " + "+" + jsonObject.getInt("cost") + getResources().getString(R.string.coin_chaomei));
                            }
                        }
                    }

                }
            }
            // Unlock notices of type 350 and 360 become type 998, with a text naming the cost, or
            // 0 when 'cost' is missing.
            if (myMessagebean.getChatType() == 350) {//视频动态
                myMessagebean.setChatType(998);
                myMessagebean.setBody("解锁了你的私密动态" + "  " + "+" + jsonObject.optInt("cost") + getResources().getString(R.string.coin_chaomei));

            } else if (myMessagebean.getChatType() == 360) {//图片动态
                myMessagebean.setChatType(998);
                myMessagebean.setBody("解锁了你的私密照片" + "  " + "+" + jsonObject.optInt("cost") + getResources().getString(R.string.coin_chaomei));

            }

            // Type 810 swaps the fields: remark becomes the body and content the file path, which
            // the preview below reads.
            if (myMessagebean.getChatType() == 810) {
                myMessagebean.setBody(jsonObject.optString("remark"));
                myMessagebean.setFilePath(jsonObject.optString("content"));
            }


            //存入消息表
            MessageDao.getInstance().addMessage(myMessagebean);


            // Preview text for the record. Types not listed here, such as 700 left unchanged
            // above, get an empty preview.
            if (myMessagebean.getChatType() == 100) {
                xxInfo = myMessagebean.getBody();
            } else if (myMessagebean.getChatType() == 300) {

                xxInfo = "[语音消息]";

            } else if (myMessagebean.getChatType() == 800) {
                xxInfo = "[位置信息]";

            } else if (myMessagebean.getChatType() == 900) {
                xxInfo = "[图片]";

            } else if (myMessagebean.getChatType() == 400) {
                xxInfo = "[视频]";

            } else if (myMessagebean.getChatType() == 600) {
                xxInfo = "[红包]";

            } else if (myMessagebean.getChatType() == 901) {
                xxInfo = "[" + "私密照片" + "]";

            } else if (myMessagebean.getChatType() == 902) {
                xxInfo = "[私密视频]";

            } else if (myMessagebean.getChatType() == 998) {
                xxInfo = "[私密信息被解锁]";

            } else if (myMessagebean.getChatType() == 997) {
                xxInfo = "[红包被领取了]";

            } else if (myMessagebean.getChatType() == 500) {
                xxInfo = myMessagebean.getBody();
            } else if (myMessagebean.getChatType() == 810) {
                xxInfo = myMessagebean.getFilePath();
            } else if (myMessagebean.getChatType() == 811) {
                xxInfo = myMessagebean.getBody();
            }

            //记录保存到聊天记录
            RecordDao.getInstance().addMessage(new Recordbean(Constants.MSG_TYPE, myUid,
                    oid.getUid(), myMessagebean.getMsgtime(), xxInfo, oid.getNick(),
                    oid.getHead(), isnear));

            //刷新消息列表、表格
            refreshMessage();

            //不在聊天界面
            if (!BaseApplicasion.isChating(oid.getUid())) {
                showNotification(oid, myMessagebean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves one message and its conversation record with the same time and returns the message. It
     * is marked read only while a call is active and the uid field equals the current user's uid
     * as text; otherwise it is unread.
     */
    private MyMessagebean saveMessage(int myUid, UserData oid, String body,
                                      String xxInfo, int type, long messageId, long time, int issend) {
        Log.i("ttt", "--saveMessage--");
        MyMessagebean myMessagebean = null;
        myMessagebean = new MyMessagebean(myUid, oid.getUid(),
                oid.getHead(), Constants.MSG_TYPE, body, type,
                messageId, 0, oid.getNick(), issend,
                Tools.formatDate(new Date(time)), "", oid.getUid()
        );
        if (BaseApplicasion.getCalling() && !TextUtils.isEmpty(uid) && uid.equals("" + myUid)) {
            myMessagebean.setRead(true);
        } else {
            myMessagebean.setRead(false);
        }
        //存入消息表
        MessageDao.getInstance().addMessage(myMessagebean);

        RecordDao.getInstance().addMessage(new Recordbean(Constants.MSG_TYPE,
                myUid, oid.getUid(),
                myMessagebean
                        .getMsgtime(), xxInfo,
                myMessagebean.getNick(),
                myMessagebean.getHead()));
        return myMessagebean;
    }

    /**
     * Same as the eight-argument overload, except that vidioUrl fills the file path the other
     * overload leaves empty.
     */
    private MyMessagebean saveMessage(int myUid, UserData oid, String body,
                                      String xxInfo, int type, long messageId, long time, int issend, String vidioUrl) {
        Log.i("ttt", "--saveMessage--");
        MyMessagebean myMessagebean = null;
        myMessagebean = new MyMessagebean(myUid, oid.getUid(),
                oid.getHead(), Constants.MSG_TYPE, body, type,
                messageId, 0, oid.getNick(), issend,
                Tools.formatDate(new Date(time)), vidioUrl, oid.getUid()
        );
        if (BaseApplicasion.getCalling() && !TextUtils.isEmpty(uid) && uid.equals("" + myUid)) {
            myMessagebean.setRead(true);
        } else {
            myMessagebean.setRead(false);
        }
        //存入消息表
        MessageDao.getInstance().addMessage(myMessagebean);

        RecordDao.getInstance().addMessage(new Recordbean(Constants.MSG_TYPE,
                myUid, oid.getUid(),
                myMessagebean
                        .getMsgtime(), xxInfo,
                myMessagebean.getNick(),
                myMessagebean.getHead()));
        return myMessagebean;
    }

    /**
     * Does nothing while a call is active or when the 'miandarao' preference is non-zero. Messages
     * from 10000 open SystemMsgActivity. Other senders open ChatActivity: types below 100 are read
     * as Base64 JSON to build call or gift text, and other types use the sender's nick and
     * getMsgBody.
     */
    private void showNotification(UserData oid, MyMessagebean myMessagebean) {
        if (BaseApplicasion.getCalling())
            return;

        int miandarao = sp.getInt("miandarao", 0);

        if (miandarao != 0)
            return;
        String xxInfo = "系统消息";
        PendingIntent contentIntent;
        Intent intent = null;
        String title = "新消息";
        if (10000 == myMessagebean
                .getOid()) {
            //新消息推送
            intent = new Intent(getApplicationContext(),
                    SystemMsgActivity.class);

            intent.putExtra("user", new UserData(10000, "系统消息", Uri
                    .parse(Constants.SYSXX_HEAD) + ""));

            // Only types 15 and 16 get custom text. Other system types keep the default text.
            if (myMessagebean
                    .getChatType() == 15) {
                xxInfo = oid.getNick() + "：新的评论";
            } else if (myMessagebean
                    .getChatType() == 16) {
                xxInfo = oid.getNick() + "：新的点赞";
            }

        } else {
            // Types below 100 carry Base64 JSON bodies written by dealChatMessage. Title and text
            // start empty, so a type with no case below, or a body that cannot be parsed, gives an
            // empty notification.
            if (myMessagebean.getChatType() < 100) {
                title = "";
                xxInfo = "";
                intent = new Intent(getApplicationContext(),
                        ChatActivity.class);
                Map<String, String> params = null;
                try {
                    params = JSONObject.parseObject(StringUtills.getFromBase64(myMessagebean
                            .getBody()), Map.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (params != null) {
                    switch (myMessagebean.getChatType()) {
                        case 11://通话消息
                            // Values are read as strings, trimmed and parsed. A missing key throws
                            // here, and no notification is posted.
                            int mianfei = Integer.valueOf(params.get("calltype").trim());

                            xxInfo = YDMessageManager.getEndCallNotic(Integer.valueOf(params.get("type")
                                            .trim()), mianfei, params.get("nick"), params.get("min"),
                                    params.get("cost"));
                            title = "通话消息";
                            break;
                        case 12://赠送礼物
                            xxInfo = YDMessageManager.getGiftNotic2(true, params.get("nick"),
                                    params.get("giftname"), params.get("num").trim(), params
                                            .get("cost").trim());
                            title = "送出礼物";
                            break;
                        case 13:
                            xxInfo = YDMessageManager.getHBCallEndNotic(Integer.valueOf(params.get("type").trim()),
                                    params.get("nick"), params.get("min"), params.get("cost"));
                            title = "免流量通话消息";

                            break;
                        case 14://收到礼物
                            xxInfo = YDMessageManager.getGiftNotic2(false, params.get("nick"),
                                    params.get("giftname"), params.get("num").trim(), params
                                            .get("cost").trim());
                            title = "收到礼物";
                            break;
                    }
                }

                intent.putExtra("user", oid);
            } else {
                title = myMessagebean
                        .getNick();
                xxInfo = getMsgBody(myMessagebean);


                intent = new Intent(getApplicationContext(),
                        ChatActivity.class);

                intent.putExtra("user", oid);

            }
        }


        if (myMessagebean
                .getChatType() == 800) {

            myMessagebean.setBody("[位置信息]");
        }
        NotificationCompat.Builder dzBuilder = NotifyCationManger
                .getNotificationBuilder(AgoraRTMService.this);
        // A random request code keeps each message's PendingIntent, and its 'user' extra,
        // separate.
        contentIntent = PendingIntent.getActivity(getApplicationContext(), UUID.randomUUID().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        dzBuilder.setContentTitle(title)
                .setContentText(xxInfo)
                //点击后
                .setContentIntent(
                        contentIntent
                ).setTicker(xxInfo)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher)
                );
        // Every message notification uses this same resource value as its id, which is also the id
        // of the incoming-call notification.
        int myNotyID = R.attr.actionBarTabStyle;
        dzBuilder.setVibrate(new long[]{0, 100, 1000, 300, 200, 100, 500, 200, 100});
        dzBuilder.setLights(0xff0000ff, 2000, 1000);
        NotifyCationManger.showNoify(AgoraRTMService.this, myNotyID,
                dzBuilder);

    }

    /**
     * Maps a chat type to preview text. 100 gives the body; 300, 600, 800, 900, 901, 902, 997 and
     * 998 give fixed labels; any other type gives an empty string.
     */
    private String getMsgBody(MyMessagebean myMessagebean) {
        String xxInfo = "";
        if (myMessagebean
                .getChatType() == 800) {
            xxInfo = "[位置信息]";
        } else if (myMessagebean
                .getChatType() == 300) {
            xxInfo = "[语音消息]";
        } else if (myMessagebean
                .getChatType() == 900) {
            xxInfo = "[图片]";
        }
        if (myMessagebean
                .getChatType() == 100) {
            xxInfo = myMessagebean.getBody();
        }
        if (myMessagebean.getChatType() == 997) {
            xxInfo = "红包被领取";
        }
        if (myMessagebean.getChatType() == 998) {
            xxInfo = "私密信息被查看";
        }

        if (myMessagebean.getChatType() == 902) {

            xxInfo = "[私密视频]";

        } else if (myMessagebean.getChatType() == 901) {
            xxInfo = "[私密图片]";

        } else if (myMessagebean.getChatType() == 600) {
            xxInfo = "[红包]";

        }

        return xxInfo;
    }

    private void refreshMessage() {

        YDMessageManager.refreshMessage(this);
    }

    /**
     * 退出登陆
     */
    private void exitLogin() {
        // With password and uid removed, later loginWebRTC calls send empty credentials and uid 0.
        // The socket service is then marked offline, so signalService must be bound.
        sp.edit().remove(Constants.USER_PASSWORD).apply();
        sp.edit().remove(Constants.USER_UID).apply();
        BaseApplicasion.isLogin = false;
        //标记为已经下线。
        signalService.setLogin(false);
        NotificationManager notifyManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // All notifications are cancelled, MainActivity opens in a new task with flag 2, and
        // finishall closes the remaining activities.
        notifyManager.cancelAll();
        Intent exit = new Intent(this, MainActivity.class);
        exit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        exit.putExtra("flag", 2);
        startActivity(exit);
        BaseApplicasion.finishall();

    }

    /**
     * Work queue for downLoadSvga. checkGiftFile fills it, and downLoadSvga consumes it from index
     * 0, one download at a time.
     */
    List<String> giftlist = new ArrayList<>();//待下载的礼物svga地址

    /**
     * 获取礼物svg列表
     */
    private void checkGiftFile() {
        // Fetches the gift list for this uid. When isError is 0, the raw data is cached under
        // USER_GIFT_LIST and every non-empty url_svg is queued before downloading starts. A reply
        // with no 'list', or an empty list, stops after caching.
        OkHttpUtils.get().url(URLConstants.URL_GIFT_LIST)
                .addParams("uid", UserModel.getMyUid(AgoraRTMService.this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpResultBean webRtcReslutBean) {
                super.onResponse(webRtcReslutBean);
                try {

                    if (webRtcReslutBean.getIsError() == 0) {
                        /*1，将data数据存本地*/
                        sp.edit().putString(Constants.USER_GIFT_LIST, webRtcReslutBean.getData()).apply();

                        JSONObject jsonObject = JSONObject.parseObject(webRtcReslutBean.getData());
                        String data = jsonObject.getString("list");

                        List<SongliBean> songliBeans = JSON.parseArray(data,
                                SongliBean.class);

                        if (songliBeans != null && songliBeans.size() > 0) {
                            //2，收集礼物的svga地址
                            for (SongliBean songliBean : songliBeans) {
                                if (!TextUtils.isEmpty(songliBean.getUrl_svg())) {

                                    giftlist.add(songliBean.getUrl_svg());
                                }
                            }

                            //3，逐个下载svga文件
                            downLoadSvga();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Processes the head of the queue. The file name is the text after the last '/', so
     * 'a/b/x.svga' gives 'x.svga' and a URL with no '/' keeps all its text. A file that already
     * exists is skipped; otherwise it is fetched through OSS asynchronously. Success, failure and
     * skip each remove index 0 and recurse, so the queue drains one item at a time and stops when
     * empty.
     */
    private void downLoadSvga() {
        if (giftlist != null && giftlist.size() > 0) {
            String giftUrl = giftlist.get(0);
            LogUtil.e("AgoraRTMService", giftUrl);
            String finalFileName = giftUrl.substring(giftUrl.lastIndexOf("/") + 1);
            //4，下载前检测是否存在同名文件，如果存在，则不下载
            if (!FileUtils.isFileExists(Constants.GIFT_PATH + "/" + finalFileName)) {
                LogUtil.e("AgoraRTMService", "开始下载:" + Constants.GIFT_PATH + "/" + finalFileName);
                GetObjectRequest get = OSSManager.getDatadownloadToInBackground(giftlist.get(0));
                // 异步下载
                OSSManager.getInstance().getOssService().asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {


                        Log.e("AgoraRTMService", "HelloMoonFragment--onSuccess--");
                        InputStream inputStream = null;
                        FileOutputStream fos = null;
                        File file;

                        // Copies the stream in 2048-byte chunks. On an IOException both streams
                        // are still closed and the queue still moves on to the next URL.
                        byte[] buffer = new byte[2048];
                        int len = 0;
                        try {
                            inputStream = result.getObjectContent();
                            file = new File(Constants.GIFT_PATH + "/" + finalFileName);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            fos = new FileOutputStream(file);

                            while ((len = inputStream.read(buffer)) != -1) {
                                // 处理下载的数据
                                fos.write(buffer, 0, len);
                            }

                            fos.flush();

                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        giftlist.remove(0);
                        downLoadSvga();
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            Log.e("AgoraRTMService", "HelloMoonFragment--ErrorCode--clientException" + clientExcepion.getMessage());
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("AgoraRTMService", "HelloMoonFragment--ErrorCode--" + serviceException.getErrorCode());
                            Log.e("AgoraRTMService", "HelloMoonFragment--RequestId--" + serviceException.getRequestId());
                            Log.e("AgoraRTMService", "HelloMoonFragment--HostId--" + serviceException.getHostId());
                            Log.e("AgoraRTMService", "HelloMoonFragment--RawMessage--" + serviceException.getRawMessage());
                        }
                        giftlist.remove(0);
                        downLoadSvga();
                    }
                });
            } else {
                giftlist.remove(0);
                downLoadSvga();
                LogUtil.e("AgoraRTMService", "文件存在-");
            }
        }

    }

    /**
     * Static, so any Context can call it. Sends num as the 'content' extra of a LUCKDRAWNUM
     * broadcast.
     */
    public static void haveLuckDrawNum(Context context, String num) {
        Intent intent = new Intent(Constants.LUCKDRAWNUM);
        intent.putExtra("content", num);
        context.sendBroadcast(intent);
    }

    /* 下载 匹配，声音*/
    private void downPiPeiBGM() {
        // Skips the download when pipei.mp3 already exists in ROOT_FILE, so the file is fetched
        // again only when it is missing.
        if (FileUtils.isFileExists(Constants.ROOT_FILE +"/pipei.mp3")) {
            LogUtil.e("====liwu=== "+"匹配背景音乐文件存在");
            return;
        }
        LogUtil.e("====liwu==="+"http://resource.media-host.example/app/pipei.mp3");
        // The server base comes from the 'shouhulife.server' system property, with a built-in
        // default. FileCallBack writes the reply to ROOT_FILE as pipei.mp3, and errors are only
        // logged.
        OkHttpUtils.get(this).url(System.getProperty("shouhulife.server", "http://resource.media-host.example") + "/app/pipei.mp3").build()
                .execute(new FileCallBack(Constants.ROOT_FILE
                        , "pipei.mp3") {
                    @Override
                    public void onError(okhttp3.Call call, Exception e,
                                        int id) {
                        e.printStackTrace();

                        LogUtil.e("====liwu===" +e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        try {

                            LogUtil.e(response.getAbsolutePath() + "====liwu===");
                        } catch (Exception e) {
                            e.printStackTrace();

                            LogUtil.e("====liwu===");
                        }
                    }
                });
    }
}
