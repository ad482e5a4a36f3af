/*
 * Wraps a single string val with a getter and a setter; val is null until set.
 */
package com.pribero.shouhulife.entity;

public class NickBean {
    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
