package com.pribero.shouhulife.entity;

public class RanklistBean {
    private String type;
    private int rank;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
