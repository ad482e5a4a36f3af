/*
 * One purchasable option with pid, goodsname, money and days. money is an int here, while PayBean
 * keeps money as a String, so shared price handling needs a conversion.
 */
package com.pribero.shouhulife.entity;

public class VipBean {
    private int pid;
    private String goodsname;
    private int money;
    private int days;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
