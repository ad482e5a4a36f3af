/*
 * Holds a num string fixed at construction and a select flag. Only select can change, through
 * setSelect.
 */
package com.pribero.shouhulife.entity.newbean;

public class GiftNumBean {
    private String num;
    private boolean select;

    public GiftNumBean(String num, boolean select) {
        this.num = num;
        this.select = select;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
