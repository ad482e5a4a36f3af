/*
 * Public ranked-user fields. rk is stored, not computed, and unit is a free-form string.
 */
package com.pribero.shouhulife.entity.newbean;

public class ChatUserRankBean {
    public int rk;
    public String nick;
    public String head;
    public int userlevel;
    public int anchorlevel;
    public int countnum;
    public String unit;
}
