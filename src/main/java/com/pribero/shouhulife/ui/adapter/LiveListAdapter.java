/*
 * Binds ChatRoomBean entries into item_live_list cards showing the title, city, nick, head image
 * and the total user count as text.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class LiveListAdapter extends BaseQuickAdapter<ChatRoomBean, BaseViewHolder> {
    public LiveListAdapter() {
        super(R.layout.item_live_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ChatRoomBean item) {
        helper.setText(R.id.tv_tag, item.title);
        helper.setText(R.id.tv_location, item.cityname);
        helper.setText(R.id.tv_nick, item.nick);
        helper.setText(R.id.tv_num, item.user_total_num+"");
        ImageView iv = helper.getView(R.id.iv_head);
        ImageUtils.loadHead(item.head,iv);
        // In this library, setGone makes the PK tag visible only for rooms whose room_type is 2
        // and removes it from layout otherwise.
        helper.setGone(R.id.iv_pk_tag,item.room_type==2);
    }
}
