/*
 * Binds recommended ChatRoomBean entries to item_room_tuijian cells. Each cell shows the room's
 * head image and its current viewer count, read straight from the bean's public fields.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.util.ImageUtils;

public class RoomTuiJianAdapter extends BaseQuickAdapter<ChatRoomBean, BaseViewHolder> {


    public RoomTuiJianAdapter() {
        super(R.layout.item_room_tuijian);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomBean item) {
        ImageView mIvHead = helper.getView(R.id.iv_room_head);
        TextView num = helper.getView(R.id.tv_room_num);
        ImageUtils.loadHead(item.head, mIvHead);
        // Appends the "people watching" suffix to user_current_num.
        num.setText(item.user_current_num + "人在看");
    }

}
