/*
 * Flat holder for a set of counts and coin figures together with share_code, canbind and the
 * spreadnick/spreaduid pair. Every accessor stores or returns its field unchanged, so nothing is
 * computed or cross-checked inside the class.
 */
package com.pribero.shouhulife.entity;

public class InvateTotalBean {
    /**
     * countid and countid_d, like share_coin and share_coin_d, are separate ints. No code here
     * relates the two members of a pair, so each must be set on its own.
     */
    private int countid;
    private int countid_d;
    private int share_coin;
    private int share_coin_d;
    private String share_code;
    /**
     * canbind is an int, not a boolean, so any int value can be stored and nothing here restricts
     * it to two states.
     */
    private int canbind;
    private String spreadnick;
    /**
     * spreaduid is a String, unlike the int uid fields of the other beans, so comparing it with
     * one of those needs parsing first.
     */
    private String spreaduid;

    public int getCountid() {
        return countid;
    }

    public void setCountid(int countid) {
        this.countid = countid;
    }

    public int getCountid_d() {
        return countid_d;
    }

    public void setCountid_d(int countid_d) {
        this.countid_d = countid_d;
    }

    public int getShare_coin() {
        return share_coin;
    }

    public void setShare_coin(int share_coin) {
        this.share_coin = share_coin;
    }

    public int getShare_coin_d() {
        return share_coin_d;
    }

    public void setShare_coin_d(int share_coin_d) {
        this.share_coin_d = share_coin_d;
    }

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public int getCanbind() {
        return canbind;
    }

    public void setCanbind(int canbind) {
        this.canbind = canbind;
    }

    public String getSpreadnick() {
        return spreadnick;
    }

    public void setSpreadnick(String spreadnick) {
        this.spreadnick = spreadnick;
    }

    public String getSpreaduid() {
        return spreaduid;
    }

    public void setSpreaduid(String spreaduid) {
        this.spreaduid = spreaduid;
    }
}
