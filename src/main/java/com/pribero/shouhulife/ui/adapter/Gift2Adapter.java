/*
 * Shows a grid of gifts from a list of SongliBean. The image, count and name for each gid are
 * looked up through Tools. The item marked as selected gets a highlighted border and a pulsing
 * scale animation that loops until the row is rebound as unselected.
 */
package com.pribero.shouhulife.ui.adapter;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.SongliBean;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.Tools;

import java.util.List;

public class Gift2Adapter extends BaseQuickAdapter<SongliBean,BaseViewHolder> {

    public Gift2Adapter(List<SongliBean> songliBeans) {
        super(R.layout.item_gift);
        // The initial list is added in the constructor, so the adapter has data before it is
        // attached.
        this.addData(songliBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongliBean item) {
        ImageUtils.loadImage(Tools.getGift2Drwable(item.getGid(),mContext),(ImageView) helper.getView(R.id.image));
        helper.setText(R.id.songli_text,""+ Tools.getGiftCount(item.getGid(),mContext));
        helper.setText(R.id.songli_name,Tools.getGiftName(item.getGid(),mContext));
        final ImageView ivImage = helper.getView(R.id.image);
        // The selection flag lives on the item, so changing the selection needs a rebind of the
        // affected rows.
        if(item.isSelect()) {
            helper.setBackgroundRes(R.id.item_border,R.drawable.gift_item_selected);
            final AnimationSet animationSet = new AnimationSet(true);
            // Grows from 90% to 110% about the view's centre over 500 ms; the second scale then
            // shrinks back, starting at 500 ms, so one pulse lasts 1000 ms.
            ScaleAnimation sa = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,   //这一段是设置动画的属性,RELATIVE_TO_SELF 表示动画相对位置是自己
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(500);
            animationSet.addAnimation(sa);
            ScaleAnimation sa1 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0.5f,   //这一段是设置动画的属性,RELATIVE_TO_SELF 表示动画相对位置是自己
                    Animation.RELATIVE_TO_SELF, 0.5f);
                sa1.setDuration(500);
                sa1.setStartOffset(500);
                animationSet.addAnimation(sa1);
            animationSet.setRepeatMode(Animation.RESTART);
            // The loop comes from restarting the set each time it ends, not from a repeat count.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animationSet.reset();
                    animationSet.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Clearing first stops an animation left on a recycled view from stacking with the new
            // one.
            ivImage.clearAnimation();
            ivImage.startAnimation(animationSet);

        }else{
            ivImage.clearAnimation();
            // Colour 0 is fully transparent, which removes the selected border's background.
            helper.setBackgroundColor(R.id.item_border,0);
        }

    }
}
