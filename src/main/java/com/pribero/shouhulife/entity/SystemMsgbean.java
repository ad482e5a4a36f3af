/*
 * Message row with the sender's uid, nick and head, a content string and an int type. Nothing here
 * interprets type or formats content, and every field stays null or 0 until its setter runs.
 */
package com.pribero.shouhulife.entity;

public class SystemMsgbean {
    private int uid;
    private String nick;
    private String head;
    private String content;
    private int type;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
