/*
 * Plain holder for one bill line: an int type code, a title, an int money amount and an addtime
 * string, none validated.
 */
package com.pribero.shouhulife.entity;

/**
 * 账单：type 0支出 1收入 3提现
 */
public class BillBean {
    private int type;
    private String title;
    /**
     * Stored as an int, so no fractional amount can be held.
     */
    private int money;
    private String addtime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
