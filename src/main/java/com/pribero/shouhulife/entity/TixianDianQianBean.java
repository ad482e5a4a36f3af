/*
 * Serializable container that groups account fields (is_sign, cell, alipay_no, identno, realname)
 * with a list of TixianBean entries in drawlist. Serializing it also writes each TixianBean, which
 * is Serializable. The list implementation passed to setDrawlist must be Serializable as well.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;
import java.util.List;

public class TixianDianQianBean implements Serializable {
    private int is_sign;
    private String cell;
    private String alipay_no;
    private String identno;
    private String realname;
    /**
     * The list is stored and returned by reference, not copied, so edits made through getDrawlist
     * change this object's list. It is null until set.
     */
    private List<TixianBean> drawlist;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getAlipay_no() {
        return alipay_no;
    }

    public void setAlipay_no(String alipay_no) {
        this.alipay_no = alipay_no;
    }

    public String getIdentno() {
        return identno;
    }

    public void setIdentno(String identno) {
        this.identno = identno;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public List<TixianBean> getDrawlist() {
        return drawlist;
    }

    public void setDrawlist(List<TixianBean> drawlist) {
        this.drawlist = drawlist;
    }
}
