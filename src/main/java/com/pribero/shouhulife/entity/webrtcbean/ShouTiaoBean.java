/*
 * Holds msgid, session and type as strings plus an int code, each behind a plain getter and
 * setter. Here type is a String, unlike the int type in BaseBean, so its values compare as text.
 */
package com.pribero.shouhulife.entity.webrtcbean;

public class ShouTiaoBean {
    private String msgid;
    private String session;
    private String type;
    private int code;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
