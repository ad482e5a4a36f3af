/*
 * Keeps the two sides of a match in paired fields ending in _one and _two, plus a shared id and
 * duration. All fields are public. Only some have getters, and only duration also has a setter.
 */
package com.pribero.shouhulife.entity.newbean;

import java.util.List;

/**
 * 直播间PK：双方房间、PK值、各方贡献前三名、剩余秒数
 */
public class PkRoomBean {
    public int id;
    public int uid_one;
    public int uid_two;
    public String room_key_one;
    public String room_key_two;
    public int pkz_one;
    public int pkz_two;
    public int duration;
    public List<ChatUserBean> onelist;
    public List<ChatUserBean> twolist;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPkz_one() {
        return pkz_one;
    }

    public int getPkz_two() {
        return pkz_two;
    }

    public String getRoom_key_one() {
        return room_key_one;
    }

    public List<ChatUserBean> getoneList() {
        return onelist;
    }

    public List<ChatUserBean> gettwoList() {
        return twolist;
    }

    /**
     * Prints id, both room keys, both pkz values and duration, and leaves out the uids and the two
     * ChatUserBean lists.
     */
    @Override
    public String toString() {
        return "PkRoomBean{id=" + id + ", room_key_one=" + room_key_one + ", room_key_two=" + room_key_two
                + ", pkz_one=" + pkz_one + ", pkz_two=" + pkz_two + ", duration=" + duration + "}";
    }
}
