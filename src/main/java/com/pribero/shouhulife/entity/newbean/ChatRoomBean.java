/*
 * Public-field holder for one room: owner data, title, room_key, room_type, member counts and
 * income. There are no accessors or checks, so user_current_num is not bounded by user_total_num.
 */
package com.pribero.shouhulife.entity.newbean;

public class ChatRoomBean {
    public int id;
    public int uid;
    public String nick;
    public String head;
    public String head_frond;
    public String title;
    public String cityname;
    public String room_key;
    public int room_type;
    public int user_total_num;
    public int user_current_num;
    public int total_income;
    public int iscare;
}
