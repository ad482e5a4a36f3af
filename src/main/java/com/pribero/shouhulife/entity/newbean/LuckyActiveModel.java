/*
 * Public cost, kg and rule fields plus a squarelist of LuckyActiveGift.
 */
package com.pribero.shouhulife.entity.newbean;

import java.util.List;

public class LuckyActiveModel {
    public int cost;
    public int kg;
    public String rule;
    public List<LuckyActiveGift> squarelist;
}
