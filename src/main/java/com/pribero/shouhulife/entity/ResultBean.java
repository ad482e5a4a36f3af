/*
 * Holds one int resCode, which reads 0 until setResCode runs.
 */
package com.pribero.shouhulife.entity;

public class ResultBean {
    private int resCode;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }
}
