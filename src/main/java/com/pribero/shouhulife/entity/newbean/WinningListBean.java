/*
 * Pairs a nick with a reward_name string. Both start null and have plain getters and setters with
 * no checks.
 */
package com.pribero.shouhulife.entity.newbean;

public class WinningListBean {
    private String nick;
    private String reward_name;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }
}
