/*
 * Shows text messages sent during a call as a plain list, with one string per row bound into
 * tv_message.
 */
package com.pribero.shouhulife.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;

import java.util.Collections;

/**
 * 通话中的文字消息
 */
public class CallMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CallMessageAdapter() {
        super(R.layout.item_call_message);
    }

    /**
     * Wraps the single message in a list so that addData appends it after the existing rows.
     */
    public void addMessage(String message) {
        addData(Collections.singletonList(message));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_message, item);
    }
}
