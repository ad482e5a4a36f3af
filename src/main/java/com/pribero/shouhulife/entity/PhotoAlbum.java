/*
 * Serializable pair of a photo address string and an int status. status is not checked here and
 * reads 0 until set.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class PhotoAlbum implements Serializable {
    private String photo_addr;
    private int status;

    public String getPhoto_addr() {
        return photo_addr;
    }

    public void setPhoto_addr(String photo_addr) {
        this.photo_addr = photo_addr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
