/*
 * Holds one entry's uid, head and nick through plain getters and setters. Nothing is derived, and
 * fields that were never set read back as 0 or null.
 */
package com.pribero.shouhulife.entity;

public class InvateRankBean {
    private int uid;
    private String head;
    private String nick;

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

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
