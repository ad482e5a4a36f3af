/*
 * Binds ChatUserRankBean ranking rows with a head image, nick, rank number, level badge, and the
 * count joined with its unit.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.ChatUserRankBean;
import com.pribero.shouhulife.ui.logic.LevelToolKt;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class LiveRankingAdapter extends BaseQuickAdapter<ChatUserRankBean, BaseViewHolder> {
    public LiveRankingAdapter() {
        super(R.layout.item_live_ranking);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ChatUserRankBean item) {
        ImageView iv = helper.getView(R.id.iv_head);
        ImageUtils.loadHead(item.head, iv);
        helper.setText(R.id.tv_nick, item.nick);
        helper.setText(R.id.tv_num, item.rk + "");
        // The third argument to getLevelRes is the fixed string "f", not a field of the row.
        helper.setImageResource(R.id.iv_level, LevelToolKt.getLevelRes(item.userlevel, item.anchorlevel, "f"));
        // Count and unit are concatenated with no separator between them.
        helper.setText(R.id.tv_money, item.countnum + item.unit);
    }
}
