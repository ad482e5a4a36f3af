/*
 * Holds a val string and a remark string with plain accessors; nothing here interprets either one.
 */
package com.pribero.shouhulife.entity;

public class RESBean {
    private String val;
    private String remark;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
