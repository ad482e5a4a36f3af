/*
 * Plain holder for one call entry: an int iscall, a data string and an int mins. It is the element
 * type of the lists in CallInfo and Expensesbean.
 */
package com.pribero.shouhulife.entity;

public class CallData {
    private int iscall;
    private String data;
    private int mins;

    public int getIscall() {
        return iscall;
    }

    public void setIscall(int iscall) {
        this.iscall = iscall;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getMins() {
        return mins;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }
}
