/*
 * Holds a horizontal row of text tabs, with the selection stored in each Tab's select flag.
 * Callers add tabs through addTab and move the highlight with changeSelect. convert reads the flag
 * to switch between bold text in the theme colour and plain text in c_999.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;

/**
 * 横向标签栏：选中的标签加粗并用主题色
 */
public class TabAdapter extends BaseQuickAdapter<TabAdapter.Tab, BaseViewHolder> {

    public static class Tab {
        private final String name;
        private boolean select;

        /**
         * Package-private, so code outside this package can create tabs only through addTab.
         */
        Tab(String name, boolean select) {
            this.name = name;
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }
    }

    public TabAdapter(Context context) {
        super(R.layout.item_tab);
    }

    public void addTab(String name, boolean select) {
        getData().add(new Tab(name, select));
        // Redraws every row after each single add.
        notifyDataSetChanged();
    }

    public void changeSelect(int position) {
        // Leaves exactly one tab selected; a position outside the range clears all of them.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).select = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab item) {
        TextView tv = helper.getView(R.id.tv_tab);
        tv.setText(item.getName());
        tv.getPaint().setFakeBoldText(item.isSelect());
        tv.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.theme : R.color.c_999));
    }
}
