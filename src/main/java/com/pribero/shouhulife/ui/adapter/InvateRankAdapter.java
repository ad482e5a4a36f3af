/*
 * Shows the invite ranking. Each row's place comes from its position in the adapter data rather
 * than from the bean, and the nick and uid are combined into one label.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.InvateRankBean;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 邀请排行榜：名次、头像、昵称和ID
 */
public class InvateRankAdapter extends BaseQuickAdapter<InvateRankBean, BaseViewHolder> {

    public InvateRankAdapter() {
        super(R.layout.item_shareperson);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvateRankBean item) {
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.item_head));
        helper.setText(R.id.item_name, item.getNick() + "(ID:" + item.getUid() + ")");
        // indexOf is zero-based, so the first item reads NO.1; the list is scanned on every bind.
        helper.setText(R.id.item_coin, "NO." + (getData().indexOf(item) + 1));
        // Set to empty so that this list shows nothing in the layout's time field.
        helper.setText(R.id.item_time, "");
    }
}
