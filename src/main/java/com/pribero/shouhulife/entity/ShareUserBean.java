/*
 * One row for an invited user: head, nick, spreaduid, share_coin and invite_time. spreaduid is a
 * String and invite_time is unparsed text, so comparing or sorting by either needs conversion
 * first. share_coin is an int that defaults to 0.
 */
package com.pribero.shouhulife.entity;

public class ShareUserBean {
    private String head;
    private String nick;
    private String spreaduid;
    private int share_coin;
    private String invite_time;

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

    public String getSpreaduid() {
        return spreaduid;
    }

    public void setSpreaduid(String spreaduid) {
        this.spreaduid = spreaduid;
    }

    public int getShare_coin() {
        return share_coin;
    }

    public void setShare_coin(int share_coin) {
        this.share_coin = share_coin;
    }

    public String getInvite_time() {
        return invite_time;
    }

    public void setInvite_time(String invite_time) {
        this.invite_time = invite_time;
    }
}
