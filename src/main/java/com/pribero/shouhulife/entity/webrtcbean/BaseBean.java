/*
 * Carries one record: a string id, from and to strings, an int type, a data string and a long st.
 * The content in data stays as raw text, and this class does no parsing of it. Every field has an
 * unchecked getter and setter.
 */
package com.pribero.shouhulife.entity.webrtcbean;

public class BaseBean {
    private String id;
    private String from;
    private String to;
    private int type;
    private String data;
    private long st;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSt() {
        return st;
    }

    public void setSt(long st) {
        this.st = st;
    }
}
