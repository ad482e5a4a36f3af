/*
 * Binds each LiveLianMaiVoiceBean into an item_lianmai row, showing its head image and nick; the
 * adapter library creates and recycles the rows and calls convert for each one.
 */
package com.pribero.shouhulife.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LiveLianMaiVoiceBean;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class LianMaiAdapter extends BaseQuickAdapter<LiveLianMaiVoiceBean, BaseViewHolder> {
    public LianMaiAdapter() {
        super(R.layout.item_lianmai);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveLianMaiVoiceBean item) {
        ImageUtils.loadHead(item.head, helper.getView(R.id.head_img));
        helper.setText(R.id.tv_nick, item.nick);
    }
}
