/*
 * One message record carrying the sender's uid, nick, sex, role and two levels, plus a type and
 * content. All are stored exactly as set, through plain getters and setters.
 */
package com.pribero.shouhulife.entity.newbean;

public class LiveMessageBean {
    private int uid;
    private String nick;
    private String sex;
    /**
     * role is a String here, while ChatUserBean keeps role as an int, so values copied between the
     * two need conversion.
     */
    private String role;
    private int userlevel;
    private int anchorlevel;
    /**
     * type is also a String, unlike the int type in MyMessagebean, and no set of allowed values is
     * checked.
     */
    private String type;
    /**
     * content is stored unchanged; nothing here trims, escapes or limits its length.
     */
    private String content;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public void setAnchorlevel(int anchorlevel) {
        this.anchorlevel = anchorlevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
