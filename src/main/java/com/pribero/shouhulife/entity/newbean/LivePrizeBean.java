/*
 * Holds a nick, head and cost as public strings, with no accessors.
 */
package com.pribero.shouhulife.entity.newbean;

public class LivePrizeBean {
    public String nick;
    public String head;
    public String cost;
}
