/*
 * Holds the ints ftm and res with a list of CallData. The list starts null, and the getter returns
 * the stored list, not a copy.
 */
package com.pribero.shouhulife.entity;

import java.util.List;

public class Expensesbean {
    private int ftm;
    private int res;
    private List<CallData> callData;

    public int getFtm() {
        return ftm;
    }

    public void setFtm(int ftm) {
        this.ftm = ftm;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public List<CallData> getCallData() {
        return callData;
    }

    public void setCallData(List<CallData> callData) {
        this.callData = callData;
    }
}
