/*
 * Plain holder for one call record between two ids, each paired with its own nick and head: uid
 * with unick and uhead, oid with onick and ohead.
 */
package com.pribero.shouhulife.entity;

public class CallRecordBean {
    private int uid;
    private int oid;
    private String unick;
    private String uhead;
    private String onick;
    private String ohead;
    /**
     * calltime stays a String, so any ordering or arithmetic on it is left to the caller.
     */
    private String calltime;
    /**
     * min is an int stored as given; nothing here checks it against calltime.
     */
    private int min;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getUnick() {
        return unick;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public String getUhead() {
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public String getOnick() {
        return onick;
    }

    public void setOnick(String onick) {
        this.onick = onick;
    }

    public String getOhead() {
        return ohead;
    }

    public void setOhead(String ohead) {
        this.ohead = ohead;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
