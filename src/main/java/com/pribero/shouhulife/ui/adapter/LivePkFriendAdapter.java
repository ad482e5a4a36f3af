/*
 * Lists UserFriendBean friends with a PK button and runs a once-per-second countdown on each
 * friend's duration field. A Timer started in the constructor fires on its own thread, checks the
 * activity, then posts to the UI thread, where every positive duration drops by one and its row is
 * rebound. convert picks the button text from ispk, then lets a running countdown override it with
 * a cancel label and a waiting hint showing the seconds left. After stopTime cancels the timer,
 * this adapter cannot schedule it again.
 */
package com.pribero.shouhulife.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.UserFriendBean;
import com.pribero.shouhulife.ui.logic.LevelToolKt;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Timer;
import java.util.TimerTask;

public class LivePkFriendAdapter extends BaseQuickAdapter<UserFriendBean, BaseViewHolder> {
    Activity activity;
    /**
     * One Timer per adapter; it runs a background thread from construction until it is cancelled.
     */
    private final Timer timer = new Timer();
    public LivePkFriendAdapter(Activity activity) {
        super(R.layout.item_live_pk_friend);
        this.activity = activity;
        startTime();
    }

    // 每秒把等待倒计时减一并刷新对应条目
    private void startTime() {
        // The timer starts with the adapter and is cancelled when its popup closes or the activity
        // is finishing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked on the timer thread at each tick, so a finishing activity ends the
                // countdown instead of being posted more work.
                if (activity.isFinishing()) {
                    timer.cancel();
                    return;
                }
                // The list and notifyItemChanged are touched only on the UI thread, as
                // RecyclerView requires.
                activity.runOnUiThread(() -> {
                    for (int i =0 ;i<getData().size();i++) {
                        int time = getData().get(i).duration;
                        // Example: a duration of 3 shows 3S, then 2S and 1S. Once it reaches 0 the
                        // row falls back to the ispk label and the timer no longer refreshes it.
                        if (time > 0) {
                            --time;
                            getData().get(i).duration = time;
                            notifyItemChanged(i);
                        }
                    }
                });
            }
        },0,1000);
    }

    public void stopTime() {
        timer.cancel();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, UserFriendBean item) {
        ImageView iv = helper.getView(R.id.head_img);
        ImageUtils.loadHead(item.head, iv);
        helper.setText(R.id.tv_nick, item.nick);
        ImageView ivLevel = helper.getView(R.id.iv_level);
        LevelToolKt.setLevelImg(item.userlevel, item.anchorlevel, item.sex, ivLevel);
        TextView tvWait = helper.getView(R.id.tvWait);
        // Hidden by default, so a recycled row does not keep a waiting hint; it is shown again
        // only for a running countdown.
        tvWait.setVisibility(View.GONE);
        TextView tv = helper.getView(R.id.tv_pk);
        // Taps on tv_pk are reported through the item child click listener, whatever label it
        // currently shows.
        helper.addOnClickListener(R.id.tv_pk);
        if (item.ispk==0) {
            tv.setText("申请PK");
            tv.setBackgroundResource(R.drawable.bg_jb_fad6ff_f078ff);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv.setText("连麦中…");
            tv.setBackgroundResource(R.color.translucent);
            tv.setTextColor(mContext.getResources().getColor(R.color.c_999));
        }
        // A positive duration takes precedence over ispk and replaces its button label, background
        // and text colour.
        if (item.duration>0) {
            tv.setText("取消申请");
            tv.setBackgroundResource(R.drawable.bg_jb_fad6ff_f078ff);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));

            tvWait.setVisibility(View.VISIBLE);
            tvWait.setText(String.format("等待对方同意(%sS)…", item.duration));
        }
    }
}
