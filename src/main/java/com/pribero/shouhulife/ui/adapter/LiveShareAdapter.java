/*
 * Lists RoomMyCareFansBean entries with a head image, nick, level badge and a share button whose
 * text and background follow isshare. Taps on the button are reported through the item child click
 * listener. To change the state shown, the caller must update isshare and rebind the row.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.RoomMyCareFansBean;
import com.pribero.shouhulife.ui.logic.LevelToolKt;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class LiveShareAdapter extends BaseQuickAdapter<RoomMyCareFansBean, BaseViewHolder> {
    public LiveShareAdapter() {
        super(R.layout.item_live_share_fans);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, RoomMyCareFansBean item) {
        ImageView iv = helper.getView(R.id.head_img);
        ImageUtils.loadHead(item.head, iv);
        helper.setText(R.id.tv_nick, item.nick);

        TextView tvShare = helper.getView(R.id.tv_share);

        ImageView ivLevel = helper.getView(R.id.iv_level);
        LevelToolKt.setLevelImg(item.userlevel, item.anchorlevel, item.sex, ivLevel);
        // isshare 0 shows 分享 with the first background; any other value shows 已分享 with the second.
        if (item.isshare == 0) {
            tvShare.setText("分享");
            tvShare.setBackgroundResource(R.drawable.bg_jb_d595fa_c75ef8_31);
        } else {
            tvShare.setText("已分享");
            tvShare.setBackgroundResource(R.drawable.bg_jb_ededed_bbbbbb_31);
        }

        helper.addOnClickListener(R.id.tv_share);
    }
}
