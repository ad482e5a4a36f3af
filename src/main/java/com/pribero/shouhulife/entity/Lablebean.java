/*
 * Serializable id, name and color triple with plain accessors. Because no serialVersionUID is
 * declared, Java computes one from the class shape, so adding or renaming fields makes previously
 * serialized copies unreadable.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class Lablebean implements Serializable {
    private int id;
    private String name;
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
