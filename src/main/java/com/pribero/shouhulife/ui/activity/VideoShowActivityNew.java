/*
 * Shows a list area and a like toggle. Each dianzhanClick flips liked, moves the count by one in
 * the matching direction, and updates the icon's selected state and the number shown.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;

/**
 * 视频秀：点赞、送礼和视频通话按钮（无入口，只有点赞在本页生效）
 */
public class VideoShowActivityNew extends BaseActivity {
    RecyclerView rvPage2;
    ImageView iv_dianzhan;
    TextView tv_dianzhan;
    ImageView iv_liwu;
    ImageView ivCall;

    private boolean liked;
    /**
     * Starts at 0 and is changed only by dianzhanClick, so the count reflects only taps made while
     * this screen is open.
     */
    private int likes;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_show_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvPage2.setLayoutManager(new LinearLayoutManager(this));
        tv_dianzhan.setText(String.valueOf(likes));
    }

    public void dianzhanClick() {
        liked = !liked;
        // Because liked is flipped first, a like followed by an unlike takes the count from 0 to 1
        // and back to 0, and it never drops below its starting value.
        likes += liked ? 1 : -1;
        iv_dianzhan.setSelected(liked);
        tv_dianzhan.setText(String.valueOf(likes));
    }

    // 没有启动此页的入口，也就没有对方用户：送礼和通话没有对象
    public void liwuClick() {
    }

    public void callClick() {
    }
}
