/*
 * Describes one purchasable option: an id, a money amount, a coin count, the two extra coin
 * figures coin_give_vip and coin_give_svip, and a hidden marker. All values are stored exactly as
 * set.
 */
package com.pribero.shouhulife.entity;

public class PayBean {
    private int id;
    /**
     * money is a String while coin is an int, so arithmetic on the price needs parsing first, and
     * the text is not validated here.
     */
    private String money;
    private int coin;
    private int coin_give_vip;
    private int coin_give_svip;
    /**
     * hidden is a String, not a boolean, and this class does not check which values it accepts.
     */
    private String hidden;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoin_give_vip() {
        return coin_give_vip;
    }

    public void setCoin_give_vip(int coin_give_vip) {
        this.coin_give_vip = coin_give_vip;
    }

    public int getCoin_give_svip() {
        return coin_give_svip;
    }

    public void setCoin_give_svip(int coin_give_svip) {
        this.coin_give_svip = coin_give_svip;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }
}
