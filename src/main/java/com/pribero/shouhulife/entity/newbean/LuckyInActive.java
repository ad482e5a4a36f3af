/*
 * Pairs an int coin with an activegift list of LuckyActiveGift. The list is stored and returned as
 * the same reference and is null until set.
 */
package com.pribero.shouhulife.entity.newbean;

import java.util.List;

public class LuckyInActive {
    private int coin;
    private List<LuckyActiveGift> activegift;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<LuckyActiveGift> getActivegift() {
        return activegift;
    }

    public void setActivegift(List<LuckyActiveGift> activegift) {
        this.activegift = activegift;
    }
}
