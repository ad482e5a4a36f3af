/*
 * Plain holder for one footprint entry: an int type, a uid with its head, nick and
 * isidentification, a cdt string, a viewnum count and a list of labels.
 */
package com.pribero.shouhulife.entity;

import java.util.List;

public class FootPrintViewModelBean {
    private int type;
    private int uid;
    private String head;
    private String nick;
    private int isidentification;
    private String cdt;
    /**
     * viewnum is an int with no lower bound checked here.
     */
    private int viewnum;
    /**
     * labels stays null until setLabels runs. getLabels returns the same list object, so a caller
     * that changes it changes this bean.
     */
    private List<Lablebean> labels;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public int getIsidentification() {
        return isidentification;
    }

    public void setIsidentification(int isidentification) {
        this.isidentification = isidentification;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public List<Lablebean> getLabels() {
        return labels;
    }

    public void setLabels(List<Lablebean> labels) {
        this.labels = labels;
    }
}
