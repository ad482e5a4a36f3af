/*
 * Plain holder for one withdrawal record: payment fields, an int amount, a state code and an
 * addtime string.
 */
package com.pribero.shouhulife.entity;

/**
 * 提现记录：state 0审核中 1已到账 2已拒绝
 */
public class DrawRecordBean {
    /**
     * paytype is an int code, while bankname and alipayno are separate strings. Nothing here ties
     * which of them is filled to paytype.
     */
    private int paytype;
    private String bankname;
    private String alipayno;
    private int money;
    /**
     * state is not range-checked, so a value outside the codes in the class comment is stored as
     * is.
     */
    private int state;
    private String addtime;

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getAlipayno() {
        return alipayno;
    }

    public void setAlipayno(String alipayno) {
        this.alipayno = alipayno;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
