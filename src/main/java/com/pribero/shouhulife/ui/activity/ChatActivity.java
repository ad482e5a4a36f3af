/*
 * Runs the one-to-one chat screen for the counterpart passed in the "user" extra. It loads stored
 * messages from MessageDao into a paged ChatAdapter list and lets the user compose text,
 * greetings, voice clips, pictures, videos, private media, locations and red packets. Each
 * outgoing item is first written locally by dealsendMsg, as a MessageDao row plus a RecordDao
 * summary. Text, voice, picture and location items are then pushed over HTTP by sendMessage, and
 * media reach dealMessage only from the completion callback of an OSS upload. The shared field
 * chatType carries the type of the item in progress across those asynchronous steps, and mPath,
 * newImagePath and strCoin carry video and price data from onActivityResult to dealsendMsg. Voice
 * recording ties a long press on recordBtn to an Mp3Recorder, a polling thread and recordHandler,
 * while broadcasts and stored gift messages drive SVGA animations queued in giftMessage.
 */
package com.pribero.shouhulife.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.AddPictureModelBean;
import com.pribero.shouhulife.entity.Basebean;
import com.pribero.shouhulife.entity.CallData;
import com.pribero.shouhulife.entity.CallInfo;
import com.pribero.shouhulife.entity.MapData;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.PointInfo;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.UserNum;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.ui.adapter.ChatAdapter;
import com.pribero.shouhulife.ui.adapter.ChatGridAdapter;
import com.pribero.shouhulife.ui.adapter.EmotionFragmentPagerAdapter;
import com.pribero.shouhulife.ui.fragments.EmotionBaseFragment;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.ui.popup.LiveGiftPop;
import com.pribero.shouhulife.util.BitmapUtil;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.CommitCallManager;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.util.DeviceUtils;
import com.pribero.shouhulife.util.DialogUtil;
import com.pribero.shouhulife.util.FileSizeUtil;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.IsBindControlUtil;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.NetworkUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.VideoUtil;
import com.pribero.shouhulife.widget.MsgDialog;
import com.pribero.shouhulife.widget.SimpleTextWatcher;
import com.pribero.shouhulife.widget.YDDialog;
import com.pribero.shouhulife.widget.emotion.EmoticonsEditText;
import com.pribero.shouhulife.widget.pulltorefresh.PullToRefreshBase;
import com.pribero.shouhulife.widget.pulltorefresh.PullToRefreshListView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/** 聊天页面 */
public class ChatActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, AbsListView.OnScrollListener, SensorEventListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private String TAG = ChatActivity.class.getSimpleName();
    /**
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper. Its handleMessage does nothing; it is used only to post runnables, namely the
     * 3-second gift advance in playGift and the image-upload success handler in addUploadImage.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Hidden unconditionally at the end of initWidget.
     */
    @BindView(R.id.tv_tips)
    FrameLayout flTips;
    /**
     * Gift picker popup. While it is showing, playGift returns at once, and the back key dismisses
     * it before anything else.
     */
    private LiveGiftPop giftPopWindow;
    @BindView(R.id.yudao_chat_title_text)
    TextView titleTv;

    @BindView(R.id.msg_tag)
    TextView noReadMsgTag;
    @BindView(R.id.imageView)
    SVGAImageView mSVGAImageView;
    @BindView(R.id.chat_activity_listview)
    PullToRefreshListView mPullRefreshListView;
    /**
     * Full stored conversation for this pair, reloaded from MessageDao on every refresh; the
     * adapter only ever receives the tail chosen by getShowList, and the newest message is the
     * last element.
     */
    private List<MyMessagebean> allList = new ArrayList<>();
    private ListView mListView;
    private ChatAdapter mAdapter;
    private MessageReceiver receiver;
    /**
     * Counterpart from the intent; mybean below is the signed-in user. Both are read by nearly
     * every method, so bean must be non-null before initWidget runs.
     */
    private UserData bean;
    private UserData mybean;
    /**
     * Type of the item currently being produced, as used by this class: 100 text, 200 picture
     * placeholder, 300 voice, 400 video, 600 red packet, 800 location, 900 picture, 901 private
     * picture, 902 private video. Upload callbacks read it when they finish, not when they start.
     */
    public int chatType = 100;
    @BindView(R.id.msg_text_editor)
    EmoticonsEditText msgEditText;
    @BindView(R.id.send_btn)
    TextView sendBtn;

    /**
     * One tab image per emotion page, in the same order as the pager pages, so draw_Point can
     * index both by position.
     */
    private ArrayList<ImageView> typeViews;
    private AudioManager audioManager;
    /**
     * Text input row, found in initWidget; voiceClick swaps it with recordBtn.
     */
    private View msgInputLl;
    private SVGAParser parser;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }

    @BindView(R.id.type_iv_image)
    LinearLayout typeImg;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    //附件
    @BindView(R.id.ll_other)
    LinearLayout llOther;

    // 表情区
    @BindView(R.id.chat_eiv_inputview)
    View mInputView;

    @BindView(R.id.record_vioces_btn)
    Button recordBtn;

    @BindView(R.id.change_voice_img)
    ImageView change_voice_img;

    @BindView(R.id.chat_other)
    ImageView ivOther;
    @BindView(R.id.contentiv)
    ImageView contentiv;
    ClipboardManager copy;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    /**
     * Picture-or-video chooser, built lazily once and reused by the album and capture entries;
     * popIsLocation decides what its buttons open.
     */
    private PopupWindow selectedPop;
    private Animation showAction, hideAction;
    private Dialog mRecordDialog; // 录音窗口
    protected ImageView mIvRecVolume; // 音量图片
    protected TextView mTvRecordDialogTxt; // 录音中的文字
    @BindView(R.id.chat_grid)
    RecyclerView chatGrid;
    private ChatGridAdapter gridAdapter;

    private ViewPager emotionVp;
    private EmotionFragmentPagerAdapter mEmotionAdapter;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * recordState takes only RECORD_ON or RECORD_OFF; recordThread keeps polling while it is
     * RECORD_ON.
     */
    protected static final int RECORD_ON = 1; /// 正在录音
    protected static final int RECORD_OFF = 0;
    /**
     * Limits in seconds, compared against recodeTime. MAX_RECORD_TIME also seeds the dialog timer
     * text "--- 00:30 ---" and the recorder's max duration.
     */
    protected static final int MAX_RECORD_TIME = 30;
    protected static final int MIN_RECORD_TIME = 1;
    protected int recordState = 0; // 录音状态
    /**
     * Advanced by recordThread in 0.2 steps from 0.5 and reset to 0 on each long-press start.
     */
    protected float recodeTime = 0.0f; // 录音时长
    protected double voiceValue = 0.0; // 录音的音量值

    /**
     * Set once in init(), so every recording in this activity writes the same local file; only the
     * remote name is fresh per upload.
     */
    private String VoicePath;
    private Mp3Recorder mRecorder;
    private NotificationManager mNM;
    /**
     * When true on release, ACTION_UP neither uploads nor reports; recordThread also skips volume
     * updates while it is true. It is reset to false after every finished gesture.
     */
    protected boolean isMove = false; // 移动状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取剪切板管理者
        copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取音频管理者
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 获取距离传感器
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // 清除新消息通知
        mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Clears the new-message notification posted under this id; onRestart clears it again when
        // the user returns.
        mNM.cancel(R.attr.actionBarTabStyle);

        mybean = UserModel.getMyself(this);
        bean = (UserData) getIntent().getSerializableExtra("user");
        // Defaults to 0; sent in every push payload and stored as the redpacketId of type 400
        // messages.
        near = getIntent().getIntExtra("near", 0);
        // A finish() inside onCreate makes Android skip onStart and onResume and go to onDestroy,
        // whose null checks on mAdapter, receiver and mRtmClient cover this early exit.
        if (bean == null) {
            finish();
            return;
        }
        int userVip = sp.getInt(Constants.USER_VIP, 0);
        int userSVip = sp.getInt(Constants.USER_SVIP, 0);
        // Either counter above zero makes the user VIP. For example vip 0 with svip 3 gives true,
        // which unlocks the album entry; only the SVIP counter is passed to the adapter.
        isVip = userVip > 0 || userSVip > 0;

        // When isVisible() is true, the stored tips are cleared and the info bar hidden; otherwise
        // a cost tip is inserted and the counterpart's data fetched, which also sets userNum.
        if (isVisible()) {
            MessageDao.getInstance().clearTips();
            tvInfo.setVisibility(View.GONE);
        } else {
            addTips();
            getUserNum();
        }
        initWidget();
        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.HAVE_NEW_MSG);
        filter.addAction(Constants.HAVE_NEW_MSG_COIN);
        // Registered for plain new-message and coin-gift broadcasts; unregistered in onDestroy.
        registerReceiver(receiver, filter);
        // 获取对方的通话收费状态
        getOnlineData();
        // 录音准备
        init();
        // 初始化附加功能面板
        isAuthenticationUserShowPrivateInfo();
        // mAdapter exists only after initWidget has called getMessageData, so this line cannot
        // move above it.
        mAdapter.setVIP(userSVip > 0);
        parser = new SVGAParser(this);
        // Each decoded SVGA animation plays once rather than looping.
        mSVGAImageView.setLoops(1);
        // May finish the screen after setup; initRtm still runs, and onDestroy releases the RTM
        // client.
        if (IsBindControlUtil.isShowDialog(this)) {
            finish();
        }
        initRtm();

    }

    // 初始化录音器
    private void init() {
        Mp3RecorderUtil.init(this, false);
        VoicePath = BaseApplicasion.VOICE_PATH + File.separator + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new Mp3Recorder();
        mRecorder.setOutputFile(VoicePath)
                .setMaxDuration(MAX_RECORD_TIME)
                .setCallback(new Mp3Recorder.Callback() {

                    @Override
                    public void onStart() {
                        LogUtil.i("kill", "----start");
                    }


                    @Override
                    public void onStop(int count) {
                        LogUtil.i("kill", "----stop");
                    }

                    @Override
                    public void onPause() {
                        LogUtil.i("kill", "----onPause");
                    }

                    @Override
                    public void onResume() {
                        LogUtil.i("kill", "----onResume");
                    }

                    @Override
                    public void onReset() {
                    }

                    @Override
                    public void onMaxDurationReached() {
                    }

                    @Override
                    public void onRecording(double duration, double volume) {
                        Log.e("kill", "duration:" + duration);
                        // Written from the recorder's callback and read by recordThread, a
                        // different thread, without synchronisation.
                        soundSize = volume;
                    }
                });
    }

    /**
     * Inserts a local-only tip message, already marked read, that states the per-message coin
     * cost. It is skipped when the stored identification equals 2 or the counterpart is the
     * customer-service account Constants.KEFU. Older tips are cleared first so only one remains.
     */
    private void addTips() {
        MessageDao.getInstance().clearTips();
        //用户主人身份展示提示语
        if (sp.getInt(Constants.USER_IDENTIFICATION, 0) != 2 && bean.getUid() != Constants.KEFU) {
            long recordTime = Tools.getgenerateTime();
            MyMessagebean messagebean = new MyMessagebean(mybean.getUid(), mybean.getUid(),
                    mybean.getHead(), Constants.MSG_TYPE, "发送私信1" + getResources().getString(R.string.coin) + "/条", 999,
                    recordTime, 0, mybean.getNick(), 2, Tools.formatDate(new Date(recordTime)),
                    "", bean.getUid());
            messagebean.setRead(true);
            MessageDao.getInstance().addMessage(messagebean);
        }
    }

    private void getUserNum() {
        // The customer-service account has no counterpart numbers to fetch, so userNum stays null
        // for it.
        if (bean.getUid() == Constants.KEFU) {
            tvInfo.setVisibility(View.GONE);
            return;
        }
        OkHttpUtils.get(this).url(URLConstants.URL_GET_USERCP_NUM).addParams("uid", mybean.getUid()).addParams("oid", bean.getUid())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                        tvInfo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            // userNum stays null until this response arrives; sendHiClick,
                            // checkTips and the call entries all depend on it.
                            userNum = JSONObject.parseObject(bean.getData(), UserNum.class);
                            if (userNum.getIsidentification() != 2) {
                                tvInfo.setText("");
                                tvInfo.setVisibility(View.GONE);
                            }
                            // The auto greeting is sent only here, because sendHiClick chooses its
                            // text by userNum's sex.
                            if (getIntent().getBooleanExtra("isSendHi", false))
                                sendHiClick();
                        } else {
                            showResultToast(bean.getErrorMessage(), 1);
                            tvInfo.setVisibility(View.GONE);
                            //id不存在，清除聊天记录，跳回消息界面
                            if (bean.getErrorCode() == 101) {
                                RecordDao.getInstance().deleteMsg(mybean.getUid(), ChatActivity.this.bean.getUid());
                                MessageDao.getInstance().deleteByUid(mybean.getUid(), ChatActivity.this.bean.getUid());
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * All four flags start true and change only in getOnlineData; a failed request leaves calls
     * enabled.
     */
    private boolean videoCallCharge = true;
    private boolean audioCallCharge = true;
    private boolean videoCallEnable = true;
    private boolean audioCallEnable = true;

    /**
     * Reads whether the counterpart accepts paid calls. With cancall non-zero, the first video
     * entry and the first voice entry are checked. An iscall of 0 with non-empty data disables
     * that call type and marks it uncharged, which later routes the grid tap to gotoTopup. A
     * non-zero iscall re-enables it.
     */
    private void getOnlineData() {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_EXPENSES_N).addParams("uid", mybean.getUid()).addParams("oid", bean.getOid()).addParams("type", 1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    CallInfo info = JSON.parseObject(bean.getData(), CallInfo.class);
                    if (info.getCancall() != 0) {
                        if (((CallData) info.getCallVideoData().get(0)).getIscall() == 0) {
                            if (!TextUtils.isEmpty(((CallData) info.getCallVideoData().get(0)).getData())) {
                                videoCallEnable = false;
                                videoCallCharge = false;
                            }
                        } else {
                            videoCallEnable = true;
                            videoCallCharge = true;
                        }
                        if (((CallData) info.getCallVoiceData().get(0)).getIscall() == 0) {
                            if (!TextUtils.isEmpty(((CallData) info.getCallVoiceData().get(0)).getData())) {
                                audioCallEnable = false;
                                audioCallCharge = false;
                            }
                        } else {
                            audioCallEnable = true;
                            audioCallCharge = true;
                        }
                    }
                }
            }
        });
    }

    private boolean isVip;

    /**
     * Tapping the emotion area closes it and restores the plus icon on the attachment button.
     */
    @OnClick(R.id.chat_eiv_inputview)
    public void editClick() {
        mInputView.setVisibility(View.GONE);
        ivOther.setImageResource(R.mipmap.ic_add);
    }

    @OnClick(R.id.yudao_chat_back)
    public void backClick() {
        finish();
    }

    /**
     * Sends a bind invitation to the counterpart; on success a local-only note is added through
     * saveInfo so the request shows in the conversation.
     */
    @OnClick(R.id.share_btn)
    public void shareBtnClick() {
        OkHttpUtils.postJson().url(URLConstants.URL_SHARE_CHAT).addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", bean.getUid()).build().execute(new DialogCallback(this) {
                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        showResultToast(bean.getErrorMessage(), bean.getIsError());
                        if (bean.getIsError() == 0) {
                            saveInfo("已发送邀请绑定请求");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 2);
                        e.printStackTrace();
                    }
                });


    }

    /**
     * Stores a local note as if sent by the user, with issendSucess 2 and the current chatType,
     * keyed by the current millisecond time. It is not pushed and has no RecordDao entry.
     */
    private void saveInfo(String s) {
        MyMessagebean messagebean = new MyMessagebean();
        messagebean.setIssendSucess(2);
        messagebean.setUid(mybean.getUid());
        messagebean.setForm(mybean.getUid());
        messagebean.setNick(mybean.getNick());
        messagebean.setHead(mybean.getHead());
        messagebean.setBody(s);
        messagebean.setChatType(chatType);
        messagebean.setMessageID(System.currentTimeMillis());
        messagebean.setVoiceDuration(0);
        messagebean.setMsgtime(Tools.formatDate(new Date()));
        messagebean.setFilePath("");
        messagebean.setOid(bean.getOid());
        messagebean.setRead(true);
        Log.i("shouhulife", "MessageDao:" + chatType);
        MessageDao.getInstance().addMessage(messagebean);
        refreshMessage();
    }

    @OnClick(R.id.send_btn)
    public void sendClick() {
        // Resets chatType to text before sending, since an earlier media action may have left
        // another value.
        String msContent = msgEditText.getText().toString();

        if (TextUtils.isEmpty(msContent)) {
            showResultToast("请输入聊天消息", 2);
            return;
        }
        chatType = 100;
        dealMessage(100, msContent, "");

    }

    /**
     * The RTM client API
     */
    private RtmClient mRtmClient;

    /**
     * Creates the Agora RTM client for this screen. Received peer messages are only logged, and
     * the other callbacks are empty. Any creation failure is rethrown as RuntimeException, which
     * ends onCreate.
     */
    public void initRtm() {
        try {
            mRtmClient = RtmClient.createInstance(this, getString(R.string.agora_app_id), new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {

                    Log.d(TAG, "Connection state changes to "
                            + state + " reason: " + reason);

                }

                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {

                    String messageData = message.getText();

                    Log.d(TAG, "Message received  from " + peerId +messageData);

                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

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

            });
        } catch (Exception e) {
            Log.d(TAG, "RTM SDK init fatal error!");
            throw new RuntimeException("You need to check the RTM init process.");
        }
    }

    /**
     * Sends text to one peer with offline messaging on, so the peer can receive it later; the
     * outcome is only logged and nothing is stored.
     */
    public void sendPeerMessage(String userId, String messageData) {
        RtmMessage message = mRtmClient.createMessage();
        message.setText(messageData);


        SendMessageOptions option = new SendMessageOptions();
        option.enableOfflineMessaging = true;

        mRtmClient.sendMessageToPeer(userId, message, option, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {

                LogUtil.e("发送成功");

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtil.e(errorInfo.toString());


            }
        });
    }


    @OnClick(R.id.hi_btn)
    public void sendHiClick() {
        try {
            String tisp;
            if (SexUtil.isNan(userNum.getSex())) {
                tisp = sp.getString(Constants.USER_CHAT_HI_, "");
            } else {
                tisp = sp.getString(Constants.USER_CHAT_HI, "");
            }
            // An empty preference means there is no greeting to send.
            if (TextUtils.isEmpty(tisp)) return;
            // Splits on LF or CRLF. For example "a\r\nb\nc" gives three lines, and nextInt(3)
            // picks index 0, 1 or 2.
            String[] hi = tisp.split("\\r?\\n");
            String s = hi[new Random().nextInt(hi.length)];
            chatType = 100;
            dealMessage(100, s, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu popup is built once. Its first action deletes the whole conversation; its second
     * opens the background chooser, and onResume applies the result.
     */
    @OnClick(R.id.top_menu_btn)
    public void topMenuClick() {
        if (popupWindow2 == null)
            popupWindow2 = DialogUtil.deleteMsg(this, v -> {
                deleteMsg();
            }, v -> {
                startActivity(ChatActivityChangeBg.class);
                popupWindow2.dismiss();
            });
        popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }

    @OnClick(R.id.emotion_btn)
    public void emotionClick() {
        // Toggles the emotion panel: when it is shown the argument is true and it hides, otherwise
        // it shows. The keyboard is hidden either way.
        hideBottmlayout(mInputView.isShown());
    }

    /**
     * Needs RECORD_AUDIO. When granted, it swaps between the hold-to-talk button and the text row.
     * When missing, it asks with code 1003, and onPermissionsGranted calls this method again.
     */
    @OnClick(R.id.change_voice_btn)
    public void voiceClick() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (recordBtn.isShown()) {
                recordBtn.setVisibility(View.GONE);
                msgInputLl.setVisibility(View.VISIBLE);
                change_voice_img.setImageResource(R.drawable.selector_yuyin_btn);
            } else {
                recordBtn.setVisibility(View.VISIBLE);
                hideBottmlayout(true);
                change_voice_img.setImageResource(R.drawable.selector_jianpan_btn);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开启录音权限", 1003, perms);
        }
    }


    /**
     * Wires the list, input and panels. getMessageData must run here before anything reads
     * mAdapter, and initVoiceDialog before any recording starts, because showVoiceDialog uses the
     * views it binds.
     */
    public void initWidget() {

        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mListView = mPullRefreshListView.getRefreshableView(); // 转换成listview
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); // 单选模式

        mListView.setOnItemLongClickListener(this);

        // Wide screens, over 1080 px, get 18sp input text.
        if (DensityUtil.getDisplayWidth(this) > 1080)
            msgEditText.setTextSize(18);

        mListView.setFocusable(true);
        setTouchListenser(); // 录音按钮监听器

        if (TextUtils.isEmpty(bean.getUremark()))
            titleTv.setText(bean.getNick());
        else
            titleTv.setText(bean.getUremark());

        // Loads pending gift messages and marks this pair's messages read before the list is
        // built.
        giftMessage = MessageDao.getInstance().getGiftMessage(bean.getUid(), mybean.getUid());
        MessageDao.getInstance().readAllmsg(bean.getUid(), mybean.getUid());
        getMessageData();
        initAnimation();
        initEmotionPv();
        // With fewer than 10 rows there is no older page to load, so pull-down is turned off.
        if (mAdapter.getCount() < 10)
            mPullRefreshListView.setPullToRefreshEnabled(false);

        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                    hideBottmlayout(true);
                }

                return false;
            }
        });
        msgEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the send button and hides the attachment and record buttons;
                // clearing the text hides send only.
                if (s != null && s.length() > 0) {
                    ivOther.setVisibility(View.GONE);
                    recordBtn.setVisibility(View.GONE);
                    sendBtn.setVisibility(View.VISIBLE);
                } else {
                    sendBtn.setVisibility(View.GONE);
                }
            }
        });
        msgInputLl = findViewById(R.id.msg_input_ll);
        initVoiceDialog();
        // Starts playing the queued gift animations from the first one.
        if (giftMessage != null && giftMessage.size() > 0)
            playGift(giftMessage.get(0));
        flTips.setVisibility(View.GONE);
    }

    /**
     * Plays the gift animations in giftMessage one after another. It decodes the Base64 JSON body,
     * reads giftid and looks for a local SVGA file. A gift without a local file is skipped at
     * once; otherwise it plays and the next one starts 3 seconds later. With three playable gifts,
     * they start at 0, 3 and 6 seconds, and at 9 seconds the view hides and the queue is cleared.
     */
    private void playGift(MyMessagebean messagebean) {
        LogUtil.i("ttt", "----");
        if (messagebean == null) return;
        // Gifts are not animated over an open gift popup.
        if (giftPopWindow != null && giftPopWindow.isShowing()) return;
        try {
            JSONObject jsonObject = JSON.parseObject(StringUtills.getFromBase64(messagebean.getBody()));
            int giftId = jsonObject.getIntValue("giftid");
            String localGift = Tools.getGiftFileLoc(giftId, this);
            if (TextUtils.isEmpty(localGift)) {
                // No local animation: at the last item the view hides, otherwise the next gift is
                // tried immediately.
                int index = giftMessage.indexOf(messagebean);
                if (index == giftMessage.size() - 1)
                    mSVGAImageView.setVisibility(View.INVISIBLE);
                else
                    playGift(giftMessage.get(index + 1));
            } else {
                File file = new File(localGift);
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                parser.decodeFromInputStream(inputStream, file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        LogUtil.e("动画礼物播放出错");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        mSVGAImageView.setImageDrawable(drawable);
                        mSVGAImageView.startAnimation();
                    }
                }, true);
                mSVGAImageView.setVisibility(View.VISIBLE);
                mHandler.postDelayed(() -> {
                    int index1 = giftMessage.indexOf(messagebean);
                    // An index of -1 means the queue was cleared in the meantime, by onPause or
                    // the gift entry, so the chain stops.
                    if (index1 == giftMessage.size() - 1 || index1 == -1) {
                        mSVGAImageView.setVisibility(View.INVISIBLE);
                        giftMessage.clear();
                    } else {
                        playGift(giftMessage.get(index1 + 1));
                    }
                }, 3 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Clears the application's current chat id so it no longer points at this counterpart
        // while the screen is stopped; onResume sets it back.
        BaseApplicasion.setCurChatOid(-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The proximity sensor is only listened to while the screen is in front; onPause
        // unregisters it.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        BaseApplicasion.setCurChatOid(bean.getUid());
        refreshMsgTag();
        String url = sp.getString("chatbg", "");
        int drawable = sp.getInt("chatbgr", 0);
        // A background URL wins over a built-in drawable id, and both switch the pull header text
        // to white. With neither set, the image is cleared.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(contentiv);
            mPullRefreshListView.setHeaderTextColor(getResources().getColor(R.color.white));
        } else if (drawable != 0) {
            Glide.with(this).load(drawable).into(contentiv);
            mPullRefreshListView.setHeaderTextColor(getResources().getColor(R.color.white));
        } else {
            contentiv.setImageDrawable(null);
        }
    }

    @Override
    protected void onPause() {
        // Stops sensor updates and any voice playback before leaving.
        mSensorManager.unregisterListener(this);
        if (mAdapter != null) { /// 声音停止播放
            mAdapter.closeVoice();
        }
        super.onPause();

        // Clearing the queue makes any pending 3-second advance find index -1 and stop.
        giftMessage.clear();
        mSVGAImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mNM.cancel(R.attr.actionBarTabStyle);
    }

    private ArrayList<Fragment> fragmentList;

    /**
     * Builds two emotion pages that both type into msgEditText, plus one tab image per page. A
     * tab's tag holds its page index, so a tap selects that page and onPageSelected re-highlights
     * the tabs.
     */
    private void initEmotionPv() {
        fragmentList = new ArrayList<>();
        emotionVp = (ViewPager) findViewById(R.id.emotion_contains_vp);
        EmotionBaseFragment mEmotionFragment = new EmotionBaseFragment(BaseApplicasion.mEmoticons, msgEditText, 1001);
        EmotionBaseFragment mEmotionFragment2 = new EmotionBaseFragment(BaseApplicasion.mEmoticons, msgEditText, 1002);
        fragmentList.add(mEmotionFragment);
        fragmentList.add(mEmotionFragment2);
        mEmotionAdapter = new EmotionFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        emotionVp.setAdapter(mEmotionAdapter);
        typeViews = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            ImageView image = new ImageView(this);
            // Each tab is a fifth of the screen width; for example 1080 px gives 216 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.getScreenWidth(this) / 5, LinearLayout.LayoutParams.MATCH_PARENT);
            image.setTag(i);
            image.setLayoutParams(params);
            image.setPadding(10, 10, 10, 10);
            if (i == 0) {
                emotionVp.setCurrentItem(0);
                image.setBackgroundResource(R.drawable.emotion_type_selected);
                image.setImageResource(R.drawable.type_tag_base);
            } else if (i == 1) {
                image.setBackgroundResource(R.drawable.emotion_type_selector);
                image.setImageResource(R.drawable.zemd1);
            } else {
                image.setBackgroundResource(R.drawable.emotion_type_selector);
                image.setImageResource(R.drawable.type_tag_katong);
            }
            typeViews.add(image);
            typeImg.addView(image);
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    emotionVp.setCurrentItem(Integer.parseInt(v.getTag().toString()));
                }
            });
        }
        emotionVp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                draw_Point(position);
            }
        });
    }

    /**
     * Marks the tab at position as selected and all others as unselected.
     */
    public void draw_Point(int position) {

        for (int i = 0; i < typeViews.size(); i++) {

            if (position == i) {

                typeViews.get(i).setBackgroundResource(R.drawable.emotion_type_selected);

            } else {

                typeViews.get(i).setBackgroundResource(R.drawable.emotion_type_selector);
            }
        }
    }

    /**
     * 设置录音按钮的触摸和长按监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListenser() {
        // 录音
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked on every touch event; without mounted external storage the gesture is
                // ignored and a toast shown.
                if (!Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(ChatActivity.this, R.string.chatting_no_sdcard, Toast.LENGTH_SHORT).show();
                    return false;
                }
                switch (event.getAction()) {
                    // A cancelled touch discards an active recording and deletes its file.
                    case MotionEvent.ACTION_CANCEL: // 触摸被取消
                        recordBtn.setBackgroundResource(R.drawable.chat_record_btn_normal);
                        recordBtn.setText("按住说话");
                        if (recordState == RECORD_ON) {
                            stopRecord();
                            File file = new File(VoicePath);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                            showResultToast("取消录音", 2);
                            isMove = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: // 移动的时候
                        if (recordState == RECORD_ON) {
                            // Compares the touch y with the button's own y: above means release
                            // will cancel, otherwise release will send, and the dialog text
                            // follows.
                            if (event.getY() < recordBtn.getY()) {
                                recordBtn.setText("松开取消");
                                // 更新界面
                                mTvRecordDialogTxt.setText(R.string.chat_dialog_record_cancel_up);
                                isCancel = true;
                            } else {
                                recordBtn.setText("松开发送");
                                // 更新界面
                                mTvRecordDialogTxt.setText(R.string.chat_dialog_record_cancel_move);
                                isCancel = false;
                            }
                        }
                        break;
                    // On release, a recording is stopped and then cancelled, rejected or uploaded.
                    // For example recodeTime 0.7 is too short, 12.3 is uploaded as voice, and 30.1
                    // is too long and its file deleted.
                    case MotionEvent.ACTION_UP:
                        mIsLongPressed = false;
                        recordBtn.setBackgroundResource(R.drawable.chat_record_btn_normal);
                        recordBtn.setText("按住说话");
                        if (recordState == RECORD_ON) {
                            stopRecord();

                            if (isCancel) {
                                isCancel = false;
                                File file = new File(VoicePath);
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                                showResultToast("取消录音", 2);
                            } else {
                                if (!isMove) {
                                    if (recodeTime < MIN_RECORD_TIME) {
                                        showResultToast("时间太短  录音失败", 2);
                                    } else {
                                        if (recodeTime >= MAX_RECORD_TIME) {
                                            File file = new File(VoicePath);
                                            if (file.exists() && file.isFile()) {
                                                file.delete();
                                            }
                                            showResultToast("录音时间过长", 2);
                                        } else {
                                            chatType = 300;
                                            // The local file is always VoicePath, and the remote
                                            // name is generated fresh for each upload.
                                            uploadAudio(VoicePath, Tools.getMyRemotePath(mybean.getUid(), Constants.AUDIO, FileUtils.generateFileName() + ".mp3", ""));
                                        }
                                    }
                                }
                            }
                            isMove = false;
                        }
                        break;
                }
                return false;
            }
        });

        // 录音 长按触发
        recordBtn.setOnLongClickListener(v -> {
            if (!Tools.isVoicePermission()){
                showResultToast("音频限未开启,请前往设置开启权限",2);
                return false;
            }

            if (recordState == RECORD_OFF) {
                isCancel = false;
                recodeTime = 0;
                // Resets the dialog timer to the full length, "--- 00:30 ---".
                recordTimeTv.setText("--- 00:" + MAX_RECORD_TIME + " ---");
                startRecord();
                recordBtn.setBackgroundResource(R.drawable.chat_record_btn_press);
                recordBtn.setText("松开发送");
            }
            return false;
        });
    }


    /**
     * recordState must be RECORD_ON before the thread starts, because recordThread loops only
     * while it is. A failed start is only printed, and the dialog is still shown.
     */
    private void startRecord() {
        recordState = RECORD_ON;
        mRecordThread = new Thread(recordThread);
        try {
            mRecorder.start();
            mRecordThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 加载一个dialog
        showVoiceDialog(0);
    }

    /**
     * Setting RECORD_OFF ends recordThread's loop, and interrupt wakes it from its 200 ms sleep so
     * it exits promptly.
     */
    private void stopRecord() {
        if (mRecordDialog != null) {
            if (mRecordDialog.isShowing())
                mRecordDialog.dismiss();
        }
        recordState = RECORD_OFF;
        try {
            mRecordThread.interrupt();
            mRecordThread = null;
            mRecorder.stop(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        voiceValue = 0.0;
    }

    protected Thread mRecordThread;

    /**
     * true hides the emotion panel and false shows it; both hide the keyboard and reset the
     * attachment icon.
     */
    private void hideBottmlayout(boolean left_right) {
        // 隐藏键盘
        Tools.hideSoftKeyboard(this);
        ivOther.setImageResource(R.mipmap.ic_add);
        if (left_right) { // true  的话 隐藏表情框   反之显示
            mInputView.setVisibility(View.GONE);

        } else {
            mInputView.setVisibility(View.VISIBLE);
        }
    }

    // 处理发送的消息体
    public void dealMessage(int type, String s, String filePath) {
        if (StringUtills.isNULL(s)) {

            if (type == 100) {
                showResultToast("请输入消息", 2);
            } else if (type == 200) {
                showResultToast("图片表情没找到", 2);
            }
            return;
        }
        // 发送
        dealsendMsg(Constants.MSG_SENDING, s, type, filePath, (int) recodeTime);
        msgEditText.setText("");

    }

    // 处理发送的消息
    public void dealsendMsg(int sending, String msgText, int type, String filePath, int countTime) {
        int recordType = Constants.MSG_TYPE;

        // Conversations with the customer-service account are filed under a separate record type.
        if (bean.getUid() == Constants.KEFU) {
            recordType = Constants.KEFU_TYPE;
        }
        long recordTime = Tools.getgenerateTime();
        String msg_text = msgText;
        if (type == 300) {
            msg_text = "[语音消息]";
        } else if (type == 200) {
            msg_text = "[图片]";
        } else if (type == 800) {
            // For locations msgText is MapData JSON, and the body becomes its location data, which
            // sendMessage later reads for coordinates and address.
            try {
                msg_text = msgText;
                MapData mapData = JSONObject.parseObject(msgText, MapData.class);
                msg_text = mapData.getLocationData();
                filePath.split(File.separator);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type == 900) {
            msg_text = filePath;
        }
        MyMessagebean messagebean = new MyMessagebean();
        messagebean.setIssendSucess(sending);

        // A private video takes its cover path, local video path and coin price from mPath,
        // newImagePath and strCoin, so those must be set by onActivityResult before the upload
        // finishes.
        if (type == 902) {
            messagebean.setVideoImgPath(newImagePath);
            messagebean.setPrivateStatus(0);
            messagebean.setVideoLocalPath(mPath);
            messagebean.setRedpacketCost(Integer.parseInt(strCoin));
        }
        // For a private picture msgText is the id returned by getSendPrivateHttp, stored as
        // redpacketId, and the body becomes the remote image path.
        if (type == 901) {
            messagebean.setPrivateStatus(1);
            messagebean.setRedpacketId(Integer.parseInt(msg_text));
            msg_text = filePath;
            messagebean.setIssendSucess(2);
            messagebean.setPrivateStatus(1);
            messagebean.setRedpacketCost(Integer.parseInt(strCoin));
        }
        if (type == 900)
        {
            messagebean.setIssendSucess(2);
            messagebean.setPrivateStatus(2);
            msg_text = filePath;
        }
        // A plain video stores near as redpacketId and the remote video path as body.
        if (type == 400){
            messagebean.setVideoImgPath(newImagePath);
            messagebean.setPrivateStatus(0);
            messagebean.setRedpacketId(near);
            messagebean.setVideoLocalPath(mPath);
            msg_text = filePath;
        }


        messagebean.setUid(mybean.getUid());
        messagebean.setForm(mybean.getUid());
        messagebean.setNick(mybean.getNick());
        messagebean.setHead(mybean.getHead());
        messagebean.setBody(msg_text);
        messagebean.setChatType(type);
        // The generated time doubles as message id, which updateMyMessageByMessageID and
        // deleteByMessageID use to find the row again.
        messagebean.setMessageID(recordTime);
        messagebean.setVoiceDuration(countTime);
        messagebean.setMsgtime(Tools.formatDate(new Date(recordTime)));
        messagebean.setFilePath(filePath);
        messagebean.setOid(bean.getOid());
        messagebean.setRead(true);
        Log.i("shouhulife", "MessageDao:" + type);
        MessageDao.getInstance().addMessage(messagebean);

        // The conversation list gets a readable summary: the address for a location and a short
        // label for each media type.
        if (type == 800) {
            msg_text = JSONObject.parseObject(msg_text, PointInfo.class).getAddress();
        }
        if (type == 900) {
            msg_text = "图片";
        } else if (type == 400) {
            msg_text = "视频";
        } else if (type == 902) {
            msg_text = "私密视频";
        } else if (type == 901) {
            msg_text = "私密图片";
        }
        RecordDao.getInstance().addMessage(new Recordbean(recordType, mybean.getUid(), bean.getOid(), messagebean.getMsgtime(),
                msg_text, bean.getNick(), bean.getHead()));

        // Offline, the row is flipped to MSG_FAILD straight away and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            MessageDao.getInstance().updateMyMessageByMessageID(messagebean.getMessageID(), messagebean.getMsgtime(), Constants.MSG_FAILD);
            refreshMessage();
        } else {
            if (type == 902 || type == 901 || type == 400) {
                YDMessageManager.refreshMessage(this);
                return;
            }
            sendMessage(messagebean);
        }
    }

    /**
     * Stores a red packet message already marked MSG_SUCCESS, with its id, cost and body, plus a
     * red-packet summary. Nothing is pushed here; only the offline case changes the status, to
     * MSG_FAILD.
     */
    public void dealsendRedPacketMsg(int type, int rid, int cost, String msgBody) {
        int recordType = Constants.MSG_TYPE;
        if (bean.getUid() == Constants.KEFU) {
            recordType = Constants.KEFU_TYPE;
        }
        long recordTime = Tools.getgenerateTime();

        MyMessagebean messagebean = new MyMessagebean();
        messagebean.setRedpacketId(rid);
        messagebean.setRedpacketStatus(1);
        messagebean.setPrivateStatus(1);
        messagebean.setRedpacketCost(cost);
        messagebean.setUid(mybean.getUid());
        messagebean.setForm(mybean.getUid());
        messagebean.setNick(mybean.getNick());
        messagebean.setHead(mybean.getHead());
        messagebean.setBody(msgBody);
        messagebean.setChatType(type);
        messagebean.setMessageID(recordTime);
        messagebean.setIssendSucess(Constants.MSG_SUCCESS);
        messagebean.setMsgtime(Tools.formatDate(new Date(Tools.getgenerateTime())));
        messagebean.setFilePath(msgBody);
        messagebean.setOid(bean.getOid());
        messagebean.setRead(true);

        boolean b = MessageDao.getInstance().addMessage(messagebean);

        Log.i("shouhulife", messagebean.toString() + "====" + b);
        RecordDao.getInstance().addMessage(new Recordbean(recordType, mybean.getUid(), bean.getOid(), messagebean.getMsgtime(),
                "红包", bean.getNick(), bean.getHead()));


        if (!NetworkUtils.isNetworkAvailable(this)) {
            MessageDao.getInstance().updateMyMessageByMessageID(messagebean.getMessageID(), messagebean.getMsgtime(), Constants.MSG_FAILD);
            refreshMessage();
        } else {
            YDMessageManager.refreshMessage(this);
        }
    }

    /**
     * Pushes one message as a JSON payload. All types carry sender, type, id and near, and the
     * switch adds type-specific fields: text content, voice path and duration, picture path, or
     * location coordinates, address and snapshot path. Other types go out with the base fields
     * only.
     */
    private void sendMessage(MyMessagebean msgbean) {
        JSONObject object = new JSONObject();
        object.put("uid", msgbean.getUid());
        object.put("nick", msgbean.getNick());
        object.put("head", msgbean.getHead());
        object.put("chatType", msgbean.getChatType());
        object.put("messageID", msgbean.getMessageID());
        object.put("near", near);
        switch (msgbean.getChatType()) {
            case 100:
                object.put("content", msgbean.getBody());
                break;
            case 300:
                object.put("filePath", msgbean.getFilePath());
                object.put("voiceDuration", msgbean.getVoiceDuration());
                object.put("content", "[语音消息]");
                break;
            case 900:
                object.put("filePath", msgbean.getBody());
                break;
            // The location body must be JSON with location.latitude, location.longitude and
            // address, as produced from MapData in dealsendMsg.
            case 800:
                JSONObject jsonObject = JSONObject.parseObject(msgbean.getBody());
                object.put("latitude", jsonObject.getJSONObject("location").getDouble("latitude"));
                object.put("longitude", jsonObject.getJSONObject("location").getDouble("longitude"));
                object.put("content", jsonObject.getString("address"));
                object.put("filePath", msgbean.getFilePath());
                break;
        }
        OkHttpUtils.postJson(this).url(URLConstants.URL_CHAT_PUSH)
                .addParams("type", 1)
                .addParams("data", object.toJSONString())
                .addParams("to", msgbean.getOid())
                .addParams("from", msgbean.getUid())
                .addParams("channel", ChannelUtil.getChannel(this))
                .addParams("source", ChannelUtil.getSource(this))
                .build().execute(new DialogCallback(this, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                msgbean.setIssendSucess(Constants.MSG_FAILD);
                MessageDao.getInstance().addMessage(msgbean);
                YDMessageManager.refreshMessage(ChatActivity.this);
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    msgbean.setIssendSucess(Constants.MSG_SUCCESS);
                    MessageDao.getInstance().addMessage(msgbean);
                    YDMessageManager.refreshMessage(ChatActivity.this);
                } else {
                    msgbean.setIssendSucess(Constants.MSG_FAILD);
                    MessageDao.getInstance().addMessage(msgbean);
                    YDMessageManager.refreshMessage(ChatActivity.this);

                    showResultToast(bean.getErrorMessage(), 1);
                }
            }
        });
        // Runs right after the request is queued, before any response, so the list first shows the
        // message as sending.
        YDMessageManager.refreshMessage(this);
    }

    /**
     * 加载聊天信息
     */
    void getMessageData() {
        // Replaces allList and builds a new adapter over its last page. More than 10 messages
        // stacks the list from the bottom, and the last row is selected so the newest message is
        // visible.
        allList = MessageDao.getInstance().getMessageList(bean.getUid(), mybean.getUid(), true);
        if (allList.size() > 10) {
            mListView.setStackFromBottom(true);
        } else {
            mListView.setStackFromBottom(false);
        }
        mAdapter = new ChatAdapter(ChatActivity.this, getShowList(), mybean, bean);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        if (TextUtils.isEmpty(bean.getUremark()))
            titleTv.setText(bean.getNick());
        else
            titleTv.setText(bean.getUremark());

        mListView.setSelection(mAdapter.getCount() - 1);

    }

    /**
     * Returns the newest current × 10 messages as a view over allList. With 25 messages, current 1
     * gives subList(15, 25); current 3 asks for 30, which exceeds 25, so the whole list is
     * returned.
     */
    private List<MyMessagebean> getShowList() {

        int size = allList.size() > current * 10 ? current * 10 : allList.size();
        return allList.subList(allList.size() - size, allList.size());

    }


    /**
     * Pull-down paging: it waits about a second off the main thread, then reloads and shows one
     * more page of 10 while keeping the earlier top row in place.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {
        int lastposition;

        public GetDataTask() {
            // Captures how many rows were showing before the new page is added.
            lastposition = mAdapter.getCount();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            if (mListView.isStackFromBottom())
                mListView.setStackFromBottom(false);
            allList = MessageDao.getInstance().getMessageList(bean.getUid(), mybean.getUid(), true);
            // With 25 messages and 10 shown, current becomes 2 and 20 rows show; selecting 20 − 10
            // = 10 keeps the old first row on screen. With no new rows, the list jumps to the top.
            if (allList.size() > lastposition) {
                current += 1;
                List<MyMessagebean> messagebeanList = getShowList();
                mAdapter.setData(messagebeanList);
                mListView.setSelection(messagebeanList.size() - lastposition);

            } else {
                mListView.setSelection(0);
            }

            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new GetDataTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * A new-message broadcast reloads the list and the unread badge. A coin gift from this
     * counterpart downloads a fixed SVGA animation, from a server base read from a system
     * property, and plays it.
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (intent.getAction().equals(Constants.HAVE_NEW_MSG)) {

                refreshMessage();
                refreshMsgTag();
            } else {
                int senderId = 0;
                try {
                    senderId = intent.getIntExtra("oid", 0);
                    // Coin gifts from other senders are ignored.
                    if (bean.getUid() != senderId) return;
                    mSVGAImageView.setVisibility(View.VISIBLE);

                    parser.decodeFromURL(new URL(System.getProperty("shouhulife.server", "http://source.example") + "/app/img_gift_1.svga"), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            LogUtil.e("shouhulifekkk    =========");
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            mSVGAImageView.setImageDrawable(drawable);
                            mSVGAImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            LogUtil.e("ChatActivity___播放出错。。。");

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Shows the unread count badge, capped at "99+": 150 shows "99+", 7 shows "7", and 0 hides it.
     */
    private void refreshMsgTag() {
        int cmt = UserModel.getNotReadMsg(mybean);

        if (cmt > 0) {
            noReadMsgTag.setVisibility(View.VISIBLE);
            noReadMsgTag.setText(cmt > 99 ? "99+" : "" + cmt);
        } else
            noReadMsgTag.setVisibility(View.GONE);
    }


    /**
     * Queues new gift animations on the UI thread; playback starts only when the queue was empty,
     * otherwise the running chain reaches them. It then reloads the current page and marks the
     * pair read when the page is not empty.
     */
    private void refreshMessage() {
        runOnUiThread(() -> {
            List<MyMessagebean> gift = MessageDao.getInstance().getGiftMessage(bean.getUid(), mybean.getUid());
            LogUtil.i("ttt", "--refreshMessage---" + gift.size());
            if (gift.size() > 0) {
                if (giftMessage.size() == 0) {
                    giftMessage.addAll(gift);
                    playGift(giftMessage.get(0));
                } else {
                    giftMessage.addAll(gift);
                }
            }

        });
        if (bean != null) {

            allList = MessageDao.getInstance().getMessageList(bean.getUid(), mybean.getUid(), true);
            List<MyMessagebean> messagebeanList = getShowList();
            mAdapter.setData(messagebeanList);
            if(messagebeanList.size()==0) return;
            MessageDao.getInstance().readAllmsg(bean.getUid(), mybean.getUid());
            if (currntMsgId != messagebeanList.get(messagebeanList.size() - 1).getMessageID()) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (currntMsgId == messagebeanList.get(i).getMessageID())
                        break;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplicasion.setCurChatOid(-1);

        if (mAdapter != null)
            mAdapter.closeVoice(); /// 声音停止播放

        System.gc();
        if (receiver != null)
            unregisterReceiver(receiver);
        if (mRtmClient != null) {
            mRtmClient.release();
            mRtmClient = null;
        }
    }

    /**
     * Two 500 ms vertical slides between 54 and 55 times the view's own height, one for each
     * direction.
     */
    private void initAnimation() {

        showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 54.0f, Animation.RELATIVE_TO_SELF, 55.0f);
        hideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 55.0f, Animation.RELATIVE_TO_SELF, 54.0f);
        hideAction.setDuration(500);
        showAction.setDuration(500);

    }

    /***********************
     * 录音处理部分
     ***********************/
    protected void setDialogImage() {

        // Maps the polled volume to one of 14 images. A value exactly on a boundary, such as 12.0,
        // matches no branch and leaves the previous image.
        if (voiceValue < 8.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_01);
        } else if (voiceValue > 8.0 && voiceValue < 12.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_02);
        } else if (voiceValue > 12.0 && voiceValue < 14.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_03);
        } else if (voiceValue > 14.0 && voiceValue < 16.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_04);
        } else if (voiceValue > 16.0 && voiceValue < 18.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_05);
        } else if (voiceValue > 18.0 && voiceValue < 20.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_06);
        } else if (voiceValue > 20.0 && voiceValue < 30.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_07);
        } else if (voiceValue > 30.0 && voiceValue < 40.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_08);
        } else if (voiceValue > 40.0 && voiceValue < 50.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_09);
        } else if (voiceValue > 50.0 && voiceValue < 60.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_10);
        } else if (voiceValue > 60.0 && voiceValue < 80.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_11);
        } else if (voiceValue > 80.0 && voiceValue < 100.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_12);
        } else if (voiceValue > 100.0 && voiceValue < 120.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_13);
        } else if (voiceValue > 120.0) {
            mIvRecVolume.setImageResource(R.drawable.record_animate_14);
        }

        // 剩余录音时间，超时自动结束并发送
        int remainTime = (int) (MAX_RECORD_TIME - recodeTime);
        // The remaining time is truncated toward zero, so it only goes negative once recodeTime
        // passes 31: 30.5 gives 0, and 31.1 gives −1, which stops the recording and uploads it.
        if (remainTime < 0) {
            stopRecord();
            chatType = 300;
            uploadAudio(VoicePath, Tools.getMyRemotePath(mybean.getUid(), Constants.AUDIO, FileUtils.generateFileName() + ".mp3", ""));
            return;
        }
        String timeText;
        if (remainTime < 0) {
            timeText = "录音超时";
        } else {
            // Pads single digits: remainTime 4 shows "--- 00:04 ---", and 12 shows "--- 00:12
            // ---".
            timeText = "--- 00:" + (remainTime < 10 ? "0" + remainTime : remainTime + "") + " ---";
        }
        recordTimeTv.setText(timeText);
    }

    /**
     * Set by ACTION_MOVE when the finger is above the button, then read and cleared by ACTION_UP.
     */
    boolean isCancel = false;

    private double soundSize;

    /**
     * 用于刷新音量图片
     */
    public Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread for each tick sent by recordThread, so view updates stay off
            // the polling thread.
            setDialogImage();
        }
    };
    /**
     * 获取音量值的线程
     */
    private Runnable recordThread = new Runnable() {

        @Override
        public void run() {
            // Starts at 0.5 and adds 0.2 every 200 ms, so after 10 ticks, about 2 s, recodeTime is
            // 2.5.
            recodeTime = 0.5f;
            while (recordState == RECORD_ON) {
                try {

                    Thread.sleep(200);

                    recodeTime += 0.2;
                    if (!isMove) {
                        // Copies the latest recorder volume and asks the main thread to redraw;
                        // skipped while isMove is true.
                        voiceValue = soundSize;
                        recordHandler.sendEmptyMessage(1);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }

    };

    /**
     * flag 1 shows the cancel icon and hint, and any other value shows the first volume image and
     * the move-to-cancel hint; the dialog is shown only if not already visible.
     */
    protected void showVoiceDialog(int flag) {
        if (flag == 1) {
            mIvRecVolume.setImageResource(R.drawable.record_cancel);
            mTvRecordDialogTxt.setText(getString(R.string.chat_dialog_record_cancel_up));
        } else {
            mIvRecVolume.setImageResource(R.drawable.record_animate_01);
            mTvRecordDialogTxt.setText(getString(R.string.chat_dialog_record_cancel_move));
        }
        if (mRecordDialog != null && !mRecordDialog.isShowing())
            mRecordDialog.show();
    }

    private TextView recordTimeTv;

    /**
     * Builds the full-screen, untitled record dialog once and binds its timer, volume image and
     * hint text used during recording.
     */
    private void initVoiceDialog() {
        mRecordDialog = new Dialog(this, R.style.DialogStyle);
        mRecordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRecordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRecordDialog.setContentView(R.layout.record_dialog);

        recordTimeTv = (TextView) mRecordDialog.findViewById(R.id.record_dialog_timer);
        mIvRecVolume = (ImageView) mRecordDialog.findViewById(R.id.record_dialog_img);
        mTvRecordDialogTxt = (TextView) mRecordDialog.findViewById(R.id.record_dialog_txt);
        mTvRecordDialogTxt.setTextSize(14);
    }
    /**
     * Only reset to false on release.
     */
    protected boolean mIsLongPressed = false; // 长按
    private int near;
    // 消息界面UI监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a message closes the emotion panel and keyboard.
        mInputView.setVisibility(View.GONE);
        ivOther.setImageResource(R.mipmap.ic_add);
        Tools.hideSoftKeyboard(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, final long id) {
        /** 长按处理事件 */
        final MyMessagebean msgbean = (MyMessagebean) mAdapter.getDatas().get(position - 1);
        // position − 1 skips the list header row. Only text messages get the copy and delete
        // popup; other types do nothing on long press.
        if (msgbean.getChatType() == 100) {
            Tools.hideSoftKeyboard(this);
            // Index of the pressed row without headers, used to look up allList when copying.
            selectedMsg = position - mListView.getHeaderViewsCount();
            Log.i("ttt", "----select position:" + selectedMsg + "----" + msgbean.getBody());

            popupWindow = DialogUtil.showCopyPop(this, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (v.getId() == R.id.pop_copy) {
                        if (allList.get(selectedMsg).getOid() == mybean.getUid()) {
                            copy.setPrimaryClip(ClipData.newPlainText("Yudao", msgbean.getBody().trim()));
                        } else {
                            copy.setPrimaryClip(ClipData.newPlainText("Yudao",
                                    msgbean.getBody().trim()));

                        }
                        showResultToast("复制成功", 0);

                        if (popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }

                        popupWindow = null;

                    } else if (v.getId() == R.id.pop_delete) {
                        // After deleting by message id, the row is removed from the adapter. The
                        // conversation record is then rewritten from the new last message, or
                        // deleted when none is left.
                        if (MessageDao.getInstance().deleteByMessageID(msgbean.getMessageID())) {
                            showResultToast("删除成功", 0);
                            mAdapter.getDatas().remove(position - mListView.getHeaderViewsCount());
                            if (mAdapter.getDatas().size() > 0) {
                                MyMessagebean msg = (MyMessagebean) mAdapter.getDatas().get(mAdapter.getDatas().size() - 1);
                                Recordbean recordbean = new Recordbean(Constants.MSG_TYPE, mybean.getUid(), msg.getOid(),
                                        msg.getMsgtime(), getMsgBody(msg), msg.getNick(), msg.getHead());
                                RecordDao.getInstance().addMessage(recordbean);
                            } else {
                                Recordbean recordbean = new Recordbean(Constants.MSG_TYPE, mybean.getUid(), msgbean.getOid(),
                                        msgbean.getMsgtime(), msgbean.getBody(), msgbean.getNick(), msgbean.getHead());
                                RecordDao.getInstance().deleteMsg(recordbean);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showResultToast("删除失败", 1);
                        }
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
        return false;
    }

    /**
     * Builds the conversation-list text for a message. Types 300, 200 and 800 get labels and text
     * returns its body. Types below 100 are Base64 JSON notices rendered by YDMessageManager for
     * codes 11 to 14, with a generic label otherwise. Types not listed, such as 900 or 600, yield
     * an empty string.
     */
    private String getMsgBody(MyMessagebean bean) {
        String msgbody = "";
        int chatType = bean.getChatType();
        if (chatType == 300) {
            msgbody = "[语音消息]";
        } else if (chatType == 200) {
            msgbody = "[图片]";
        } else if (chatType == 800) {
            msgbody = "[位置信息]";
        } else if (chatType == 100) {
            msgbody = bean.getBody();
        } else if (chatType < 100) {

            // Notice fields arrive as strings and are trimmed before numeric parsing; a missing
            // key makes the cast or parse throw.
            Map notice = JSONObject.parseObject(StringUtills.getFromBase64(bean.getBody()), Map.class);

            switch (bean.getChatType()) {
                case 11:
                    int ended = Integer.valueOf(((String) notice.get("calltype")).trim());
                    msgbody = YDMessageManager.getEndCallNotic(Integer.valueOf(((String) notice.get("type")).trim()), ended, (String) notice.get("nick")
                            , (String) notice.get("min"), (String) notice.get("cost"));
                    break;
                case 12:
                    msgbody = YDMessageManager.getGiftNotic(true, (String) notice.get("nick")
                            , (String) notice.get("giftname"), ((String) notice.get("num")).trim(), ((String) notice.get("cost")).trim());
                    break;
                case 14:
                    msgbody = YDMessageManager.getGiftNotic(false, (String) notice.get("nick")
                            , (String) notice.get("giftname"), ((String) notice.get("num")).trim(), ((String) notice.get("cost")).trim());
                    break;
                case 13:
                    msgbody = YDMessageManager.getHBCallEndNotic(Integer.valueOf(((String) notice.get("type")).trim()), (String) notice.get("nick"), (String) notice.get("min")
                            , (String) notice.get("cost"));
                    break;
                default:
                    msgbody = "[通知消息]";
                    break;
            }
        }

        return msgbody;
    }

    /**
     * Back closes the topmost layer first: copy popup, menu popup, gift popup, then the emotion
     * panel; only then does it finish. Back is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
            if (popupWindow2 != null && popupWindow2.isShowing()) {
                popupWindow2.dismiss();
                return true;
            }
            if (giftPopWindow != null && giftPopWindow.isShowing()) {
                giftPopWindow.dismiss();
                return true;
            }
            if (mInputView.isShown()) {
                mInputView.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Routes the results of every picker, camera, call and red-packet screen. Each case sets
     * chatType before starting the upload whose callback reads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the RESULT_OK check, so the gift popup's coin balance refreshes even when
        // the screen returns cancelled.
        if (requestCode == 551 && giftPopWindow != null) {
            giftPopWindow.updateCoin();
        }

        if (resultCode != Activity.RESULT_OK) return;
        String s;
        List<String> images;
        switch (requestCode) {
            // 相册
            case 9:
                // Album picture: only the first chosen image is uploaded, as type 900.
                images = (List<String>) data.getExtras().get("images");
                if (images != null && images.size() > 0) {
                    List<String> imageRemotePath = Tools.getImageRemotePath(this, Constants.IMAGE, FileUtils.generatePicFileName(), "");
                    pathlist.add(imageRemotePath.get(0));
                    s = imageRemotePath.get(0);
                    if (StringUtills.isNotEmpty(images.get(0))) {
                        chatType = 900;
                        addUploadImage(s, images.get(0), "");
                    }


                }
                break;
            // 拍照
            case 111:
                // Camera picture: corrects EXIF rotation in place before uploading, as type 900.
                if (camrofile != null && camrofile.exists()) {
                    // 进行翻转校正
                    int degree = PictureUtil.readPictureDegree(camrofile.getAbsolutePath());
                    if (degree != 0) {
                        PictureUtil.rotaingImageView(degree, camrofile.getAbsolutePath());
                    }
                    List<String> strings = Tools.getImageRemotePath(this, Constants.IMAGE, FileUtils.generatePicFileName(), "");
                    chatType = 900;
                    addUploadImage(strings.get(0), camrofile.getAbsolutePath(), "");

                } else {
                    showResultToast("图片保存失败", 1);
                }
                break;

            case 10://私密相册
                // Private picture: stores the chosen price in strCoin, and after upload
                // addUploadImage routes it to getSendPrivateHttp.
                images = (List<String>) data.getExtras().get("images");
                strCoin = data.getStringExtra("coin");
                if (images != null && images.size() > 0) {
                    List<String> imageRemotePath = Tools.getImageRemotePath(this, Constants.IMAGE, FileUtils.generatePicFileName(), "");
                    pathlist.add(imageRemotePath.get(0));
                    s = imageRemotePath.get(0);
                    if (StringUtills.isNotEmpty(images.get(0))) {
                        chatType = 901;
                        addUploadImage(s, images.get(0), "");
                    }
                }
                break;

            case 11://私密视频
                // Private video: only a single .mp4 is accepted. A thumbnail is needed; its cover
                // is uploaded first, and the success callback calls dealMessage with the remote
                // video path as type 902.
                images = (List<String>) data.getExtras().get("images");
                strCoin = data.getStringExtra("coin");
                if (images.size() == 1 && images.get(0).endsWith(".mp4")) {
                    mPath = images.get(0);//视频完整路径
                    Bitmap imageData = VideoUtil.getVideoThumbnail(mPath);//获取视频缩略图
                    FileSizeUtil.getFileOrFilesSize(mPath, 1);
                    String fileName = FileUtils.generateFileName();
                    String localPath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, fileName + ".mp4", "test");//服务器oss视频存储路径
                    if (imageData != null) {
                        newImagePath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, fileName + ".jpeg", "");//服务器oss视频封面存储路径
                        LogUtil.d("shouhulife", "local:" + localPath + "  path:" + mPath);
                        if (StringUtills.isNotEmpty(mPath)) {
                            chatType = 902;
                            addUploadVideoPictrue(newImagePath, imageData, localPath);//视频封面上传
                        }
                    }
                }
                break;
            case 12://普通视频
                // Plain video from the album, handled like the private case but as type 400.
                images = (List<String>) data.getExtras().get("images");
                strCoin = data.getStringExtra("coin");
                if (images.size() == 1 && images.get(0).endsWith(".mp4")) {
                    mPath = images.get(0);//视频完整路径
                    Bitmap imageData = VideoUtil.getVideoThumbnail(mPath);//获取视频缩略图
                    FileSizeUtil.getFileOrFilesSize(mPath, 1);
                    String fileName = FileUtils.generateFileName();
                    String localPath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, fileName + ".mp4", "test");//服务器oss视频存储路径
                    if (imageData != null) {
                        newImagePath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, fileName + ".jpeg", "");//服务器oss视频封面存储路径
                        LogUtil.d("shouhulife", "local:" + localPath + "  path:" + mPath);
                        if (StringUtills.isNotEmpty(mPath)) {
                            chatType = 400;
                            addUploadVideoPictrue(newImagePath, imageData, localPath);//视频封面上传
                        }
                    }
                }
                break;


            case 998: {
                // After a call: when the user has free dials left, the free-call counters are
                // refreshed from the server. If the call ended for lack of balance (huangup 1), a
                // recharge prompt appears and the call is committed when it closes; otherwise a
                // call with callnum above 0 is committed at once.
                if (sp.getInt(Constants.USER_FREECALLDIAL, 0) > 0) {
                    OkHttpUtils.get(this).url(URLConstants.URL_USERBASIC).addParams("uid", mybean.getUid()).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(HttpResultBean bean) {
                            super.onResponse(bean);
                            if (bean.getIsError() == 0) {
                                UserData userData = JSON.parseObject(bean.getData(), UserData.class);
                                if (userData != null) {
                                    sp.edit()
                                            .putInt(Constants.USER_FREECALLDIAL, userData.getFreeCallDial())
                                            .putInt(Constants.USER_FREECALLOPEN, userData.getFreeCallOpen())
                                            .putInt(Constants.USER_FREECALLANSWER, userData.getFreeCallAnswer())
                                            .apply();
                                }
                            }
                        }
                    });
                }

                if (userNum != null) {
                    String callid = data.getStringExtra("callid");
                    int callnum = data.getIntExtra("callnum", 0);
                    int huangup = data.getIntExtra("huangup", 0);
                    int calltype = data.getIntExtra("replaynum", -1);
                    if (huangup == 1) {//余额不足，跳转充值
                        YDDialog dialog = new YDDialog.Builder(this).setTitle("提示").setLeftOk(false)
                                .setMessage("因余额不足结束通话，是否前往充值？")
                                .setPositiveButton("前往充值", (dialog1, which) -> Tools.gotoCharge(this))
                                .setNegativeButton("知道了", null)
                                .show();
                        dialog.setOnDismissListener(dialog12 -> {
                            if (callnum > 0) {
                                new CommitCallManager(ChatActivity.this, bean).commitCall(callid, calltype);
                            }
                        });
                    } else {
                        if (callnum > 0) {
                            new CommitCallManager(ChatActivity.this, bean).commitCall(callid, calltype);
                        }
                    }
                }
                break;
            }
            case 999:
                // Red packet result: rid, cost and message body go to dealsendRedPacketMsg as type
                // 600.
                Log.i("shouhulife", "发红包返回了");
                int int_extra = data.getIntExtra("rid", 0);
                int cost = data.getIntExtra("cost", 0);
                String msg = data.getStringExtra("msg");
                chatType = 600;
                dealsendRedPacketMsg(600, int_extra, cost, msg);

                break;

            /**视频*/
            case 151:
                // A video recorded by shootVideo: the path is rebuilt from the fileName field set
                // before capture, then the cover is uploaded as type 400.
                mPath = app.IMAG_PATH + "/" + fileName;//视频完整路径
                if (mPath != null) {
                    Bitmap imageData = VideoUtil.getVideoThumbnail(mPath);//获取视频缩略图
                    if (imageData != null) {
                        chatType = 400;
                        String fileName = FileUtils.generateFileName();
                        newImagePath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, fileName + ".jpeg", "");//服务器oss视频封面存储路径
                        String localPath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, fileName + ".mp4", "test");//服务器oss视频存储路径
                        addUploadVideoPictrue(newImagePath, imageData, localPath);//视频封面上传
                    }
                }
                break;

            case 2://地图返回
                // Location: the map snapshot at MapData's local path is uploaded, and the MapData
                // JSON rides along as data so addUploadImage sends type 800.
                MapData serializableExtra = (MapData) data.getSerializableExtra("mapData");
                chatType = 800;
                String remotePath = Tools.getMyRemotePath(mybean.getUid(), Constants.VIDEO, FileUtils.generatePicFileName(), "");
                addUploadImage(remotePath, serializableExtra.getLocalPath(), JSON.toJSONString(serializableExtra));
                break;
        }
    }

    private int selectedMsg;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * At the sensor's maximum range nothing is near and the mode is normal; anything closer
     * switches to in-communication mode for voice playback near the ear.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values[0] == mSensor.getMaximumRange()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * Deletes every stored message and the conversation record for this pair, then refreshes and
     * resets bottom stacking.
     */
    private void deleteMsg() {
        MessageDao.getInstance().deleteByUid(mybean.getUid(), bean.getUid());
        RecordDao.getInstance().deleteMsg(mybean.getUid(), bean.getUid());
        YDMessageManager.refreshMessage(this);
        popupWindow2.dismiss();
        mListView.setStackFromBottom(false);
    }

    @Override
    public int statusBarColor() {
        return R.color.select_photo_bg;
    }

    /**
     * Uploads one image to OSS. On success, on the main thread, it sends a picture (900),
     * registers a private picture (901), or sends a location (800) when data is non-empty. Empty
     * local or remote paths return before uploading.
     */
    void addUploadImage(String remotePath, String localPath, String data) {
        msgEditText.setText("");
        msgEditText.requestFocus();
        if (!StringUtills.isNotEmpty(localPath) || !StringUtills.isNotEmpty(remotePath)) {
            return;
        }

        PutObjectRequest putObjectRequest = OSSManager.getImageOSSdata(PictureUtil.getImageData(localPath), remotePath);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.i("shouhulife", "uploadFile: currentSize:" + currentSize + "  totalSize:" + totalSize);
            }
        });
        OSSManager.getInstance().getOssService().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                ChatActivity.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // chatType is read when the upload finishes, so any action that set
                        // chatType in the meantime changes this branch.
                        if (TextUtils.isEmpty(data)) {
                            if (chatType == 901) {
                                getSendPrivateHttp(remotePath);
                            } else {
                                dealMessage(900, remotePath, remotePath);
                            }
                        } else {
                            dealMessage(800, data, remotePath);

                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {

                // A failed upload sends no message. The user is told on the UI thread.
                runOnUiThread(() -> showResultToast("上传失败", 1));
            }
        });
    }

    /**
     * Uploads the local mp3 under urlPath and, on success, sends a type 300 message whose body and
     * file path are both urlPath.
     */
    public void uploadAudio(String localPath, String urlPath) {
        Log.i("ttt", "uploadAudio");
        PutObjectRequest putObjectRequest = new PutObjectRequest("woqu-imgs", urlPath, localPath);
        OSSManager.getInstance().getOssService().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                Log.i("ttt", "onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dealMessage(300, urlPath, urlPath);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // A failed audio upload is logged and the user is told. No message is stored or sent.
                Log.i("ttt", "onFailure");
                runOnUiThread(() -> showResultToast("上传失败", 1));
            }
        });
    }

    /**
     * Uploads a video cover from the thumbnail bitmap, then calls dealMessage with the current
     * chatType (400 or 902) and the remote video path.
     */
    void addUploadVideoPictrue(String newImagePath, Bitmap newImageBitmap, String newVideoPath) {
        if (newImagePath == null || newImageBitmap == null) {
            return;
        }

        PutObjectRequest putObjectRequest = OSSManager.getImageOSSdata(BitmapUtil.Bitmap2Bytes(newImageBitmap), newImagePath);
        OSSManager.getInstance().getOssService().asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                runOnUiThread(() -> {
                    dealMessage(chatType, newVideoPath, newVideoPath);
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                runOnUiThread(() -> {
                    showResultToast("上传失败", 1);
                });
            }
        });
    }

    /**
     * mPath, newImagePath and strCoin hold video and price data between onActivityResult and
     * dealsendMsg; each new pick overwrites them.
     */
    private String mPath;
    private String newImagePath;
    private String strCoin;

    /**
     * Registers a private picture with its price and a check value. The returned id becomes the
     * message text, which dealsendMsg parses into redpacketId; the same remote path is sent as
     * both url and cover_url.
     */
    private void getSendPrivateHttp(String local) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_MESSAGE_ADDPICTURE)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", bean.getUid())
                .addParams("url", local)
                .addParams("cover_url", local)
                .addParams("type", 1)
                .addParams("cost", strCoin)
                .addParams("yzt", Tools.getCheckMsg("" + UserModel.getMyUid(this)))
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
                Log.e("shouhulife", e.toString());
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                Log.i("shouhulife", bean.getData());
                if (bean.getIsError() == 0) {
                    AddPictureModelBean pictureModelBean = JSONObject.parseObject(bean.getData(), AddPictureModelBean.class);
                    dealMessage(chatType, pictureModelBean.getId() + "", local);
                } else {
                    showResultToast(bean.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Target file for the camera, created in photoClick and read back in onActivityResult case
     * 111.
     */
    private File camrofile;
    public VideoCallLogic logic;


    /**
     * Handles the two buttons of the picture-or-video chooser and closes it.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.pop_img:
                photoClick();
                selectedPop.dismiss();

                break;
            case R.id.pop_video:
                videoClick();
                selectedPop.dismiss();

                break;
        }
    }

    /**
     * true makes the chooser open the album, false makes it open the camera.
     */
    private boolean popIsLocation = true;

    /**
     * Starts an outgoing call built from userNum, so userNum must be loaded; the grid callers
     * check for that.
     */
    public void checkTips(int type) {
        logic = new VideoCallLogic(this, new UserData(bean.getUid(), userNum.getNick(), userNum.getHead(), userNum.getSex()));
        logic.outGoingCall(type);
    }

    private void gotoTopup() {
        new YDDialog.Builder(this).setTitle("余额不足").setMessage("您的" + getResources().getString(R.string.coin) + "余额已不足").setPositiveButton("去充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tools.gotoCharge(ChatActivity.this);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Records a video into a random .mp4 under IMAG_PATH. From API 24 a FileProvider Uri with read
     * permission is used, and the result returns with code 151, which rebuilds the path from
     * fileName.
     */
    public void shootVideo() {
        fileName = UUID.randomUUID() + ".mp4";
        File file = new File(app.IMAG_PATH, fileName);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(ChatActivity.this, "com.kill.woqu.fileProvider", file);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//视频输出位置
        startActivityForResult(intent, 151);
    }

    /**
     * Name of the video being captured, kept so onActivityResult case 151 can find the file.
     */
    String fileName;
    private List<String> pathlist = new ArrayList<>();
    /**
     * Counterpart details, null until getUserNum succeeds.
     */
    private UserNum userNum;
    /**
     * Queue of gift messages awaiting animation, first filled in initWidget; playGift walks it by
     * index.
     */
    List<MyMessagebean> giftMessage;

    /**
     * Tapping the attachment row opens a gift popup.
     */
    @OnClick(R.id.ll_other)
    public void videoClick1() {
        giftPopWindow = new LiveGiftPop(this, sp, "" + bean.getUid(), false, true);
        giftPopWindow.show();
    }

    /**
     * Opens the place chooser with result code 2 when location permission is granted; otherwise it
     * asks with 1004, which re-enters here.
     */
    private void initmap() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(new Intent(this, ChoosePlaceActivity.class), 2);
        } else {
            EasyPermissions.requestPermissions(this, "请开启位置权限", 1004, perms);
        }
    }

    /**
     * Builds the six-column attachment grid, dropping the video call entry when isVisible() is
     * true, and routes each tapped label to its action.
     */
    private void isAuthenticationUserShowPrivateInfo() {
        String[] res = new String[]{"私密照片", "私密视频", "相册", "位置", "礼物", "视频通话"};
        List<String> resList = new ArrayList<>(Arrays.asList(res));
        if (isVisible() && resList.contains("视频通话")) {
            resList.remove("视频通话");
        }
        chatGrid.setLayoutManager(new GridLayoutManager(this, 6));
        gridAdapter = new ChatGridAdapter(this, resList, isVip);
        chatGrid.setAdapter(gridAdapter);


        gridAdapter.setOnItemClickListener(item -> {
            switch (item) {
                case "视频通话":
                    // With the flags from getOnlineData: when enabled, the call starts only if the
                    // counterpart allows calls and is not in do-not-disturb. When disabled and
                    // uncharged, the recharge prompt appears. With userNum still null, nothing
                    // happens.
                    if (videoCallEnable) {
                        if (userNum != null) {
                            if (userNum.getCallopen() == 0 || userNum.getUidisdisturbing() == 1) {
                                showResultToast("对方已开启免打扰", 2);
                                return;
                            }
                            checkTips(2);
                        }

                    } else if (!videoCallCharge) {
                        gotoTopup();
                    }

                    break;
                case "语音通话":
                    // Without audio permission this returns early; otherwise it follows the same
                    // checks as video using the audio flags.
                    if (!Tools.isVoicePermission()){
                        showResultToast("音频限未开启,请前往设置开启权限",2);
                        return;
                    }else {
                        if (audioCallEnable) {
                            if (userNum != null) {
                                if (userNum.getCallopen() == 0 || userNum.getUidisdisturbing() == 1) {
                                    showResultToast("对方已开启免打扰", 2);
                                    return;
                                }
                                checkTips(2);
                            }

                        } else if (!audioCallCharge) {
                            gotoTopup();
                        }

                        break;
                    }
                case "位置":
                    chatType = 800;
                    initmap();
                    break;
                case "礼物":
                    // Clearing the queue and hiding the animation, here and again on dismiss,
                    // stops any gift chain running behind the popup.
                    giftPopWindow = new LiveGiftPop(this, sp, "", "" + bean.getUid(), false);
                    giftPopWindow.setOnDismissListener(new YDDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            giftMessage.clear();
                            mSVGAImageView.setVisibility(View.INVISIBLE);
                        }
                    });
                    giftMessage.clear();
                    mSVGAImageView.setVisibility(View.INVISIBLE);

                    giftPopWindow.show();
                    break;
                case "相册":
                    // The album needs VIP; other users get a prompt that opens the VIP screen.
                    if (!isVip)//非vip用户 提示购买
                    {
                        MsgDialog dialog = new MsgDialog(ChatActivity.this, R.style.dialog1, new MsgDialog.DownLoadClickListener() {
                            @Override
                            public void download() {
                                Intent intent = new Intent(ChatActivity.this, VipActivity.class);
                                startActivity(intent);
                            }
                        });
                        dialog.setInfo("VIP", "开启VIP特权才能使用哦", "马上开通");
                        dialog.show();
                    } else {
                        popIsLocation = true;
                        if (selectedPop == null) {
                            selectedPop = DialogUtil.showSelectPictureOrVideoPop(this, this);
                            selectedPop.setOnDismissListener(() -> {
                                backgroundAlpha(1.0f);
                            });
                        }
                        selectedPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        backgroundAlpha(0.5f);
                    }

                    break;
                case "拍摄":
                    popIsLocation = false;
                    if (selectedPop == null) {
                        selectedPop = DialogUtil.showSelectPictureOrVideoPop(this, this);
                        selectedPop.setOnDismissListener(() -> {
                            backgroundAlpha(1.0f);
                        });
                    }
                    selectedPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.5f);
                    break;
                case "私密照片":
                    privatePhoto();
                    break;
                case "私密视频":
                    privateVideo();
                    break;
                // Opens the red packet screen, and its result arrives as code 999.
                case "红包":
                    Intent sendtent = new Intent(this, RedPacketSend.class);
                    sendtent.putExtra("oid", bean.getUid());
                    startActivityForResult(sendtent, 999);
                    break;
            }
        });

    }

    /**
     * 选择图片
     */
    public void photoClick() {
        // Needs camera and storage permission. The album opens the photo list for pictures (code
        // 9); capture makes a file under FILE_PATH when an SD card is present and starts the
        // camera (code 111).
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (popIsLocation) {
                Intent localintent = new Intent(ChatActivity.this, PhotoListActivity.class);
                localintent.putExtra("type", 1);
                startActivityForResult(localintent, 9);

            } else {

                if (Tools.hasSdcard()) {
                    camrofile = new File(app.FILE_PATH, FileUtils.generateFileName() + ".jpg");
                }
                BitmapUtil.startCamera(ChatActivity.this, Tools.getUriForFile(this, camrofile), 111);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开启相机和存储权限", 1005, perms);
        }
    }

    /**
     * 选择视频
     */
    public void videoClick() {

        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The album opens the photo list for videos (code 12), and capture calls shootVideo.
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (popIsLocation) {
                Intent localintent = new Intent(ChatActivity.this, PhotoListActivity.class);
                localintent.putExtra("type", 2);
                startActivityForResult(localintent, 12);
            } else {
                shootVideo();

            }
        } else {
            EasyPermissions.requestPermissions(this, "请开启相机和存储权限", 1006, perms);
        }

    }

    public void privatePhoto() {
        // Opens the photo list in private picture mode; the result comes back as code 10.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent localintent = new Intent(ChatActivity.this, PhotoListActivity.class);
            localintent.putExtra("type", 1);
            localintent.putExtra("isprivate", true);
            startActivityForResult(localintent, 10);
        } else {
            EasyPermissions.requestPermissions(this, "请开启存储权限", 1007, perms);
        }
    }

    public void privateVideo() {


        // Opens the photo list in private video mode; the result comes back as code 11.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent localintent = new Intent(ChatActivity.this, PhotoListActivity.class);
            localintent.putExtra("type", 2);
            localintent.putExtra("isprivate", true);
            startActivityForResult(localintent, 11);

        } else {
            EasyPermissions.requestPermissions(this, "请开启存储权限", 1008, perms);
        }


    }

    /**
     * Number of 10-message pages shown; starts at 1 and grows with each pull-down that finds older
     * messages.
     */
    private int current = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Re-runs the action that asked for permission, so the user's original tap completes once
        // it is granted.
        if (requestCode == 1003) { //录音
            voiceClick();
        } else if (requestCode == 1004) { //地图 位置
            initmap();
        } else if (requestCode == 1005) {//相册 拍照
            photoClick();
        } else if (requestCode == 1006) { //视频
            videoClick();
        } else if (requestCode == 1007) {//私密照片
            privatePhoto();
        } else if (requestCode == 1008) { //私密视频
            privateVideo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Permanently denied permissions lead to a settings dialog with the same request code;
        // otherwise a toast names the missing permission, and unlisted codes get a generic
        // message.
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
            }else if (requestCode == 1003) {
                showToast("没有录音权限，无法录音");
            } else if (requestCode == 1001) {
                showToast("没有相机权限，无法拍照");
            } else {
                showToast("没有权限");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, compared against the adapter count plus 2. For
        // example 20 messages, first visible 12 and 10 visible gives 22, so the newest message id
        // is recorded.
        if (firstVisibleItem + visibleItemCount == mAdapter.getCount() + 2) {
            List<? extends Basebean> datas = mAdapter.getDatas();
            if (datas.size() == 0) return;
            currntMsgId = ((MyMessagebean) datas.get(datas.size() - 1)).getMessageID();
        }
    }


    /**
     * Id of the newest message seen at the bottom of the list, updated by onScroll and compared in
     * refreshMessage.
     */
    private long currntMsgId;
}
