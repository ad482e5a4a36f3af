/*
 * Public fields for one user's profile, levels, role, audio_enable and iscare, written directly
 * with no accessors.
 */
package com.pribero.shouhulife.entity.newbean;

public class ChatUserBean {
    public int uid;
    public String nick;
    public String head;
    public String sex;
    public int userlevel;
    public int anchorlevel;
    public int role;
    public int audio_enable;
    public int iscare;
}
