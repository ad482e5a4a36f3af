/*
 * Enumerates the IM socket message kinds, each pairing a numeric code with a Chinese description.
 * The codes are not in declaration order, so use getType rather than ordinal for the wire value.
 */
package com.pribero.shouhulife.mysocket;

/**
 * 这里是定义IM socket的通道类型。
 */

public enum MsgType {

    /**
     * 返回数据
     */
    T_RESULT(0,"返回数据"),
    /**
     * 普通消息
     */
    T_TXT_MSG(1,"普通消息"),
    /**
     * 通话
     */
    T_VIDEO(3,"通话"),
    /**
     * 退出登录
     */
    T_LOGIN_OUT(101,"退出登录"),
    /**
     * 登录
     */
    T_LOGIN(2,"登录"),

    /**
     * 心跳
     */
    T_LOGIN_XT(4,"心跳")
    ;


    private final int type;
    private final String desc;

    MsgType(int type,String desc){
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
