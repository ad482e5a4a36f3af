/*
 * Binds membership offers into item_vip rows with the offer name, a fixed privilege label, the
 * total price and a per-day price.
 */
package com.pribero.shouhulife.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.VipBean;

import java.text.DecimalFormat;

public class VipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public VipAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean item) {
        helper.setText(R.id.item_day, item.getGoodsname());
        helper.setText(R.id.tv_tequan, "7项特权");
        // The per-day price is money divided by days to two decimals, so 30 over 30 gives
        // "1.00/天"; both operands are double, so zero days throws no exception.
        helper.setText(R.id.tv_item_day_money, decimalFormat.format((double) item.getMoney() / (double) item.getDays()) + "/天");
        helper.setText(R.id.item_info, item.getMoney() + "元");
    }
}
