/*
 * Item model with gid, name, two url strings, cost, num, type and a select flag, all read and
 * changed directly through getters and setters. The select flag lives in the object itself, so
 * every holder of the same instance shares one selection state.
 */
package com.pribero.shouhulife.entity;

public class SongliBean {
    private int gid;
    private String name;
    private String url;
    private String url_svg;
    private int cost;
    private int num;
    private int type;
    private boolean select;

    public SongliBean() {
    }

    /**
     * Sets only select and gid. name, both urls, cost, num and type keep their defaults of null or
     * 0 until their setters run.
     */
    public SongliBean(boolean select, int gid, boolean free) {
        this.select = select;
        this.gid = gid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_svg() {
        return url_svg;
    }

    public void setUrl_svg(String url_svg) {
        this.url_svg = url_svg;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
