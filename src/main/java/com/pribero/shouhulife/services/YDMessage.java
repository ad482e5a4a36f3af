/*
 * Collects the int codes used to tell message and notification kinds apart, such as text, picture,
 * voice, video, burn-after-reading, red packet, location, gift and reward messages.
 */
package com.pribero.shouhulife.services;

import com.pribero.shouhulife.R;

import java.io.Serializable;

/**
 * 消息通知类型定义。
 */

public class YDMessage implements Serializable {
    /**
     * Unlike the other codes, these two take their values from generated R.attr resource ids, so
     * the resource build fixes their numbers rather than this file.
     */
    public final static int NOTIFYCATION_NUM = R.attr.actionBarTabStyle;
    public final static int NOTIFYCATION_NUM_VIDEO = R.attr.actionModePasteDrawable;

    /**
     * The three tip codes, 999, 998 and 997, sit above every other code in this class.
     */
    public final static int CHARGE_TIPS = 999;

    /**
     * 系统 提示信息 （撤回什么的）
     */
    public static final int PRIVATE_TIPS = 998;
    /**
     * 系统 红包状态 类型消息，用来更新 本地的消息
     */
    public static final int REDPACKET_TIPS = 997;


    public static final int COMMON_MSG = 100;
    public static final int PICTRUE_MSG = 200;
    /**
     * 音频，语音消息
     */
    public static final int COMMON_VOICE_MSG = 300;
    /**
     * 视频消息
     */
    public static final int VIDEO_MSG = 400;
    /**
     * 阅后即焚消息
     */
    public static final int TRACELESS_MSG = 400;

    /**
     阅后即焚，图片消息
     */
    public static final int TRACELESS_PICTRUE_MSG = 500;
    /**
     阅后即焚，语音消息
     */
    public static final int TRACELESS_VOICE_MSG = 600;
    /**
     * 阅后即焚，文件消息
     */
    public static final int TRACELESS_FILE_MSG = 700;
    /**
     * 红包类型消息
     */
    public static final int REDPACKET = 600;
    /**
     普通地理位置
     */
    public static final int COMMON_MAP_MSG = 800;
    public static final int COMMON_VIP_SHREA = 810;

    public final static int ZHIBO_SHARE = 50;

    public final static int IMGE_MSG = 900;
    /**
     * 私信图片
     */
    public final static int PRIVATE_IMGE_MSG = 901;

    /**
     * 私信视频
     */
    public final static int PRIVATE_VIDEO_MSG = 902;


    /**
     * 礼物赠送
     */
    public final static int CHAT_LIWU_SONG = 12;//礼物赠送
    /**
     * 礼物赠送最后一个收到的推送.
     */
    public final static int CHAT_LIWU_SHOU = 14;//有人送礼。针对礼物最后一个的收取。

    /**
     * The reward request pair 113 and 114 mirrors the gift pair 12 and 14: the second code marks
     * the last push received.
     */
    public final static int CHAT_LIWU_SEEKREWARD = 113;//求赏。

    public final static int CHAT_LIWU_SEEKREWARD_SEND = 114;//求赏送最后一个收到的推送.

}
