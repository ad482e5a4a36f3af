/*
 * Serializable record of one drawingid with its paytype, realname, alipayno and bankname. paytype
 * is an int that is not checked, and the three strings are stored exactly as set, with no format
 * or length validation in this class.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class TixianBean implements Serializable {
    private int drawingid;
    /**
     * Any int can be stored in paytype, so callers that branch on it have to handle values they do
     * not expect.
     */
    private int paytype;
    private String realname;
    private String alipayno;
    private String bankname;

    public int getDrawingid() {
        return drawingid;
    }

    public void setDrawingid(int drawingid) {
        this.drawingid = drawingid;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAlipayno() {
        return alipayno;
    }

    public void setAlipayno(String alipayno) {
        this.alipayno = alipayno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
}
