/*
 * Builds the profile tab: it loads the signed-in user from UserModel and cached values from the
 * preference store sp, then fills the header views (avatar, nickname, ID, level, VIP badge,
 * verification icon) and wires click handlers that open other screens. getDatas fetches the basic
 * user record from the server, writes its fields back into sp, replaces the cached myself and
 * re-runs refreshView1 and initTitleData, so sp is the main source those views read from. Two
 * switches are bound in refreshView1: one posts the callOpen setting through setCallOpen and flips
 * itself back when the server rejects it, the other stores a back_live flag and starts
 * AgoraRTMService. Logging out posts to the logout URL and then, whatever the outcome, clears
 * local state, stops services and reopens MainActivity.
 */
package com.pribero.shouhulife.ui.fragments;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.AgoraRTMService;
import com.pribero.shouhulife.agora.MySocketService;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.AboutActivity;
import com.pribero.shouhulife.ui.activity.AppraiseActivity;
import com.pribero.shouhulife.ui.activity.BeatyActivity;
import com.pribero.shouhulife.ui.activity.CallsettingsActivity;
import com.pribero.shouhulife.ui.activity.CertiStatusActivity;
import com.pribero.shouhulife.ui.activity.FocusActivity;
import com.pribero.shouhulife.ui.activity.FootPrint;
import com.pribero.shouhulife.ui.activity.LevelActivity;
import com.pribero.shouhulife.ui.activity.MainActivity;
import com.pribero.shouhulife.ui.activity.MyDetailActivity;
import com.pribero.shouhulife.ui.activity.PresentActivity;
import com.pribero.shouhulife.ui.activity.SettingZhenDongActivity;
import com.pribero.shouhulife.ui.activity.ShareActivity;
import com.pribero.shouhulife.ui.activity.SuggestActivity;
import com.pribero.shouhulife.ui.activity.TeenagersTipActivity;
import com.pribero.shouhulife.ui.activity.TestVideoActivity;
import com.pribero.shouhulife.ui.activity.VipActivity;
import com.pribero.shouhulife.ui.activity.WalletActivity;
import com.pribero.shouhulife.ui.activity.YudaoDynamic;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.IsBindControlUtil;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.dialog.TeenagersNewDialog;
import com.pribero.shouhulife.widget.SwitchButton;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * sp, startActivity(Class), visible() and the toast helpers are inherited rather than declared
 * here.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_backlive)
    SwitchButton switchBackLive;
    @BindView(R.id.mine_t_city)
    TextView tvCity;
    @BindView(R.id.mine_t_age)
    TextView tvAge;
    @BindView(R.id.mine_ll_appraise)
    LinearLayout llAppraise;
    @BindView(R.id.mine_t_name)
    TextView name_text;
    @BindView(R.id.mine_tglSound)
    SwitchButton switchButton;
    @BindView(R.id.mine_i_head)
    ImageView headimg;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenZheng;
    @BindView(R.id.mine_ll_video_renzheng)
    LinearLayout llRenZheng;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_vip)
    ImageView ivVIP;
    @BindView(R.id.mine_ll_video_money)
    LinearLayout llCallSetting;
    @BindView(R.id.mine_id)
    TextView tvId;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Despite its name this is the image whose click, keFuClick, opens BeatyActivity; it is hidden
     * together with tvMeiYan and llCallSetting when visible() is true.
     */
    @BindView(R.id.mine_ll_kefu)
    ImageView ivMeiYan;
    @BindView(R.id.mine_ll_kefu_tv)
    TextView tvMeiYan;
    @BindView(R.id.tv_caomei_yue)
    TextView tvCaoMeiValue;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.view_top_bg)
    View viewTopBg;

    /**
     * Set from UserModel in onViewCreated and replaced by getDatas; refreshView1 dereferences it
     * with no null check, and dynamicClick, appraiseClick and setCallOpen read it.
     */
    private UserData myself;

    /**
     * Each call returns a new instance with no arguments bundle; all data comes from sp and
     * UserModel once the view exists.
     */
    public static MineFragment getInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_two;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be loaded before refreshView1, which reads myself for the verification icon and the
        // call switch.
        myself = UserModel.getMyself(getContext());
        refreshView1();
        // When visible() is true the appraise row is set to GONE, so it takes no layout space.
        if (visible()) {
            llAppraise.setVisibility(View.GONE);
        }
        tvVersion.setText("窝趣2020 版本 v" + Tools.getAppVersionName(getContext()));
        isidentity = sp.getInt(Constants.USER_IDENTIFICATION, 0);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no listener
        // and viewTopBg keeps its layout-defined visibility.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View scrollView, int i, int i1, int i2, int i3) {
                    // i1 is the new vertical scroll offset; the top background stays hidden until
                    // the view has scrolled at least 5 px, e.g. scrollY 3 hides it and scrollY 5
                    // shows it.
                    if (i1 < 5) {
                        viewTopBg.setVisibility(View.INVISIBLE);
                    } else {
                        viewTopBg.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if (visible()) {
            llCallSetting.setVisibility(View.GONE);
            ivMeiYan.setVisibility(View.GONE);
            tvMeiYan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume from USER_COIN, defaulting to 0, so a value written to that key
        // elsewhere appears when this tab returns.
        tvCaoMeiValue.setText("余额" + sp.getInt(Constants.USER_COIN, 0));
    }

    /**
     * Requests the record for myself's uid; the views change only after a response arrives, and
     * the error callback leaves everything untouched.
     */
    public void getDatas() {
        OkHttpUtils.get(this).url(URLConstants.URL_USERBASIC)
                .addParams("uid", myself.getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        LogUtil.d("MineFrgment", response.getData());
                        // isError 0 marks success; the data string is parsed as JSON into a new
                        // UserData, and a null result leaves sp and the views unchanged.
                        if (response.getIsError() == 0) {
                            UserData myself = JSON.parseObject(response.getData(), UserData.class);
                            if (myself != null) {
                                // Server values go into sp first because refreshView1 reads level,
                                // VIP days, identification and nick from sp rather than from the
                                // object.
                                sp.edit().putInt(Constants.USER_FREECALLDIAL, myself.getFreeCallDial())
                                        .putInt(Constants.USER_FREECALLOPEN, myself.getFreeCallOpen())
                                        .putInt(Constants.USER_FREECALLANSWER, myself.getFreeCallAnswer())
                                        .putInt(Constants.USER_VIP, myself.getVipDays())
                                        .putInt(Constants.USER_SVIP, myself.getSvipDays())
                                        .putInt(Constants.USER_LEVEL, myself.getUserLevel())
                                        .putInt(Constants.USER_DETAILS_BU, myself.getIsbu())
                                        .putInt(Constants.USER_LABOUR, myself.getIslabour())
                                        .putInt(Constants.USER_IDENTIFICATION, myself.getIsidentification())
                                        .putString(Constants.USER_NICK, myself.getNick())
                                        .putInt(Constants.USER_ISIDENTITY, myself.getIsidentity())
                                        .apply();
                                // The local variable shadows the field, so the field is assigned
                                // through the outer-class reference before the refresh uses it.
                                MineFragment.this.myself = myself;
                                refreshView1();
                                initTitleData();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * City and age come from myself, not sp; any exception, such as a null myself, is caught and
     * the previous text stays.
     */
    private void initTitleData() {
        try {
            tvCity.setText(myself.getCityName());
            tvAge.setText(myself.getAge() + "岁");
        }catch (Exception e) {}
    }

    /**
     * Copy of USER_UID taken in refreshView1 for the ID label.
     */
    private int uid;
    int isidentity;

    /**
     * Returns early when there is no live activity, since this also runs from the getDatas network
     * callback and from onActivityResult.
     */
    public void refreshView1() {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        // Identification state 2 hides the verification row; other values never make it visible
        // again, so once hidden it stays hidden on later refreshes.
        if (sp.getInt(Constants.USER_IDENTIFICATION, 0) == 2)
            llRenZheng.setVisibility(View.GONE);
        ImageUtils.loadHead(sp.getString(Constants.USER_HEAD, ""), headimg);
        Tools.showLevel(tvLevel, sp.getInt(Constants.USER_LEVEL, 0));

        // The badge is hidden first, then the VIP and SVIP checks run in order, so SVIP wins when
        // both are positive: vip 10 and svip 3 shows the SVIP icon, vip 0 and svip 0 leaves it
        // hidden.
        int vip = sp.getInt(Constants.USER_VIP, 0);
        int svip = sp.getInt(Constants.USER_SVIP, 0);
        ivVIP.setVisibility(View.GONE);
        if (vip > 0) {
            ivVIP.setImageResource(R.mipmap.icon_vip);
            ivVIP.setVisibility(View.VISIBLE);
        }
        if (svip > 0) {
            ivVIP.setImageResource(R.mipmap.icon_svip);
            ivVIP.setVisibility(View.VISIBLE);
        }

        uid = sp.getInt(Constants.USER_UID, 0);
        tvId.setText("ID:" + uid);

        name_text.setText(sp.getString(Constants.USER_NICK, ""));
        // Age is derived only when USER_AGE is 0: a birthday such as 1990-05-01 is parsed with
        // yyyy-MM-dd and Tools.getAge's result is stored; an empty or malformed string throws
        // ParseException, which is caught, so nothing is stored.
        if (sp.getInt(Constants.USER_AGE, 0) == 0) {
            String bdayStr = sp.getString(Constants.USER_BDAY, "");
            java.text.DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date bdayDate = format.parse(bdayStr);
                if (bdayDate != null) {
                    int age = Tools.getAge(bdayDate);
                    sp.edit().putInt(Constants.USER_AGE, age).apply();
                }
            } catch (Exception e) {
            }
        }
        // The verification icon follows myself rather than sp, so it reflects whichever object was
        // loaded last.
        if (myself.getIsidentification() == 2) {
            ivRenZheng.setVisibility(View.VISIBLE);
        } else {
            ivRenZheng.setVisibility(View.GONE);
        }
        // callOpen 0 checks the switch. On later refreshes the earlier listener is still attached,
        // but its guards compare against myself.getCallOpen(), which matches the state just set,
        // so no request is sent.
        if (myself.getCallOpen() == 0) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        // A fresh listener replaces the old one on each refresh; it posts only when the wanted
        // value differs from myself, which also keeps setCallOpen's rollback after a failure from
        // posting again.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // callOpen 0 means do-not-disturb is on
                if (myself.getCallOpen() != 0)
                    setCallOpen(0);
            } else {
                if (myself.getCallOpen() != 1)
                    setCallOpen(1);
            }
        });
        try {
            // With no stored back_live value the switch defaults to checked only when USER_SEX
            // equals f; the catch covers only this setup, not later listener runs.
            switchBackLive.setChecked(sp.getBoolean("back_live", sp.getString(Constants.USER_SEX, "").equals("f")));
            switchBackLive.setOnCheckedChangeListener((buttonView, isChecked) -> {
                sp.edit().putBoolean("back_live", isChecked).apply();
                // From API 26 a checked switch starts the service in the foreground; every other
                // case, including unchecking, goes through startService, with the new back_live
                // value already saved.
                if (Build.VERSION.SDK_INT >= 26 && isChecked)
                    getContext().startForegroundService(new Intent(getContext(), AgoraRTMService.class));
                else
                    getContext().startService(new Intent(getContext(), AgoraRTMService.class));

            });
        }catch (Exception e) {}
    }


    /**
     * Colors the first two characters grey and the rest with text_color_boy; for a string shorter
     * than two characters the first setSpan throws and the catch returns the text with no spans.
     */
    private SpannableString getText(String str) {
        SpannableString spanText = new SpannableString(str);
        try {
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_boy)), 2, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return spanText;
    }

    @OnClick(R.id.mine_ll_yijian)
    public void YiJianClick() {
        startActivity(SuggestActivity.class);
    }

    @OnClick(R.id.mine_ll_kefu)
    public void keFuClick() {
        startActivity(BeatyActivity.class);
    }

    @OnClick(R.id.mine_ll_about)
    public void gongzhonghaoClick() {
        // The positive button copies a fixed text with the legacy android.text.ClipboardManager,
        // then opens another app's launcher activity by explicit component in a new task.
        new YDDialog.Builder(getContext())
                .setTitle("关注“窝趣”公众号")
                .setMessage("1.“窝趣”已复制\n2.前往微信->添加朋友->公众号\n3.粘贴-关注窝趣公众号")
                .setPositiveButton("去微信", (dialog, which) -> {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("窝趣");
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.mine_ll_level)
    public void levelClick() {
        startActivity(LevelActivity.class);
    }

    @OnClick(R.id.mine_ll_detail)
    public void mineClick() {
        // Request code 111 is not checked in onActivityResult; any RESULT_OK return refreshes the
        // header.
        Intent intent = new Intent(getContext(), MyDetailActivity.class);
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.mine_ll_teenagers)
    public void guardClick() {
        // isopen is the inverse of the stored REENAGERSPWDOPEN flag: when the flag is set the tip
        // screen gets false, otherwise true.
        if (sp.getBoolean(Constants.REENAGERSPWDOPEN, false)) {
            startActivity(new Intent(getActivity(), TeenagersTipActivity.class).putExtra("isopen", false));
        } else {
            startActivity(new Intent(getActivity(), TeenagersTipActivity.class).putExtra("isopen", true));
        }
    }

    @OnClick(R.id.mine_ll_zhima)
    public void shareClick() {
        // When IsBindControlUtil.isShowDialog returns true, a TeenagersNewDialog is shown instead
        // of opening the share screen.
        if (IsBindControlUtil.isShowDialog(getActivity())) {
            new TeenagersNewDialog(getActivity(), false).showCommitDialog();
        } else {
            startActivity(ShareActivity.class);
        }
    }

    @OnClick(R.id.mine_ll_tixian)
    public void depositClick() {
        // Same gate as shareClick, applied before opening the wallet.
        if (IsBindControlUtil.isShowDialog(getActivity())) {
            new TeenagersNewDialog(getActivity(), false).showCommitDialog();
        } else {
            startActivity(WalletActivity.class);
        }
    }

    @OnClick(R.id.mine_ll_money_chongzhi)
    public void chongzhiClick() {
        Tools.gotoCharge(getActivity());
    }

    @OnClick(R.id.mine_i_head)
    public void avaterClick() {
        Intent intent = new Intent(getContext(), MyDetailActivity.class);
        startActivityForResult(intent, 111);
    }

    @OnClick(R.id.mine_ll_dynamic)
    public void dynamicClick() {
        // Passes the current myself as the user extra along with type -1, so it carries whatever
        // getDatas or UserModel last supplied.
        Intent intent = new Intent(getContext(), YudaoDynamic.class);
        intent.putExtra("user", myself);
        intent.putExtra("type", -1);
        startActivity(intent);
    }

    @OnClick(R.id.mine_ll_guanyu)
    public void aboutClick() {
        startActivity(AboutActivity.class);
    }

    @OnClick(R.id.mine_ll_exit)
    public void logoutClick() {
        // Logout always ends in exitLogin: both the error and response callbacks call it, so local
        // state is cleared even when the server request fails.
        new YDDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("是否退出登录?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils.postJson(getActivity())
                                .url(URLConstants.URL_LOGINOUT)
                                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                                .build()
                                .execute(new DialogCallback(getActivity()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        exitLogin();
                                    }

                                    @Override
                                    public void onResponse(HttpResultBean response) {
                                        super.onResponse(response);
                                        exitLogin();
                                    }
                                });
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Clears stored data, resets the UserModel uid, cancels every notification, tells the
     * application object to log out and stops both services before opening MainActivity with flag
     * 1; finishall runs after that intent is issued.
     */
    private void exitLogin() {
        Tools.deleteAll();
        UserModel.setMyUid(getActivity());
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        BaseApplicasion.getInstance().exitLogin();
        getActivity().stopService(new Intent(getActivity(), MySocketService.class));
        getActivity().stopService(new Intent(getActivity(), AgoraRTMService.class));
        Intent i_main = new Intent(getActivity(), MainActivity.class);
        i_main.putExtra("flag", 1);
        startActivity(i_main);
        BaseApplicasion.finishall();
    }

    @OnClick(R.id.image_icamera)
    public void icamera() {
        startActivity(CertiStatusActivity.class);
    }

    @OnClick(R.id.mine_ll_appraise)
    public void appraiseClick() {
        Intent i = new Intent(getContext(), AppraiseActivity.class);
        // Hands over the current myself, which may be the UserModel copy if getDatas has not yet
        // succeeded.
        i.putExtra("user", myself);
        startActivity(i);
    }

    @OnClick(R.id.mine_ll_vip)
    public void vipClick() {
        startActivity(VipActivity.class);
    }

    @OnClick(R.id.mine_ll_foot)
    public void footprintClick() {
        startActivity(FootPrint.class);
    }

    @OnClick(R.id.mine_ll_gift)
    public void presentClick() {
        Intent intent = new Intent(getContext(), PresentActivity.class);
        // present=true travels in a Bundle merged into the intent extras, not as a direct extra.
        Bundle bundle = new Bundle();
        bundle.putBoolean("present", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.mine_ll_video_test)
    public void testVideo() {
        startActivity(TestVideoActivity.class);
    }

    /**
     * Same gate as shareClick; otherwise opens FocusActivity with type 1 and request code 5.
     */
    public void focusonmeClick() {
        if (IsBindControlUtil.isShowDialog(getActivity())) {
            new TeenagersNewDialog(getActivity(), false).showCommitDialog();
        } else {
            Intent intent = new Intent(getContext(), FocusActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * Identical to focusonmeClick except that FocusActivity receives type 2.
     */
    public void myfocusClick() {
        if (IsBindControlUtil.isShowDialog(getActivity())) {
            new TeenagersNewDialog(getActivity(), false).showCommitDialog();
        } else {
            Intent intent = new Intent(getContext(), FocusActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 5);
        }

    }

    @OnClick(R.id.mine_ll_video)
    public void zhenrenClick() {
        startActivity(CertiStatusActivity.class);
    }

    @OnClick(R.id.mine_ll_video_con)
    public void videoSettingClick() {
        // Request code 1; as with the other results, only RESULT_OK triggers a refresh.
        Intent intent = new Intent(getContext(), CallsettingsActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.mine_ll_zhendong)
    public void zhendongClick() {
        startActivity(SettingZhenDongActivity.class);
    }

    /**
     * Any RESULT_OK refreshes the header regardless of requestCode (111, 5 or 1); other results
     * leave the views as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
            refreshView1();
    }

    /**
     * Changing the switch here fires the listener attached in refreshView1, which posts callOpen
     * only when the new state differs from myself.
     */
    public void setChecked(boolean isChecked) {
        switchButton.setChecked(isChecked  );
    }

    /**
     * Posts the requested callOpen value (0 means do-not-disturb on); sp, myself and the
     * confirmation toast change only when isError is 0.
     */
    public void setCallOpen(int isOpen) {
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_SET_SETTING)
                .addParams("uid", myself.getUid())
                .addParams("callOpen", isOpen)
                .build().execute(new DialogCallback(getContext()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows a toast only; the switch keeps the state the user chose.
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    sp.edit().putInt(Constants.USER_CALL_OPEN, isOpen).apply();
                    myself.setCallOpen(isOpen);
                    if (isOpen == 0) {
                        showToast("你已开启免打扰模式，别人将无法对你发起呼叫");
                    } else {
                        showResultToast("你已关闭勿扰模式，别人可以对你发起呼叫", 0);
                    }
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                    // On a server error the switch is set opposite to the request: a failed
                    // request for 0 unchecks it, a failed request for 1 checks it; myself is
                    // unchanged, so the listener's guard stops this from posting again.
                    if (isOpen == 0){
                        switchButton.setChecked(false);
                    } else {
                        switchButton.setChecked(true );
                    }

                }
            }
        });
    }

    /**
     * Requests resource code 160; beyond the base callback's handling, the response and errors are
     * ignored.
     */
    private void checkUpdate() {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_RESOURCE)
                .addParams("code", "160")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);

            }
        });
    }

    @OnClick(R.id.mine_ll_task)
    public void taskClick() {
    }
}
