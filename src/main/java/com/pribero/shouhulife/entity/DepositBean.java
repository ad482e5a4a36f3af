/*
 * Serializable holder of four int values: all, money, month and day, with plain accessors.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, adding, removing or renaming a field changes the computed id,
 * so earlier serialized copies fail to deserialize.
 */
public class DepositBean implements Serializable {
    private int all;
    private int money;
    private int month;
    private int day;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
