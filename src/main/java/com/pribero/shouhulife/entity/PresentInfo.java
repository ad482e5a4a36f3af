/*
 * Pairs a gid with a num count. Both are plain ints that are not checked and default to 0.
 */
package com.pribero.shouhulife.entity;

public class PresentInfo {
    private int gid;
    private int num;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
