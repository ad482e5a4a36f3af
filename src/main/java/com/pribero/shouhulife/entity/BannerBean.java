/*
 * Plain data holder for one banner: link and picture strings, an int target and a title, with no
 * checks or defaults.
 */
package com.pribero.shouhulife.entity;

public class BannerBean {
    /**
     * links and pics are each a single String despite the plural names.
     */
    private String links;
    private String pics;
    private int target;
    private String title;

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
