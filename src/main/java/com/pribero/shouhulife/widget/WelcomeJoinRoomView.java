/*
 * Keeps at most one child: each addDanmu call first clears the view, then builds a single-line
 * HTML text pill and runs an AnimationSet on it. Both animations run on one clock: the slide lasts
 * 500 ms and the fade starts at 2500 ms and lasts 500 ms, so the pill rests for 2 s and is gone
 * after 3 s. The level appears in its own highlighted span before the nick.
 */
package com.pribero.shouhulife.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The "welcome to the room" line: it slides in from the right, stays 2 s and fades out. A newer
 * welcome replaces the one still shown; one for this user is drawn in a brighter colour.
 */
public class WelcomeJoinRoomView extends FrameLayout {

    public WelcomeJoinRoomView(Context context) {
        super(context);
    }

    public WelcomeJoinRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanmu(String nick, int level, boolean isMine) {
        Context context = getContext();
        // Clearing first drops a welcome that is still running at once, so during a burst of joins
        // only the latest one is shown.
        removeAllViews();
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Utils.dp2px(context, 10);
        tv.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(isMine ? "#CCD083FF" : "#66000000"));
        bg.setCornerRadius(Utils.dp2px(context, 14));
        tv.setBackground(bg);
        tv.setText(Html.fromHtml("欢迎 <font color='#FFE35C'>Lv." + level + "</font> " + nick + " 进入直播间"));
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dp2px(context, 28), Gravity.CENTER_VERTICAL));

        // true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // Slides in from one screen width to the right of where the pill is laid out, ending at
        // that spot.
        TranslateAnimation in = new TranslateAnimation(getResources().getDisplayMetrics().widthPixels, 0, 0, 0);
        in.setDuration(500);
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setStartOffset(2500);
        out.setDuration(500);
        set.addAnimation(in);
        set.addAnimation(out);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the removal runs after the drawing pass. If a newer call has already
                // cleared the view, tv is no longer a child and this removes nothing.
                post(() -> removeView(tv));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv.startAnimation(set);
    }
}
