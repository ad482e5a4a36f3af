/*
 * Public reward id, name and picture fields, without accessors or logic.
 */
package com.pribero.shouhulife.entity.newbean;

public class LuckyActiveGift {
    public int rewardid;
    public String rewardname;
    public String rewardpic;
}
