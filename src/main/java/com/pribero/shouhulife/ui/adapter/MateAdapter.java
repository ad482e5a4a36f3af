/*
 * Binds MateBean entries into item_mate rows with a head image, nick, city, and the uid prefixed
 * by "ID: ". Taps on iv_qiang and on the head image are reported through the item child click
 * listener.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.MateBean;
import com.pribero.shouhulife.util.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class MateAdapter extends BaseQuickAdapter<MateBean, BaseViewHolder> {
    public MateAdapter() {
        super(R.layout.item_mate);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MateBean item) {
        ImageView iv = helper.getView(R.id.i_head);
        ImageUtils.loadHead(item.getHead(), iv);
        helper.setText(R.id.tv_nick, item.getNick());
        helper.setText(R.id.tv_location, item.getCityname());
        helper.setText(R.id.tv_id, "ID: " + item.getUid());

        helper.addOnClickListener(R.id.iv_qiang);
        helper.addOnClickListener(R.id.i_head);
    }
}
