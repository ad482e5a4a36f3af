/*
 * Holds one path string that the constructor sets and that has no setter.
 */
package com.pribero.shouhulife.helper;

/**
 * 动态九宫格里的一张图片
 */
public class FeedPhotoModel {
    private String path;

    public FeedPhotoModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
