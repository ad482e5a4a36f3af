/*
 * Public uid, nick, head and room_status fields with no accessors or checks.
 */
package com.pribero.shouhulife.entity.newbean;

public class LiveLianMaiVoiceBean {
    public int uid;
    public String nick;
    public String head;
    public int room_status;
}
