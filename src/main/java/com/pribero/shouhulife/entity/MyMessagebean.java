/*
 * Mutable record for one chat message: sender and peer ids, display data, content and type, a
 * delivery flag, local file paths, and several red-packet and coin figures. Objects come either
 * from the no-arg constructor plus setters, or from the thirteen-argument constructor, which fills
 * the core message fields in one call. No getter derives or checks anything, so every field
 * returns exactly what was last stored, or the Java default if it was never set.
 */
package com.pribero.shouhulife.entity;

public class MyMessagebean extends Basebean {
    private int uid;
    private int form;
    private String head;
    private int type;
    private String body;
    private int chatType;
    /**
     * messageID is the only 64-bit field here. Copying it into an int elsewhere would truncate any
     * id above 2147483647.
     */
    private long messageID;
    private int voiceDuration;
    private String nick;
    /**
     * Delivery state is an int rather than a boolean, so more than two states can be stored, and
     * its values are not checked here.
     */
    private int issendSucess;
    /**
     * The message time is kept as text; nothing in this class parses or orders it.
     */
    private String msgtime;
    /**
     * filePath, videoImgPath and videoLocalPath are independent strings. Nothing here checks that
     * the file each one names exists.
     */
    private String filePath;
    private int oid;
    /**
     * read starts false with either constructor, since neither one assigns it.
     */
    private boolean read;
    private int privateStatus;
    /**
     * The three redpacket ints are stored independently, and nothing ties redpacketStatus or
     * redpacketCost to redpacketId having been set.
     */
    private int redpacketId;
    private int redpacketStatus;
    private int redpacketCost;
    private String videoImgPath;
    private String videoLocalPath;
    private int msgCoinNum;

    /**
     * Leaves every field at its default (0, 0L, false or null), so ids, type and body read as 0 or
     * null until their setters are called.
     */
    public MyMessagebean() {
    }

    /**
     * Fills the thirteen core fields in argument order. read, privateStatus, the three redpacket
     * fields, both video paths and msgCoinNum are not parameters, so they stay at false, 0 or null
     * until their setters run.
     */
    public MyMessagebean(int uid, int form, String head, int type, String body, int chatType, long messageID, int voiceDuration,
                         String nick, int issendSucess, String msgtime, String filePath, int oid) {
        this.uid = uid;
        this.form = form;
        this.head = head;
        this.type = type;
        this.body = body;
        this.chatType = chatType;
        this.messageID = messageID;
        this.voiceDuration = voiceDuration;
        this.nick = nick;
        this.issendSucess = issendSucess;
        this.msgtime = msgtime;
        this.filePath = filePath;
        this.oid = oid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getMessageID() {
        return messageID;
    }

    public void setMessageID(long messageID) {
        this.messageID = messageID;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getIssendSucess() {
        return issendSucess;
    }

    public void setIssendSucess(int issendSucess) {
        this.issendSucess = issendSucess;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        this.msgtime = msgtime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getPrivateStatus() {
        return privateStatus;
    }

    public void setPrivateStatus(int privateStatus) {
        this.privateStatus = privateStatus;
    }

    public int getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public int getRedpacketStatus() {
        return redpacketStatus;
    }

    public void setRedpacketStatus(int redpacketStatus) {
        this.redpacketStatus = redpacketStatus;
    }

    public int getRedpacketCost() {
        return redpacketCost;
    }

    public void setRedpacketCost(int redpacketCost) {
        this.redpacketCost = redpacketCost;
    }

    public String getVideoImgPath() {
        return videoImgPath;
    }

    public void setVideoImgPath(String videoImgPath) {
        this.videoImgPath = videoImgPath;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public int getMsgCoinNum() {
        return msgCoinNum;
    }

    public void setMsgCoinNum(int msgCoinNum) {
        this.msgCoinNum = msgCoinNum;
    }
}
