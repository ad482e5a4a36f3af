package com.pribero.shouhulife.entity;

/**
 * Holds uid and nick like ChouJiangUserBean but does not extend it, so the two share no supertype
 * and cannot stand in for each other.
 */
public class ChouJiangUserZJBean {
    private int uid;
    private String nick;
    /**
     * rownum_level is an int and rownum_name a String. They are separate fields, and nothing keeps
     * them in step.
     */
    private int rownum_level;
    private String rownum_name;
    private String award_addr;
    /**
     * cdt is kept as a raw String, like award_addr.
     */
    private String cdt;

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

    public int getRownum_level() {
        return rownum_level;
    }

    public void setRownum_level(int rownum_level) {
        this.rownum_level = rownum_level;
    }

    public String getRownum_name() {
        return rownum_name;
    }

    public void setRownum_name(String rownum_name) {
        this.rownum_name = rownum_name;
    }

    public String getAward_addr() {
        return award_addr;
    }

    public void setAward_addr(String award_addr) {
        this.award_addr = award_addr;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }
}
