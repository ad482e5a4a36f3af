/*
 * Shows one video post, passed in the intent as a serializable DynamicBean under "dynamic", with
 * its nick, its like count and a MyJzvdStd player loaded with the post's file and thumbnail.
 * Tapping the like count calls zan(). zan() sends the like once and, on success, updates the same
 * DynamicBean and the counter, so a second tap is refused locally. Playback is released in
 * onPause, and the player gets the first chance to handle the back key.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.CustomJzvd.MyJzvdStd;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import cn.jzvd.Jzvd;
import okhttp3.Call;

/**
 * 视频动态：播放视频，点赞
 */
public class DynamicVideoDetailActivity extends BaseActivity {
    /**
     * Holds the post from the intent; zan() changes its like flag and count after a successful
     * request, so the counter text always mirrors this object.
     */
    private DynamicBean dynamic;
    private TextView tvDianzhan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required, because every later use of dynamic dereferences it without a null
        // check.
        dynamic = (DynamicBean) getIntent().getSerializableExtra("dynamic");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_nick)).setText(dynamic.getNick());
        tvDianzhan = findViewById(R.id.tv_dianzhan);
        tvDianzhan.setText(String.valueOf(dynamic.getAgree_num()));
        tvDianzhan.setOnClickListener(v -> zan());
        MyJzvdStd video = findViewById(R.id.jz_video);
        String path = dynamic.getFile_path();
        // A path that already starts with "http" is played as it is; anything else, null included,
        // is turned into a playable address by OSSManager.getUrl. For example, a relative
        // "video/a.mp4" is resolved, while a full http address is not.
        video.setUp(path != null && path.startsWith("http") ? path : OSSManager.getUrl(path), "");
        ImageUtils.loadImage(dynamic.getFile_image_path(), video.thumbImageView);
    }

    private void zan() {
        // An Is_agree value of 1 means this user already liked the post, so no request is sent.
        if (dynamic.getIs_agree() == 1) {
            showResultToast("消息已经点过赞", 2);
            return;
        }
        // Sends my uid, the author's uid as oid and the post's user_message_id as messageId.
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_DYNAMIC_ZAN)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", dynamic.getUid())
                .addParams("messageId", dynamic.getUser_message_id())
                .build().execute(new DialogCallback(this, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常，请重试！", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    // Only a server success (isError 0) marks the post as liked and raises the
                    // count by one, for example from 12 to 13. On an error nothing local changes,
                    // so the user can tap again.
                    dynamic.setIs_agree(1);
                    dynamic.setAgree_num(dynamic.getAgree_num() + 1);
                    tvDianzhan.setText(String.valueOf(dynamic.getAgree_num()));
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player when the page leaves the foreground, so sound does not go on in
        // the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when Jzvd.backPress() did not consume the key itself.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_video_detail;
    }
}
