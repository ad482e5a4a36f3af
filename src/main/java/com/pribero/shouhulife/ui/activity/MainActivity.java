/*
 * Launch screen that starts the messaging service, restores saved credentials and obtains runtime
 * permissions. It then downloads server configuration into shared preferences and routes to phone
 * login, registration or the main menu. Control runs from onCreate to checkPermission, through the
 * permission callbacks to init, then autoLogin, then gotoLogin. The denied and settings paths also
 * reach init, so configuration is fetched even when permissions are refused. The psw and uid
 * fields read in onCreate decide where gotoLogin goes. checkUpdate is an alternative entry that
 * may show an update prompt before falling through to autoLogin.
 */
package com.pribero.shouhulife.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.AgoraRTMService;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * All five must already be held for checkPermission to skip the request. onPermissionsGranted
     * compares its granted list against this array's length, so a partial grant is finished by
     * onPermissionsDenied instead.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE

    };


    /**
     * Saved user id, password and account, read in onCreate. Whether psw is empty picks the route
     * in gotoLogin, and uid is passed on to registration.
     */
    private int uid;
    private String psw;
    private String account;
    private boolean isFirstRunnig = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launcher theme must be set before super.onCreate so it applies to the window being
        // created.
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        // When the app already has a task and a launcher MAIN intent starts this activity again,
        // it finishes and returns. This keeps a second start-up flow from running on top of the
        // existing one.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // From Android 8.0, a service started while the app may be in the background must use
        // startForegroundService, and the service must then call startForeground soon after. Older
        // versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, AgoraRTMService.class));
        } else {
            startService(new Intent(this, AgoraRTMService.class));
        }
        isFirstRunnig = sp.getBoolean(Constants.IS_FIRST_RUNING, true);
        uid = sp.getInt(Constants.USER_UID, 0);
        psw = sp.getString(Constants.USER_PASSWORD, "");
        account = sp.getString(Constants.USER_ACCOUNT, "");
        // The static OkHttpUtils credentials are filled in and app.checkLogin() is called only
        // when a password was saved. With no password neither happens, and gotoLogin later sends
        // the user to phone login.
        if (!TextUtils.isEmpty(psw)) {
            OkHttpUtils.account = account;
            OkHttpUtils.password = psw;
            app.checkLogin();
        }
        // commit() writes synchronously, so the reset value is on disk before the permission flow
        // begins, unlike the apply() calls used elsewhere.
        sp.edit().putInt(Constants.SHIMINGRENZHENG, 0).commit();
        checkPermission();
    }


    private void checkPermission() {
        // With every permission already held, the request is skipped. Otherwise the system prompt
        // is shown under request code 101, and the answer comes back through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            init();
        } else {
            EasyPermissions.requestPermissions(this, "需要开启位置权限", 101, permissions);
        }
    }

    private void init() {
        autoLogin();
    }


    private void checkUpdate() {
        // Fetches resource code 1100. A reply whose "val" is "1" shows the update prompt, using
        // "remark" as the download address. A network error, an isError other than 0, or any other
        // val continues to autoLogin.
        OkHttpUtils.get(this).url(URLConstants.URL_GET_RESOURCE).addParams("code", "1100").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                autoLogin();
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    JSONObject object = JSON.parseObject(bean.getData());
                    if (object.getString("val").equals("1")) {
                        showDialog(object.getString("remark"));
                    } else {
                        autoLogin();
                    }
                } else {
                    autoLogin();
                }
            }
        });
    }

    /**
     * Cancel closes the screen without logging in. Confirm hands the URL to whichever app handles
     * ACTION_VIEW and then also finishes.
     */
    private void showDialog(String url) {
        new YDDialog.Builder(MainActivity.this)
                .setTitle("发现新版本")
                .setMessage("请马上更新")
                .setNegativeButton("取消", (dialog, which) -> {
                    finish();
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                })
                .create().show();
    }

    /**
     * Requests every listed resource code in one GET and copies each returned entry into shared
     * preferences, then always calls gotoLogin, so routing never waits on the configuration being
     * valid. A network error skips storing and routes at once. A reply with non-zero isError
     * stores nothing but still routes. Codes missing from the reply leave previously stored values
     * untouched.
     */
    public void autoLogin() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_RESOURCELIST)
                .addParams("code",
                        "121,137,160,163,164,165,169,167,166,180,158,230,153,190,1448,1442,185,1428,176,177,186,1447,187,5160")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        gotoLogin();
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            LogUtil.logLong(bean.getData());
                            try {
                                // One try wraps the whole loop, so an exception on one entry, for
                                // example an entry with no resource_code, stops processing of the
                                // rest. Entries already handled stay stored, and gotoLogin still
                                // runs.
                                JSONArray array = JSON.parseArray(bean.getData());

                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    if (jsonObject.getString("resource_code").equals("160")) {
                                        // requested but not stored
                                    } else if (jsonObject.getString("resource_code").equals("165")) {
                                        // "val" holds a width and height separated by a pipe, so
                                        // "1280|720" stores mPreviewWidth 1280 and mPreviewHeight
                                        // 720. A value with no second part, or with non-numbers,
                                        // throws inside the inner try, which only logs it. In that
                                        // case nothing is written for this entry and the loop goes
                                        // on.
                                        String[] size = jsonObject.getString("val").split("\\|");
                                        try {
                                            String w = size[0];
                                            String h = size[1];
                                            sp.edit().putInt("mPreviewWidth", Integer.parseInt(w))
                                                    .putInt("mPreviewHeight", Integer.parseInt(h)).apply();
                                            LogUtil.e("MainActivity", "===========================================");
                                            LogUtil.e("MainActivity", "w:" + sp.getInt("mPreviewWidth", 0) + " h:" + sp.getInt("mPreviewHeight", 0));
                                            LogUtil.e("MainActivity", "===========================================");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (jsonObject.getString("resource_code").equals("137")) {
                                        // Each write opens its own editor and applies it. apply
                                        // updates the in-memory values at once and writes to disk
                                        // in the background.
                                        sp.edit().putString(Constants.USER_CHAT_HI, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.USER_CHAT_HI_, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("163")) {
                                        sp.edit().putString(Constants.WEBRTC_STATUS, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.WEBRTC_LOGIN, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("121")) {
                                        sp.edit().putString(Constants.SP_FTM_MONEY, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.SP_FTM_M_DIALOG_CONTROL, jsonObject.getString("val_unit")).apply();
                                        sp.edit().putString(Constants.SP_FTM_M_DIALOG_MSG, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("164")) {
                                        // getIntValue yields 0 when "val" is absent or null, so
                                        // such an entry stores 0 rather than throwing.
                                        sp.edit().putInt(Constants.USER_CHATTYPE, jsonObject.getIntValue("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("180")) {
                                        sp.edit().putString(Constants.USER_MANAGER, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("186")) {
                                        sp.edit().putString(Constants.USER_LIANGHAO, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("166")) {
                                        sp.edit().putInt(Constants.CALL_VAL, jsonObject.getIntValue("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("167")) {
                                        sp.edit().putString(Constants.CALL_INFO, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("158")) {
                                        sp.edit().putString(Constants.TIXIAN_VAL, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("230")) {
                                        sp.edit().putString(Constants.VIDEO_INFO, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("153")) {
                                        sp.edit().putString(Constants.SHARE_RATE, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.SHARE_URL, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("190")) {
                                        sp.edit().putString(Constants.CONTENT_VISIBLE, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("1448")) {
                                        sp.edit().putInt(Constants.MSG_CONTROL_SM, jsonObject.getIntValue("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("1447")) {
                                        sp.edit().putInt(Constants.ISBINDCONTROL, jsonObject.getIntValue("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("1442")) {
                                        // The message-control flag is set to 2 only when "val"
                                        // matches this build's channel source from ChannelUtil.
                                        // For any other value nothing is written, so an earlier
                                        // stored value remains.
                                        if (jsonObject.getString("val").equals(ChannelUtil.getSource(MainActivity.this))) {
                                            sp.edit().putInt(Constants.MSG_CONTROL, 2).apply();
                                            sp.edit().putString(Constants.MSG_CONTROL_REMARK, jsonObject.getString("remark")).apply();
                                        }
                                    } else if (jsonObject.getString("resource_code").equals("185")) {
                                        sp.edit().putString(Constants.CALL_JIANDING, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.CALL_JIANDING_REMARK, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("1428")) {
                                        sp.edit().putInt(Constants.CALL_PSYCHOLOGY, jsonObject.getIntValue("val")).apply();
                                        sp.edit().putString(Constants.CALL_PSYCHOLOGY_REMARK, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("176")) {
                                        sp.edit().putString(Constants.CHARGE_BANNER_VALUE, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.CHARGE_BANNER_REMARK, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("177")) {
                                        sp.edit().putString(Constants.CALL_JIANDING_LOCAL, jsonObject.getString("val")).apply();
                                        sp.edit().putString(Constants.CALL_JIANDING_REMARK_LOCAL, jsonObject.getString("remark")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("187")) {
                                        sp.edit().putString(Constants.DYNAMIC_SHANG, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("5160")) {
                                        sp.edit().putString(Constants.LIVE_WELCON, jsonObject.getString("val")).apply();
                                    } else if (jsonObject.getString("resource_code").equals("169")) {
                                        sp.edit().putString(Constants.LOGIN_WEIXIN, jsonObject.getString("val")).apply();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after success, after a parse failure and when isError is non-zero,
                        // so every response ends in routing.
                        gotoLogin();
                    }
                });
    }

    /**
     * Routes on the password read at start-up, not on any login result. Without a password, phone
     * login opens under request code 101 and this activity stays. With a password, an empty stored
     * USER_HEAD sends the user to RegisterSetActivity with the uid; otherwise SlidMenuActivity
     * opens with "form" set to 1, and this activity finishes.
     */
    public void gotoLogin() {

        if (TextUtils.isEmpty(psw)) {
            startActivityForResult(PhoneLoginActivity.class, 101);
        } else {
            //先判断有没有完成用户注册，然后再走自动登录
            if (TextUtils.isEmpty(sp.getString(Constants.USER_HEAD, ""))) {
                Intent intent = new Intent(getApplicationContext(), RegisterSetActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), SlidMenuActivity.class);
                intent.putExtra("form", 1);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which splits it into the granted and denied
        // callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // perms lists only what was granted in this request, so a partial grant does not start
        // init here. The denied callback handles that case, which keeps init from running twice.
        if (perms.size() == permissions.length) {
            init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code given to the settings dialog. Returning from the app settings
        // screen therefore retries the flow through init, whatever the user changed there.
        if (requestCode == 1001) {
            init();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently refused permissions can only be changed in system settings, so the dialog
        // sends the user there and the return arrives in onActivityResult with 1001. Otherwise the
        // flow continues without them and shows a failure toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("授权失败").setRationale("是否前往设置开启权限？").setRequestCode(1001).build().show();
        } else {
            init();
            showResultToast("授权失败", 1);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }
}
