/*
 * Runs one side of a one-to-one video call, either as the caller (the intent carries no initiator
 * extra) or as the callee. Signalling (offer, answer, ring, hangup, busyline, gift, game) goes out
 * as JSON through sendMessage to a server push endpoint. It comes back through
 * MyRtmClientListener, which posts each text to MyHandler as message 777 so onMessage and
 * onMessageD handle it on the main thread. Media flows through an RtcEngine channel named by
 * callKey, whose local video source is a TestBaiDu object fed by camera frames that a
 * DuMixController processes through a DuMixRenderer on a GLSurfaceView. Once both sides are in the
 * channel, MyHandler's one-second 998 tick advances callingTime, bills or checks the call every 20
 * seconds and triggers image checks. disconnect then settles the call with the server once,
 * guarded by isFinish, and release tears down the engine, camera, AR objects and wake lock.
 */
package com.pribero.shouhulife.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.filter.FilterParam;
import com.pribero.mylibrary.widget.pupop.MessagePop;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.ChatManager;
import com.pribero.shouhulife.baidubeauty.CameraHandlerThread;
import com.pribero.shouhulife.baidubeauty.DuMixRenderer;
import com.pribero.shouhulife.baidubeauty.TestBaiDu;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.CallCancel;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.UserNum;
import com.pribero.shouhulife.entity.newbean.LvJingBean;
import com.pribero.shouhulife.entity.webrtcbean.BaseBean;
import com.pribero.shouhulife.entity.webrtcbean.ShouTiaoBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.ui.adapter.CallMessageAdapter;
import com.pribero.shouhulife.ui.adapter.MeiYanLvJingAdapter;
import com.pribero.shouhulife.ui.logic.CallIosParameter;
import com.pribero.shouhulife.ui.popup.LiveGiftPop;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.CommitCallManager;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.util.DeviceUtils;
import com.pribero.shouhulife.util.DialogUtil;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.NotifyCationManger;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.UpdataVideoActivityLog;
import com.pribero.shouhulife.widget.DanmuView;
import com.pribero.shouhulife.widget.GameView;
import com.pribero.shouhulife.widget.GiftDialog;
import com.pribero.shouhulife.widget.YDDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.okhttp.OkHttpUtils;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmStatusCode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONException;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

//视频通话中心
public class VideoCallActivity extends BaseActivity
        implements SensorEventListener, EasyPermissions.PermissionCallbacks, DuMixRenderer.RendererCallback, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Log tag shared by the Log calls in this activity, including the wake-lock and error messages
     * in release and reportError.
     */
    private static final String TAG = "CallRTCClient";

    /**
     * All three permissions must be granted before initEngineAndJoinChannel runs; onCreate,
     * onActivityResult (request 1011) and EasyPermissions.requestPermissions all use this same
     * array.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    //聊天消息相关
    private ChatManager mChatManager;
    /**
     * Registered on the shared ChatManager in initRTM and unregistered with the same instance in
     * onDestroy, so the reference has to be kept for the activity's lifetime.
     */
    private RtmClientListener mClientListener;
    /**
     * Listens for headset plug events and the app's hang-up broadcast; created and registered in
     * initWebRtc, and unregistered in onDestroy only when it was created.
     */
    private CallMessageReceiver receiver;
    //语音相关
    private SensorManager mManager;
    /**
     * isSpeakerphoneOn mirrors the loudspeaker toggle in setAudioMode, isCallOut is true on the
     * calling side, isHeadSetOn caches the last headset check, and audioEnable is the microphone
     * state flipped by changeVoice.
     */
    private boolean isSpeakerphoneOn = true, isCallOut, isHeadSetOn, audioEnable = true;
    /**
     * Set by reportError on the first channel error so that later errors do not call
     * disconnectWithErrorMessage again.
     */
    private boolean isError;
    @BindView(R.id.ll_calling_call)
    LinearLayout llCallOut;
    @BindView(R.id.ll_calling_receive)
    LinearLayout llReceive;
    @BindView(R.id.ll_calling_ar)
    LinearLayout llCallingAr;
    @BindView(R.id.profile_image)
    RoundedImageView ivAvater;
    @BindView(R.id.call_bg)
    ImageView ivBg;
    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.videocall_name2)
    TextView tvName2;
    @BindView(R.id.videocall_wait)
    TextView tvWait;
    @BindView(R.id.videocall_wait2)
    TextView tvWait2;
    /**
     * Waiting screen shown by initView until initView2 swaps to the in-call layout.
     */
    @BindView(R.id.videocall_calling)
    ConstraintLayout flCalling;
    /**
     * In-call layout made visible by initView2 once both sides have joined the channel.
     */
    @BindView(R.id.videocall_communiting)
    ConstraintLayout flCommuniting;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.videocall_jinyin)
    TextView tvCallingJy;
    @BindView(R.id.videocall_jinyin2)
    TextView tvCallingJy2;
    @BindView(R.id.videocall_sxt)
    ImageView tvCallingSxt;
    @BindView(R.id.videocall_charge)
    TextView tvCharge;
    @BindView(R.id.videocall_jieting)
    TextView tvComfirm;
    /**
     * Drive the callee's random image checks in the 998 tick: checkRandom is the second within the
     * current minute (0 to 59) at which a check fires, and checkCount counts checks done so far,
     * so that at most one check fires per elapsed minute.
     */
    int checkCount = 0, checkRandom = -1;
    /**
     * Copy of the peer uid taken in onCreate; onMessageD compares an incoming offer's uid against
     * it to decide whether to answer a third party with busyline.
     */
    int roomUid = 0;
    /**
     * Carries every timed step of the call: WHAT_TIMEOUT (caller gives up), 999 (callee waits for
     * the caller), 99 (switch to the in-call layout), 998 (one-second call clock), 98 (hide chat)
     * and 777 (RTM message delivery).
     */
    MyHandler handler = new MyHandler(this);
    /**
     * Counts 999 ticks while the callee waits after answering; once it passes 15 and the remote
     * user still has not joined the channel, the call is hung up.
     */
    private int JiShiQi = 0;
    /**
     * Initiator extra from the intent; empty for the caller, and for the callee the offer JSON
     * whose messageId beiJiaoJoin uses to delete the stored offer message.
     */
    private String offer;
    /**
     * Posted 50 seconds after initView on the caller side; if the call has not connected by then,
     * the handler shows a toast and hangs up.
     */
    private static final int WHAT_TIMEOUT = 103;
    /**
     * isCallSuccess turns true only in initView2 and gates billing, checkCall and the view swaps;
     * remoteJoinRoom turns true when the RtcEngine reports the remote user joining.
     */
    private boolean isCallSuccess = false, remoteJoinRoom = false;
    @BindView(R.id.videocall_shengyin)
    ImageView tvCommVoice;
    @BindView(R.id.group_video_open)
    Group groupVideoOpen;
    @BindView(R.id.fl_video)
    RelativeLayout flCommVideo;
    /**
     * Local preview, drawn by DuMixRenderer; its layout params are rewritten by initView,
     * initView2 and the two view-swap handlers.
     */
    @BindView(R.id.glSurfaceView)
    GLSurfaceView mGlSurfaceView;
    /**
     * Remote video, fed I420 byte-array frames once setupRemoteVideo binds it as the peer's
     * renderer.
     */
    @BindView(R.id.remote_video_view)
    AgoraTextureView mRemoteView;
    private GLSurfaceView mLocalView;
    @BindView(R.id.local_video_view_container)
    FrameLayout mLocalContainer;
    private RtcEngine mRtcEngine;
    /**
     * Local video send state toggled by cameraClick; false means the local stream is muted in the
     * engine.
     */
    boolean videlEnable = true;
    boolean mFUInit = false;


    /**
     * Plays gift animations decoded by parser; set to play once per gift.
     */
    @BindView(R.id.imageView)
    SVGAImageView mSVGAImageView;
    private SVGAParser parser;
    /**
     * In-call hang-up button, disabled for the first 8 seconds by the countdown in initView2.
     */
    @BindView(R.id.videocall_guaduan)
    TextView ivGd;
    /**
     * Caller's hang-up button on the waiting screen, disabled for the first 8 seconds by the
     * countdown in initView.
     */
    @BindView(R.id.videocall_guaduan3)
    TextView tvGuaduan;

    /**
     * Bottom control bar; hideOther and tieClick switch between it and the effects panel below.
     */
    @BindView(R.id.videocall_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.videocall_bottom_texiao)
    LinearLayout llBottmTexiao;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_guanzhu_bottom)
    ImageView tvGuanZhu;
    @BindView(R.id.videocall_laba)
    ImageView tvLaba;
    /**
     * In-call chat lines added by onMessageChat; handler message 98 hides the list again.
     */
    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;

    /**
     * Centre bullet-comment view used by setCenterDanmu; setTopDanmu looks up a separate top view
     * by id.
     */
    @BindView(R.id.danmuView)
    DanmuView danmuView;
    /**
     * Mini-game view whose listener events are sent to the peer by sendGameMsg and whose remote
     * events are applied by game.
     */
    @BindView(R.id.gameview)
    GameView gameView;

    /**
     * Selects the camera facing used by openCamera and the mirroring set on DuMixInput; flipped by
     * onCameraSwitch.
     */
    private boolean isCameraFront = true;
    /**
     * Seconds since startTime, incremented by each 998 tick; disconnect bills callingTime / 60 + 1
     * minutes from it.
     */
    int callingTime;
    /**
     * Call identifier and RtcEngine channel name; the callee builds it from the intent, while the
     * caller takes it from the peer's answer in onRemoteDescription before joining.
     */
    String callKey;
    UserData roomUser, localUser;
    CallMessageAdapter callMessageAdapter;
    /**
     * The wake lock is created in initWindow but only acquired by onSensorChanged when the
     * proximity sensor reads near; release frees it at the end of the call.
     */
    private PowerManager localPowerManager;
    private PowerManager.WakeLock localWakeLock;
    /**
     * Created lazily on the first gift click and reused; onActivityResult refreshes its coin
     * balance after a recharge (request 551).
     */
    private LiveGiftPop liveGiftPop;
    /**
     * Default shared preferences holding the image-check settings and, in updateCoin, the
     * refreshed balance.
     */
    private SharedPreferences preferences;
    /**
     * isRomte makes setupRemoteVideo bind the renderer only once; isLocalSmall is true while the
     * local preview is the small window; menuShowFlag tracks whether hideOther last showed the
     * controls; isSendRing and isSendHangUp make the ring and hangup signals go out once.
     */
    boolean isRomte = false, hideFlag = false, isLocalSmall = true, menuShowFlag = true,
            isSendRing = false, isSendHangUp = false;
    @BindView(R.id.videocall_closecamera)
    ImageView ivCloseCemare;
    /**
     * Pricing and follow state from getCallData; stays null if that request fails, which makes
     * focusClick do nothing and disconnect report a cost of "0".
     */
    private UserNum userNum;
    //计费请求连续失败次数
    int chargeCount = 0;
    //限制挂断操作只执行一次
    private boolean isFinish = false;
    /**
     * Set when billing returns error -301; disconnect passes it to the caller of this activity as
     * the "huangup" result extra.
     */
    boolean huangupByChatge = false;
    /**
     * isStartTime keeps startTime from running twice; callClick keeps startCall from sending a
     * second answer or offer.
     */
    boolean isStartTime = false, callClick = false;
    private PopupWindow popMy, laheiPop, reportPop;
    private Dialog dialog;
    /**
     * Image-check settings and the expenses extra read in onCreate; jianding and jiandingRemark
     * drive the callee's checks, and jianding2 and jiandingRemark2 drive the caller's.
     */
    private String jianding, jiandingRemark, jianding2, jiandingRemark2, expenses;
    /**
     * Input texture that the camera previews into; kept so onResume and onCameraSwitch can reopen
     * the camera on the same texture.
     */
    private SurfaceTexture mCameraTexture;
    /**
     * Set when disconnect hands settlement to CommitCallManager; release then leaves calling
     * finish to that path.
     */
    boolean isCommitCallManager = false;
    @BindView(R.id.cl_videocall_setting)
    View viewSetting;
    /**
     * isShowEN and isShowOut make the callee and caller pay dialogs in onResume show at most once.
     */
    private boolean isShowEN = false;
    /**
     * Value of the "ftm" intent extra, sent as ftm in signalling and billing; when it is 1 the
     * callee answers automatically in onResume, and disconnect sends ftm=1 and may hand off to
     * CommitCallManager.
     */
    private int CalleePay = 0;
    /**
     * Sent as the type parameter of every charge request; defaults to 2 when the intent omits it.
     */
    private int chargeCallingType;
    private boolean free;
    private View meiYanView, meiYanView1;
    private boolean isShowOut = false;
    /**
     * True once DuMixController.setup has been called in onSurfaceChanged; after that, surface
     * changes only resize the output, and onResume resumes the AR scene only when it is set.
     */
    private boolean mARSetup = false;
    /**
     * Optional outer callback to which duMixCallback forwards every event when it is non-null.
     */
    private DuMixCallback mDuMixCallback;
    protected DuMixController mDuMixController;
    private DuMixInput mDuMixInput;
    private DuMixOutput mDuMixOutput;
    /**
     * Renderer installed on mGlSurfaceView; its RendererCallback methods (onSurfaceTextureCreated,
     * onSurfaceChanged) wire the camera texture into DuMixController.
     */
    DuMixRenderer mDuMixRenderer;
    /**
     * Video source handed to the RtcEngine by setupLocalVideo; built in initBaidu around
     * mDuMixController, so it must exist before the engine is configured.
     */
    private TestBaiDu testBaiDu;

    /**
     * Asset path passed to the face AR module as its model directory in initAbility.
     */
    public static final String AR_FACE_ALGO_DATA = "file:///android_asset/arresource/faceModels/";
    /**
     * File path of the selected LUT filter; it also serves as the SharedPreferences key under
     * which that filter's intensity percentage is stored.
     */
    String mCurrentLutPath = "";
    /**
     * lvJingListKey maps a filter's display name to its LUT file path; lvJingListV is
     * insertion-ordered and fixes the order and icons of the filter list.
     */
    Map<String, String> lvJingListKey;
    Map<String, Integer> lvJingListV;

    @OnClick(R.id.tv_guanzhu)
    public void skinClick() {
    }

    /**
     * Created lazily by openCamera, and stopped, released and nulled in release.
     */
    private CameraHandlerThread cameraHandlerThread;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order: window flags and the wake lock first, then user data and
        // intent extras, and only after both users validate the broadcast, UI, pricing fetch and
        // first signal. The AR pipeline is built in initBaidu before the engine, because
        // setupLocalVideo hands testBaiDu to the RtcEngine.
        super.onCreate(savedInstanceState);
        // Marks a call as active for the whole app; release, onDestroy and a failed engine
        // creation set it back to false.
        BaseApplicasion.setCalling(true);
        LogUtil.e("VideoCallActivity", "socket==============================================" + checkIsWired());

        new Handler().postDelayed(() -> Tools.StartPiPeiMusicService(this, "com.meida.stopMusic.action"), 1000);
        initWindow();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        NotifyCationManger.getNotificationManger(this).cancel(R.attr.actionBarTabStyle);
        // Read once per call; the remark values are comma-separated lists of call seconds that the
        // 998 tick matches against callingTime.
        jianding = preferences.getString(Constants.CALL_JIANDING, "");
        jiandingRemark = preferences.getString(Constants.CALL_JIANDING_REMARK, "");
        jianding2 = preferences.getString(Constants.CALL_JIANDING_LOCAL, "");
        jiandingRemark2 = preferences.getString(Constants.CALL_JIANDING_REMARK_LOCAL, "");
        localUser = UserModel.getMyself(this);

        Intent intent = getIntent();
        roomUser = (UserData) intent.getSerializableExtra("extra_userdata");
        LogUtil.e("agora " + roomUser.getUid() + "-----1");
        roomUid = roomUser.getUid();
        offer = intent.getStringExtra("com.yudao.initator");
        expenses = intent.getStringExtra("expenses");
        callKey = intent.getStringExtra("calltime");
        chargeCallingType = intent.getIntExtra("chargeCallingType", 2);
        free = intent.getBooleanExtra("free", false);
        CalleePay = intent.getIntExtra("ftm", 0);
        // A missing or zero uid on either side ends the activity before any receiver, engine or
        // signalling is set up, which is why onDestroy null-checks receiver.
        if (roomUser == null || roomUser.getUid() == 0
                || localUser == null || localUser.getUid() == 0) {
            showResultToast("获取用户信息失败", 1);
            finish();
            return;
        }
        sendBroadcast(new Intent("com.yunlian.shouhulife.CALLRECEIVER"));
        // The caller starts the activity without the initiator extra, so an empty offer means this
        // side placed the call.
        isCallOut = TextUtils.isEmpty(offer); //主叫的时候不传
        initView();
        getCallData();


        // The caller shows its free-minute label when the call is free and sends the offer
        // immediately through startCall; it joins the channel later, when the answer arrives.
        if (isCallOut) {  //主叫
            if (free) {
                int freeMin = sp.getInt(Constants.USER_FREECALLDIAL, 0);
                tvCharge.setText("免费" + freeMin + "分钟");
            }
            LogUtil.e("agora_e  拨打电话");
            startCall();  //自动发送sdp
        } else {

            try {  //被叫
                // If the calltime extra has no dash, it is taken as a numeric time and turned into
                // a key together with the caller uid. A parse failure or a null key lands in the
                // catch, which skips the call-log request.
                if (!callKey.contains("-"))
                    callKey = Tools.getCallKey(Long.parseLong(callKey), roomUser.getUid());
                LogUtil.e("VideoCallActivity", "---------------------------------------CallLog");
                showDebugInfo("被叫调用了callLog");
                // The callee logs the call, with roomUser as uid (the caller) and itself as oid;
                // the response is not examined.
                OkHttpUtils.postJson(this)
                        .url(URLConstants.URL_ADD_CALL_LOG)
                        .addParams("key", callKey)
                        .addParams("ftm", CalleePay)
                        .addParams("uid", roomUser.getUid())//主叫
                        .addParams("oid", UserModel.getMyUid(this))//被叫
                        .addParams("type", 2)
                        .addParams("receive", 1)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must run before initEngineAndJoinChannel, because setupLocalVideo passes testBaiDu,
        // which initBaidu creates, to the engine.
        initBaidu();
        // Without all permissions the engine is not created yet; onPermissionsGranted or
        // onActivityResult (1011) later calls initEngineAndJoinChannel.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initEngineAndJoinChannel();
        } else {
            EasyPermissions.requestPermissions(this, "需要开启权限", 1011, permissions);
        }
        // Gift animations decode with this parser in gift() and play a single loop.
        parser = new SVGAParser(VideoCallActivity.this);
        mSVGAImageView.setLoops(1);
        mSVGAImageView.setVisibility(View.VISIBLE);

    }

    private void initEngineAndJoinChannel() {
        // Sets up signalling (receiver and RTM), the effects tabs, the engine, its video
        // configuration and the custom video source, in that order. The channel is not joined
        // here: the callee joins in startCall, the caller in onRemoteDescription.
        initWebRtc();
        initTexiao();
        initializeEngine();
        setupVideoConfig();
        setupLocalVideo();
    }

    private void initializeEngine() {
        try {
            // Engine callbacks arrive off the main thread, so every view or state change inside
            // them is posted with runOnUiThread.
            IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
                @Override
                // Listen for the onJoinChannelSuccess callback.
                // This callback occurs when the local user successfully joins the channel.
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    runOnUiThread(() -> {
                                showDebugInfo(uid + "用户加入房间");
                                // The mask prints the uid as an unsigned 32-bit value, so a uid
                                // stored as -1 is logged as 4294967295.
                                LogUtil.i("ttt", channel + "Join channel success, uid: " + (uid & 0xFFFFFFFFL));

                            }

                    );
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                    runOnUiThread(() -> {
                                showDebugInfo(uid + "用户重新加入房间");
                                LogUtil.i("ttt", channel + "Join channel success, uid: " + (uid & 0xFFFFFFFFL));

                            }
                    );
                }

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    super.onConnectionStateChanged(state, reason);
                    String state1 = "";
                    // Maps the engine's connection-state codes 1 to 5 to debug text; any other
                    // value logs an empty string.
                    switch (state) {
                        case 1:
                            state1 = "网络连接断开";
                            break;
                        case 2:
                            state1 = "建立网络连接中";
                            break;
                        case 3:
                            state1 = "网络已连接";
                            break;
                        case 4:
                            state1 = "重新建立网络连接中";
                            break;
                        case 5:
                            state1 = "网络连接失败";
                            break;

                    }
                    showDebugInfo(state1);
                }

                @Override
                public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                    runOnUiThread(() -> {
                                String format = "onRemoteVideoStateChanged,1:本地用户已接收远端视频首包2:远端视频流正在解码，正常播放3:远端视频流卡顿4:远端视频流播放失败 uid: " + (uid & 0xFFFFFFFFL) + "===" + state;
                                LogUtil.i("tttshouhulife", format);
                                showDebugInfo(format);
                                UpdataVideoActivityLog.upData(VideoCallActivity.this, "info", callKey, format);

                                // Only state 3 gives the user feedback (a poor-network toast); the
                                // other states are logged only.
                                switch (state) {
                                    case 1:

                                        break;
                                    case 2:

                                        break;
                                    case 3:
                                        showToast("当前通话网络不佳..");
                                        break;
                                    case 4:

                                        break;

                                }

                            }
                    );
                }


                @Override
                // Listen for the onUserJoined callback.
                // This callback occurs when a remote user joins the channel.
                public void onUserJoined(int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                    runOnUiThread(() -> {
                        // Marks the remote user as present for the 999 wait loop, then beiJiaoJoin
                        // schedules the switch to the in-call layout one second later.
                        remoteJoinRoom = true;
                        LogUtil.i("tttshouhulife", "onUserJoined, uid: " + (uid & 0xFFFFFFFFL));
                        beiJiaoJoin();
                        String s = "远端用户加入房间" + uid;
                        UpdataVideoActivityLog.upData(VideoCallActivity.this, "info", callKey, s);
                        showDebugInfo(uid + "用户，" + "远端用户加入房间");
                    });
                }

                @Override
                // Listen for the onUserOffLine callback.
                // This callback occurs when the remote user leaves the channel or drops offline.
                public void onUserOffline(int uid, int reason) {
                    runOnUiThread(() -> {
                        // Only the peer leaving after the call connected ends the call; offline
                        // events before connection, or from other uids, are just logged.
                        if (uid == roomUser.getUid() && isCallSuccess) {
                            onCallHangUp();
                        }
                        showDebugInfo(uid + "用户, " + "远端用户离开房间");
                        LogUtil.i("ttt", "User offline, uid: " + (uid & 0xFFFFFFFFL));
                    });


                }
            };

            // A failure here resets the calling flag and rethrows as a RuntimeException, so engine
            // creation errors end the activity.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            BaseApplicasion.setCalling(false);
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoConfig() {
        // The preview size keys (default 1280x720) are also read by initBaidu, openCamera and
        // onSurfaceTextureCreated, so the encoder, camera and AR buffers all use the same size.
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);

        mRtcEngine.enableVideo();

        mRtcEngine.setChannelProfile(1);//直播
        mRtcEngine.setClientRole(1);//主播
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(mPreviewWidth, mPreviewHeight),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                0, // 0: the SDK adjusts the encoding bit rate
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        mRtcEngine.enableDualStreamMode(true);
        mRtcEngine.enableWebSdkInteroperability(true);
        // The engine's built-in beauty options are passed with the enabled flag set to false.
        mRtcEngine.setBeautyEffectOptions(false, new BeautyOptions(1,1.0f,1.0f,0.7f));
        // The loudspeaker starts on unless checkIsWired finds a wired or Bluetooth output.
        mRtcEngine.setEnableSpeakerphone(!checkIsWired());

    }

    private void joinChannel() {
        // The token value is not used: joinChannel is called with a null token.
        String token = getString(R.string.agora_access_token);
        if (!TextUtils.isEmpty(token)) {
            TextUtils.equals(token, "#YOUR ACCESS TOKEN#");
        }

        showDebugInfo(localUser.getUid() + " 用户调用joinChannel 加入声网房间");
        // Joins the channel named by callKey using the local uid, so callKey must hold its final
        // value first; the callee joins on answer and the caller after onRemoteDescription adopts
        // the peer's key.
        mRtcEngine.joinChannel(null, callKey, "Extra Optional Data", localUser.getUid());
    }

    private void setupLocalVideo() {
        // Replaces the engine's own camera capture with testBaiDu, which supplies frames from the
        // DuMix pipeline.
        mRtcEngine.setVideoSource(testBaiDu);
    }


    private void checkImage() {
        // Asks TestBaiDu to capture an image; the resulting file path comes back through
        // onImageFile in initBaidu and then result().
        testBaiDu.setCheckImage(true);
    }


    public void result(String result) {
        // Only logs the captured image path, on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("VideoCallActivity result " + result);
            }
        });


    }

    private void setupRemoteVideo(int uid) {
        // Binds the renderer once per activity and only for the peer's uid; the remote frames are
        // delivered to mRemoteView as I420 byte arrays.
        if (uid == roomUser.getUid() && !isRomte) {
            mRemoteView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            mRemoteView.setPixelFormat(MediaIO.PixelFormat.I420);
            mRtcEngine.setRemoteVideoRenderer(uid, mRemoteView);
            isRomte = true;
        }
    }

    private void initTexiao() {
        tabLayout.addTab(tabLayout.newTab().setText("贴纸"));
        tabLayout.addTab(tabLayout.newTab().setText("面具"));
        // The tab selection callbacks are empty, so choosing a tab changes nothing beyond the tab
        // itself.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the caller gets a layout manager for recyclerView2, but the AR row is then hidden
        // for both roles.
        if (isCallOut) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        } else {
            llCallingAr.setVisibility(View.GONE);
        }
        llCallingAr.setVisibility(View.GONE);

    }

    private void getCallData() {
        // Loads the call price and follow state for this pair; on failure the charge label is
        // hidden and userNum stays null.
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_USERCP_NUM)
                .addParams("uid", localUser.getUid())
                .addParams("oid", roomUser.getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
                tvCharge.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    showDebugInfo("进入房间获取用户基础数据成功");
                    userNum = JSONObject.parseObject(bean.getData(), UserNum.class);
                    // Only a paying caller sees the per-minute price; a free call keeps the
                    // free-minutes label set in onCreate.
                    if (isCallOut && !free)
                        tvCharge.setText(userNum.getVediocost() + getResources().getString(R.string.coin) + "/分钟");
                    userNum.getVipdays();
                    // iscare 0 shows the not-followed icon on both follow buttons, and any other
                    // value shows the followed icon.
                    ivFocus.setImageResource(userNum.getIscare() == 0 ? R.mipmap.btn16_spth_gz : R.mipmap.btn16_spth_ygz);
                    tvGuanZhu.setImageResource(userNum.getIscare() == 0 ? R.mipmap.btn16_spth_gz : R.mipmap.btn16_spth_ygz);
                } else {
                    showResultToast(bean.getErrorMessage(), 1);
                    tvCharge.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initWebRtc() {
        // The receiver handles headset plugging and the app's hang-up broadcast, which carries a
        // callid compared against callKey.
        receiver = new CallMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Constants.RECEVER_HUANGUP);
        registerReceiver(receiver, intentFilter);
        initRTM();
    }

    private void initView() {
        // Resets the success flag and shows the waiting screen; the caller sees the cancel
        // control, while the callee sees the answer controls over its own background.
        isCallSuccess = false;
        tvName2.setText(roomUser.getNick());
        ImageUtils.loadHead(roomUser.getHead(), ivAvater);
        ImageUtils.loadHead(roomUser.getHead(), ivBg);
        ImageUtils.loadHead(roomUser.getHead(), ivUserHead);

        flCalling.setVisibility(View.VISIBLE);
        flCommuniting.setVisibility(View.INVISIBLE);

        //主叫
        if (isCallOut) {
            showDebugInfo("等待对方接听");
            ivUserHead.setVisibility(View.GONE);
            llReceive.setVisibility(View.INVISIBLE);
            llCallOut.setVisibility(View.VISIBLE);
            tvWait2.setText("等待对方接听...");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGlSurfaceView.setLayoutParams(layoutParams);
        } else {
            ivUserHead.setVisibility(View.VISIBLE);
            flCalling.setBackgroundResource(R.mipmap.bg);
            llReceive.setVisibility(View.VISIBLE);
            llCallOut.setVisibility(View.INVISIBLE);
            tvCharge.setVisibility(View.INVISIBLE);
        }


        // Cached for onKeyDown, which adjusts volume through this manager.
        audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        isHeadSetOn = isHeadsetOn();
        // With a headset already connected, the loudspeaker is closed before the call starts.
        if (isHeadSetOn) Tools.CloseSpeaker(this);
        //开始计时
        if (isCallOut) {
            // The caller's ring timeout is 50 seconds; initView2 removes it once the call
            // connects, and release removes it at teardown.
            handler.sendEmptyMessageDelayed(WHAT_TIMEOUT, 50 * 1000);  //本地控制挂断
            tvGuaduan.setText("");
            tvGuaduan.setBackgroundResource(R.mipmap.btn60_th_qx);
            tvGuaduan.setEnabled(true);
            //倒计时结束前不能挂断
            tvGuaduan.setText("6");
            tvGuaduan.setEnabled(false);
            tvGuaduan.setBackgroundResource(R.mipmap.bg_oval_red);
            new CountDownTimer(8000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGuaduan.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvGuaduan.setText("");
                    tvGuaduan.setBackgroundResource(R.mipmap.btn60_th_qx);
                    tvGuaduan.setEnabled(true);
                }
            }.start();
        }
        //评论消息初始化
        messageList.setLayoutManager(new LinearLayoutManager(this));
        // Chat starts hidden; onMessageChat makes it visible when the first line arrives.
        callMessageAdapter = new CallMessageAdapter();
        messageList.setAdapter(callMessageAdapter);
        messageList.setVisibility(View.INVISIBLE);


        // Each local game event is forwarded to the peer as a "game" message; start encodes its
        // board size as "rows-cols", so 3 rows and 4 columns are sent as "3-4".
        gameView.setOnGameListener(new GameView.OnGameListener() {
            @Override
            public void start(int rows, int cols) {
                sendGameMsg("start", rows + "-" + cols);
            }

            @Override
            public void question(String question) {
                sendGameMsg("question", question);
            }

            @Override
            public void end(String result) {
                sendGameMsg("end", result);
            }

            @Override
            public void ready() {
                sendGameMsg("result", "");
            }

            @Override
            public void invate() {
                sendGameMsg("invate", "真心话大冒险");
            }
        });
    }

    private void initView2() {
        // Runs through handler message 99 once both sides are in the channel; it cancels the ring
        // timeout and sets isCallSuccess before anything that checks it.
        handler.removeMessages(WHAT_TIMEOUT);
        isCallSuccess = true;
        showDebugInfo("成功进入房间....");
        flCalling.setVisibility(View.INVISIBLE);
        flCommuniting.setVisibility(View.VISIBLE);

        // The callee goes straight to a full-screen local preview through localVideoClick, which
        // passes its guard now that isCallSuccess is true; the caller gets a 100x150 dp local
        // window at the top right over a full-screen remote view.
        if (!isCallOut) {
            localVideoClick();
        } else {
            int width = DensityUtil.dip2px(this, 100);
            int height = DensityUtil.dip2px(this, 150);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, DeviceUtils.dipToPX(this, 30), 0, 0);
            mGlSurfaceView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRemoteView.setLayoutParams(layoutParams1);
        }
        // The in-call hang-up button follows the same 8-second lockout as the caller's cancel
        // button in initView.
        ivGd.setText("6");
        ivGd.setBackgroundResource(R.mipmap.bg_oval_red);
        ivGd.setEnabled(false);
        new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ivGd.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                ivGd.setText("");
                ivGd.setBackgroundResource(R.mipmap.ic_call_gd);
                ivGd.setEnabled(true);
            }
        }.start();

        // Starts the one-second clock and the first billing request; startTime ignores repeat
        // calls.
        startTime();


        isHeadSetOn = isHeadsetOn();
        // Headset mode is switched on 1.5 seconds later.
        if (isHeadSetOn) {  //启用耳机模式
            showDebugInfo("切换到耳机模式");
            new Handler().postDelayed(() -> Tools.changeToHeadsetMode(this), 1500);
        }
        // Binds the remote renderer now that the peer is known to be in the channel.
        setupRemoteVideo(roomUser.getUid());

    }

    private boolean checkIsWired() {
        // Returns true when any output device is a wired headset, wired headphones or a Bluetooth
        // A2DP/SCO device; below API 23 it falls back to the AudioManager wired and Bluetooth
        // flags.
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 大于 23 / 6.0
            AudioDeviceInfo[] devices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                        type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                ) {
                    return true;
                }
            }
            return false;
        } else {  // 小于 23 / 6.0
            return (manager.isWiredHeadsetOn() || manager.isBluetoothScoOn() || manager.isBluetoothA2dpOn());
        }
    }

    @OnClick(R.id.videocall_xinxi2)
    public void messageClick() {
        // Opens a bottom text popup for in-call chat; the message goes to the chat push endpoint,
        // and the peer shows it through onMessageChat because chatType is 100.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
        PopupWindow mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText etMessage = view.findViewById(R.id.pop_edit);
        TextView tvMsgSend = view.findViewById(R.id.pop_send);
        etMessage.setHint("");
        tvMsgSend.setOnClickListener(v -> {
            String content1 = etMessage.getText().toString();
            if (TextUtils.isEmpty(content1)) {
                showResultToast("请输入内容", 2);
                return;
            }
            // The send button stays disabled until the request returns, so a second tap cannot
            // send the same text twice; on error or a server error the text is put back with the
            // cursor at the end.
            tvMsgSend.setEnabled(false);
            int chatType = Constants.MSG_TYPE; //获取聊天类型 默认文字

            long id = Tools.getgenerateTime();

            MyMessagebean message = new MyMessagebean();
            message.setIssendSucess(Constants.MSG_SENDING);
            message.setUid(localUser.getUid());
            message.setForm(localUser.getUid());
            message.setNick(localUser.getNick());
            message.setHead(localUser.getHead());
            message.setBody(content1);
            message.setChatType(100);  //拨打电话聊天内容为100
            message.setMessageID(id);
            message.setMsgtime(Tools.formatDate(new Date(id)));
            // The push target is the peer's oid, while the from field and message owner are the
            // local uid.
            message.setOid(roomUser.getOid());
            message.setRead(true);
            JSONObject json = new JSONObject();
            json.put("uid", message.getUid());
            json.put("nick", message.getNick());
            json.put("head", message.getHead());
            json.put("chatType", message.getChatType());
            json.put("messageID", message.getMessageID());
            json.put("near", 0);
            json.put("content", message.getBody());

            OkHttpUtils.postJson(this)
                    .url(URLConstants.URL_CHAT_PUSH)
                    .addParams("type", 1)
                    .addParams("data", json.toJSONString())  //消息内容
                    .addParams("to", message.getOid())
                    .addParams("from", message.getUid())
                    .addParams("channel", ChannelUtil.getChannel(VideoCallActivity.this))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    etMessage.setText(content1);
                    etMessage.setSelection(content1.length());

                    showResultToast("发送失败", 2);
                    tvMsgSend.setEnabled(true);
                }

                @Override
                public void onResponse(HttpResultBean bean) {
                    super.onResponse(bean);
                    if (bean.getIsError() == 0) {
                        // The popup closes only on a successful push; its dismiss listener hides
                        // the keyboard.
                        mPopupWindow.dismiss();
                    } else {
                        etMessage.setText(content1);
                        etMessage.setSelection(content1.length());
                        showResultToast("发送失败", 2);
                    }
                    tvMsgSend.setEnabled(true);
                }

            });


        });

        // 设置好参数之后再show
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation2);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        mPopupWindow.setOnDismissListener(() -> {
            //关闭键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMessage.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });
        //打开键盘
        handler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etMessage, 0);
        }, 100);


    }

    @OnClick({R.id.local_video_view_container, R.id.fl_video})
    public void localVideoClick() {
        showDebugInfo("点击本地画面");
        if (!isCallSuccess) return;
        if (!isLocalSmall) {
            hideOther();
            return;
        }
        RelativeLayout.LayoutParams paLocal = (RelativeLayout.LayoutParams) mGlSurfaceView.getLayoutParams();
        //修改对应属性
        paLocal.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paLocal.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paLocal.height = ViewGroup.LayoutParams.MATCH_PARENT;
        paLocal.rightMargin = 0;
        paLocal.topMargin = 0;
        //进行设置
        mGlSurfaceView.setLayoutParams(paLocal);
        mGlSurfaceView.getParent().requestLayout();

        RelativeLayout.LayoutParams paRemote = (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
        //修改对应属性
        paRemote.width = Tools.dp2px(this, 100);
        paRemote.height = Tools.dp2px(this, 150);
        paRemote.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paRemote.rightMargin = 0;
        paRemote.topMargin = Tools.dp2px(this, 30);
        //进行设置
        mRemoteView.setLayoutParams(paRemote);
        // Brings the small remote window in front of the now full-screen local preview.
        mRemoteView.bringToFront();

        // Flips the flag so minClick and the other tap handler know which window is now small.
        isLocalSmall = !isLocalSmall;
    }

    @OnClick(R.id.videocall_fullscreen)
    public void fullClick() {
        // Toggles the controls without changing which video is large.
        if (!isCallSuccess) return;
        hideOther();
    }

    @OnClick(R.id.videocall_closeallview)
    public void minClick() {
        // Swaps the two windows: if the local preview is small it becomes large through
        // localVideoClick, otherwise remoteVideoClick makes the remote view large.
        if (!isCallSuccess) return;
        if (isLocalSmall) {
            localVideoClick();
        } else {
            remoteVideoClick();
        }
    }

    @OnClick(R.id.remote_video_view)
    public void remoteVideoClick() {
        showDebugInfo("点击远端画面");
        if (!isCallSuccess) return;
        if (isLocalSmall) {
            hideOther();
            return;
        }
        RelativeLayout.LayoutParams paLocal = (RelativeLayout.LayoutParams) mGlSurfaceView.getLayoutParams();
        //修改对应属性
        paLocal.width = Tools.dp2px(this, 100);
        paLocal.height = Tools.dp2px(this, 150);
        paLocal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paLocal.topMargin = Tools.dp2px(this, 30);
        //进行设置
        mGlSurfaceView.setLayoutParams(paLocal);
        mGlSurfaceView.bringToFront();


        RelativeLayout.LayoutParams paRemote = (RelativeLayout.LayoutParams) mRemoteView.getLayoutParams();
        //修改对应属性
        paRemote.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paRemote.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paRemote.height = ViewGroup.LayoutParams.MATCH_PARENT;
        paRemote.rightMargin = 0;
        paRemote.topMargin = 0;
        //进行设置
        mRemoteView.setLayoutParams(paRemote);
        mRemoteView.getParent().requestLayout();

        isLocalSmall = !isLocalSmall;

    }

    public void hideOther() {
        // An open effects panel is closed first and the bottom menu restored, except at call
        // second 5, when the 998 tick calls a view-swap handler that lands here and the toggle
        // below must run.
        if (llBottmTexiao.getVisibility() == View.VISIBLE && callingTime != 5) {
            llBottomMenu.setVisibility(View.VISIBLE);
            llBottmTexiao.setVisibility(View.INVISIBLE);
            return;
        }
        meiYanView.setVisibility(View.GONE);
        viewSetting.setVisibility(View.GONE);

        // Each call flips the controls between shown and hidden; the small video window is hidden
        // together with the controls.
        menuShowFlag = !menuShowFlag;
        if (menuShowFlag) {
            llBottmTexiao.setVisibility(View.INVISIBLE);
            groupVideoOpen.setVisibility(View.VISIBLE);
            if (isLocalSmall) mGlSurfaceView.setVisibility(View.VISIBLE);
            else mRemoteView.setVisibility(View.VISIBLE);

            handler.removeMessages(98);
            // While the controls are shown, the chat list is hidden again 120 seconds later by
            // message 98; hiding the controls cancels that timer.
            handler.sendEmptyMessageDelayed(98, 120 * 1000);
        } else {
            groupVideoOpen.setVisibility(View.INVISIBLE);
            llBottmTexiao.setVisibility(View.INVISIBLE);
            if (isLocalSmall) mGlSurfaceView.setVisibility(View.GONE);
            else mRemoteView.setVisibility(View.GONE);
            handler.removeMessages(98);
        }
        groupVideoOpen.requestLayout();
    }

    @OnClick({R.id.iv_guanzhu, R.id.iv_focus, R.id.tv_guanzhu_bottom})
    public void focusClick() {
        if (userNum == null) return;
        if (userNum.getIscare() == 1) {
            OkHttpUtils.post(this)
                    .url(URLConstants.URL_DELETE_CARES + "?uid=" + localUser.getUid() + "&oid=" + roomUser.getUid())
                    .build().execute(new DialogCallback(this) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showResultToast("网络异常", 1);
                }

                @Override
                public void onResponse(HttpResultBean bean) {
                    super.onResponse(bean);
                    if (bean.getIsError() == 0) {
                        showResultToast("已取消关注", 0);
                        int cares = sp.getInt(Constants.USER_CAREDS, 0) - 1;
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt(Constants.USER_CAREDS, cares);
                        editor.apply();
                        ivFocus.setImageResource(R.mipmap.btn16_spth_gz);
                        tvGuanZhu.setImageResource(R.mipmap.btn16_spth_gz);
                        userNum.setIscare(0);
                    } else {
                        showResultToast(bean.getErrorMessage(), 1);
                    }
                }
            });
        } else {

            OkHttpUtils.postJson(this)
                    .url(URLConstants.URL_ADDCARE)
                    .addParams("uid", localUser.getUid())
                    .addParams("oid", roomUser.getUid())
                    .addParams("to", roomUser.getUid())
                    .build().execute(new DialogCallback(this) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showResultToast("网络异常", 1);
                }

                @Override
                public void onResponse(HttpResultBean bean) {
                    super.onResponse(bean);
                    if (bean.getIsError() == 0) {
                        showResultToast("关注成功", 0);
                        int cares = sp.getInt(Constants.USER_CAREDS, 0) + 1;
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt(Constants.USER_CAREDS, cares);
                        editor.apply();
                        ivFocus.setImageResource(R.mipmap.btn16_spth_ygz);
                        tvGuanZhu.setImageResource(R.mipmap.btn16_spth_ygz);
                        userNum.setIscare(1);
                    } else {
                        showResultToast(bean.getErrorMessage(), 1);
                    }
                }
            });
        }
    }


    private void initWindow() {
        // The window stays on and shows over the lock screen so an incoming call can be seen.
        // FLAG_SECURE keeps the window out of screenshots and screen recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.localPowerManager = ((PowerManager) getSystemService(POWER_SERVICE));
        // Created but not acquired here; onSensorChanged acquires it on a near proximity reading,
        // and release frees it.
        this.localWakeLock = this.localPowerManager.newWakeLock(32, "MyPower");
    }

    void saveMsgToLocal() {
        // Only the caller records anything: release calls this when the call never connected. It
        // stores a Base64 JSON call-cancel message and a record line in the local databases, then
        // refreshes the message views.
        if (isCallOut) {
            String content1 = StringUtills.stringToBase64(JSON.toJSONString(new CallCancel(roomUser.getNick(), Tools.formatDate(new Date()), isCallOut ? "1" : "2", "1")));
            MyMessagebean message = new MyMessagebean(localUser.getUid(),
                    localUser.getUid(), roomUser.getHead(), 100, content1, 15,
                    Tools.getgenerateTime(),
                    0, roomUser.getNick(), 15, Tools.formatDate(new Date()), "", roomUser.getOid());
            message.setRead(false);
            //聊天消息写入本地存储
            MessageDao.getInstance().addMessage(message);
            String msg = "未接通 向" + roomUser.getNick() + "发起的视频通话";
            Recordbean record = new Recordbean(1, localUser.getUid(), roomUser.getOid(),
                    message.getMsgtime(), msg, message.getNick(), message.getHead());
            RecordDao.getInstance().addMessage(record);
            YDMessageManager.refreshMessage(this);

        }
    }

    private boolean isHeadsetOn() {

        AudioManager service = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (service == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0
            AudioDeviceInfo[] devices = service.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < devices.length; i++) {
                AudioDeviceInfo device = devices[i];

                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    LogUtil.e("VideoCallActivity", "----true--");
                    return true;
                }
            }
            LogUtil.e("VideoCallActivity", "----false--");
            return false;
        } else { // < 6.0
            LogUtil.e("VideoCallActivity", "----" + (service.isWiredHeadsetOn() || service.isBluetoothScoOn() || service.isBluetoothA2dpOn()));
            return service.isWiredHeadsetOn() || service.isBluetoothScoOn() || service.isBluetoothA2dpOn();
        }

    }

    /**
     * 销毁rtc、相机、美颜资源并结束页面
     */
    private void release() {
        // Removes the clock and the ring timeout first, so no tick or hang-up fires while the
        // engine and camera are being destroyed.
        handler.removeMessages(998);
        handler.removeMessages(WHAT_TIMEOUT);
        handleMedia(this, "com.meida.stopMusic.action");
        // A call that never connected leaves a missed-call entry through saveMsgToLocal.
        if (!isCallSuccess) saveMsgToLocal();

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        // Stops TestBaiDu from delivering frames before the camera and AR objects it reads from
        // are released.
        testBaiDu.isRun = false;
        if (cameraHandlerThread != null) {
            cameraHandlerThread.stopPreview();
            cameraHandlerThread.releaseCamera();
            cameraHandlerThread.destoryThread();
            cameraHandlerThread = null;
        }

        if (mDuMixRenderer != null) {
            mDuMixRenderer.release();
            mDuMixRenderer = null;
        }
        if (mDuMixController != null) {
            mDuMixController.release();
            mDuMixController = null;
        }
        mARSetup = false;
        // Turning reference counting off lets a single release free the lock however many times it
        // was acquired; any exception from releasing is swallowed.
        synchronized ("MyPower") {
            if (this.localWakeLock != null) {
                Log.v(TAG, "Releasing wakelock");
                try {
                    this.localWakeLock.setReferenceCounted(false);
                    this.localWakeLock.release();
                } catch (Throwable localThrowable) {
                }
            } else {
                Log.e(TAG, "Wakelock reference is null");
            }
        }
        BaseApplicasion.setCalling(false);
        // When CommitCallManager has taken over settlement, this method leaves calling finish to
        // that path.
        if (!isCommitCallManager) finish();
    }

    /*******************************************************
     * rtm
     ********************************************************/

    /**
     * 初始化RTM
     */
    private void initRTM() {
        // Uses the application's shared ChatManager, so the listener must be removed in onDestroy
        // to stop deliveries to a dead activity.
        mChatManager = app.getChatManager();
        mClientListener = new MyRtmClientListener();
        mChatManager.registerListener(mClientListener);
    }

    public void onCallHangUp() {
        // The hangup signal is sent at most once, guarded by isSendHangUp; disconnect still runs
        // every time but is itself guarded by isFinish.
        showDebugInfo("程序逻辑触发的挂断");
        try {
            if (isSendHangUp) return;
            sendOfferSdp("hangup", "");
            isSendHangUp = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //从房间断开
        disconnect();
    }

    @OnClick({R.id.ll_calling_call2, R.id.videocall_guanduan2, R.id.videocall_guaduan})
    public void onCallHangUp1() {
        // Button version of onCallHangUp: the same once-only hangup signal followed by disconnect,
        // with a debug line naming the role.
        showDebugInfo(isCallOut ? "（按钮）主叫主动点击挂断按钮.." : "（按钮）被叫主动点击挂断按钮..");
        try {
            if (isSendHangUp) return;
            sendOfferSdp("hangup", "");
            isSendHangUp = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //从房间断开
        disconnect();
    }

    @OnClick(R.id.videocall_cameraswitch)
    public void onCameraSwitch() {
        isCameraFront = !isCameraFront;
        if (mDuMixInput != null) {
            mDuMixInput.setFrontCamera(isCameraFront);
        }
        openCamera(mCameraTexture, true);
    }

    @OnClick(R.id.videocall_laba)
    public void setAudioMode() {
        if (isSpeakerphoneOn) {

            tvLaba.setImageResource(R.mipmap.btn40_spth_ysq2);//关闭喇叭图标
            isSpeakerphoneOn = false;
            mRtcEngine.setEnableSpeakerphone(false);

            Tools.CloseSpeaker(this);
        } else {
            tvLaba.setImageResource(R.mipmap.btn40_spth_ysq1);
            isSpeakerphoneOn = true;
            mRtcEngine.setEnableSpeakerphone(true);
            Tools.OpenSpeaker(this);
        }
    }

    @OnClick(R.id.ll_top_menu)
    public void rightTopMenuClick() {

        laheiPop = DialogUtil.creatLaheiPop2(this, v -> {
            switch (v.getId()) {
                case R.id.pop_jubao:
                    laheiPop.dismiss();
                    showReportPop();
                    break;
                case R.id.pop_lahei:
                    laheiPop.dismiss();
                    UserModel.lahei(this, localUser.getUid(), roomUser.getOid());
                    break;
            }
        });
        laheiPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showReportPop() {
        // Each option reports the peer with reason code 7 to 11; every click, including ones
        // outside those ids, dismisses the popup. The background is dimmed to 0.5 while it is
        // shown and restored to 1.0 on dismiss.
        reportPop = DialogUtil.creatReportPop(this, v -> {
            switch (v.getId()) {
                case R.id.pop_jubao_1:
                    UserModel.report(this, roomUser.getUid(), 7, "", "", "");
                    reportPop.dismiss();
                    break;
                case R.id.pop_jubao_2:
                    UserModel.report(this, roomUser.getUid(), 8, "", "", "");
                    reportPop.dismiss();
                    break;
                case R.id.pop_jubao_3:
                    UserModel.report(this, roomUser.getUid(), 9, "", "", "");
                    reportPop.dismiss();
                    break;
                case R.id.pop_jubao_4:
                    UserModel.report(this, roomUser.getUid(), 10, "", "", "");
                    reportPop.dismiss();
                    break;
                case R.id.pop_jubao_5:
                    UserModel.report(this, roomUser.getUid(), 11, "", "", "");
                    reportPop.dismiss();
                    break;
                default:
                    break;
            }
            reportPop.dismiss();
        });
        reportPop.setOnDismissListener(() -> {
            Tools.backgroundAlpha(VideoCallActivity.this, 1.0f);
        });
        reportPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Tools.backgroundAlpha(this, 0.5f);
    }

    @OnClick({R.id.videocall_closecamera, R.id.videocall_sxt})
    public void cameraClick() {
        videlEnable = !videlEnable;
        if (videlEnable) {

            mRtcEngine.muteLocalVideoStream(false);
            ivCloseCemare.setImageResource(R.mipmap.btn40_spth_sxt1);
            tvCallingSxt.setImageResource(R.mipmap.btn60_th_sxt2);

        } else {
            mRtcEngine.muteLocalVideoStream(true);
            ivCloseCemare.setImageResource(R.mipmap.btn40_spth_sxt2);
            tvCallingSxt.setImageResource(R.mipmap.btn60_th_sxt);
        }

    }

    @OnClick(R.id.iv_info_setting)
    public void infosettingClick() {
        hideOther();
        viewSetting.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.videocall_shengyin, R.id.videocall_jinyin, R.id.videocall_jinyin2})
    public void changeVoice() {
        audioEnable = !audioEnable;
        if (audioEnable) {
            mRtcEngine.muteLocalAudioStream(false);
            tvCommVoice.setImageResource(R.mipmap.btn40_spth_jy1);
            PictureUtil.setDrawableTop(tvCallingJy, R.mipmap.btn60_th_jy);
            PictureUtil.setDrawableTop(tvCallingJy2, R.mipmap.btn60_th_jy);
        } else {
            mRtcEngine.muteLocalAudioStream(true);
            tvCommVoice.setImageResource(R.mipmap.btn40_spth_jy2);
            PictureUtil.setDrawableTop(tvCallingJy, R.mipmap.btn60_th_jy2);
            PictureUtil.setDrawableTop(tvCallingJy2, R.mipmap.btn60_th_jy2);
        }


    }

    @OnClick(R.id.videocall_image)
    public void beatyClick() {
        viewSetting.setVisibility(View.GONE);
        meiYanView.setVisibility(View.VISIBLE);
        meiYanView1.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.videocall_recharge3)
    public void chongzhiClick() {
        Tools.gotoCharge(VideoCallActivity.this);

    }

    @OnClick(R.id.videocall_gift)
    public void giftClick() {
        if (liveGiftPop == null) {
            liveGiftPop = new LiveGiftPop(this, sp, "", roomUser.getUid() + "", false);
            liveGiftPop.setGiftLishener(new GiftDialog.OnGiftLishener() {
                @Override
                public void onSuccess(int gid, int num) {
                    sendGift(gid);
                }

                @Override
                public void onFail() {

                }
            });
        }
        liveGiftPop.show();
    }

    @OnClick(R.id.videocall_texiao)
    public void tieClick() {
        llBottomMenu.setVisibility(View.INVISIBLE);
        llBottmTexiao.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.videocall_game)
    public void gameClick() {
        View popView = LayoutInflater.from(this)
                .inflate(R.layout.pop_game, null);
        PopupWindow gamePop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvGameTitle = popView.findViewById(R.id.pop_text2);
        tvGameTitle.setText("邀请 ");
        SpannableString spannableString = new SpannableString(roomUser.getNick());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D083FF")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGameTitle.append(spannableString);
        tvGameTitle.append(" 玩互动小游戏");
        popView.findViewById(R.id.pop_left).setOnClickListener(v -> {
            gameView.setVisibility(View.VISIBLE);
            gameView.invateGame(roomUser, true, "真心话大冒险");
            sendGameMsg("invate", "真心话大冒险");
            gamePop.dismiss();
        });
        popView.findViewById(R.id.pop_right).setOnClickListener(v -> {
            showResultToast("敬请期待", 2);
        });
        popView.findViewById(R.id.pop_dismiss).setOnClickListener(v -> {
            gamePop.dismiss();
        });
        // 设置好参数之后再show
        gamePop.setOutsideTouchable(true);
        gamePop.setFocusable(true);
        gamePop.setAnimationStyle(R.style.PopupAnimation2);
        gamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        gamePop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        gamePop.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
        });
        backgroundAlpha(0.6f);
        gamePop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void game(String msgtype, String msg) {
        // Applies the peer's game events on the main thread; a "start" payload "rows-cols" is
        // split and passed as (second part, first part), so "3-4" calls startGame(4, 3).
        runOnUiThread(() -> {
            if (msgtype.equals("invate")) {
                gameView.setVisibility(View.VISIBLE);
                gameView.invateGame(roomUser, false, msg);
            } else if (msgtype.equals("end")) {
                gameView.setVisibility(View.INVISIBLE);
                showResultToast(msg, 0);
            } else if (msgtype.equals("start")) {
                String[] split = msg.split("-");
                gameView.startGame(Integer.parseInt(split[1]), Integer.parseInt(split[0]));
            } else if (msgtype.equals("result")) {
                gameView.ready();
            } else if (msgtype.equals("question")) {
                gameView.gameEnd(false, msg);
            }
        });
    }

    private void handleMedia(Activity activity, String music) {
        // Starts the music service with the given action one second later, passing the role so it
        // knows whether this is the caller.
        new Handler().postDelayed(() -> Tools.StartMusicService(activity, music, isCallOut), 1000);
    }

    protected void charge() {
        // Only the caller bills, and only after the call has connected; the callee's side of the
        // 20-second cycle is checkCall.
        if (!isCallOut) return;
        if (!isCallSuccess) return;

        showDebugInfo("调用chargingcalln接口");
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_CHARGE)
                .addParams("uid", localUser.getUid())
                .addParams("oid", roomUser.getUid())
                .addParams("key", callKey)
                .addParams("ftm", CalleePay)
                .addParams("type", chargeCallingType)
                .addParams("callType", 2)
                .addParams("res", isCallOut ? 1 : 2) //1主叫   2被叫
                .addParams("isfree", free ? 1 : 0)
                .addParams("yzt", Tools.getCheckMsg(callKey))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                chargeCount++;
                // Failures share chargeCount with checkCall and any response resets it to 0, so
                // the third failure in a row (count 3 > 2) reports the error and hangs up.
                if (chargeCount > 2) {
                    showResultToast("网络请求超时", 2);
                    uploadError("网络请求超时");
                    onCallHangUp();
                }
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                chargeCount = 0;
                if (bean.getIsError() == 0) {
                    // getAdditional不为空  弹窗
                    if (!TextUtils.isEmpty(bean.getAdditional()) && !bean.getAdditional().equals("null")) {
                        new YDDialog.Builder(VideoCallActivity.this).
                                setTitle("提示").
                                setLeftOk(false).
                                setMessage(bean.getAdditional()).
                                setPositiveButton("去充值", (dialog, which) -> {
                                    Tools.gotoCharge(VideoCallActivity.this);
                                }
                                ).
                                setNegativeButton("取消", null).
                                show();
                    }
                }
                if (bean.getIsError() == 1) {
                    // Error -301 hangs up through huangUpByCharge, which tells the peer with
                    // isRefuse 99; any other server error shows its message and hangs up normally.
                    if (bean.getErrorCode() == -301) {
                        huangupByChatge = true;
                        huangUpByCharge();
                    } else {
                        showResultToast(bean.getErrorMessage(), 1);
                        onCallHangUp();
                    }
                }
                try {
                    UpdataVideoActivityLog.upData(VideoCallActivity.this, "okhttp", callKey, bean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    protected void checkCall() {
        // Callee-only counterpart of charge: it asks the server whether the call is still valid,
        // hangs up on isError 1, and applies the same three-failure rule.
        if (isCallOut) return;
        if (!isCallSuccess) return;
        showDebugInfo("调用checkcall接口");
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_CHECKCALL)
                .addParams("key", callKey) //接口回调返回的key
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                chargeCount++;
                if (chargeCount > 2) {
                    showResultToast("网络请求超时", 1);
                    onCallHangUp();
                }
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                chargeCount = 0;
                if (bean.getIsError() == 1) {
                    showResultToast(bean.getErrorMessage(), 1);
                    onCallHangUp();
                }
                try {
                    UpdataVideoActivityLog.upData(VideoCallActivity.this, "okhttp", callKey, bean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes an open gift popup.
        if (liveGiftPop != null && liveGiftPop.isShowing()) {
            liveGiftPop.dismiss();
        }
        return super.onTouchEvent(event);
    }

    void startTime() {
        // Runs once per call: the clock starts at 0, checkRandom is picked in 0 to 59, the first
        // 998 tick comes after one second, and charge runs immediately, so the caller is billed at
        // second 0 and then every 20 seconds.
        if (isStartTime) return;
        isStartTime = true;
        callingTime = 0;
        checkRandom = new Random().nextInt(60);
        tvWait.setText("00.00");
        handler.sendEmptyMessageDelayed(998, 1000);
        charge();
    }

    @OnClick(R.id.videocall_jieting)
    public void startCall() {
        showDebugInfo("点击接听按钮。。。。。");
        if (callClick) return;
        callClick = true;
        if (!isCallOut) {
            sendOfferSdp("answer", "");
            UpdataVideoActivityLog.upData(this, "answer", callKey, "被叫发送answer");
            joinChannel();

            PictureUtil.setDrawableTop(tvComfirm, R.mipmap.btn60_th_zzjt);
            tvComfirm.setEnabled(false);
            handler.sendEmptyMessageDelayed(999, 1000);  //开始判断接听
        } else {
            sendOfferSdp("offer", "");
            UpdataVideoActivityLog.upData(this, "offer", callKey, "主叫发送offer");

        }
    }

    private void beiJiaoJoin() {
        // For the callee, offer holds the incoming offer JSON, whose messageId identifies the
        // stored offer message to delete. It then stops the music and schedules the in-call layout
        // one second later.
        try {
            MessageDao.getInstance().deleteByMessageID(localUser.getUid(), roomUser.getUid(),
                    new org.json.JSONObject(offer).getLong("messageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showDebugInfo("收到主叫加入房间回调");
        handleMedia(this, "com.meida.stopMusic.action");
        handler.sendEmptyMessageDelayed(99, 1000);
    }


    //    消息处理
    static class MyHandler extends Handler {
        /**
         * Held weakly so a pending delayed message does not keep a finished activity alive;
         * handleMessage returns early once the reference is cleared.
         */
        private static WeakReference<VideoCallActivity> weakReference;

        public MyHandler(VideoCallActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoCallActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Caller ring timeout: if the call still has not connected when it fires, the user
                // sees a toast and the call is hung up.
                case WHAT_TIMEOUT:
                    if (!activity.isCallSuccess) {
                        activity.showResultToast("对方未接听", 2);

                        activity.onCallHangUp();
                        activity.showDebugInfo("作为主叫：对方未接听，超时");
                    }
                    break;
                // Callee wait loop after answering: it stops once the call connects; otherwise it
                // resends answer every second, and past 15 ticks without the remote user joining
                // it hangs up. Repeat hang-ups are absorbed by isSendHangUp and isFinish.
                case 999:
                    if (activity.isCallSuccess) {
                        activity.showDebugInfo("被叫点击了接听等待15秒，主叫成功加入房间。");
                        activity.JiShiQi = 0;
                        activity.handler.removeMessages(999);
                    } else {
                        activity.showDebugInfo("被叫点击了接听，主叫未加入房间。");
                        activity.JiShiQi++;
                        if (activity.JiShiQi > 15 && (!activity.remoteJoinRoom)) {
                            String s = "被叫点击接听，没有收到主叫的第一帧画面";
                            UpdataVideoActivityLog.upData(activity, "info", activity.callKey, s);
                            activity.showResultToast("对方未接听", 2);
                            activity.onCallHangUp();
                        }
                        activity.handler.sendEmptyMessageDelayed(999, 1000);
                        activity.sendOfferSdp("answer", "");
                    }

                    break;
                // Switches to the in-call layout; posted by beiJiaoJoin and onRemoteDescription.
                case 99:
                    activity.initView2();
                    break;
                // Delivers an RTM text posted by MyRtmClientListener so that parsing and dispatch
                // happen on the main thread.
                case 777:
                    activity.onMessage(msg.obj.toString());
                    break;
                // One-second call clock: it advances callingTime, runs billing, image checks and
                // the second-5 auto layout step, updates the timer label, and reposts itself.
                case 998:  //通话中
                    activity.callingTime++;
                    // charge returns early for the callee and checkCall for the caller, so each
                    // 20-second mark sends exactly one request from each side.
                    if (activity.callingTime % 20 == 0) {
                        activity.charge();
                        activity.checkCall();
                    }
                    // Callee checks: jianding "1" fires at the seconds listed in the remark, so
                    // "15,40" fires at 15 s and 40 s. Any other non-zero mode picks a new random
                    // second each full minute and fires once per minute after 10 s; at 125 s, 125
                    // / 60 = 2 and 125 % 60 = 5, so it fires if checkRandom is 5 and checkCount is
                    // at most 2.
                    if (!activity.isCallOut && !TextUtils.isEmpty(activity.jianding) && !activity.jianding.equals("0")) {
                        if (!TextUtils.isEmpty(activity.jiandingRemark)) {
                            if (activity.jianding.equals("1")) {
                                String[] split = activity.jiandingRemark.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals("" + activity.callingTime)) {
                                        activity.checkImage();
                                        break;
                                    }
                                }
                            } else {
                                if (activity.callingTime % 60 == 0) {
                                    activity.checkRandom = new Random().nextInt(60);
                                }

                                if (activity.callingTime > 10 && activity.callingTime / 60 >= activity.checkCount) {
                                    if (activity.callingTime % 60 == activity.checkRandom) {
                                        activity.checkCount++;
                                        activity.checkImage();
                                    }
                                }
                            }
                        }
                    }
                    //主叫
                    if (activity.isCallOut && !TextUtils.isEmpty(activity.jianding2) && !activity.jianding2.equals("0")) {
                        if (!TextUtils.isEmpty(activity.jiandingRemark2)) {
                            String[] split = activity.jiandingRemark2.split(",");
                            for (int i = 0; i < split.length; i++) {
                                if (split[i].equals("" + activity.callingTime)) {
                                    activity.checkImage();
                                    break;
                                }
                            }
                        }
                    }

                    // Both roles always get one image check at 10 seconds, on top of any
                    // configured ones.
                    if (activity.callingTime == 10)
                        activity.checkImage();
                    // With the layouts initView2 left, both calls land in hideOther at second 5,
                    // which hides the controls for both roles.
                    if (activity.callingTime == 5) {
                        if (activity.isCallOut) activity.remoteVideoClick();
                        else activity.localVideoClick();
                    }
                    LogUtil.e("VideoCallActivity=" + activity.callingTime + " = " + StringUtills.generateTime(activity.callingTime * 1000));
                    // generateTime takes milliseconds, so callingTime is scaled by 1000.
                    activity.tvWait.setText(StringUtills.generateTime(activity.callingTime * 1000));
                    // Removing before reposting keeps a single pending 998 tick, even if startTime
                    // or another path posted one.
                    activity.handler.removeMessages(998);
                    activity.handler.sendEmptyMessageDelayed(998, 1000);

                    break;
                // Hides the in-call chat list; posted 2 minutes after the last chat line, or 120
                // seconds after hideOther shows the controls.
                case 98:  //隐藏聊天消息
                    activity.messageList.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A proximity reading of 0 means the phone is near, as during a call held at the ear: the
        // loudspeaker is closed and the wake lock acquired unless it is already held. A far
        // reading reopens the loudspeaker unless a headset is connected.
        float[] its = event.values;
        int seneorType = event.sensor.getType();
        if ((event.values != null) && (seneorType == Sensor.TYPE_PROXIMITY)) {
            LogUtil.i("MODEL", android.os.Build.MODEL + Build.MANUFACTURER);
            if (its[0] == 0.0D) { //贴近手机
                Tools.CloseSpeaker(this);//关闭扬声器
                if (this.localWakeLock.isHeld()) //判断锁是否处于点亮状态
                {
                    return;
                }
                this.localWakeLock.setReferenceCounted(false);
                this.localWakeLock.acquire();
            } else {
                //离开手机
                isHeadSetOn = isHeadsetOn();
                if (!isHeadSetOn) Tools.OpenSpeaker(this);//打开扬声器
                if (this.localWakeLock.isHeld()) //判断锁是否处于开启状态
                {
                    return;
                }
                this.localWakeLock.setReferenceCounted(false);
                this.localWakeLock.release();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    private void disconnect() {
        // Runs the settlement only once, guarded by isFinish, whichever hang-up path arrives
        // first. It stops the clock and any pending layout switch, then posts the terminate
        // request; release runs whether the request succeeds or fails.
        if (isFinish) return;  //防止多次调用
        isFinish = true;
        handler.removeMessages(998);
        handler.removeMessages(99);
        handleMedia(this, "com.meida.stopMusic.action");
        if (expenses != null) {
            expenses.equals("callios");
        }
        Map<String, String> param = new HashMap<>();
        param.put("key", callKey);   //接口回调返回的key

        // With ftm 1 the background-matching flag is cleared and ftm=1 is sent; otherwise, if
        // background matching was active, its music is restarted one second later.
        if (CalleePay == 1) {
            BaseApplicasion.isBackGroundPiPei = false;
            param.put("ftm", "1");
        } else {
            if (BaseApplicasion.isBackGroundPiPei) {
                new Handler().postDelayed(
                        () -> Tools.StartPiPeiMusicService(this, "com.meida.startMusic.action"), 1000);
            }
        }

        OkHttpUtils.postJson(VideoCallActivity.this)
                .url(URLConstants.URL_CHARGETOTERMINATE)
                .params(param)
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    JSONObject json = JSON.parseObject(bean.getData());

                    Intent intent = new Intent();
                    intent.putExtra("huangup", huangupByChatge ? 1 : 0);  //是否因余额不足被挂断
                    intent.putExtra("callid", json.getString("callid"));
                    intent.putExtra("callnum", json.getIntValue("callnum"));
                    intent.putExtra("replaynum", json.getIntValue("replaynum"));

                    // Minutes are counted as callingTime / 60 + 1, so 0 s counts as 1 minute, 59 s
                    // as 1, 60 s as 2 and 125 s as 3; cost is the per-minute callcost times that
                    // count, or "0" when userNum is null.
                    intent.putExtra("time", (callingTime / 60 + 1) + ""); //总共打了多少分钟
                    intent.putExtra("cost", userNum == null ? "0" : "" + userNum.getCallcost() * (callingTime / 60 + 1)); //消耗金额
                    setResult(RESULT_OK, intent);  //结算完成
                    // When ftm is 1 and the server reports a callnum above 0, CommitCallManager
                    // takes over settlement, and release no longer finishes the activity itself.
                    if (CalleePay == 1 && json.getIntValue("callnum") > 0) {
                        CommitCallManager ccm = new CommitCallManager(VideoCallActivity.this, roomUser, true);
                        ccm.commitCall(json.getString("callid"), json.getIntValue("replaynum"));
                        isCommitCallManager = true;
                    }
                }
                release();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                release();
            }

        });


    }

    private void hangupIos() {
        // Posts the VoIP pull parameters built by CallIosParameter for this pair and call key,
        // with the last flag false; the response is not examined.
        PostJsonBuilder postJson = OkHttpUtils.postJson(this).url(URLConstants.URL_PULLVOIPMSG);
        Map<String, String> callIosP = CallIosParameter.getCallIosP("" + localUser.getUid(), "" + roomUser.getUid(), localUser.getNick(), localUser.getHead(), callKey, false);
        postJson.params(callIosP).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
            }
        });

    }

    private void disconnectWithErrorMessage(final String errorMessage) {
        // Logs the error, reports it to the server and then hangs up through the usual once-only
        // path.
        Log.e("ttt", errorMessage);
        uploadError(errorMessage);
        onCallHangUp();
    }

    private void uploadError(String msg) {
        // Reports a call exception with platform "android-<release>-<model>", the app version,
        // callKey as the title and the peer uid prefixed to the message; the traffic counters are
        // sent as 0.
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_ADD_EXCEPTION)
                .addParams("uid", localUser.getUid())
                .addParams("oid", roomUser.getUid())
                .addParams("type", 1)
                .addParams("plat", "android-" + android.os.Build.VERSION.RELEASE + "-" + android.os.Build.MODEL)
                .addParams("ver", Tools.getAppVersionName(this))
                .addParams("upload", 0)
                .addParams("down", 0)
                .addParams("max_upload", 0)
                .addParams("max_down", 0)
                .addParams("max_down", 0)
                .addParams("title", callKey)
                .addParams("message", roomUser.getUid() + msg)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void logAndToast(String msg) {
        // Only writes to the error log; nothing is shown to the user.
        Log.e(TAG, msg);
    }

    private void reportError(final String description) {
        // Runs on the main thread so that the isError check and update happen on one thread and
        // only the first error hangs up.
        runOnUiThread(() -> {
            if (!isError) {
                isError = true;
                disconnectWithErrorMessage(description);
            }
        });
    }

    public void onRemoteDescription(String callid) {
        // Caller-only: it adopts the callid carried in the peer's answer as callKey before
        // joinChannel, because the channel name is callKey. The in-call layout follows two seconds
        // later.
        runOnUiThread(() -> {
            if (isCallOut) {
                callKey = callid;
                handleMedia(this, "com.meida.stopMusic.action");
                handler.sendEmptyMessageDelayed(99, 2000);
                joinChannel();
            }
        });
    }

    public void onChannelClose() {
        // Peer hung up: the user gets a toast and the call is settled through disconnect.
        runOnUiThread(() -> {
            logAndToast("Remote end hung up; dropping PeerConnection");
            showResultToast("对方已挂断", 2);
            disconnect();
        });
    }

    public void noCharge() {
        // Same as onChannelClose, but with a toast saying the peer ran out of balance; reached
        // when a hangup carries isRefuse 99.
        runOnUiThread(() -> {
            logAndToast("Remote end hung up; dropping PeerConnection");
            showResultToast("对方余额不足", 2);
            disconnect();
        });
    }

    private void showGiftDanmu(String msg, int chatype) {
        // chatype 4 goes to the top marquee view; every other type goes to the centre
        // bullet-comment view.
        if (TextUtils.isEmpty(msg)) return;
        if (chatype == 4) {//走马灯
            setTopDanmu(msg);
        } else {   //普通弹幕
            setCenterDanmu(msg);
        }
    }

    private void setTopDanmu(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        LogUtil.e(TAG, "show danmu " + msg);
        DanmuView danmuView = findViewById(R.id.topdanmuView);
        danmuView.addDanmu(msg, true);
    }

    private void setCenterDanmu(String msg) {
        // Each centre bullet comment also refreshes the stored coin balance through updateCoin.
        if (TextUtils.isEmpty(msg)) return;
        updateCoin();
        danmuView.addDanmu(msg, false);
    }

    private void updateCoin() {
        //获取账户余额
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_BILL)
                .addParams("uid", localUser.getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    DepositBean deposit = JSONObject.parseObject(bean.getData(), DepositBean.class);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putInt(Constants.USER_COIN, deposit.getAll());
                    edit.putInt(Constants.USER_MAXMONEY, deposit.getMoney());
                    edit.apply();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    public void onDanmu(String msg, int chatype) {
        runOnUiThread(() -> showGiftDanmu(msg, chatype));

    }

    public void onChannelError(final String description) {
        Log.e(TAG, "--onChannelError");
        reportError("onChannelError-" + description);
    }

    public void callIos() {
        // Resends the offer when the peer reports "KOnline".
        runOnUiThread(() -> sendOfferSdp("offer", ""));
    }

    public void busyline() {
        // The disconnect waits 3 seconds so the peer-busy toast can be read.
        runOnUiThread(() -> {
            logAndToast("Remote end hung up; dropping PeerConnection");
            showResultToast("对方正在通话中,请稍后重试", 2);
            handler.postDelayed(() -> disconnect(), 3000);

        });
    }

    public void gift(int gid) {
        // Loads the gift's local SVGA file and plays it once; a missing file or a decode failure
        // is only printed.
        runOnUiThread(() -> {
            try {
                String giftFileLoc = Tools.getGiftFileLoc(gid, this);
                File file = new File(giftFileLoc);
                BufferedInputStream buffer = new BufferedInputStream(new FileInputStream(file));
                parser.decodeFromInputStream(buffer, file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        mSVGAImageView.setVideoItem(videoItem);
                        mSVGAImageView.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void onMessageChat(String msg) {
        // Each chat line shows the list again and pushes the auto-hide (message 98) back to 2
        // minutes from now.
        runOnUiThread(() -> {
            callMessageAdapter.addMessage(roomUser.getNick() + ":" + msg);
            messageList.setVisibility(View.VISIBLE);
            handler.removeMessages(98);
            handler.sendEmptyMessageDelayed(98, 2 * 60 * 1000);
        });
    }

    public void onMessage(String message) {
        // Unwraps the push envelope (type, from, data, id, st) and drops type 4; a parse failure
        // is only printed.
        try {
            org.json.JSONObject json = new org.json.JSONObject(message);
            int type = json.getInt("type");
            if (type == 4) return;
            onMessageD(type, json.getString("from"), json.getString("data"), json.getString("id"), json.getLong("st"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMessageD(int type, String from, String data, String msgId, long st) {
        LogUtil.e(TAG, "onMessage: " + data);
        // Type 101 ends the call at once: it replies hangup and closes, whoever sent it.
        if (type == 101) {
            sendOfferSdp("hangup", "");
            onChannelClose();
            return;
        }
        LogUtil.e("agora_ee " + data);
        // Messages from the peer of type 1 or 3 carry a JSON payload: one with chatType 100 is
        // in-call chat, and otherwise its type field selects the signal.
        if (!TextUtils.isEmpty(from) && from.equals("" + roomUser.getUid())) {
            LogUtil.e("agora_ee " + type);
            if (type == 1 || type == 3) {
                LogUtil.e(TAG, "onMessonMessageage: " + data);
                try {
                    org.json.JSONObject json = new org.json.JSONObject(data);
                    showDebugInfo("收到信令：   " + json.optString("type"));
                    if (json.has("chatType")) {
                        if (json.getInt("chatType") == 100) {
                            onMessageChat(json.getString("content"));
                        }
                    } else {
                        String msgType = json.optString("type");
                        LogUtil.e("agora_ee " + msgType);
                        if (msgType.equals("answer")) {
                            UpdataVideoActivityLog.upData(this, "answer", callKey, "主叫收到被叫发来的answer");
                            // An answer that arrives after the call has connected is ignored, so a
                            // repeated answer from the callee's 999 loop does not rejoin the
                            // channel.
                            if (isCallSuccess) return;
                            onRemoteDescription(json.optString("apsidentifier"));
                            sendShouTiao(msgId, from, "answer");
                        } else if (msgType.equals("hangup")) {
                            UpdataVideoActivityLog.upData(this, "hangup", callKey, "收到hangup");
                            // isRefuse "99" is what huangUpByCharge sends, so the peer's balance
                            // failure is shown through noCharge.
                            if (json.optString("isRefuse").equals("99")) {
                                noCharge();
                            } else {
                                onChannelClose();
                            }
                            sendShouTiao(msgId, from, "hangup");
                        } else if (msgType.equals("4")) {
                            onDanmu(json.getString("data"), 4);
                        } else if (msgType.equals("busyline")) {
                            busyline();
                        } else if (msgType.equals("KOnline")) {
                            callIos();
                        } else if (msgType.equals("gift")) {
                            gift(json.optInt("gid"));
                        } else if (msgType.equals("game")) {
                            org.json.JSONObject gameData = json.getJSONObject("data");
                            game(gameData.getString("option"), gameData.getString("msg"));
                        } else {
                            LogUtil.e(TAG, "Unexpected message: " + data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Sender "10000" carries bullet comments; the payload's type "3" or "4" picks the centre
        // or top view.
        if (from.equals("10000")) {
            try {
                String msgType = new org.json.JSONObject(data).optString("type");
                if (msgType.equals("3")) {
                    onDanmu(data, 3);
                } else if (msgType.equals("4")) {
                    onDanmu(data, 4);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                org.json.JSONObject json = new org.json.JSONObject(data);
                String msgType = json.optString("type");
                LogUtil.e("agora" + roomUser.getUid() + "=====" + roomUid);
                //通话中收到其他人的呼叫，回复占线
                if (msgType.equals("offer") && roomUid != json.optInt("uid")) {
                    hangup(from, json.optString("mediaType").equals("video"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /***********************
     * 声网消息
     ****************/
    //客户端监听类
    class MyRtmClientListener implements RtmClientListener {
        /**
         * On an aborted RTM connection the login flag is cleared and the application logs in
         * again; reconnecting is only logged.
         */
        @Override
        public void onConnectionStateChanged(final int state, int reason) {

            switch (state) {
                case RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING:
                    LogUtil.d("agora", "正在尝试重连...");
                    break;
                case RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED:
                    LogUtil.d("agora", "连接断开，请重试登录");
                    BaseApplicasion.isLogin = false;
                    app.agoraLogin();
                    break;
            }
        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> status) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            // Called off the main thread, so the text is handed to MyHandler as message 777
            // instead of being handled here.
            LogUtil.d("agora_e ", peerId + "====" + message.getText());

            try {
                Message msg = new Message();
                msg.what = 777;
                msg.obj = message.getText();
                handler.sendMessage(msg);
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
    }

    @Override
    public int statusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarFont() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_videocall;
    }

    @Override
    protected void onDestroy() {
        // Each cleanup is null-checked because onCreate can finish before initWebRtc or initRTM
        // runs.
        super.onDestroy();

        if (receiver != null) unregisterReceiver(receiver);
        if (mChatManager != null) mChatManager.unregisterListener(mClientListener);
        if (conn != null) unbindService(conn);

        BaseApplicasion.setCalling(false);
        isCallSuccess = false;
        if (handler != null) {
            handler.removeMessages(998);
            // Clears every pending message and runnable on the handler, including the 999 loop and
            // the 98 hide.
            handler.removeCallbacksAndMessages(null);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops proximity updates while paused; onResume registers them again.
        mManager.unregisterListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 551 returns from recharging and refreshes the gift popup's balance; 1011 returns from
        // the settings screen opened by onPermissionsDenied and re-checks the call permissions.
        if (requestCode == 551) {
            //更新金额
            if (liveGiftPop != null) liveGiftPop.updateCoin();
        } else if (requestCode == 1011) {
            if (EasyPermissions.hasPermissions(this, permissions)) {
                initEngineAndJoinChannel();
            } else {
                showToast("没有权限,无法进行通话");
                onCallHangUp();
            }

        }
    }

    @Override
    public void onResume() {
        // While the permission dialog is up, it is dismissed if some permission is still missing,
        // and the rest of onResume is skipped.
        super.onResume();
        if (dialog != null && dialog.isShowing()) {
            boolean isHaveAll = Tools.checkPermissionStatus(this);
            if (isHaveAll) {
                //权限全部开启
            } else {
                //权限未开启
                dialog.dismiss();
            }
            return;
        }


        dialog = Tools.checkPermission(this);
        // Music with the start action plays only before the call connects.
        if (!isCallSuccess) {
            handleMedia(this, "com.meida.startMusic.action");
        }

        if (mManager != null) {
            mManager.registerListener(this, // 用来监听物理传感器
                    mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        isHeadSetOn = isHeadsetOn();
        if (isHeadSetOn)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Tools.CloseSpeaker(VideoCallActivity.this);
                }
            }, 1000);
        // One second after each resume the callee answers automatically when ftm is 1 (startCall
        // ignores repeats) and sends the ring signal once.
        if (!isCallOut)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (CalleePay == 1) {
                        startCall();  //自动接通
                    }
                    if (isSendRing) return;  //防止多次调用
                    isSendRing = true;
                    sendOfferSdp("ring", "");
                }
            }, 1000);
        // The pay notices are delayed (500 ms for the callee, 300 ms for the caller); each method
        // shows its dialog at most once.
        if (!isCallOut) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCalleePayDialog();
                }
            }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCalleePayDialogOut();
                }
            }, 300);
        }
        //打开摄像头
        if (mCameraTexture != null) {
            openCamera(mCameraTexture, false);
        }

        // The AR scene is resumed only after setup has completed in onSurfaceChanged.
        if (mDuMixController != null) {
            if (mARSetup) {
                mDuMixController.resumeScene();
                mDuMixController.resume();
            }
        }
        UpdataVideoActivityLog.upData(this, "socket", callKey, isCallOut ? "主叫弹出了接听界面" : "被叫弹出了接听界面");

    }

    //<editor-fold desc="Gift">
    public void sendGift(int gid) {
        // Sends a gift signal with the gift id and sender details; the peer's onMessageD plays it
        // through gift().
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", "gift");
            json.put("gid", gid);
            json.put("nickname", localUser.getNick());
            json.put("avater", localUser.getHead());
            json.put("from", localUser.getUid());
            json.put("laiyuan", "android");
            sendMessage(3, "" + roomUser.getUid(), json.toString(), Tools.getMsgIdNew(), localUser.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    //</editor-fold>

    public void sendGameMsg(String msgtype, String msg) {
        // Game events go out as type "game" with a nested data object holding option and msg,
        // which the peer's onMessageD passes to game().
        try {
            org.json.JSONObject json = new org.json.JSONObject();

            json.put("type", "game");
            org.json.JSONObject data = new org.json.JSONObject();
            data.put("option", msgtype);
            data.put("msg", msg);
            json.put("data", data);
            json.put("laiyuan", "android");
            sendMessage(3, "" + roomUser.getUid(), json.toString(), Tools.getMsgIdNew(), localUser.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //<editor-fold desc="Sdp">
    public void sendOfferSdp(String type, String resend) {
        // Common signalling payload for offer, answer, ring and hangup. sdp is always empty,
        // resend is 1 only when a non-empty resend is passed, and apsidentifier carries callKey,
        // which the caller adopts from an answer. A JSON error is reported as a channel error and
        // ends the call.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", type);
            json.put("nickname", localUser.getNick());
            json.put("ftm", CalleePay);
            json.put("avater", localUser.getHead());
            json.put("mediaType", "video");
            json.put("uid", localUser.getUid());
            json.put("sdp", "");
            json.put("laiyuan", "android");
            json.put("resend", TextUtils.isEmpty(resend) ? 0 : 1);
            json.put("apsidentifier", callKey + "");
            sendMessage(3, "" + roomUser.getUid(), json.toString(), Tools.getMsgIdNew(), localUser.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
            onChannelError("通话异常");
        }
    }
    //</editor-fold>

    //<editor-fold desc="Sdp">

    private void hangup(String callid, boolean video) {
        // Sends busyline to the sender id taken from the third party's message in onMessageD, with
        // the media type echoing their offer.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", "busyline");
            json.put("mediaType", video ? "video" : "audio");
            json.put("laiyuan", "android");

            sendMessage(3, "" + callid, json.toString(), Tools.getMsgIdNew(), localUser.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(int type, String to, String data, String msgId, int from) {
        // Every call signal goes through this server push with the channel and source ids;
        // failures and server errors are only logged.
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_VIDEO_PUSH)
                .addParams("type", type)
                .addParams("data", data)
                .addParams("to", to)
                .addParams("from", from)
                .addParams("channel", ChannelUtil.getChannel(this))
                .addParams("source", ChannelUtil.getSource(this))
                .build().execute(new DialogCallback(this, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(e.toString());
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() != 0) {
                    LogUtil.e(bean.getErrorMessage());
                }
            }
        });
    }
    //</editor-fold>

    //权限请求
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Initialize rtc.
        initEngineAndJoinChannel();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.i("ttt", "------onPermissionsDenied----------");
        // Permanent denial opens the settings dialog with the same request code, whose return is
        // handled in onActivityResult. For the call's own request (1011) any other denial falls to
        // the last branch and hangs up.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("授权失败")
                    .setRationale("是否前往设置开启权限？")
                    .setRequestCode(requestCode)
                    .build()
                    .show();
        } else {
            if (requestCode == 1004) {
                showToast("没有位置权限，无法获取位置信息");
            } else if (requestCode == 1002) {
                showToast("没有存储权限，无法获取图片");
            } else if (requestCode == 1003) {
                showToast("没有录音权限，无法录音");
            } else if (requestCode == 1001) {
                showToast("没有相机权限，无法拍照");
            } else {
                showToast("没有权限,无法进行通话");
                onCallHangUp();
            }
        }
    }

    //<editor-fold desc="创建回执消息">
    private void sendShouTiao(String msgId, String to, String type) {
        // Builds a receipt envelope with code 0 that names the acknowledged message id, the call
        // session and the signal type, addressed back to the sender.
        BaseBean baseBean = new BaseBean();
        ShouTiaoBean shouTiaoBean = new ShouTiaoBean();
        shouTiaoBean.setCode(0);
        shouTiaoBean.setMsgid(msgId);
        shouTiaoBean.setSession(callKey);
        shouTiaoBean.setType(type);

        baseBean.setFrom(UserModel.getMyUid(this) + "");
        baseBean.setTo(to);
        baseBean.setType(0);
        baseBean.setId(Tools.getMsgIdNew());
        baseBean.setData(JSON.toJSONString(shouTiaoBean));
        baseBean.setSt(System.currentTimeMillis());
    }
    //</editor-fold>

    private class CallMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("VideoCallActivity", "---==============----" + intent.getAction());
            if (Constants.RECEVER_HUANGUP.equals(intent.getAction())) {
                String callid = intent.getStringExtra("callid");
                if (callid.equals(callKey) && !isFinish) {
                    disconnect();
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // A plug state of 0 reopens the loudspeaker and 2 closes it; the connected-device
                // check then runs again, and if a headset is found the loudspeaker is closed
                // again, now and after 1.5 seconds.
                int state = intent.getIntExtra("state", 0);
                if (state == 0) {
                    LogUtil.e("VideoCallActivity", "---拔出耳机----");
                    isHeadSetOn = isHeadsetOn();
                    Tools.OpenSpeaker(VideoCallActivity.this);
                } else if (2 == state) {
                    LogUtil.e("VideoCallActivity", "---耳机已插入----");
                    isHeadSetOn = true;
                    Tools.CloseSpeaker(VideoCallActivity.this);
                }
                isHeadSetOn = isHeadsetOn();
                if (isHeadSetOn) {
                    LogUtil.e("VideoCallActivity", "---耳机已插入----11111");
                    Tools.CloseSpeaker(VideoCallActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Tools.CloseSpeaker(VideoCallActivity.this);
                        }
                    }, 1500);
                }
            }
        }
    }

    private void showCalleePayDialog() {
        // Shown only when the control preference is set to something other than "0", for an ftm
        // call, once, and only if a message text is stored; hang up or answer follow the two
        // buttons.
        if ("0".equals(sp.getString(Constants.SP_FTM_M_DIALOG_CONTROL, "0"))) {
            return;
        }
        if (CalleePay == 0 || isShowEN) return;
        isShowEN = true;
        if (popMy == null) {

            String sp_ftm_m_dialog_msg = sp.getString(Constants.SP_FTM_M_DIALOG_MSG, "");
            if (TextUtils.isEmpty(sp_ftm_m_dialog_msg)) return;
            popMy = new MessagePop(this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = v.getId();
                            if (i == R.id.tv_left_btn) {
                                popMy.dismiss();
                                onCallHangUp();
                            } else if (i == R.id.tv_right_btn) {
                                popMy.dismiss();
                                startCall();
                            }
                        }
                    }, "接听提示",
                    sp_ftm_m_dialog_msg, "挂断", 0, 0,
                    "接听", R.drawable.bg_ract_theme_23, getResources().getColor(R.color.white), false
            );
            if (!isFinishing())
                popMy.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
        }
    }

    private void showCalleePayDialogOut() {
        // Caller-side notice with the same control preference; it shows the per-minute reward from
        // preferences (default "8") and both buttons only close it.
        LogUtil.e("VideoCallActivity ===" + isShowEN + "====" + CalleePay);
        if ("0".equals(sp.getString(Constants.SP_FTM_M_DIALOG_CONTROL, "0"))) {
            return;
        }
        if (CalleePay == 0 || isShowOut) return;
        isShowOut = true;
        String sp_ftm_money = sp.getString(Constants.SP_FTM_MONEY, "8");
        popMy = new MessagePop(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.tv_left_btn) {
                            popMy.dismiss();
                        } else if (i == R.id.tv_right_btn) {
                            popMy.dismiss();
                        }
                    }
                }, "拨打提示",
                "对方接通后，每分钟将获得" + sp_ftm_money + "钻石", "知道了",
                R.drawable.bg_ract_theme_23, getResources().getColor(R.color.white), false
        );
        if (!isFinishing())  // 确保页面没有被销毁

            popMy.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.iv_close_setting)
    public void ddClick() {
        // Closes the beauty panels and the settings panel together.
        meiYanView.setVisibility(View.GONE);
        meiYanView1.setVisibility(View.GONE);
        viewSetting.setVisibility(View.GONE);
    }


    //<editor-fold desc="百度AR">

    private void initBaidu() {
        // Order matters: the AR controller comes first, the GL surface that feeds it next, then
        // TestBaiDu, which needs the controller, and finally the beauty defaults that push values
        // into the controller.
        initAR();
        initGlSurfaceView();
        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);
        testBaiDu = new TestBaiDu(this, mDuMixController, mPreviewWidth, mPreviewHeight);
        initDefultMeiYan();
        testBaiDu.setLins(new TestBaiDu.MyTest() {
            @Override
            public void onMes(String msg) {
                // Push-status lines are logged only during the first minute, at seconds 0, 10, 20,
                // 30, 40 and 50.
                if (callingTime < 60 && callingTime % 10 == 0) {
                    arLog("开始推流：" + msg);
                }
            }

            @Override
            public void onImageFile(String path) {
                LogUtil.e("VideoCallActivity " + path);
                try {
                    result(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initDefultMeiYan() {
        arLog("初始化美颜设置");
        // Binds the beauty and filter panel views by id; the fields are declared after this
        // method.
        meiYanView = (View) findViewById(R.id.skinlayout);
        meiYanView1 = findViewById(R.id.fl_baidumeiyan);
        tvMeiBai = (TextView) findViewById(R.id.tv_meibai_v);
        tvMoPi = (TextView) findViewById(R.id.tv_mopi_v);
        tvShouLian = (TextView) findViewById(R.id.tv_shoulian_v);
        tvDaYan = (TextView) findViewById(R.id.tv_dayan_v);
        tvTitleMeiYan = (TextView) findViewById(R.id.tv_title_meiyan);
        tvTitleLvjing = (TextView) findViewById(R.id.tv_title_lvjing);
        clMeiYan = (View) findViewById(R.id.clmeiyan);
        clLvJing = (View) findViewById(R.id.cl_lvjing);
        vTitleMeiYan = (View) findViewById(R.id.view_title_meiyan);
        vTitleLvJing = (View) findViewById(R.id.view_title_lvjing);
        tvLvJingValue = (TextView) findViewById(R.id.tv_lvjing_v);
        tvLvJingName = (TextView) findViewById(R.id.tv_lvjing_name);
        tvReSet = (TextView) findViewById(R.id.tv_reset);

        ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setOnSeekBarChangeListener(listener);
        ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setOnSeekBarChangeListener(listener);
        ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setOnSeekBarChangeListener(listener);
        ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setOnSeekBarChangeListener(listener);


        // Stored percentages default to 70 for whitening, smoothing and face thinning, and to 85
        // for eyes.
        int meibai = sp.getInt("baidu_meibai", 70);
        int mopi = sp.getInt("baidu_mopi", 70);
        int shoulian = sp.getInt("baidu_shoulian", 70);
        int dayan = sp.getInt("baidu_dayan", 85);

        ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setProgress(meibai);
        ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setProgress(mopi);
        ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setProgress(shoulian);
        ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setProgress(dayan);


        // The controller takes fractions, so a stored 70 is applied as 0.7.
        mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, meibai / 100f);
        mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, mopi / 100f);
        mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, shoulian / 100f);
        mDuMixController.updateFilter(FilterParam.FaceFilter.eye, dayan / 100f);

        // Reset writes the defaults and then moves the bars; setProgress reaches the shared
        // listener, which re-applies each filter when the value changes.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            sp.edit().putInt("baidu_meibai", 70)
                    .putInt("baidu_mopi", 70)
                    .putInt("baidu_shoulian", 70)
                    .putInt("baidu_dayan", 85)
                    .apply();
            ((SeekBar) findViewById(R.id.skinSeekbar_meibai)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_mopi)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_shoulian)).setProgress(70);
            ((SeekBar) findViewById(R.id.skinSeekbar_dayan)).setProgress(85);

        });

        // The two title tabs switch between the beauty sliders and the filter list; reset is
        // visible only on the beauty tab.
        tvTitleMeiYan.setOnClickListener(v -> {
            clLvJing.setVisibility(View.GONE);
            vTitleLvJing.setVisibility(View.GONE);
            clMeiYan.setVisibility(View.VISIBLE);
            vTitleMeiYan.setVisibility(View.VISIBLE);
            tvReSet.setVisibility(View.VISIBLE);
        });

        tvTitleLvjing.setOnClickListener(v -> {
            clLvJing.setVisibility(View.VISIBLE);
            vTitleLvJing.setVisibility(View.VISIBLE);
            clMeiYan.setVisibility(View.GONE);
            vTitleMeiYan.setVisibility(View.GONE);
            tvReSet.setVisibility(View.GONE);

        });
        initListViewLvJing();
    }

    TextView tvMeiBai, tvMoPi, tvShouLian, tvDaYan, tvLvJingValue, tvLvJingName;
    // 各种view
    View clMeiYan, clLvJing, vTitleMeiYan, vTitleLvJing;
    TextView tvTitleMeiYan, tvTitleLvjing, tvReSet;


    private void initListViewLvJing() {
        // Names map to LUT files under the app files directory; the list order comes from
        // lvJingListV's insertion order, not from this map.
        lvJingListKey = new HashMap<>();
        lvJingListKey.put("关闭", getFilesDir() + "/ardata/filter/guanbi.png");
        lvJingListKey.put("默认", getFilesDir() + "/ardata/filter/beautySkin.png");
        lvJingListKey.put("回忆", getFilesDir() + "/ardata/filter/huiyi.png");
        lvJingListKey.put("少女", getFilesDir() + "/ardata/filter/shaonv.png");
        lvJingListKey.put("红润", getFilesDir() + "/ardata/filter/hongrun.png");
        lvJingListKey.put("都市", getFilesDir() + "/ardata/filter/urban.png");
        lvJingListKey.put("微光", getFilesDir() + "/ardata/filter/weiguang.png");
        lvJingListKey.put("红唇", getFilesDir() + "/ardata/filter/hongchun.png");
        lvJingListKey.put("暗调", getFilesDir() + "/ardata/filter/andiao.png");
        lvJingListKey.put("白皙", getFilesDir() + "/ardata/filter/baixi.png");
        lvJingListKey.put("超白", getFilesDir() + "/ardata/filter/chaobai.png");
        lvJingListKey.put("橘子汽水", getFilesDir() + "/ardata/filter/jvziqishui.png");
        lvJingListKey.put("胡桃", getFilesDir() + "/ardata/filter/hutao.png");
        lvJingListKey.put("海礁", getFilesDir() + "/ardata/filter/haijiao.png");
        lvJingListKey.put("蔚蓝", getFilesDir() + "/ardata/filter/weilan.png");
        lvJingListKey.put("草莓", getFilesDir() + "/ardata/filter/caomei.png");
        lvJingListKey.put("白茶", getFilesDir() + "/ardata/filter/baicha.png");
        lvJingListKey.put("日光", getFilesDir() + "/ardata/filter/riguang.png");
        lvJingListKey.put("夜景", getFilesDir() + "/ardata/filter/yejing.png");
        lvJingListV = new LinkedHashMap<>();
        lvJingListV.put("关闭", R.mipmap.icon_lvjing_moren);
        lvJingListV.put("默认", R.mipmap.icon_lvjing_moren);
        lvJingListV.put("回忆", R.mipmap.icon_lvjing_huiyi);
        lvJingListV.put("少女", R.mipmap.icon_lvjing_shaonv);
        lvJingListV.put("红润", R.mipmap.icon_lvjing_hongrun);
        lvJingListV.put("都市", R.mipmap.icon_lvjing_dushi);
        lvJingListV.put("微光", R.mipmap.icon_lvjing_weiguang);
        lvJingListV.put("红唇", R.mipmap.icon_lvjing_hongchun);
        lvJingListV.put("暗调", R.mipmap.icon_lvjing_andiao);
        lvJingListV.put("白皙", R.mipmap.icon_lvjing_baixi);
        lvJingListV.put("超白", R.mipmap.icon_lvjing_chaobai);
        lvJingListV.put("橘子汽水", R.mipmap.icon_lvjing_juziqishui);
        lvJingListV.put("胡桃", R.mipmap.icon_lvjing_hutao);
        lvJingListV.put("海礁", R.mipmap.icon_lvjing_haijiao);
        lvJingListV.put("蔚蓝", R.mipmap.icon_lvjing_weilan);
        lvJingListV.put("草莓", R.mipmap.icon_lvjing_caomei);
        lvJingListV.put("白茶", R.mipmap.icon_lvjing_baicha);
        lvJingListV.put("日光", R.mipmap.icon_lvjing_riguang);
        lvJingListV.put("夜景", R.mipmap.icon_lvjing_yejing);
        RecyclerView recyclerView_lvjing = (RecyclerView) findViewById(R.id.recyclerView_lvjing);
        MeiYanLvJingAdapter meiYanLvJingAdapter = new MeiYanLvJingAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView_lvjing.setLayoutManager(linearLayoutManager);
        recyclerView_lvjing.setAdapter(meiYanLvJingAdapter);
        List<LvJingBean> lvJingList = new ArrayList<>();
        for (String key : lvJingListV.keySet()) {
            int value = lvJingListV.get(key);
            LvJingBean lvJingBean = new LvJingBean();
            lvJingBean.setName(key);
            lvJingBean.setRes(value);
            lvJingList.add(lvJingBean);
        }
        LogUtil.e("VideoCallActivity--" + lvJingList.size());
        meiYanLvJingAdapter.setNewData(lvJingList);
        String sp_name_default = "关闭";
        // The selection is restored from "baidu_lvjing_select" (default "关闭"), and the intensity
        // is read under the LUT path key, so each filter remembers its own percentage.
        mCurrentLutPath = lvJingListKey.get(sp.getString("baidu_lvjing_select", sp_name_default));
        tvLvJingName.setText(sp.getString("baidu_lvjing_select", sp_name_default));
        ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(sp.getInt(mCurrentLutPath, 0));
        tvLvJingValue.setText(sp.getInt(mCurrentLutPath, 0) + "%");

        // Marks the restored selection in the list; only the first matching name is selected.
        for (int i = 0; i < meiYanLvJingAdapter.getData().size(); i++) {
            if (sp.getString("baidu_lvjing_select", sp_name_default).equals(meiYanLvJingAdapter.getData().get(i).getName())) {

                meiYanLvJingAdapter.getData().get(i).setSelected(true);
                meiYanLvJingAdapter.notifyDataSetChanged();
                break;
            }
        }
        // The stored filter is applied one second later and skipped if the controller has been
        // released by then.
        new Handler().postDelayed(() -> {
            if (mDuMixController == null) return;
            mDuMixController.updateFilter(FilterParam.LutFilter.lutFile, mCurrentLutPath);
            float lutIntensity = sp.getInt(mCurrentLutPath, 0) / 100f;
            LogUtil.e("Beaty---" + lutIntensity);

            mDuMixController.updateFilter(FilterParam.LutFilter.lutIntensity, lutIntensity);
        }, 1000);

        meiYanLvJingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Choosing a filter applies its LUT and stores its name; the "关闭" entry sets the bar
            // to 0 and disables it, while any other entry restores that filter's own percentage.
            mCurrentLutPath = lvJingListKey.get(lvJingList.get(position).getName());
            tvLvJingName.setText(lvJingList.get(position).getName());
            mDuMixController.updateFilter(FilterParam.LutFilter.lutFile, mCurrentLutPath);

            sp.edit().putString("baidu_lvjing_select", lvJingList.get(position).getName()).apply();
            if (lvJingList.get(position).getName().equals("关闭")) {
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(0);
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setEnabled(false);
            } else {
                tvLvJingValue.setText(sp.getInt(mCurrentLutPath, 0) + "%");
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setProgress(sp.getInt(mCurrentLutPath, 0));
                ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setEnabled(true);
            }
            // Clears every selection before marking the tapped row, so exactly one row is shown as
            // selected.
            for (int i = 0; i < adapter.getData().size(); i++) {
                meiYanLvJingAdapter.getData().get(i).setSelected(false);
            }
            meiYanLvJingAdapter.getData().get(position).setSelected(true);
            meiYanLvJingAdapter.notifyDataSetChanged();
        });


        ((SeekBar) findViewById(R.id.skinSeekbar_lvjing)).setOnSeekBarChangeListener(listener);


    }

    private void updateFaceFilter(float value) {
        // Stores the intensity as a percentage under the current LUT path, so 0.45 is saved as 45
        // and read back by initListViewLvJing and the filter click handler.
        try {
            if (mDuMixController != null) {
                sp.edit().putInt(mCurrentLutPath, (int) (value * 100)).apply();
                mDuMixController.updateFilter(FilterParam.LutFilter.lutIntensity, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all five bars: each bar id picks the filter to update with progress / 100 and the
     * preference key that stores the raw percentage.
     */
    SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.skinSeekbar_meibai:
                    mDuMixController.updateFilter(FilterParam.SkinFilter.whiten, progress / 100f);
                    sp.edit().putInt("baidu_meibai", progress).apply();
                    tvMeiBai.setText(progress + "%");
                    break;
                case R.id.skinSeekbar_mopi:
                    mDuMixController.updateFilter(FilterParam.SkinFilter.smooth, progress / 100f);
                    sp.edit().putInt("baidu_mopi", progress).apply();
                    tvMoPi.setText(progress + "%");

                    break;
                case R.id.skinSeekbar_shoulian:
                    mDuMixController.updateFilter(FilterParam.FaceFilter.thinFace, progress / 100f);
                    sp.edit().putInt("baidu_shoulian", progress).apply();
                    tvShouLian.setText(progress + "%");

                    break;
                case R.id.skinSeekbar_dayan:
                    mDuMixController.updateFilter(FilterParam.FaceFilter.eye, progress / 100f);
                    sp.edit().putInt("baidu_dayan", progress).apply();
                    tvDaYan.setText(progress + "%");
                    break;
                case R.id.skinSeekbar_lvjing:
                    // The filter bar goes through updateFaceFilter, which stores the value under
                    // the current LUT path rather than a fixed key.
                    updateFaceFilter(progress / 100f);
                    tvLvJingValue.setText(progress + "%");

                    break;
                default:
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void initAR() {
        // All AR features start off and initDefaultParams turns the face filter on. The state
        // listener opens the camera as soon as the controller attaches its input texture, and
        // initAbility points the face module at its model path.
        DefaultParams params = new DefaultParams();
        params.setUseFaceFilter(false);
        params.setUseBeautyFilter(false);
        params.setUseMakeupFilter(false);
        params.setUseTextureIO(false);
        initDefaultParams(params);
        mDuMixController = DuMixController.getInstance(getApplicationContext(), params);
        mDuMixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                mCameraTexture = surfaceTexture;
                arLog("step 1 initAR  open camera");
                openCamera(surfaceTexture, false);
            }
        });
        // 初始化算法
        initAbility(mDuMixController);
    }

    public void initDefaultParams(DefaultParams defaultParams) {
        arLog("step 1 初始化算力开关");
        defaultParams.setUseFaceFilter(true);
    }

    public void initAbility(DuMixController manger) {
        if (manger != null) {
            arLog(" step 1 initAR 初始化算法模型");
            // Loads face models from AR_FACE_ALGO_DATA; skipped when the controller is null.
            manger.getARProxyManager().getFaceAR().setFaceModelPath(AR_FACE_ALGO_DATA);
        }
    }

    private void initGlSurfaceView() {
        arLog(" Step 2 initGlSurfaceView");

        // OpenGL ES 2 rendering happens only on request; onFrameAvailable asks for a frame each
        // time the AR output texture has one, and touches on the view are passed to the
        // controller.
        mGlSurfaceView.setEGLContextClientVersion(2);
        mDuMixRenderer = new DuMixRenderer(this);
        mGlSurfaceView.setRenderer(mDuMixRenderer);
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGlSurfaceView.setOnTouchListener((v, event) -> {
            if (mDuMixController != null) {
                return mDuMixController.onTouch(mGlSurfaceView, event);
            }
            return false;
        });
    }

    @Override
    public void onSurfaceTextureCreated(SurfaceTexture inputTexture, SurfaceTexture outputTexture) {
        // Renderer callback: it wraps the input and output textures at the stored preview size and
        // listens on the output so each processed frame triggers a redraw.
        arLog(" Step 3 onSurfaceTextureCreated");

        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);
        mCameraTexture = inputTexture;
        mDuMixInput = new DuMixInput(inputTexture, mPreviewWidth, mPreviewHeight);
        mDuMixInput.setFrontCamera(isCameraFront);
        mDuMixOutput = new DuMixOutput(outputTexture, mPreviewWidth, mPreviewHeight);
        outputTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // The first surface size sets up the controller with duMixCallback and sets mARSetup;
        // later calls only resize the output when the size actually changed. Errors, such as a
        // missing output, are printed and swallowed.
        arLog(" Step 4 onSurfaceChanged");
        try {
            if (!mARSetup) {
                mDuMixOutput.setOutputWidth(width);
                mDuMixOutput.setOutputHeight(height);

                if (mDuMixInput != null && mDuMixOutput != null) {
                    mDuMixController.setup(mDuMixInput, mDuMixOutput, duMixCallback);
                }

                mARSetup = true;
            } else {
                if (mDuMixOutput.getOutputWidth() != width || mDuMixOutput.getOutputHeight() != height) {
                    mDuMixController.changeOutputSize(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Each processed frame triggers one render pass of the on-request GL view.
        mGlSurfaceView.requestRender();
    }

    private DuMixCallback duMixCallback = new DuMixCallback() {
        // Forwards every controller event to mDuMixCallback when it is set; a successful setup
        // also loads the initial filter case from the app files directory.
        @Override
        public void onSetup(boolean success, DuMixInput input, DuMixOutput output) {
            arLog(" Step 5 onSetup" + success);

            if (success) {
                mDuMixController.updateFilterCase(getFilesDir() + "/ardata/arFilterInit");
            }
            if (mDuMixCallback != null) {
                mDuMixCallback.onSetup(success, input, output);
            }
        }

        @Override
        public void onCaseCreate(boolean success, String caseName, String caseId) {
            arLog("onCaseCreate : " + success);
            if (mDuMixCallback != null) {
                mDuMixCallback.onCaseCreate(success, caseName, caseId);
            }
        }

        @Override
        public void onCaseDestroy() {
            arLog("onCaseDestroy");
            if (mDuMixCallback != null) {
                mDuMixCallback.onCaseDestroy();
            }
        }

        @Override
        public void onRelease() {
            arLog("onRelease");
            if (mDuMixCallback != null) {
                mDuMixCallback.onRelease();
            }
        }

        @Override
        public void onError(DuMixErrorType duMixErrorType, String s, String s1) {
            arLog("onError : duMixErrorType = " + duMixErrorType + " s :" + s);
            if (mDuMixCallback != null) {
                mDuMixCallback.onError(duMixErrorType, s, s1);
            }
        }
    };


    private void openCamera(SurfaceTexture surfaceTexture, boolean switchCamera) {
        // Creates the camera thread on first use and stops any running preview before switching or
        // opening the camera (the open call also gets the display rotation). It then binds the
        // texture and restarts the preview.
        arLog("打开相机openCamera");

        int mPreviewWidth = sp.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = sp.getInt("mPreviewHeight", 720);

        if (cameraHandlerThread == null) {
            cameraHandlerThread = new CameraHandlerThread();
        }

        cameraHandlerThread.stopPreview();
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        if (switchCamera) {
            int cameraId = isCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            cameraHandlerThread.switchCamera(cameraId, mPreviewWidth, mPreviewHeight);
        } else {
            int cameraId = isCameraFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            cameraHandlerThread.openCamera(cameraId, mPreviewWidth, mPreviewHeight, rotation);
        }
        cameraHandlerThread.setPreviewSurface(surfaceTexture);
        cameraHandlerThread.startPreview();

    }

    protected void arLog(String msg) {
        // Sends the AR step to the call log under the "baidu" tag as well as to Logcat.
        UpdataVideoActivityLog.upData(this, "baidu", callKey, msg);

        Log.e(getClass().getName(), " ARLog :" + msg);
    }


    //</editor-fold>

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the voice-call stream once the call has connected and the music
        // stream before that. Back is always consumed, so the call cannot be left with it; a toast
        // appears on key-up.
        int stream = isCallSuccess ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://增大音量键
                audioService.adjustStreamVolume(stream,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN://减小音量键
                audioService.adjustStreamVolume(stream,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                //通话中屏蔽返回键
                if (event.getAction() == KeyEvent.ACTION_UP)
                    showResultToast("正在通话中...", 2);
                return true;

            default:
                break;
        }

        return false;
    }


    private void showDebugInfo(String message) {
        // Debug lines go only to the remote call log under "info"; nothing is shown on screen.
        UpdataVideoActivityLog.upData(VideoCallActivity.this, "info", callKey, message);
    }

    private AudioManager audioService;

    public void huangUpByCharge() {
        // Tells the peer the call ended for lack of balance through isRefuse "99", which their
        // onMessageD routes to noCharge, then settles the call. An empty callKey is sent as an
        // empty apsidentifier.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("type", "hangup");
            json.put("isRefuse", "99");
            json.put("nickname", localUser.getNick());
            json.put("avater", localUser.getHead());
            json.put("mediaType", "video");
            json.put("from", localUser.getUid());
            json.put("laiyuan", "android");
            if (TextUtils.isEmpty(callKey)) {
                json.put("apsidentifier", "");
            } else {
                json.put("apsidentifier", callKey);
            }
            sendMessage(3, "" + roomUser.getUid(), json.toString(), Tools.getMsgIdNew(), localUser.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //从房间断开
        disconnect();
    }

    /**
     * Unbound in onDestroy when it is non-null.
     */
    private ServiceConnection conn;
}
