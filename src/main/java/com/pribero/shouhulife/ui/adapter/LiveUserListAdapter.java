/*
 * Lists ChatUserBean users with a head image, nick, level badge, a rank frame on the first three
 * rows and a follow button. changeGongXian stores the flag that decides whether the frames are
 * visible. It does not refresh rows itself, so callers rebind afterwards to see the change. Taps
 * on the follow button and on the head image are reported through the item child click listener.
 */
package com.pribero.shouhulife.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.ChatUserBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.logic.LevelToolKt;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class LiveUserListAdapter extends BaseQuickAdapter<ChatUserBean, BaseViewHolder> {
    public LiveUserListAdapter() {
        super(R.layout.item_live_user_list);
    }

    private boolean isGongXian = false;

    public void changeGongXian(boolean isGongXian) {
        this.isGongXian = isGongXian;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ChatUserBean item) {
        ImageView iv = helper.getView(R.id.head_img);
        ImageUtils.loadHead(item.head, iv);
        helper.setText(R.id.tv_nick, item.nick);
        TextView tvShare = helper.getView(R.id.tv_share);
        ImageView ivBorder = helper.getView(R.id.iv_border);
        // Frames follow layout position, so they mark whichever rows sit in the first three places
        // of the list, not a rank field; later rows get a transparent image.
        if (helper.getLayoutPosition() == 0) {
            ivBorder.setImageResource(R.mipmap.icon_user_ranking1);
        } else if (helper.getLayoutPosition() == 1) {
            ivBorder.setImageResource(R.mipmap.icon_user_ranking2);
        } else if (helper.getLayoutPosition() == 2) {
            ivBorder.setImageResource(R.mipmap.icon_user_ranking3);
        } else {
            ivBorder.setImageResource(R.color.translucent);
        }
        // In this library, setGone shows the frame only while isGongXian is true and removes it
        // from layout otherwise.
        helper.setGone(R.id.iv_border, isGongXian);
        // iscare 0 shows 关注; other values show 已关注 with a different background.
        if (item.iscare == 0) {
            tvShare.setText("关注");
            tvShare.setBackgroundResource(R.drawable.bg_jb_d595fa_c75ef8_31);
        } else {
            tvShare.setText("已关注");
            tvShare.setBackgroundResource(R.drawable.bg_jb_ededed_bbbbbb_31);
        }

        ImageView ivLevel = helper.getView(R.id.iv_user_level);
        LevelToolKt.setLevelImg(item.userlevel, item.anchorlevel, item.sex, ivLevel);
        // On the current user's own row the button becomes INVISIBLE rather than GONE, so it still
        // takes up its space.
        tvShare.setVisibility(UserModel.getMyUid(mContext) != item.uid?View.VISIBLE:View.INVISIBLE);

        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.head_img);
    }
}
