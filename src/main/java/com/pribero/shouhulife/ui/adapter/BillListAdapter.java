/*
 * Binds bill rows into item_bill cells showing title, time and amount. One type value is shared by
 * every row: type 1 gives the amounts a "+" sign and a highlight color, and any other type gives
 * them "-".
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.BillBean;

import java.util.List;

/**
 * 账单列表：收入显示为+，支出和提现显示为-
 */
public class BillListAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    /**
     * Set by setData and applied to every row; 1 marks income.
     */
    private int type;

    public BillListAdapter(Context context) {
        super(R.layout.item_bill);
    }

    /**
     * 显示list；加载更多的状态由调用方刚设的loadMoreComplete/loadMoreEnd决定（setNewData会把它重置）
     */
    public void setData(List<BillBean> list, int type) {
        this.type = type;
        // The list is held by reference, so later changes by the caller appear on the next redraw.
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        helper.setText(R.id.bill_type, item.getTitle());
        helper.setText(R.id.bill_time, item.getAddtime());
        // With type 1 and money 12.5 this shows "+12.5"; with any other type it shows "-12.5".
        helper.setText(R.id.bill_cost, (type == 1 ? "+" : "-") + item.getMoney());
        // Type 1 uses the #FF44A6 color and every other type uses #333333.
        helper.setTextColor(R.id.bill_cost, type == 1 ? Color.parseColor("#FF44A6") : Color.parseColor("#333333"));
    }
}
