/*
 * Pairs an id with a choice flag. choice starts false and changes only through setChoice.
 */
package com.pribero.shouhulife.entity;

public class SuperBean {
    private int id;
    private boolean choice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
