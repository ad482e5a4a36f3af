/*
 * Binds each LuckyGiftImgBean into an item_lucky_gift_img row by writing the value of getImg() as
 * the text of tv_item; no image is loaded.
 */
package com.pribero.shouhulife.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LuckyGiftImgBean;

import org.jetbrains.annotations.NotNull;

public class LuckyGiftImgAdapter extends BaseQuickAdapter<LuckyGiftImgBean, BaseViewHolder> {
    public LuckyGiftImgAdapter() {
        super(R.layout.item_lucky_gift_img);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LuckyGiftImgBean item) {
        helper.setText(R.id.tv_item, item.getImg());
    }
}
