/*
 * Plain holder pairing an int uid with a nick string, with getters and setters only.
 */
package com.pribero.shouhulife.entity;

public class ChouJiangUserBean {
    private int uid;
    private String nick;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
