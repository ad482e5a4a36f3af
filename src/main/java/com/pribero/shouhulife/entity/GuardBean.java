/*
 * Mutable holder of one user's oid, nick, head and sex. Every getter returns the last value set,
 * and each field reads 0 or null until its setter runs.
 */
package com.pribero.shouhulife.entity;

public class GuardBean {
    private int oid;
    private String nick;
    private String head;
    private String sex;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
