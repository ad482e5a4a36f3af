package com.pribero.shouhulife.entity.newbean;

public class WinningBean {
    private String rewardlevel;
    private String rewardname;
    private String rewardpic;
    private String rewardprice;

    public String getRewardlevel() {
        return rewardlevel;
    }

    public void setRewardlevel(String rewardlevel) {
        this.rewardlevel = rewardlevel;
    }

    public String getRewardname() {
        return rewardname;
    }

    public void setRewardname(String rewardname) {
        this.rewardname = rewardname;
    }

    public String getRewardpic() {
        return rewardpic;
    }

    public void setRewardpic(String rewardpic) {
        this.rewardpic = rewardpic;
    }

    public String getRewardprice() {
        return rewardprice;
    }

    public void setRewardprice(String rewardprice) {
        this.rewardprice = rewardprice;
    }
}
