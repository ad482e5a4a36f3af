/*
 * Groups an int num with two lists of TurntableBean, giftlist and squarelist. The setters store
 * the given list reference as it is and the getters return that same reference, so both lists stay
 * null until set.
 */
package com.pribero.shouhulife.entity.newbean;

import java.util.List;

public class LuckDrawBean {
    private int num;
    private List<TurntableBean> giftlist;
    private List<TurntableBean> squarelist;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<TurntableBean> getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(List<TurntableBean> giftlist) {
        this.giftlist = giftlist;
    }

    public List<TurntableBean> getSquarelist() {
        return squarelist;
    }

    public void setSquarelist(List<TurntableBean> squarelist) {
        this.squarelist = squarelist;
    }
}
