/*
 * Records one gift entry: gid, a long time, uid, num, head, two nick strings, and luckr with
 * luckcost. The only constructor takes all nine values at once.
 */
package com.pribero.shouhulife.entity.newbean;

public class RoomGiftBean {
    private int gid;
    private long time;
    private int uid;
    private int num;
    private String head;
    private String unick;
    private String onick;
    private int luckr;
    private int luckcost;

    /**
     * No argument is checked, so null strings and zero or negative numbers are stored exactly as
     * passed.
     */
    public RoomGiftBean(int gid, long time, int uid, int num, String head, String unick, String onick, int luckr, int luckcost) {
        this.gid = gid;
        this.time = time;
        this.uid = uid;
        this.num = num;
        this.head = head;
        this.unick = unick;
        this.onick = onick;
        this.luckr = luckr;
        this.luckcost = luckcost;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * uid, head, unick and onick have getters only, so they keep their constructed values. The
     * other five fields can be replaced later through setters.
     */
    public int getUid() {
        return uid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getHead() {
        return head;
    }

    public String getUnick() {
        return unick;
    }

    public String getOnick() {
        return onick;
    }

    public int getLuckr() {
        return luckr;
    }

    public void setLuckr(int luckr) {
        this.luckr = luckr;
    }

    public int getLuckcost() {
        return luckcost;
    }

    public void setLuckcost(int luckcost) {
        this.luckcost = luckcost;
    }
}
