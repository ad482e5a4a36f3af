/*
 * Binds each PresentInfo in a caller-chosen layout, which must contain the three view IDs used
 * here. Image and name come from Tools by gid, and the count gets an X prefix, so a num of 5 shows
 * as X5.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PresentInfo;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.Tools;

public class GiftGridAdapter extends BaseQuickAdapter<PresentInfo,BaseViewHolder> {

    Context context;
    public GiftGridAdapter(Context context,int layoutResId) {
        super(layoutResId);
this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PresentInfo item) {
        ImageUtils.loadImage(Tools.getGift2Drwable(item.getGid(),mContext), (ImageView) helper.getView(R.id.present_item_kind));
        helper.setText(R.id.present_item_name,Tools.getGiftName(item.getGid(),mContext));
        helper.setText(R.id.present_item_num, "X"+String.valueOf(item.getNum()));
    }
}
