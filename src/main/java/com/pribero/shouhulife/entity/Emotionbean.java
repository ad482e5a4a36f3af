/*
 * Read-only holder for a page number fixed at construction.
 */
package com.pribero.shouhulife.entity;

public class Emotionbean {
    private int page;

    public Emotionbean(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
