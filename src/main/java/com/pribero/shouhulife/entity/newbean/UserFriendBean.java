/*
 * Public fields for a user's uid, nick, head, sex, two levels, ispk and duration.
 */
package com.pribero.shouhulife.entity.newbean;

public class UserFriendBean {
    public int uid;
    public String nick;
    public String head;
    public String sex;
    public int userlevel;
    public int anchorlevel;
    public int ispk;
    public int duration;
}
