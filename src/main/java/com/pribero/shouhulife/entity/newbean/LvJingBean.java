/*
 * Holds a name, an int res and a selected flag that starts false. Every field has an unchecked
 * getter and setter, so any value is accepted.
 */
package com.pribero.shouhulife.entity.newbean;

public class LvJingBean {
    private String name;
    private int res;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
