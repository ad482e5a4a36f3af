/*
 * Displays gift messages as rows that scroll from right to left across the screen. addDanmu parses
 * one gift JSON, fills an inflated row with both avatars, the nicknames, the gift icon and the
 * gift count, adds the row to this FrameLayout, and animates it off screen, removing it when the
 * animation ends. The index field persists between calls and chooses which of four vertical slots
 * the next row uses.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;

public class DanmuView extends FrameLayout {

    public DanmuView(Context context) {
        super(context);
         this.context = context;
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Slot for the next ordinary row, always kept in the range 0..3.
     */
    int index = 0;
    Context context;
    public void addDanmu(String json,boolean isMyGift) {
        View inflate = View.inflate(getContext(), R.layout.view_danmu, null);

        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = Tools.dp2px(getContext(), 224);
        layoutParams.height = Tools.dp2px(getContext(), 36);
        // Ordinary rows sit 60dp apart by slot, so index 0..3 gives top margins of 0, 60, 120 and
        // 180dp; the caller's own gifts always sit at the top with no margins.
        layoutParams.topMargin = isMyGift? 0: Tools.dp2px(getContext(), 60)*index;
        layoutParams.bottomMargin = isMyGift? 0:Tools.dp2px(getContext(), 10);

        ImageView iv_left = inflate.findViewById(R.id.iv_left);
        ImageView iv_right = inflate.findViewById(R.id.iv_right);
        ImageView iv_gift = inflate.findViewById(R.id.iv_gift);

        TextView tv_name = inflate.findViewById(R.id.tv_name);
        TextView tv_info = inflate.findViewById(R.id.tv_info);
        TextView tv_coin_info = inflate.findViewById(R.id.tv_coin_info);

        // The JSON is read for the keys uhead, ohead, unick, onick and giftid; a missing giftid
        // reads as 0 through getIntValue.
        JSONObject jsonObject = JSON.parseObject(json);
        ImageUtils.loadImage(jsonObject.getString("uhead"),iv_left);
        ImageUtils.loadImage(jsonObject.getString("ohead"),iv_right);
        tv_name.setText(jsonObject.getString("unick"));

        tv_info.setText("送给了 "+jsonObject.getString("onick"));
        ImageUtils.loadImage(Tools.getGift2Drwable(jsonObject.getIntValue("giftid"),context),iv_gift);
        tv_coin_info.setText(Tools.getGiftCount(jsonObject.getIntValue("giftid"),context)+" ");

        LogUtil.e("agora_ee"+json);
        LogUtil.e("agora_ee"+jsonObject.getIntValue("giftid"));
        LogUtil.e("agora_ee"+Tools.getGift2Drwable(jsonObject.getIntValue("giftid"),context));
        LogUtil.e("agora_ee"+Tools.getGiftCount(jsonObject.getIntValue("giftid"),context));

        addView(inflate,layoutParams);


        // rows cycle through four vertical slots
        index = (index+1)%4;
        int displayWidth = DensityUtil.getDisplayWidth(getContext());
        // The row starts just past the right edge and ends at minus its own width, fully past the
        // left edge, covering displayWidth plus 224dp in 6 seconds.
        TranslateAnimation translateAnimation = new TranslateAnimation(displayWidth,0-layoutParams.width,0,0);
        translateAnimation.setDuration(6000);
        inflate.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the row here stops finished rows from piling up in the layout.
                removeView(inflate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
