/*
 * Maps a level number to a badge drawable, with levels grouped in tiers of ten. A female user with
 * an anchor level above 0 shows the anchor badge; everyone else shows the wealth badge.
 * setLevelImg puts the result straight on an ImageView.
 */
package com.pribero.shouhulife.ui.logic;

import android.widget.ImageView;

import com.pribero.shouhulife.R;

/**
 * 等级图标：m为财富等级，f为主播等级；每10级一档
 */
public class LevelToolKt {
    private static final int[] LEVEL_M = {R.drawable.level_m_1, R.drawable.level_m_2, R.drawable.level_m_3,
            R.drawable.level_m_4, R.drawable.level_m_5};
    private static final int[] LEVEL_F = {R.drawable.level_f_1, R.drawable.level_f_2, R.drawable.level_f_3,
            R.drawable.level_f_4, R.drawable.level_f_5};

    /**
     * Worked values: level 37 gives tier 3, level 75 gives 7 and is clamped to 4, the last badge,
     * and a negative level clamps to 0. Both arrays hold five entries, so the bound taken from
     * LEVEL_M also fits LEVEL_F.
     */
    private static int tier(int level) {
        return Math.max(0, Math.min(LEVEL_M.length - 1, level / 10));
    }

    /**
     * 等级数字的背景
     *
     * @param type m财富等级 f主播等级
     */
    public static int getLevelResD(int level, String type) {
        return "f".equals(type) ? LEVEL_F[tier(level)] : LEVEL_M[tier(level)];
    }

    /**
     * 用户的等级图标：女用户有主播等级时显示主播等级，否则显示财富等级
     */
    public static int getLevelRes(int userlevel, int anchorlevel, String sex) {
        if ("f".equals(sex) && anchorlevel > 0) {
            return getLevelResD(anchorlevel, "f");
        }
        return getLevelResD(userlevel, "m");
    }

    public static void setLevelImg(int userlevel, int anchorlevel, String sex, ImageView imageView) {
        imageView.setImageResource(getLevelRes(userlevel, anchorlevel, sex));
    }
}
