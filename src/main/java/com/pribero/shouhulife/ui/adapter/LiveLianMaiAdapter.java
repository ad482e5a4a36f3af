/*
 * Shows LiveLianMaiVoiceBean entries, each with a head image, a nick, and either agree and refuse
 * buttons or a status text. Clicks on the two buttons are reported through the library's item
 * child click listener.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LiveLianMaiVoiceBean;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class LiveLianMaiAdapter extends BaseQuickAdapter<LiveLianMaiVoiceBean, BaseViewHolder> {
    public LiveLianMaiAdapter() {
        super(R.layout.item_live_lianmai);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveLianMaiVoiceBean item) {
        ImageView iv = helper.getView(R.id.head_img);
        ImageUtils.loadHead(item.head, iv);
        helper.setText(R.id.tv_nick, item.nick);

        helper.addOnClickListener(R.id.tv_agree);
        helper.addOnClickListener(R.id.tv_refuse);

        // room_status 0 shows both buttons and hides the status text. 1 shows 已同意, and any other
        // non-zero value shows 已拒绝; in both cases the buttons are hidden.
        if (item.room_status != 0) {
            helper.setText(R.id.tv_yjj,  item.room_status==1?"已同意":"已拒绝");
            helper.setVisible(R.id.tv_yjj, true);
            helper.setVisible(R.id.tv_agree, false);
            helper.setVisible(R.id.tv_refuse, false);
        } else {
            helper.setVisible(R.id.tv_yjj, false);
            helper.setVisible(R.id.tv_agree, true);
            helper.setVisible(R.id.tv_refuse, true);
        }
    }
}
