/*
 * Binds invited users (ShareUserBean) to item_shareperson rows. Each row shows the avatar,
 * nickname with spreaduid, the earned coins with a localized coin label, and the invite date. Taps
 * on the avatar go to the item-child-click listener.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ShareUserBean;
import com.pribero.shouhulife.util.ImageUtils;

public class SharePersonAdapter extends BaseQuickAdapter<ShareUserBean, BaseViewHolder> {
    public SharePersonAdapter() {
        super(R.layout.item_shareperson);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareUserBean item) {
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.item_head));
        helper.setText(R.id.item_name, item.getNick() + "(ID:" + item.getSpreaduid() + ")");
        helper.setText(R.id.item_coin, "+" + item.getShare_coin() + mContext.getResources().getString(R.string.coin_chaomei));
        // "T" becomes a space and hyphens become dots. The first 11 characters are kept, which is
        // a ten-character date plus the space that replaced "T".
        helper.setText(R.id.item_time, item.getInvite_time().replace("T", " ").replace("-", ".").substring(0, 11) + "");
        // Registers the avatar as a child-click target for the host's item-child-click listener.
        helper.addOnClickListener(R.id.item_head);
    }
}
