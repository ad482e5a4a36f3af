/*
 * Shows the settings screen and turns each tapped row into navigation, a confirmed data wipe, or a
 * logout. Most handlers only open another screen; some add extras that pick a mode on the target
 * screen. Logout is a two-stage chain: a confirmation dialog posts the stored uid to the logout
 * URL, and either callback then calls exitLogin for the local teardown. That teardown clears
 * stored settings, resets session state, cancels notifications, reopens MainActivity and closes
 * the other activities.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.AgoraRTMService;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DataCleanManager;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_about)
    TextView tvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvAbout must already be bound when super.onCreate returns, or this line throws a
        // NullPointerException, so no view may be used before that call.
        tvAbout.setText(getString(R.string.setting_activity_title));
    }

    @OnClick(R.id.mine_ll_beauty)
    public void beautyClick() {
        startActivity(BeatyActivity.class);
    }

    @OnClick(R.id.mine_ll_videocall)
    public void videoCallClick() {
        // Opens the call settings screen with request code 1; the same code is used for the phone
        // binding screen in aqClick.
        startActivityForResult(new Intent(SettingActivity.this, CallsettingsActivity.class), 1);
    }

    @OnClick(R.id.mine_ll_gift)
    public void giftClick() {
        Intent intent = new Intent(SettingActivity.this, PresentActivity.class);
        Bundle bundle = new Bundle();
        // Sets the boolean extra "present" to true so PresentActivity can tell it was opened from
        // settings.
        bundle.putBoolean("present", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.mine_ll_dynamic)
    public void dynamicClick() {
        Intent intent = new Intent(SettingActivity.this, YudaoDynamic.class);
        // Passes the signed-in user as read by UserModel.getMyself, with "type" -1, so the dynamic
        // screen lists this user's own entries.
        intent.putExtra("user", UserModel.getMyself(SettingActivity.this));
        intent.putExtra("type", -1);
        startActivity(intent);
    }

    @OnClick(R.id.mine_ll_footprint)
    public void footprintClick() {
        startActivity(FootPrint.class);
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.mine_ll_anquan)
    public void aqClick() {
        startActivityForResult(new Intent(SettingActivity.this, BindPhoneActivity.class), 1);
    }

    @OnClick(R.id.mine_ll_suggest)
    public void suggestClick() {
        startActivity(SuggestActivity.class);
    }

    @OnClick(R.id.mine_ll_destory)
    public void destoryClick() {
        startActivity(DestoryActivity.class);
    }

    @OnClick(R.id.mine_ll_report)
    public void reportClick() {
        startActivity(ReportActivity.class);
    }

    @OnClick(R.id.mine_ll_zhendong)
    public void zhendongClick() {
        startActivity(SettingZhenDongActivity.class);
    }

    @OnClick(R.id.mine_ll_clearcache)
    public void clearClick() {
        YDDialog.Builder dialog = new YDDialog.Builder(SettingActivity.this);
        // Data is only wiped after the positive button is pressed; the negative button has a null
        // listener, so it only closes the dialog.
        dialog.setTitle("提示")
                .setMessage("是否清除所有数据？")
                .setPositiveButton("确定", (dialog1, which) -> {
                    // 清除我的数据
                    DataCleanManager.cleanApplicationData(SettingActivity.this);
                    // The toast is shown right after cleanApplicationData returns, so that call is
                    // assumed to finish before the next line.
                    showResultToast("清除完毕", Toast.LENGTH_SHORT);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.mine_ll_black)
    public void blackClick() {
        startActivity(BlackActivity.class);
    }

    @OnClick(R.id.mine_ll_refuse)
    public void refuseClick() {
        Intent intent = new Intent(SettingActivity.this, BlackActivity.class);
        // Opens the same BlackActivity as blackClick, but with "type" 1; blackClick sends no
        // "type" extra, and this value selects the other list mode.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.mine_ll_location)
    public void locationClick() {
        startActivity(LocationActivity.class);
    }

    @OnClick(R.id.mine_ll_about)
    public void aboutClick() {
        startActivity(AboutActivity.class);
    }

    @OnClick(R.id.mine_ll_exit)
    public void logoutClick() {
        // 提示框
        YDDialog.Builder dialog = new YDDialog.Builder(SettingActivity.this);
        // The logout request is only sent after the user confirms; cancelling leaves the session
        // untouched.
        dialog.setTitle("提示")
                .setMessage("是否退出登录?")
                .setPositiveButton("确定", (dialog1, which) -> {
                    // 退出登录
                    OkHttpUtils.postJson(this)
                            .url(URLConstants.URL_LOGINOUT)
                            .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                            .build()
                            .execute(new DialogCallback(SettingActivity.this) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A failed request still logs out locally, so a network error
                                    // cannot keep the user signed in.
                                    exitLogin();
                                }

                                @Override
                                public void onResponse(HttpResultBean response) {
                                    // super.onResponse runs first so DialogCallback can finish its
                                    // own response handling before the screens are torn down.
                                    super.onResponse(response);
                                    exitLogin();
                                }
                            });
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Runs on both success and failure of the logout request, so every step here must work without
     * a server reply.
     */
    private void exitLogin() {
        // 清除所有配置信息
        Tools.deleteAll();
        startService(new Intent(SettingActivity.this, AgoraRTMService.class));
        UserModel.setMyUid(SettingActivity.this);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, so no alert from the old account stays
        // visible after logout.
        manager.cancelAll();
        // 退出登录验证状态
        BaseApplicasion.getInstance().exitLogin();
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        // MainActivity receives "flag" 1 and is started before BaseApplicasion.finishall() runs,
        // so a screen is already being launched when the others are closed.
        intent.putExtra("flag", 1);
        startActivity(intent);
        BaseApplicasion.finishall();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }
}
