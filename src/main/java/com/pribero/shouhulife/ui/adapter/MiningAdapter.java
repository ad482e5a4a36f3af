/*
 * Binds each MiningBean to an item_game_mining row. The row shows a gold or a silver mine image,
 * picked from the item's isGlod flag.
 */
package com.pribero.shouhulife.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.MiningBean;

public class MiningAdapter extends BaseQuickAdapter<MiningBean, BaseViewHolder> {

    public MiningAdapter() {
        super(R.layout.item_game_mining);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiningBean item) {
        // Both branches set the same ImageView, so a recycled row always has its image replaced.
        if(item.isGlod()){
            helper.setImageResource(R.id.iv_item,R.mipmap.live_game_mining_mine_gold);
        }else{
            helper.setImageResource(R.id.iv_item,R.mipmap.live_game_mining_mine_silver);
        }
    }
}
