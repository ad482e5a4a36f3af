/*
 * Turns a combo count into drawables: getUnit splits the number into digits starting from the ones
 * place, and getNumRes maps each digit to its image.
 */
package com.pribero.shouhulife.util;

import com.pribero.shouhulife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物连击数字
 */
public class GiftNumUtil {
    private static final int[] NUMS = {R.drawable.gift_num_0, R.drawable.gift_num_1, R.drawable.gift_num_2,
            R.drawable.gift_num_3, R.drawable.gift_num_4, R.drawable.gift_num_5, R.drawable.gift_num_6,
            R.drawable.gift_num_7, R.drawable.gift_num_8, R.drawable.gift_num_9};

    /**
     * 数字的各位，从个位开始，如 520 -> [0, 2, 5]
     */
    public static List<Integer> getUnit(int num) {
        List<Integer> list = new ArrayList<>();
        num = Math.abs(num);
        // The do-while makes 0 give [0] instead of an empty list.
        do {
            list.add(num % 10);
            num /= 10;
        } while (num > 0);
        return list;
    }

    /**
     * @param num 0-9，-1为乘号
     */
    public static int getNumRes(int num) {
        // Every value outside 0–9 maps to the multiply sign, not only -1.
        if (num < 0 || num > 9) return R.drawable.gift_num_x;
        return NUMS[num];
    }
}
