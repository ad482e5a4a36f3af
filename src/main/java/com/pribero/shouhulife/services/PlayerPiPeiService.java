/*
 * Plays a looping audio file on a start action and stops it on a stop action. The single
 * MediaPlayer lives in a static field, so every instance and caller sees the same player. Playback
 * only starts when the ringer is in normal mode.
 */
package com.pribero.shouhulife.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;

public class PlayerPiPeiService extends Service {
    /**
     * 播放音频的 MediaPlayer
     */
    public static MediaPlayer mMediaPlayer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.meida.startMusic.action".equals(intent.getAction())) {
                playMusic();
            } else if ("com.meida.stopMusic.action".equals(intent.getAction())) {
                // The stop action releases the player and stops the service only while it is
                // playing; otherwise the service keeps running.
                if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    stopSelf();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 播放音频
     */
    public void playMusic() {
        // Any earlier player is reset and released first, so a second start does not leave two
        // players sounding.
        if(mMediaPlayer != null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        LogUtil.i("ttt","--------ringerMode-------"+ringerMode);
        // In silent or vibrate mode this returns before creating a player, so mMediaPlayer stays
        // null.
        if(ringerMode != AudioManager.RINGER_MODE_NORMAL)return;
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(Constants.ROOT_FILE+"/pipei.mp3");
            // prepare is synchronous, so start runs only after the file has loaded; any error is
            // only logged.
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("ttt","--------ringerMode-------"+e.toString());
        }

    }



}
