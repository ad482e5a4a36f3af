/*
 * Holds a single int id with a plain getter and setter.
 */
package com.pribero.shouhulife.entity;

public class AddPictureModelBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
