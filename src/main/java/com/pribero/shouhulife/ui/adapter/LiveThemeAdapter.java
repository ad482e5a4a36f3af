/*
 * Shows LiveThemeBean labels as text chips whose background switches between two drawables
 * according to the bean's selected flag; the caller sets the flag and refreshes to move the
 * highlight.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LiveThemeBean;

import org.jetbrains.annotations.NotNull;

public class LiveThemeAdapter extends BaseQuickAdapter<LiveThemeBean, BaseViewHolder> {
    public LiveThemeAdapter() {
        super(R.layout.item_live_theme);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LiveThemeBean item) {
        TextView tv = helper.getView(R.id.tv_item);
        // Both branches set a background, so a recycled chip never keeps the previous row's
        // highlight.
        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.bg_ract_ff7676_50);
        } else {
            tv.setBackgroundResource(R.drawable.bg_ract_fff_30_50);
        }

        tv.setText(item.getLabel_name());
    }
}
