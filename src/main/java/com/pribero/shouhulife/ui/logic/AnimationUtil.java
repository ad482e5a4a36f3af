/*
 * Builds the live room's view animations: a scale-and-fade pop for the gift combo count, and
 * horizontal slides for views entering and leaving. All four slides go through one private builder
 * and differ only in start offset, end offset and duration. Each call returns a new Animation
 * object.
 */
package com.pribero.shouhulife.ui.logic;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 直播间动画
 */
public class AnimationUtil {

    /**
     * 礼物连击数字放大回弹
     */
    public static Animation getAnimatorSet(int type) {
        AnimationSet set = new AnimationSet(true);
        // The view starts at double size, pivoting on its centre, and 30% opacity. Over 300 ms it
        // returns to normal size and full opacity. The set was built with true, so the scale and
        // fade share one interpolator and end together.
        ScaleAnimation scale = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        set.addAnimation(scale);
        AlphaAnimation alpha = new AlphaAnimation(0.3f, 1.0f);
        alpha.setDuration(300);
        set.addAnimation(alpha);
        return set;
    }

    /**
     * 从右侧滑入
     */
    public static Animation moveToViewLeft() {
        return translate(1.0f, 0.0f, 300);
    }

    /**
     * 向右侧滑出
     */
    public static Animation moveToViewRight() {
        return translate(0.0f, 1.0f, 300);
    }

    /**
     * 礼物条向左滑出
     */
    public static Animation moveToViewLeft1() {
        return translate(0.0f, -1.0f, 500);
    }

    /**
     * 礼物条从左侧滑入
     */
    public static Animation moveToViewRight1() {
        return translate(-1.0f, 0.0f, 500);
    }

    /**
     * Offsets are fractions of the view's own width. 1.0 is one width to the right, -1.0 is one
     * width to the left, and 0.0 is the laid-out place. Y stays 0, so the motion is only
     * horizontal.
     */
    private static Animation translate(float fromX, float toX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        return animation;
    }
}
