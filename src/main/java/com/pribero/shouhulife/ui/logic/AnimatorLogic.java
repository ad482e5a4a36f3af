/*
 * Gives a button-press pulse: the view shrinks to 80% about its centre in 100 ms, then one
 * reversed repeat grows it back, for 200 ms in all.
 */
package com.pribero.shouhulife.ui.logic;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 按钮点击缩放
 */
public class AnimatorLogic {

    public static Animation getAnimatorSet(int type) {
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(100);
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        return scale;
    }
}
