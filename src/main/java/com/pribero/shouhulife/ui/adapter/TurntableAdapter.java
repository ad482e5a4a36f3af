/*
 * Binds turntable rewards into item_turntable rows labelled with level and price. The first two
 * layout positions show the reward picture with its name in tv_item1. Every later row hides both
 * and shows the name in tv_item2 instead.
 */
package com.pribero.shouhulife.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.TurntableBean;
import com.pribero.shouhulife.util.ImageUtils;

public class TurntableAdapter extends BaseQuickAdapter<TurntableBean, BaseViewHolder> {
    public TurntableAdapter() {
        super(R.layout.item_turntable);
    }

    @Override
    protected void convert(BaseViewHolder helper,final TurntableBean item) {
        // The layout position, not the data index, picks the style, so a header added to the
        // adapter would shift which rewards get the picture.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_name, item.getRewardlevel()+"("+item.getRewardprice()+")");
        helper.setGone(R.id.iv_item,position == 0 || position == 1);
        helper.setGone(R.id.tv_item1,position == 0 || position == 1);
        helper.setGone(R.id.tv_item2,position != 0 && position != 1);
        if(position == 0 || position == 1){
            ImageUtils.loadImage(item.getRewardpic(),(ImageView) helper.getView(R.id.iv_item));
            helper.setText(R.id.tv_item1,item.getRewardname());
        }else{
            helper.setText(R.id.tv_item2,item.getRewardname());
        }
    }
}
