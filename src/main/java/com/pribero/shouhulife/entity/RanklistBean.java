/*
 * Ranked row with a type label, rank, uid, nick, head and countnum. Unlike RankingBean it also
 * carries nick and a String type, and it names its position field rank instead of rk, so code
 * written for one bean does not read the other.
 */
package com.pribero.shouhulife.entity;

public class RanklistBean {
    private String type;
    /**
     * rank is stored as given, and nothing here ties it to the order of countnum.
     */
    private int rank;
    private int uid;
    private String nick;
    private String head;
    private int countnum;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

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

    public int getCountnum() {
        return countnum;
    }

    public void setCountnum(int countnum) {
        this.countnum = countnum;
    }
}
