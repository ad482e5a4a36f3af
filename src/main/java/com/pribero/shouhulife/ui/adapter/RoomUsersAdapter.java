/*
 * Binds ChatUserBean entries to item_roomuser cells, loading only each user's head image from the
 * bean's public head field.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.ChatUserBean;
import com.pribero.shouhulife.util.ImageUtils;

public class RoomUsersAdapter extends BaseQuickAdapter<ChatUserBean, BaseViewHolder> {


    public RoomUsersAdapter() {
        super(R.layout.item_roomuser);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUserBean item) {
        ImageView imageView = helper.getView(R.id.iv_room_head);
        ImageUtils.loadHead(item.head, imageView);
    }
}
