/*
 * Wraps one img string that is fixed at construction and has no setter.
 */
package com.pribero.shouhulife.entity.newbean;

public class LuckyGiftImgBean {
    private String img;

    public LuckyGiftImgBean(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
