/*
 * Plays one video in a MyJzvdStd player. The source comes from the "path" intent extra and is used
 * directly or resolved through OSSManager first. Playback starts on every resume, and all players
 * are released on pause, so leaving the screen stops the video and coming back starts it again.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.widget.CustomJzvd.MyJzvdStd;

public class MP4PlayerActivity extends BaseActivity {

    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;


    private String mPath;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPath = getIntent().getStringExtra("path");
        // A missing or empty path closes the screen at once. Finishing inside onCreate skips
        // onResume, so startVideo never runs without a source.
        if (TextUtils.isEmpty(mPath)) {
            finish();
        } else {
            // Paths such as "/storage/emulated/0/a.mp4", or any containing "http", are played as
            // given. Anything else is treated as relative.
            if (mPath.contains("/storage/") || mPath.contains("http")){
                init();
            }else {
                // relative path: resolve it through OSS
                mPath = OSSManager.getOSSData(mPath);
                init();
            }

        }
    }

    private void init() {
        LogUtil.d("MP4Activity", mPath);
        myJzvdStd.setUp(mPath, "", Jzvd.SCREEN_NORMAL);
        Glide.with(this).load("").into(myJzvdStd.thumbImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myJzvdStd.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, for example to leave full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }


    @Override
    public boolean statusBarFont() {
        return false;
    }

    @Override
    public int statusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mp4_player;
    }
}
