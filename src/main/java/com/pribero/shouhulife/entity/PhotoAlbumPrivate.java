/*
 * Like PhotoAlbum, but it adds an int id and holds an int is_unlock instead of status. It is not
 * Serializable, so it cannot be written with Java serialization the way PhotoAlbum can.
 */
package com.pribero.shouhulife.entity;

public class PhotoAlbumPrivate {
    private int id;
    private String photo_addr;
    private int is_unlock;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoto_addr() {
        return photo_addr;
    }

    public void setPhoto_addr(String photo_addr) {
        this.photo_addr = photo_addr;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
    }
}
