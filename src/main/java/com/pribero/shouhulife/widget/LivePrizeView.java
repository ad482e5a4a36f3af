/*
 * Builds each notice in code as a rounded row with a circle-cropped avatar loaded by Glide and one
 * single-line HTML text, adds it as a child of this FrameLayout and starts the row's own
 * TranslateAnimation. Nothing limits how many notices are in flight at once, so rows may overlap,
 * and each row is freed only when its own animation ends. The one piece of state kept between
 * calls is the row counter index, and only notices from other users advance it.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The room-wide prize notices: each win crosses the view from the right edge to off-screen left
 * in 6 s and removes itself. Own wins use the top row; others cycle through three rows.
 */
public class LivePrizeView extends FrameLayout {
    /**
     * Row for the next notice from another user, always 0, 1 or 2; it is multiplied by 40 dp to
     * get that row's top margin.
     */
    private int index = 0;

    public LivePrizeView(Context context) {
        super(context);
    }

    public LivePrizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanmu(String nick, String head, String cost, boolean isMine) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Utils.dp2px(context, 4);
        item.setPadding(pad, pad, pad * 3, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99F53666"));
        bg.setCornerRadius(Utils.dp2px(context, 16));
        item.setBackground(bg);

        ImageView ivHead = new ImageView(context);
        Glide.with(context).load(head).apply(RequestOptions.circleCropTransform()).into(ivHead);
        item.addView(ivHead, new LinearLayout.LayoutParams(Utils.dp2px(context, 24), Utils.dp2px(context, 24)));

        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine(true);
        tv.setPadding(pad, 0, 0, 0);
        // nick is the whole notice ("恭喜…中大奖", or a line of content); cost, when given, already
        // carries its unit ("N钻石").
        tv.setText(Html.fromHtml(nick + " <font color='#FFE35C'>" + cost + "</font>"));
        item.addView(tv);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dp2px(context, 32));
        // Rows are spaced 40 dp apart while each is 32 dp tall, which leaves an 8 dp gap between
        // them. Own notices are pinned to 0, the same top as row 0 of the others. Example: a
        // notice arriving with index 2 gets a top margin of 80 dp.
        lp.topMargin = isMine ? 0 : Utils.dp2px(context, 40) * index;
        addView(item, lp);
        if (!isMine) {
            // The counter is advanced only after the margin has been read, so successive notices
            // from others land at 0, 40, 80, 0 dp and so on. Own notices leave the cycle where it
            // was.
            index = (index + 1) % 3;
        }

        int width = getResources().getDisplayMetrics().widthPixels;
        // Offsets are in pixels relative to where the row is laid out at this view's left edge:
        // the row starts one screen width to the right of that spot and ends one width to the
        // left, whatever the row's own width.
        TranslateAnimation animation = new TranslateAnimation(width, -width, 0, 0);
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so it runs after the current drawing pass, rather than
                // changing the child list while the parent is still drawing it.
                post(() -> removeView(item));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        item.startAnimation(animation);
    }
}
