/*
 * Represents one conversation entry and defines how entries are ordered. Ordinary entries are
 * built through the constructors, while the static factories build the two fixed entries whose
 * type, peer id, nick and head come from Constants. Only remark and notReadMsg can change after
 * construction. compareTo sorts entries newest first by comparing their callTime text.
 */
package com.pribero.shouhulife.entity;

import com.pribero.shouhulife.util.Constants;

public class Recordbean implements Comparable<Recordbean> {
    private int recordType;
    private int uid;
    private int oid;
    private String callTime;
    private String newmsg;
    private String nick;
    private String head;
    private int near;
    private String remark;
    private int notReadMsg;

    /**
     * Shorthand for the full constructor with near fixed at 0.
     */
    public Recordbean(int recordType, int uid, int oid, String callTime, String newmsg, String nick, String head) {
        this(recordType, uid, oid, callTime, newmsg, nick, head, 0);
    }

    public Recordbean(int recordType, int uid, int oid, String callTime, String newmsg, String nick, String head, int near) {
        this.recordType = recordType;
        this.uid = uid;
        this.oid = oid;
        this.callTime = callTime;
        this.newmsg = newmsg;
        this.nick = nick;
        this.head = head;
        this.near = near;
    }

    /**
     * 系统消息会话
     */
    public static Recordbean getSystemRecord(int uid) {
        // Same as the three-argument form with an empty time and message, so under compareTo this
        // entry sorts after every entry that has a time.
        return getSystemRecord(uid, "", "");
    }

    public static Recordbean getSystemRecord(int uid, String time, String msg) {
        // The peer id is fixed at 10000, and the given time and message are stored as they are.
        return new Recordbean(Constants.XTXX_TYPE, uid, 10000, time, msg, "系统消息", Constants.SYSXX_HEAD);
    }

    /**
     * 客服会话
     */
    public static Recordbean getServiceRecord(int uid) {
        return new Recordbean(Constants.KEFU_TYPE, uid, Constants.KEFU, "", "", "客服", Constants.KFXX_HEAD);
    }

    public int getRecordType() {
        return recordType;
    }

    public int getUid() {
        return uid;
    }

    public int getOid() {
        return oid;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getNewmsg() {
        return newmsg;
    }

    public String getNick() {
        return nick;
    }

    public String getHead() {
        return head;
    }

    public int getNear() {
        return near;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNotReadMsg() {
        return notReadMsg;
    }

    public void setNotReadMsg(int notReadMsg) {
        this.notReadMsg = notReadMsg;
    }

    /**
     * Builds a new UserData from oid, nick and head on every call instead of caching one.
     */
    public UserData getUser() {
        return new UserData(oid, nick, head);
    }

    /**
     * 最新的会话排在前面，没有时间的排在最后
     */
    @Override
    public int compareTo(Recordbean o) {
        // Null times become empty strings, and swapping the operands gives newest first. With a =
        // "12:30" and b = "09:15", b.compareTo(a) is negative, so this record comes first. An
        // empty time loses to any non-empty one and so sorts last. This is plain string order,
        // which matches time order only when every callTime uses the same fixed-width format.
        String a = callTime == null ? "" : callTime;
        String b = o.callTime == null ? "" : o.callTime;
        return b.compareTo(a);
    }
}
