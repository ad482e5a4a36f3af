/*
 * Holds the push token and device name for the process and posts the token to the server along
 * with the user id and device details. setThirdPushToken must be called before setPushTokenToTIM,
 * otherwise an empty token is sent.
 */
package com.pribero.shouhulife.receiver;

import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.MySystemUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 保存第三方推送平台的 token，并上报到服务器。
 */
public class ThirdPushTokenMgr {


    //第三方推送平台，token

    String mThirdPushToken = "";
    String deviceName = "";

    /**
     * Lazy singleton: the holder class, and with it the instance, is initialized on the first
     * call, and class initialization ensures a single instance across threads.
     */
    public static ThirdPushTokenMgr getInstance(){
        return ThirdPushTokenHolder.instance;
    }

    private static class ThirdPushTokenHolder{
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public String getThirdPushToken(){
        return mThirdPushToken;
    }
    
    public void setThirdPushToken(String deviceName,String token) {
        this.deviceName = deviceName;
        this.mThirdPushToken = token;
        LogUtil.i("ttt","token:"+token);
    }

    /**
     * 上报推送 token 到服务器
     */
    public void setPushTokenToTIM(int uid) {
        // Sends the same token as both token and voip_token. The callbacks are empty, so the
        // caller never learns whether the upload succeeded or failed.
        OkHttpUtils
                .postJson()
                .url(URLConstants.URL_SET_TOKEN)
                .addParams("uid",uid)
                .addParams("type",0)
                .addParams("mart","and-0")
                .addParams("sver","1.1.5")
                .addParams("token", mThirdPushToken)
                .addParams("voip_token", mThirdPushToken)
                .addParams("plat",MySystemUtil.getBRAND())
                .addParams("ver",MySystemUtil.getAndroidVersion())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HttpResultBean response) {

                    }
                });

    }


}
