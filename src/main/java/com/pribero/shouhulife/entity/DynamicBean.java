/*
 * Carries one feed entry with its poster's profile, location and interaction counts, and tells a
 * multi-type list adapter which view type to use through getItemType. Every field is a plain
 * property with an unchecked getter and setter, and getItemType is the only derived value. The
 * class is Serializable with no declared serialVersionUID, so changing its fields changes the
 * computed serial form and older serialized copies stop deserializing.
 */
package com.pribero.shouhulife.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DynamicBean implements MultiItemEntity, Serializable {
    /**
     * Author data uid, nick and head sit beside the int codes userLevel, viptype and
     * isidentification, none of which is range-checked here.
     */
    private int user_message_id;
    private int uid;
    private String nick;
    private String head;
    private int userLevel;
    private int viptype;
    private int isidentification;
    private String content;
    /**
     * type and file_type are Strings, unlike the int codes above. getItemType compares file_type
     * as the exact text "1", so a value such as "01" or " 1" does not match.
     */
    private String type;
    private String file_type;
    /**
     * file_path and file_image_path are independent strings. Nothing here requires either to be
     * set for any file_type.
     */
    private String file_path;
    private String file_image_path;
    /**
     * user_message_cdt is kept as a raw String.
     */
    private String user_message_cdt;
    private String address;
    private String city;
    /**
     * lat, lng and distance are doubles stored as given. distance is not computed from lat and lng
     * in this class.
     */
    private double lat;
    private double lng;
    private double distance;
    /**
     * is_agree and is_discuss are int values kept separately from the counters agree_num and
     * discuss_num. Setting one never adjusts the other.
     */
    private int is_agree;
    private int agree_num;
    private int replay_num;
    private int is_discuss;
    private int discuss_num;
    /**
     * extra_rewards and message_cost are plain ints with no sign or range check.
     */
    private int extra_rewards;
    private int message_cost;
    private int is_unlock;

    public int getUser_message_id() {
        return user_message_id;
    }

    public void setUser_message_id(int user_message_id) {
        this.user_message_id = user_message_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    public int getIsidentification() {
        return isidentification;
    }

    public void setIsidentification(int isidentification) {
        this.isidentification = isidentification;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_image_path() {
        return file_image_path;
    }

    public void setFile_image_path(String file_image_path) {
        this.file_image_path = file_image_path;
    }

    public String getUser_message_cdt() {
        return user_message_cdt;
    }

    public void setUser_message_cdt(String user_message_cdt) {
        this.user_message_cdt = user_message_cdt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public int getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(int agree_num) {
        this.agree_num = agree_num;
    }

    public int getReplay_num() {
        return replay_num;
    }

    public void setReplay_num(int replay_num) {
        this.replay_num = replay_num;
    }

    public int getIs_discuss() {
        return is_discuss;
    }

    public void setIs_discuss(int is_discuss) {
        this.is_discuss = is_discuss;
    }

    public int getDiscuss_num() {
        return discuss_num;
    }

    public void setDiscuss_num(int discuss_num) {
        this.discuss_num = discuss_num;
    }

    public int getExtra_rewards() {
        return extra_rewards;
    }

    public void setExtra_rewards(int extra_rewards) {
        this.extra_rewards = extra_rewards;
    }

    public int getMessage_cost() {
        return message_cost;
    }

    public void setMessage_cost(int message_cost) {
        this.message_cost = message_cost;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
    }

    @Override
    public int getItemType() {
        // Maps file_type to a view type: "1" gives 2, and any other value gives 1. For example,
        // "0" gives 1, and null also gives 1 because equals is called on the literal, which avoids
        // a NullPointerException.
        return "1".equals(file_type) ? 2 : 1;
    }
}
