/*
 * Lists the people the user guards, showing an avatar, nick and gender icon per row, with the
 * ll_guard container registered as a child click target for the host.
 */
package com.pribero.shouhulife.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.GuardBean;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 我守护的人
 */
public class GuardAdapter extends BaseQuickAdapter<GuardBean, BaseViewHolder> {

    public GuardAdapter(Activity activity) {
        super(R.layout.item_guard);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardBean item) {
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nick, item.getNick());
        // Only sex "f" shows the female icon; any other value, null included, shows the male one.
        helper.setImageResource(R.id.iv_sex, "f".equals(item.getSex()) ? R.drawable.nv : R.drawable.nan);
        helper.addOnClickListener(R.id.ll_guard);
    }
}
