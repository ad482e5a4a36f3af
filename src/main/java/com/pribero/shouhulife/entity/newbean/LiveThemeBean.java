/*
 * Pairs an int id and a label_name string with a boolean select flag that starts false. Each field
 * has a plain getter and setter that stores any value without checks.
 */
package com.pribero.shouhulife.entity.newbean;

public class LiveThemeBean {
    private int id;
    private String label_name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
