/*
 * Holds a user's int uid with nick, head and cityname strings behind plain getters and setters.
 * Nothing is validated: uid defaults to 0 and the strings stay null until their setters run.
 */
package com.pribero.shouhulife.entity.newbean;

public class MateBean {
    private int uid;
    private String nick;
    private String head;
    private String cityname;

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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
