/*
 * Shows LvJingBean entries with a preview drawable and a name, and marks selected entries with an
 * overlay icon.
 */
package com.pribero.shouhulife.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LvJingBean;

public class MeiYanLvJingAdapter extends BaseQuickAdapter<LvJingBean,BaseViewHolder> {
    public MeiYanLvJingAdapter() {
        super(R.layout.item_meiyanlvjing);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LvJingBean item) {
        baseViewHolder.setImageResource(R.id.iv_img,item.getRes());
        baseViewHolder.setText(R.id.tv_name,item.getName());
        ImageView iv = baseViewHolder.getView(R.id.iv_select);
        // A selected entry named 关闭 gets a different overlay icon from other selected entries;
        // unselected entries hide the overlay, which also clears it on recycled rows.
        if (item.isSelected()){
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource("关闭".equals(item.getName())?R.mipmap.icon_lvjing_null:R.mipmap.icon_lvjing_select);
        }else {
            iv.setVisibility(View.GONE);
        }
    }
}
