/*
 * Runs the app's main tabbed screen: four fragments in a pager that cannot be swiped, bottom tab
 * labels whose colour and icon follow the selected page, and a set of startup and resume tasks.
 * onCreate builds the pager before anything reads it, registers a broadcast receiver for
 * unread-message and free-draw notices, and may start one location fix whose result is saved to
 * preferences and then sent with a background login. A handler loop checks the login state every
 * 50 seconds after a first check at 10 seconds. onResume handles the permission dialog, the
 * once-a-day sign-in, the match-button status and a draggable floating head that shows while the
 * live-room service runs. The fragment cache, the shared preferences in sp and the BaseApplicasion
 * fields are the state these paths share.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pribero.mylibrary.widget.pupop.MessageCenterPop1;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.Citybean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.receiver.ThirdPushTokenMgr;
import com.pribero.shouhulife.services.AgoraLiveService;
import com.pribero.shouhulife.ui.adapter.SignInAdapter;
import com.pribero.shouhulife.ui.fragments.ContactFragment;
import com.pribero.shouhulife.ui.fragments.FindFragment;
import com.pribero.shouhulife.ui.fragments.HomePageFragment;
import com.pribero.shouhulife.ui.fragments.MineFragment;
import com.pribero.shouhulife.ui.logic.GoLiveLogic;
import com.pribero.shouhulife.util.AssetsCopyer;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.IsBindControlUtil;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.MySystemUtil;
import com.pribero.shouhulife.util.NotifyCationManger;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.ServiceUtil;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.UpdateManager;
import com.pribero.shouhulife.util.dialog.TeenagersDialog;
import com.pribero.shouhulife.util.dialog.TeenagersNewDialog;
import com.pribero.shouhulife.util.dialog.TurntableNumPop;
import com.pribero.shouhulife.widget.HomeViewPager;
import com.pribero.shouhulife.widget.YDDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the click listener for its own tabs and match button, as the location listener for
 * initLocation, and as the touch listener for the floating head.
 */
public class SlidMenuActivity extends BaseActivity implements View.OnClickListener, BDLocationListener, View.OnTouchListener {


    /**
     * Tab labels; updateTab recolours them and swaps their top drawables, so none of them holds a
     * separate image view.
     */
    @BindView(R.id.tab_find)
    TextView ivFind;
    @BindView(R.id.tab_yudao)
    TextView ivJiaoYou;
    @BindView(R.id.tab_message)
    TextView ivMessage;
    @BindView(R.id.tab_mine)
    TextView ivMine;
    /**
     * Spacer at the top of the layout; changeTopBar sets its height to the status bar height and
     * shows or hides it.
     */
    @BindView(R.id.view_top)
    View topView;
    @BindView(R.id.home_pager)
    HomeViewPager homeViewPager;
    /**
     * Match button and its caption; showQL shows them only when SexUtil.isNan accepts the stored
     * sex, and onResume switches the caption between the matching and idle texts.
     */
    @BindView(R.id.iv_pipei)
    ImageView ivPiPei;
    @BindView(R.id.tv_pipei)
    TextView tvPeiWan;
    /**
     * Floating head of the live room the user is in; onTouch lets the user drag it and
     * roomHeadClick reopens the room.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.pb_peiwan)
    ProgressBar pbPiPei;
    /**
     * Its background is the AnimationDrawable kept in animationDrawable, which isBackRoom starts
     * and stops.
     */
    @BindView(R.id.voice_message_iv_msgimage)
    ImageView ivHeadAnim;
    /**
     * Fragment cache keyed by tab name and filled lazily by HomeAdapter.getItem; an entry stays
     * null until the pager has created that page, so every reader null-checks it.
     */
    private Map<String, Fragment> fragments = new HashMap<>();
    /**
     * Order matches pager positions 0 to 3. The same strings are the switch keys in updateTab and
     * getItem and the names passed to changePage, so a renamed tab must be changed in all of them.
     */
    private String[] tabs = new String[]{"首页", "直播", "消息", "我的"};
    /**
     * Permission dialog returned by Tools.checkPermission; onResume keeps it across resumes to
     * decide whether to dismiss it or return early.
     */
    private Dialog dialog;
    private String psw;
    private String account;
    private MessageReceiver receiver;
    /**
     * Set by refreshMsgTag while the unread count is above 0; updateTab then picks the unread
     * variant of the message icon.
     */
    boolean messageFlag = false;
    boolean mineFlag = false;
    private LocationClient mLocationClient;
    /**
     * Stay 0.0 until onReceiveLocation runs, and loginInbackground sends them as strings.
     */
    public double lat = 0.0;
    public double lng = 0.0;
    /**
     * Loaded from preferences in onCreate and replaced in onReceiveLocation only when a matching
     * province or city is found.
     */
    String cityCode = "";
    String proCode = "";
    String cityName = "";
    String proName = "";
    private Citybean proPos;
    private Citybean cityPos;
    private UserData myData;
    private AssetsCopyer mAssetsCopyer;
    /**
     * Limits the notification-permission popup to one showing per activity instance, however often
     * focus changes.
     */
    private boolean isShowPop = false;
    /**
     * Drives the login check loop with message 100; onDestroy removes that message.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Taken from ivHeadAnim in bindImageView, which must run before onResume, because isBackRoom
     * calls start and stop on it.
     */
    AnimationDrawable animationDrawable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: it sets the pager adapter and selects page 1, so the live tab opens by
        // default unless isVisible() later moves it to page 0.
        init();
        // myData is read later by initSign for the sign-in uid and by refreshMsgTag for the unread
        // count.
        myData = UserModel.getMyself(this);
        ivJiaoYou.setOnClickListener(this);
        ivFind.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivMine.setOnClickListener(this);
        showQL();
        // Listens for new messages, login status and free-draw notices; the matching
        // unregisterReceiver is in onDestroy.
        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.HAVE_NEW_MSG);
        filter.addAction(Constants.LOGIN_STATUS);
        filter.addAction(Constants.LUCKDRAWNUM);
        registerReceiver(receiver, filter);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM(UserModel.getMyUid(this));
        // Stored credentials and last known region; loginInbackground sends them if a location fix
        // arrives.
        psw = sp.getString(Constants.USER_PASSWORD, "");
        account = sp.getString(Constants.USER_ACCOUNT, "");
        cityCode = sp.getString("cityCode", "");
        proCode = sp.getString("proCode", "");
        cityName = sp.getString("cityName", "");
        proName = sp.getString("proName", "");
        // Seeds the static OkHttpUtils credentials and starts a login check only when it has no
        // account yet, so credentials already in place are not overwritten.
        if (TextUtils.isEmpty(OkHttpUtils.account)) {
            OkHttpUtils.account = account;
            OkHttpUtils.password = psw;
            app.checkLogin();
        }
        // The location request, and the background login that follows it, run only when the launch
        // intent carries "form" equal to 1; a missing extra reads as 0 and skips both.
        if (getIntent().getIntExtra("form", 0) == 1) {
            initLocation();
        }
        // 自动检查应用更新
        if (!Tools.checkPermissionStatus(this)) {
            // Runs only when Tools.checkPermissionStatus returns false. checkOpenCall(false) can
            // only show the do-not-disturb prompt here and never opens the match screen.
            UpdateManager updateManager = new UpdateManager(this);
            updateManager.checkUpdate();
            checkOpenCall(false);
        }
        // A stored flag of 1 means the profile is incomplete; the prompt opens MyDetailActivity or
        // is cancelled.
        if (sp.getInt(Constants.USER_DETAILS_BU, 0) == 1) {
            new YDDialog.Builder(this).setTitle("温馨提示").setMessage("当前资料未完善，请填写资料。").setPositiveButton("去填写", (dialog, which) -> {
                startActivity(MyDetailActivity.class);
                dialog.dismiss();
            }).setNegativeButton("取消", null).show();
        }
        initCopyer();
        // First login check after 10 seconds; MyHandler then re-posts message 100 every 50
        // seconds.
        myHandler.sendEmptyMessageDelayed(100, 10000);//启动一个计时
        bindImageView();
        // When isVisible() is true the live tab is hidden and page 0 replaces the page 1 chosen in
        // init; showQL also returns early in this case.
        if (isVisible()) {
            ivJiaoYou.setVisibility(View.GONE);
            homeViewPager.setCurrentItem(0);
        }
    }


    /**
     * A stored USER_CALL_OPEN of 0 means do-not-disturb is on, matching the toasts in setCallOpen.
     * In that case only the prompt shows, even when isIntentMate is true. "Close" goes through
     * MineFragment's switch if that page exists, and otherwise calls setCallOpen(1) directly. With
     * a stored 1 and isIntentMate true, MateActivity opens at once; with isIntentMate false
     * nothing happens.
     */
    public void checkOpenCall(boolean isIntentMate) {
        if (sp.getInt(Constants.USER_CALL_OPEN, 0) == 0) {
            new YDDialog.Builder(this).setTitle("提示").setLeftOk(false).setMessage(isIntentMate ? "检测到你开启勿扰功能，关闭勿扰才能进入匹配" : "检测到你开启勿扰功能，会导致你无法收到来电，是否关闭勿扰？").setPositiveButton("关闭勿扰", (dialog, which) -> {
                if (fragments.get(tabs[3]) != null) {
                    ((MineFragment) fragments.get(tabs[3])).setChecked(false);
                } else {
                    setCallOpen(1);
                }
            }).setNegativeButton("取消", null).show();
        } else if (isIntentMate) {//勿扰已关闭时直接进入匹配
            startActivity(MateActivity.class);
        }
    }

    private void init() {
        // A limit of 4 with four pages keeps every page alive, so the fragments in the cache stay
        // attached while the user switches tabs.
        homeViewPager.setOffscreenPageLimit(4);
        homeViewPager.setAdapter(new HomeAdapter(getSupportFragmentManager()));
        homeViewPager.setNoScroll(true);//不可以滑动
        homeViewPager.setCurrentItem(1);
    }

    /**
     * Returns early when isVisible() is true, or when the button is already visible, so a second
     * call does not restart its animation.
     */
    private void showQL() {
        if (isVisible()) {
            return;
        }
        if (ivPiPei.getVisibility() == View.VISIBLE) {
            return;
        }
        LogUtil.e("SlidMenuActivity", sp.getString(Constants.USER_SEX, "f") + "==========================");
        if (SexUtil.isNan(sp.getString(Constants.USER_SEX, "f"))) {
            ivPiPei.setOnClickListener(this);
            // 100000 repeats of a 1000 ms pulse, which keeps the button pulsing for the whole
            // session.
            ivPiPei.startAnimation(getAnimatorSet(100000));
            ivPiPei.setVisibility(View.VISIBLE);
            tvPeiWan.setVisibility(View.VISIBLE);
        } else {
            tvPeiWan.setVisibility(View.GONE);
            ivPiPei.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(this);
        // An address is requested because onReceiveLocation needs the province and city names;
        // bd09ll is the coordinate system of the lat and lng it saves.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        mLocationClient.setLocOption(option);
        // The result comes back through onReceiveLocation, which stops the client after the first
        // fix.
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    void loginInbackground() {
        // Posts the stored account, password, device brand and OS version, channel (default
        // "woqu"), a check value built from the account, the coordinates and the region codes and
        // names. Failures are ignored.
        OkHttpUtils.postJson(this).url(URLConstants.URL_LOGIN).addParams("cell", account).addParams("password", psw).addParams("plat", MySystemUtil.getBRAND()).addParams("ver", MySystemUtil.getAndroidVersion()).addParams("source", ChannelUtil.getChannel(this, "woqu")).addParams("yzt", Tools.getCheckMsg(account)).addParams("lat", String.valueOf(lat)).addParams("lng", String.valueOf(lng)).addParams("city", cityCode).addParams("sver", Tools.getAppVersionName(this)).addParams("cityname", cityName).addParams("state", proCode).addParams("statename", proName).build().execute(new StringCallback() {
            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    LogUtil.e("SlidMenuActivity", response.getData());
                    // The data is parsed twice: once into UserData, then as a raw JSONObject to
                    // copy five string fields by hand before the user is saved and a system
                    // message is created.
                    UserData regeistUser = JSONObject.parseObject(response.getData(), UserData.class);
                    JSONObject jsonObject = JSONObject.parseObject(response.getData());
                    regeistUser.setCharacters(jsonObject.getString("characters"));
                    regeistUser.setHeight(jsonObject.getString("height"));
                    regeistUser.setFigure(jsonObject.getString("figure"));
                    regeistUser.setProfession(jsonObject.getString("profession"));
                    regeistUser.setIntention(jsonObject.getString("intention"));
                    UserModel.saveUserTofile(SlidMenuActivity.this, regeistUser, true);
                    UserModel.creatSystemMsg(regeistUser.getUid());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * A value of 0 turns do-not-disturb on and 1 turns it off. The preference is written only
     * after the server succeeds, so local state follows the server; DialogCallback's onResponse is
     * called first.
     */
    public void setCallOpen(final int value) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_SETTING).addParams("uid", UserModel.getMyUid(this)).addParams("callOpen", value).build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    sp.edit().putInt(Constants.USER_CALL_OPEN, value).apply();
                    if (value == 0) {
                        showResultToast("你已开启勿扰模式，别人将无法对你发起呼叫", 0);
                    } else {
                        showResultToast("你已关闭勿扰模式，别人可以对你发起呼叫", 0);
                    }
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * 签到相关
     */
    private void initSign() {
        // At most one sign-in per day: when the stored string equals today's date formatted as
        // yyyy-MM-dd, no request is sent.
        String string = sp.getString(Constants.SIGN_IN, "");
        final String toDayStr = Tools.formatNowDate("yyyy-MM-dd");
        if (!toDayStr.equals(string)) {
            OkHttpUtils.postJson(this).url(URLConstants.URL_SIGNIN).addParams("uid", myData.getUid()).build().execute(new StringCallback() {
                @Override
                public void onResponse(HttpResultBean response) {
                    super.onResponse(response);
                    if (response.getIsError() == 0) {
                        // The date is saved only on success, so a failed request is retried on the
                        // next onResume that reaches initSign.
                        sp.edit().putString(Constants.SIGN_IN, toDayStr).apply();
                        JSONObject.parseArray(response.getData(), UserData.class);
                        // An additional value of "0" means no reward to show; any other value is
                        // passed on as the coin amount text.
                        if (!"0".equals(response.getAdditional())) {
                            showSignInNew(response.getAdditional());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }
    }

    private void showSignIn(List<UserData> data, String jinbi) {
        View view = this.getLayoutInflater().inflate(R.layout.pop_signin, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        SignInAdapter signInAdapter = new SignInAdapter(data);
        recyclerView.setAdapter(signInAdapter);
        signInAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UserData userData = signInAdapter.getItem(position);
            if (userData.getUid() == UserModel.getMyUid(this)) {
                startActivity(new Intent(this, MyDetailActivity.class));
            } else {
                Intent intent = new Intent(this, YudaoDetailsActivity.class);
                intent.putExtra("user", userData);
                startActivity(intent);
            }
        });
        TextView mekeExit = view.findViewById(R.id.pop_count);
        TextView mekeExit1 = view.findViewById(R.id.pop_count1);
        mekeExit.setText(jinbi);
        mekeExit1.setText("签到成功，已获取" + jinbi + "个" + getString(R.string.coin));
        view.invalidate();
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        view.findViewById(R.id.pop_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Shows the reward amount prefixed with "X" (for example "X10") and a sentence with the coin
     * name. The dialog cannot be cancelled by back or an outside tap, so the pop_cancel button is
     * the only way to close it.
     */
    private void showSignInNew(String jinbi) {
        View view = this.getLayoutInflater().inflate(R.layout.pop_signin, null);
        TextView mekeExit = view.findViewById(R.id.pop_count);
        TextView mekeExit1 = view.findViewById(R.id.pop_count1);
        mekeExit.setText("X" + jinbi);
        mekeExit1.setText("签到成功，已获取" + jinbi + "个" + getString(R.string.coin));
        view.invalidate();
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        view.findViewById(R.id.pop_cancel).setOnClickListener(v -> dialog.dismiss());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isBackRoom runs on every resume so the floating head matches the live-service state
        // after returning from the room.
        BaseApplicasion.removeCall();
        isBackRoom();
        // Three cases. A dialog showing while checkPermissionStatus is true makes the method
        // return with nothing else done. A dialog showing while it is false is dismissed, then
        // messages are refreshed, sign-in runs, and the method returns before the top bar and
        // match status are updated. With no dialog showing, a new check runs, and only a null
        // result refreshes messages and signs in.
        if (dialog != null && dialog.isShowing()) {
            if (Tools.checkPermissionStatus(this)) {
                return;
            }
            dialog.dismiss();
            refreshMsgTag();
            initSign();
            return;
        } else {
            dialog = Tools.checkPermission(this);
            if (dialog == null) {
                refreshMsgTag();
                initSign();
            }
        }
        changeTopBar(true);
        // isBackGroundPiPei is an application flag that shows the spinner and the matching
        // caption.
        if (app.isBackGroundPiPei) {
            pbPiPei.setVisibility(View.VISIBLE);
            tvPeiWan.setText("匹配中...");
        } else {
            pbPiPei.setVisibility(View.GONE);
            tvPeiWan.setText("心动匹配");
        }
    }

    MessageCenterPop1 pop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Called on every focus change, so isShowPop is what keeps the popup from appearing more
        // than once.
        if (!NotifyCationManger.isNotificationEnabled(this)) {
            if (isShowPop) {
                return;
            }
            pop = new MessageCenterPop1(this, (view) -> {
                int i = view.getId();
                if (i == R.id.dialog_nagetive) {//开启提醒
                    NotifyCationManger.openPush(SlidMenuActivity.this);
                } else if (i == R.id.select_cancel) {
                    pop.dismiss();
                }
            }, "提示", "检测通知权限已关闭，导致无法使用部分功能，开启后才能正常使用", "去开启", "", R.color.c_333, 0, false);
            // The popup dims the window to 0.6 and the dismiss listener restores full alpha; the
            // "去开启" button opens notification settings without closing the popup.
            pop.setOnDismissListener(() -> backgroundAlpha(1f));
            backgroundAlpha(0.6f);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            isShowPop = true;
        }
    }

    /**
     * Asks the contact page to refresh its tag if it exists, then redraws the current tab so the
     * message icon switches between its unread and read variants.
     */
    public void refreshMsgTag() {
        ContactFragment contactFragment = (ContactFragment) fragments.get("消息");
        if (contactFragment != null) {
            contactFragment.refrshtag();
        }
        if (UserModel.getNotReadMsg(myData) > 0) {
            messageFlag = true;
        } else {
            messageFlag = false;
        }
        // Maps the pager position back to a tab name through tabs, so the name order must match
        // the page order.
        updateTab(tabs[homeViewPager.getCurrentItem()]);
    }

    private void changeTopBar(boolean isShow) {
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        // The height is reset on every call so the spacer always equals the current status bar
        // height.
        layoutParam.height = getStatusBarHeight(this);
        topView.setLayoutParams(layoutParam);
        if (isShow) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
            // Only the "我的" tab hides the spacer and makes the status bar translucent; every other
            // tab shows the spacer again.
            ImmersionBar.with(this).statusBarColor(R.color.translucent).init();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_find:
                // The real-name dialog is shown at most twice: the counter goes 0, 1, 2 and stops.
                // commit writes the count at once, and navigation continues after this dialog.
                if (IsBindControlUtil.isShowDialogShiMing(this)) {
                    int i = sp.getInt(Constants.SHIMINGRENZHENG, 0);
                    if (i < 2) {
                        sp.edit().putInt(Constants.SHIMINGRENZHENG, i + 1).commit();
                        TeenagersDialog teenagersDialogShiMing = new TeenagersDialog(this);
                        teenagersDialogShiMing.showCommitDialog();
                    }

                }
                // The teenager dialog, unlike the real-name one, blocks the switch to the tab.
                if (IsBindControlUtil.isShowDialog(this)) {
                    TeenagersNewDialog teenagersNewDialog = new TeenagersNewDialog(this, false);
                    teenagersNewDialog.showCommitDialog();
                    return;
                }
                changePage(0, "首页");
                changeTopBar(true);
                break;
            case R.id.tab_yudao:
                changePage(1, "直播");
                changeTopBar(true);
                break;
            case R.id.iv_pipei:
                // Passes true so the match screen opens directly when do-not-disturb is already
                // off.
                checkOpenCall(true);
                break;
            case R.id.tab_message:
                if (IsBindControlUtil.isShowDialog(this)) {
                    TeenagersNewDialog teenagersNewDialog = new TeenagersNewDialog(this, false);
                    teenagersNewDialog.showCommitDialog();
                    return;
                }
                changePage(2, "消息");
                changeTopBar(true);
                break;
            case R.id.tab_mine:
                changePage(3, "我的");
                changeTopBar(false);
                break;
        }
    }

    /**
     * Jumps without a scroll animation, then recolours the tabs; callers must pass the name that
     * matches index in tabs.
     */
    public void changePage(int index, String tabName) {
        homeViewPager.setCurrentItem(index, false);
        updateTab(tabName);
    }

    /**
     * Pulses from 80 to 100 percent size around the centre. A count of 0 gives one 100 ms run; any
     * other count gives 1000 ms runs repeated count times, count + 1 runs in total. setFillAfter
     * keeps the full size afterwards.
     */
    private ScaleAnimation getAnimatorSet(int count) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        scaleAnimation.setDuration(count == 0 ? 100 : 1000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(count);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        return scaleAnimation;
    }

    /**
     * Same single 100 ms pulse as getAnimatorSet(0), used for the tap feedback in updateTab.
     */
    private ScaleAnimation getAnimatorSet() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        return scaleAnimation;
    }

    /**
     * The selected tab gets the theme colour and its highlighted icon, the others the normal
     * colour. The message icon has four variants: selected or not, times unread or not. A name
     * that matches no case changes nothing.
     */
    private void updateTab(String tabName) {
        switch (tabName) {
            case "首页":
                ivFind.startAnimation(getAnimatorSet());
                ivJiaoYou.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivFind.setTextColor(this.getResources().getColor(R.color.theme));
                ivMessage.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivMine.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                PictureUtil.setDrawableTop(ivFind, R.mipmap.icon_modui_lan);
                PictureUtil.setDrawableTop(ivJiaoYou, R.mipmap.btn_tab_dt1);
                PictureUtil.setDrawableTop(ivMessage, messageFlag ? R.mipmap.btn_tab_xx3 : R.mipmap.btn_tab_xx1);
                PictureUtil.setDrawableTop(ivMine, mineFlag ? R.mipmap.btn_tab_wd3 : R.mipmap.btn_tab_wd1);
                break;
            case "直播":
                ivJiaoYou.startAnimation(getAnimatorSet());
                ivJiaoYou.setTextColor(this.getResources().getColor(R.color.theme));
                ivFind.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivMessage.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivMine.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                PictureUtil.setDrawableTop(ivFind, R.mipmap.btn_tab_fx1);
                PictureUtil.setDrawableTop(ivJiaoYou, R.mipmap.btn_tab_dt2);
                PictureUtil.setDrawableTop(ivMessage, messageFlag ? R.mipmap.btn_tab_xx3 : R.mipmap.btn_tab_xx1);
                PictureUtil.setDrawableTop(ivMine, mineFlag ? R.mipmap.btn_tab_wd3 : R.mipmap.btn_tab_wd1);
                // Reselecting the live tab also calls tuijianClick on its fragment, once the
                // fragment exists.
                HomePageFragment homePageFragment = (HomePageFragment) fragments.get(tabName);
                if (homePageFragment != null) {
                    homePageFragment.tuijianClick();
                }
                break;
            case "消息":
                ivMessage.startAnimation(getAnimatorSet());
                ivJiaoYou.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivFind.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivMessage.setTextColor(this.getResources().getColor(R.color.theme));
                ivMine.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                PictureUtil.setDrawableTop(ivFind, R.mipmap.btn_tab_fx1);
                PictureUtil.setDrawableTop(ivJiaoYou, R.mipmap.btn_tab_dt1);
                PictureUtil.setDrawableTop(ivMessage, messageFlag ? R.mipmap.btn_tab_xx4 : R.mipmap.btn_tab_xx2);
                PictureUtil.setDrawableTop(ivMine, mineFlag ? R.mipmap.btn_tab_wd3 : R.mipmap.btn_tab_wd1);
                break;
            case "我的":
                ivMine.startAnimation(getAnimatorSet());
                // Selecting "我的" reloads that page's data each time through getDatas.
                MineFragment mineFragment = (MineFragment) fragments.get(tabName);
                if (mineFragment != null) {
                    mineFragment.getDatas();
                }
                ivJiaoYou.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivFind.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivMessage.setTextColor(this.getResources().getColor(R.color.tab_color_normal));
                ivMine.setTextColor(this.getResources().getColor(R.color.theme));
                PictureUtil.setDrawableTop(ivFind, R.mipmap.btn_tab_fx1);
                PictureUtil.setDrawableTop(ivJiaoYou, R.mipmap.btn_tab_dt1);
                PictureUtil.setDrawableTop(ivMessage, messageFlag ? R.mipmap.btn_tab_xx3 : R.mipmap.btn_tab_xx1);
                PictureUtil.setDrawableTop(ivMine, mineFlag ? R.mipmap.btn_tab_wd4 : R.mipmap.btn_tab_wd2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity, its
        // receiver and its polling stay alive. Other keys return false without reaching the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; removing message 100 ends the MyHandler login
        // loop.
        unregisterReceiver(receiver);
        myHandler.removeMessages(100);
    }

    /**
     * The constructor clears the shared cache so a new adapter never returns fragments from an
     * earlier one.
     */
    private class HomeAdapter extends FragmentPagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached page when present; otherwise it creates it through getInstance
            // and caches it under its tab name. Positions stay within 0 to 3 because getCount
            // returns tabs.length.
            Fragment fragment = null;
            String tabName = tabs[position];
            if (fragments.get(tabName) != null) {
                return fragments.get(tabName);
            }
            switch (tabName) {
                case "首页":
                    fragment = FindFragment.getInstance();
                    break;
                case "直播":
                    fragment = HomePageFragment.getInstance();
                    break;
                case "消息":
                    fragment = ContactFragment.getInstance();
                    break;
                case "我的":
                    fragment = MineFragment.getInstance();
                    break;
            }
            fragments.put(tabName, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A free-draw notice offers the turntable.
            if (intent.getAction().equals(Constants.LUCKDRAWNUM)) {
                new TurntableNumPop(SlidMenuActivity.this, intent.getStringExtra("content")).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                return;
            }
            // A login-status broadcast refreshes only when its "data" extra is 0, and a missing
            // extra counts as 0. Any other action, such as a new message, falls through to the
            // refresh.
            if (intent.getAction().equals(Constants.LOGIN_STATUS)) {
                int status = intent.getIntExtra("data", 0);
                if (status != 0) {
                    return;
                }
            }
            refreshMsgTag();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Province and city names are matched against lists 0 and 1 from Constants.getCity. A side
        // with no match keeps its old code and name: for example, a matched city with an unmatched
        // province updates cityCode and keeps the stored proCode.
        if (bdLocation == null) {
            return;
        }
        if (!TextUtils.isEmpty(bdLocation.getProvince()) && !TextUtils.isEmpty(bdLocation.getCity())) {
            List<List<Citybean>> listsC = Constants.getCity(SlidMenuActivity.this);
            proPos = Tools.getLocationPosition2(listsC.get(0), bdLocation.getProvince());
            cityPos = Tools.getLocationPosition2(listsC.get(1), bdLocation.getCity());
            if (cityPos != null) {
                cityCode = cityPos.getCode();
                cityName = cityPos.getName();
            }
            if (proPos != null) {
                proCode = proPos.getCode();
                proName = proPos.getName();
            }
        }
        lat = bdLocation.getLatitude();
        lng = bdLocation.getLongitude();
        // Saves the coordinates and region for later launches, stops the client so only one fix is
        // used, then logs in again with the new values.
        sp.edit().putString("lat", String.valueOf(lat)).putString("lng", String.valueOf(lng)).putString("cityCode", cityCode).putString("proCode", proCode).putString("cityName", cityName).putString("proName", proName).apply();
        mLocationClient.stop();
        loginInbackground();
    }

    /**
     * 请求离线消息
     */
    public void getOutlineMsg() {
        // Sends a request only when logged in and a last message id is stored; otherwise it does
        // nothing.
        if (BaseApplicasion.isLogin) {
            String messageId = sp.getString(Constants.USER_LAST_MSGID, "");
            if (!TextUtils.isEmpty(messageId)) {
                OkHttpUtils.postJson().url(URLConstants.URL_GET_MESSAGE).addParams("uid", UserModel.getMyUid(this)).addParams("score", messageId).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
            }
        }
    }

    /**
     * Reads the framework's status_bar_height dimension. If that resource is absent, the id is 0
     * and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * Handles message 100 in a loop: it checks the login state, then posts itself again 50000 ms
     * later. The loop ends when the activity has been collected or onDestroy removes the message.
     */
    private static class MyHandler extends Handler {
        private static WeakReference<SlidMenuActivity> activityWeakReference;

        public MyHandler(SlidMenuActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SlidMenuActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            activity.app.checkLogin();//定时请求服务器，看看是否在线
            activity.myHandler.sendEmptyMessageDelayed(100, 50000);//五十秒之后再看
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_content;
    }

    /**
     * On first run, with no filter chosen yet, it stores "白皙" as the selected filter and the int
     * 50 under a key built from the baixi.png path in the files directory.
     */
    private void initCopyer() {
        mAssetsCopyer = AssetsCopyer.getInstance(getApplicationContext());
        copyAssetsData();
        if (TextUtils.isEmpty(sp.getString("baidu_lvjing_select", ""))) {
            sp.edit().putString("baidu_lvjing_select", "白皙").putInt(getFilesDir() + "/ardata/filter/baixi.png", 50).apply();
        }
    }

    private void copyAssetsData() {
        // Copies the "ardata" assets folder to "sdcard/ardata". Success is only logged, and
        // failure shows a toast.
        mAssetsCopyer.copyAssetsToSD("sdcard/ardata", "ardata").setFileOperateCallback(new AssetsCopyer.FileOperateCallback() {
            @Override
            public void onSuccess() {
                Log.d("资源", "copyAssetsData success");
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(getApplicationContext(), "copy资源失败，请重试", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * lastX and lastY hold the previous pointer position for each move delta; endx and endy hold
     * the press position for the click check in ACTION_UP.
     */
    int lastX;
    int lastY;
    private int endx;
    private int endy;

    /**
     * Bounds from the last ACTION_MOVE; ACTION_UP turns them into margins, and before any drag
     * they are 0.
     */
    int left = 0;
    int top = 0;
    int right = 0;
    int bottom = 0;

    int deviceWidth = 0;
    int deviceHeight = 0;

    /**
     * Screen size in pixels taken here bounds the drag in onTouch.
     */
    private void bindImageView() {
        ivHead.setOnTouchListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        deviceHeight = dm.heightPixels;
        deviceWidth = dm.widthPixels;
        LogUtil.e("move ==" + deviceWidth + "   " + deviceHeight);
        animationDrawable = (AnimationDrawable) ivHeadAnim.getBackground();
    }

    /**
     * The service is looked up by class-name string, so renaming AgoraLiveService requires
     * changing it here as well. A running service without a chatRoomBean is stopped and the head
     * hidden; with a chatRoomBean the head shows its avatar and the animation runs.
     */
    private void isBackRoom() {
        ServiceUtil util = new ServiceUtil();
        boolean isLive = util.isServiceWork(this, "com.pribero.shouhulife.services.AgoraLiveService");
        if (isLive) {
            BaseApplicasion application = (BaseApplicasion) getApplication();
            if (application.chatRoomBean != null) {
                ivHead.setVisibility(View.VISIBLE);
                ivHeadAnim.setVisibility(View.VISIBLE);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                ImageUtils.loadHead(application.chatRoomBean.head, ivHead);
            } else {
                ivHead.setVisibility(View.INVISIBLE);
                ivHeadAnim.setVisibility(View.INVISIBLE);
                animationDrawable.stop();
                stopService(new Intent(this, AgoraLiveService.class));
            }
        } else {
            ivHead.setVisibility(View.INVISIBLE);
            ivHeadAnim.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
        }
    }

    @OnClick({R.id.iv_head})
    public void roomHeadClick() {
        LogUtil.e("move == click");
        BaseApplicasion application = (BaseApplicasion) getApplication();
        if (application.chatRoomBean == null) {
            //服务已死，改成不可见
            ivHead.setVisibility(View.INVISIBLE);
            ivHeadAnim.setVisibility(View.INVISIBLE);
            animationDrawable.stop();
            stopService(new Intent(this, AgoraLiveService.class));
            return;
        }
        GoLiveLogic.goLiveActivity(this, application.chatRoomBean.uid);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN hides the ring animation and records the press point. MOVE shifts the view by the
        // pointer delta and clamps it. UP stores the final spot as layout margins and shows the
        // ring again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                endx = (int) event.getRawX();
                endy = (int) event.getRawY();
                ivHeadAnim.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                left = (int) (v.getLeft() + dx);
                top = (int) (v.getTop() + dy);
                right = (int) (v.getRight() + dx);
                bottom = (int) (v.getBottom() + dy);
                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > deviceWidth) {
                    right = deviceWidth;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > deviceHeight) {
                    bottom = deviceHeight;
                    top = bottom - v.getHeight();
                }
                // Then a margin of one view height is kept at the top and bottom. For example,
                // with height 100, top 50 and bottom 150, the view moves to top 150 and bottom
                // 250.
                if (top < v.getHeight() * 1) {
                    top += v.getHeight() * 1;
                    bottom += v.getHeight() * 1;
                }
                if (bottom > (deviceHeight - v.getHeight() * 1)) {
                    top -= v.getHeight() * 1;
                    bottom -= v.getHeight() * 1;
                }
                v.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                Rect outRect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                // 可见区域顶部偏移，即状态栏所占高度
                int statusBarHeight = outRect.top;

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
                // Margins turn the dragged bounds into layout params so the position survives the
                // next layout pass; the bottom margin also subtracts the visible frame's top
                // offset.
                layoutParams.setMargins(left, top, deviceWidth - right, deviceHeight - bottom - statusBarHeight);
                layoutParams.width = ivHead.getWidth();
                layoutParams.height = ivHead.getHeight();
                ivHead.setLayoutParams(layoutParams);
                int resultX = (int) event.getRawX();
                int resultY = (int) event.getRawY();
                boolean isClicked = false;
                // A move of more than 10 pixels on either axis returns true, which consumes the
                // event so the drag is not also taken as a tap. Otherwise false lets the view's
                // own click handling reach roomHeadClick.
                if ((Math.abs(endx - resultX) > 10) || (Math.abs(endy - resultY) > 10)) {
                    isClicked = true;
                }
                ivHeadAnim.setVisibility(View.VISIBLE);
                return isClicked;
        }
        return false;
    }
}
