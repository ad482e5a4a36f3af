/*
 * Holds a single glod flag, which is false until setGlod changes it.
 */
package com.pribero.shouhulife.entity.newbean;

public class MiningBean {
    private boolean glod;

    public boolean isGlod() {
        return glod;
    }

    public void setGlod(boolean glod) {
        this.glod = glod;
    }
}
