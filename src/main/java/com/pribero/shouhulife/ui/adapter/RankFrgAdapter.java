/*
 * Renders charm or wealth ranking rows. Unlike the invite list, the place shown comes from the
 * bean's own rank field, so it does not depend on the row's position in the list.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.RanklistBean;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 魅力/财富排行：名次、头像、昵称和数值
 */
public class RankFrgAdapter extends BaseQuickAdapter<RanklistBean, BaseViewHolder> {

    public RankFrgAdapter() {
        super(R.layout.item_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, RanklistBean item) {
        ImageUtils.loadHead(item.getHead(), (ImageView) helper.getView(R.id.item_head));
        helper.setText(R.id.tv_number, "NO." + item.getRank());
        helper.setText(R.id.tv_item_id, item.getNick());
        // String.valueOf is needed because an int passed to setText would be taken as a string
        // resource id.
        helper.setText(R.id.tv_item_right, String.valueOf(item.getCountnum()));
    }
}
