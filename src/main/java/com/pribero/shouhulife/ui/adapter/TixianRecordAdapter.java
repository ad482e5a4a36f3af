/*
 * Formats withdrawal records. The title combines the bank name, the account passed through
 * getXinghao and a state label, and each row also shows the time and the amount as a debit.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DrawRecordBean;
import com.pribero.shouhulife.util.StringUtills;

/**
 * 提现记录：到账方式、时间、金额和审核状态
 */
public class TixianRecordAdapter extends BaseQuickAdapter<DrawRecordBean, BaseViewHolder> {
    /**
     * Indexed by the record's state code, 0 to 2.
     */
    private static final String[] STATES = {"审核中", "已到账", "已拒绝"};

    public TixianRecordAdapter(Context context, int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRecordBean item) {
        // An empty account leaves out the bracketed part entirely.
        String account = StringUtills.isNotEmpty(item.getAlipayno()) ? "(" + StringUtills.getXinghao(item.getAlipayno()) + ")" : "";
        // Codes outside 0 to 2 give an empty label instead of an index error; for example, state 1
        // gives 已到账 and state 3 gives nothing.
        String state = item.getState() >= 0 && item.getState() < STATES.length ? STATES[item.getState()] : "";
        helper.setText(R.id.bill_type, "提现到" + item.getBankname() + account + " " + state);
        helper.setText(R.id.bill_time, item.getAddtime());
        helper.setText(R.id.bill_cost, "-" + item.getMoney());
    }
}
