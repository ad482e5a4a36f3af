/*
 * Runs an Agora RTC live-broadcast session in the background for the channel named by the channel1
 * extra. Each start with a non-empty channel creates the engine, applies video, role and audio
 * settings, then joins, and the steps must run in that order because each later one uses
 * mRtcEngine. Only channel "20005" together with own uid 20005 joins as broadcaster and plays a
 * mixed audio file; every other case joins as audience. onDestroy leaves the channel and destroys
 * the engine.
 */
package com.pribero.shouhulife.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.LogUtil;

import com.pribero.shouhulife.util.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraLiveService extends Service {

    IRtcEngineEventHandler mRtcEventHandler;

    private RtcEngine mRtcEngine;

    private String channel1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check matters because the default restart mode can redeliver a null intent;
        // without a channel, nothing is started.
        channel1 = intent != null ? intent.getStringExtra("channel1") : null;
        if(!TextUtils.isEmpty(channel1)){
            initializeEngine();
            setupVideoConfig();
            joinChannel();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the channel before destroying; RtcEngine.destroy is static and frees the engine
        // created by RtcEngine.create.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        if (mRtcEventHandler != null) {
            mRtcEventHandler = null;
        }
    }

    private void initializeEngine() {
        try {
            LogUtil.e("agora_e","开始初始化声网引擎");
            // Most callbacks are empty or only defer to the base class; only media relay state and
            // network quality are logged.
            mRtcEventHandler = new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                }

                //提示远端用户已经进入频道
                @Override
                public void onUserJoined(final int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                }

                //tip： 用户下线的回调
                @Override
                public void onUserOffline(int uid, int reason) {
                }

                @Override
                public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                }

                @Override
                public void onClientRoleChanged(int oldRole, int newRole) {
                    super.onClientRoleChanged(oldRole, newRole);
                }

                @Override
                public void onChannelMediaRelayStateChanged(int state, int code) {
                    LogUtil.e("agora11","state: "+state+"   code:"+code);
                }

                @Override
                public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                    LogUtil.i("agora_d","通话前网络上下行 last mile 质量报告回调, : "+ uid+"  上行："+txQuality+" 下行："+rxQuality);
                }
            };
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            LogUtil.e("agora_e","初始化声网引擎错误"+e.toString());
            // A failure to create the engine becomes a RuntimeException, so the service crashes
            // instead of continuing with a null engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /*
     * 预设视频分辨率、帧率与码率
     */
    private void setupVideoConfig() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Resolution comes from the default shared preferences, falling back to 1280 by 720 when
        // the keys were never stored.
        int mPreviewWidth = pref.getInt("mPreviewWidth", 1280);
        int mPreviewHeight = pref.getInt("mPreviewHeight", 720);
        mRtcEngine.enableVideo();
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Broadcaster only when the channel is "20005" and the stored uid is also 20005. For
        // example, channel "20005" with uid 42 joins as audience.
        mRtcEngine.setClientRole(
                "20005".equals(channel1)&&20005==UserModel.getMyUid(this)?
                        Constants.CLIENT_ROLE_BROADCASTER:
                        Constants.CLIENT_ROLE_AUDIENCE
                );
        // Uses 15 fps, standard bitrate and fixed portrait orientation, so encoded frames stay
        // portrait whatever the device rotation.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(mPreviewWidth, mPreviewHeight),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        mRtcEngine.setVideoEncoderConfiguration(configuration);
        // Dual stream lets receivers subscribe to a low-quality stream as well as the full one.
        mRtcEngine.enableDualStreamMode(true);

        mRtcEngine.enableWebSdkInteroperability(true);

        // Beauty is on with contrast level 1, lightening 1, smoothness 1 and redness 0.7.
        mRtcEngine.setBeautyEffectOptions(true,new BeautyOptions(
                1,1f
                ,1f
                ,0.70f));
        // Speakerphone off routes audio to the earpiece or a headset.
        mRtcEngine.setEnableSpeakerphone(false);
    }
    public void joinChannel() {
        // Passes an empty string as the token and the stored user id as the uid, so the server
        // sees the same uid that the role check above used.
        mRtcEngine.joinChannel("", channel1, "Extra Optional Data", UserModel.getMyUid(this));
        LogUtil.e("agora_service :"+channel1);
        if("20005".equals(channel1) && 20005 == UserModel.getMyUid(this)){
            playMic();
        }
    }
    private void playMic(){
        // Mixes the bundled mp3 with the microphone (loopback false, replace false) and repeats it
        // indefinitely because the cycle count is -1. The mixing volume is then set to 50 and the
        // local voice pitch raised to 1.5.
        mRtcEngine.startAudioMixing("/assets/ysl.mp3", false, false, -1);
        mRtcEngine.adjustAudioMixingVolume(50);
        mRtcEngine.setLocalVoicePitch(1.5d);
        mRtcEngine.getAudioMixingDuration();
        mRtcEngine.getAudioMixingCurrentPosition();
    }

}
