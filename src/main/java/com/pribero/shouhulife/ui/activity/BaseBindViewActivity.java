/*
 * Abstract base activity for the app's screens. onCreate adds the activity to the application's
 * activity list, registers a receiver for the RTM login broadcast, locks portrait and loads the
 * default preferences. It then styles the status bar through the overridable color and font hooks.
 * Pause and resume are reported to MobclickAgent. onDestroy cancels OkHttp requests tagged with
 * this activity, removes it from the list and unregisters the receiver. sp is only set in
 * onCreate, so isVisible must not run earlier.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.AtyUtils;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.widget.YDDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.okhttp.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseBindViewActivity extends AppCompatActivity {

    protected BaseApplicasion app;
    protected SharedPreferences sp;
    private RTMLoginReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplicasion.addActivity(this);
        // Pairs with the unregisterReceiver call in onDestroy; each instance registers its own
        // receiver.
        regester();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        app = (BaseApplicasion) getApplication();
        // Subclasses change the bar by overriding statusBarColor and statusBarFont rather than
        // this call.
        ImmersionBar.with(this).statusBarColor(statusBarColor()).statusBarDarkFont(statusBarFont()).init();
    }

    public boolean isVisible() {
        // A missing or empty value gives false. Otherwise the check is a substring match: a stored
        // "x,y" with source "y" gives true.
        String result = sp.getString(Constants.CONTENT_VISIBLE, "");
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        return result.contains(ChannelUtil.getSource(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops in-flight requests tagged with this activity, so their callbacks do not reach a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        BaseApplicasion.removeActivity(BaseBindViewActivity.this);
        this.unregisterReceiver(  receiver);//解注册
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Affects the whole window; callers must pass 1f again to undo a dimming.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    protected void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    protected void startActivity(Class<?> clz, boolean finish) {
        // Starting first and then finishing removes this screen from the back stack behind the new
        // one.
        startActivity(clz);
        if (finish) {
            finish();
        }
    }

    protected void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    protected void showToast(String msg) {
        // Null or empty messages are ignored, and any exception from the toast helper is swallowed
        // so a toast never breaks the caller.
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            ToastUtils.showToast(this, msg);
        } catch (Exception e){
        }
    }
    protected void showResultToast(String msg, int time) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // time is handed unchanged to the helper's second toast variant.
            ToastUtils.showToast2(this, msg, time);
        } catch (Exception e){
        }
    }

    protected void showToast(@StringRes int id) {
        showToast(getString(id));
    }

    private void ShowDialog(){
        new YDDialog.Builder(BaseBindViewActivity.this).setTitle("提示").setMessage("当前登录已经掉线，是否重新登录").setNegativeButton("取消", null)
                .setPositiveButton("重新登录", (dialog, which) -> {
                    // Clears the login flag before exitRtm. The cancel button has no listener and
                    // only closes the dialog.
                    BaseApplicasion.isLogin = false;
                    app.exitRtm();
                }).show();
    }

    private class RTMLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constants.RTMLOGIN)) {
               //仅在位于前台时弹出重新登录提示
                LogUtil.e("BaseActivity",BaseBindViewActivity.this.getClass().getSimpleName()+ AtyUtils.isForeground(BaseBindViewActivity.this,BaseBindViewActivity.this.getClass().getCanonicalName()));
              // Every live activity gets this broadcast, so this check keeps background screens
              // from stacking extra dialogs.
              if (AtyUtils.isForeground(BaseBindViewActivity.this,BaseBindViewActivity.this.getClass().getCanonicalName())){
                  ShowDialog();
              }
            }

        }
    }
    /**
     * 注册广播
     */
    private void regester() {
        //实例化广播
        receiver = new RTMLoginReceiver();
        // Only the RTMLOGIN action reaches the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.RTMLOGIN);
        registerReceiver(receiver, intentFilter);
    }

    public int statusBarColor() {
        // Default white; subclasses override for other colors.
        return R.color.white;
    }

    public boolean statusBarFont() {
        // true asks ImmersionBar for dark status bar text and icons.
        return true;
    }
}
