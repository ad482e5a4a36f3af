/*
 * Shows one page of a gift grid: each instance covers the slice of the gift list that starts at
 * curIndex times pageSize, so one instance is needed per page. getCount sizes that slice. getItem
 * and getItemId shift a page-local position back into the full list. getView binds one gift into a
 * recycled cell kept in a ViewHolder. A selected gift gets a highlight background and a looping
 * grow-and-shrink pulse on its image, while unselected cells clear any pulse left on a recycled
 * view.
 */
package com.pribero.shouhulife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.SongliBean;
import com.pribero.shouhulife.util.ImageUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Full gift list; this adapter reads only the slice that belongs to curIndex.
     */
    private List<SongliBean> mDatas;
    //当前页面索引(第几页)
    private int curIndex;
    //每页8个item
    private int pageSize = 8;
    private Context mContext;

    public GridViewAdapter(Context context, List<SongliBean> mDatas, int curIndex) {
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        //最后一页只显示剩余的个数
        if (mDatas.size() <= (curIndex + 1) * pageSize) {
            return mDatas.size() - curIndex * pageSize;
        }
        return pageSize;
    }

    @Override
    public SongliBean getItem(int position) {
        // Maps the page-local position into the full list, so position 3 on page 1 reads index 11.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so ids stay distinct across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // A fresh cell is inflated and its child views are looked up once and cached in the tag;
        // recycled cells read them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_live, parent, false);
            viewholder = new ViewHolder();
            viewholder.tvk = convertView.findViewById(R.id.songli_name);
            viewholder.tvv = convertView.findViewById(R.id.songli_text);
            viewholder.iv = convertView.findViewById(R.id.image);
            viewholder.llBG = convertView.findViewById(R.id.item_border);
            viewholder.ivGoodLuck = convertView.findViewById(R.id.iv_goodluck);
            viewholder.tvNum = convertView.findViewById(R.id.tv_giftnum);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        SongliBean songliBean = getItem(position);

        ImageUtils.loadImage(songliBean.getUrl(), viewholder.iv);
        viewholder.tvk.setText(songliBean.getName());
        // Concatenating with an empty string turns the cost into text before it is shown.
        viewholder.tvv.setText(songliBean.getCost() + "");
        // Only gifts whose type is -2 show the goodluck badge; every other type hides it, which
        // also resets a badge left on a recycled cell.
        viewholder.ivGoodLuck.setVisibility(songliBean.getType() == -2 ? View.VISIBLE : View.GONE);

        // The quantity label appears only for a positive count, shown as the number followed by 个;
        // zero or a negative count hides it.
        if (songliBean.getNum() > 0) {
            viewholder.tvNum.setText(String.format("%s个", songliBean.getNum()));
            viewholder.tvNum.setVisibility(View.VISIBLE);
        } else {
            viewholder.tvNum.setVisibility(View.GONE);
        }

        if (songliBean.isSelect()) {
            viewholder.llBG.setBackgroundResource(R.mipmap.icon_live_gift_bg);

            // The two scale steps run in sequence about the image centre. The first grows the
            // image from 90% to 110% over 500 ms, and the second starts after a 500 ms offset and
            // shrinks it back, so one cycle lasts 1000 ms.
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            animationSet.addAnimation(scaleAnimation);

            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation2.setDuration(500);
            scaleAnimation2.setStartOffset(500);
            animationSet.addAnimation(scaleAnimation2);
            animationSet.setRepeatMode(Animation.RESTART);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Looping comes from this listener: each time a cycle ends, the set is reset
                    // and started again, so the pulse runs until the view's animation is cleared.
                    animationSet.reset();
                    animationSet.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Clearing first stops a pulse still running on a recycled cell before the new one
            // starts.
            viewholder.iv.clearAnimation();
            viewholder.iv.startAnimation(animationSet);
        } else {
            // Unselected cells stop any pulse inherited through recycling and drop the highlight
            // background.
            viewholder.iv.clearAnimation();
            viewholder.llBG.setBackgroundResource(R.color.translucent);
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated cell so getView skips repeated lookups.
     */
    class ViewHolder {
        public ImageView iv;
        public ImageView ivGoodLuck;
        public TextView tvk;
        public TextView tvv;
        public LinearLayout llBG;
        public TextView tvNum;
    }

}
