/*
 * One ranked row holding uid, head, rk and countnum. rk is stored, not computed, so the order of a
 * list of these depends on whoever fills rk, not on countnum.
 */
package com.pribero.shouhulife.entity;

public class RankingBean {
    private int uid;
    private String head;
    private int rk;
    private int countnum;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getRk() {
        return rk;
    }

    public void setRk(int rk) {
        this.rk = rk;
    }

    public int getCountnum() {
        return countnum;
    }

    public void setCountnum(int countnum) {
        this.countnum = countnum;
    }
}
