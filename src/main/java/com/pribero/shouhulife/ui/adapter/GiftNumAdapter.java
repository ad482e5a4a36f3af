/*
 * Lists gift quantity choices in a single text view per row. The selected item is shown in the
 * c_ff44a6 colour and the others in white, so changing the selection needs a rebind to recolour
 * the rows.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.GiftNumBean;

public class GiftNumAdapter extends BaseQuickAdapter<GiftNumBean, BaseViewHolder> {
    public GiftNumAdapter() {
        super(R.layout.item_giftnum);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftNumBean item) {
        TextView tvItem=helper.getView(R.id.tvItem);
        tvItem.setText(item.getNum());
        if (item.isSelect()){
            tvItem.setTextColor(mContext.getResources().getColor(R.color.c_ff44a6));
        }else{
            tvItem.setTextColor(mContext.getResources().getColor(R.color.white));

        }
    }
}
