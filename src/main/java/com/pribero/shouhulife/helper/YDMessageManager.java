/*
 * Sends local refresh broadcasts and builds the Chinese notice texts for finished calls and for
 * gifts. All helpers are static and share no state, and the cost suffix for both call texts comes
 * from one private formatter.
 */
package com.pribero.shouhulife.helper;

import android.content.Context;
import android.content.Intent;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;

/**
 * 消息刷新广播和通知文字
 */
public class YDMessageManager {

    /**
     * 通知会话列表、聊天界面和未读角标刷新
     */
    public static void refreshMessage(Context context) {
        context.sendBroadcast(new Intent(Constants.HAVE_NEW_MSG));
    }

    /**
     * 收到收费消息
     *
     * @param oid 发送人
     */
    public static void refreshMessageCoin(Context context, int oid) {
        Intent intent = new Intent(Constants.HAVE_NEW_MSG_COIN);
        // Receivers read the sender id from the int extra "oid".
        intent.putExtra("oid", oid);
        context.sendBroadcast(intent);
    }

    /**
     * 通话结束
     *
     * @param type     1主叫（花费） 其它被叫（收入）
     * @param calltype 1语音 2视频
     */
    public static String getEndCallNotic(int type, int calltype, String nick, String min, String cost) {
        // calltype 1 gives 语音, 2 gives 视频, and any other value gives an empty label. For example,
        // type 1, calltype 2, nick A, min 3 and cost 30 yield 你与（A）视频通话3分钟，花费30 followed by the
        // coin text.
        String callName = calltype == 1 ? "语音" : calltype == 2 ? "视频" : "";
        return "你与（" + nick + "）" + callName + "通话" + min + "分钟" + costText(type, cost);
    }

    /**
     * 离线语音通话结束
     */
    public static String getHBCallEndNotic(int type, String nick, String min, String cost) {
        return "你与（" + nick + "）离线语音通话" + min + "分钟" + costText(type, cost);
    }

    /**
     * 会话列表里的礼物消息
     */
    public static String getGiftNotic(boolean issend, String nick, String giftname, String num, String cost) {
        // For example, issend true, giftname Rose and num 2 give 送出礼物 Rose X2.
        return (issend ? "送出礼物 " : "收到礼物 ") + giftname + " X" + num;
    }

    /**
     * 通知栏里的礼物消息
     */
    public static String getGiftNotic2(boolean issend, String nick, String giftname, String num, String cost) {
        // With nick B, the sender sees 你送给B Rose X2 and the receiver sees B送给你 Rose X2.
        if (issend) {
            return "你送给" + nick + " " + giftname + " X" + num;
        }
        return nick + "送给你 " + giftname + " X" + num;
    }

    private static String costText(int type, String cost) {
        // A null, blank or "0" cost, even with spaces around it, adds no suffix at all.
        if (cost == null || cost.trim().length() == 0 || "0".equals(cost.trim())) return "";
        // Without an application instance the unit is empty, so the text ends at the bare number.
        String coin = BaseApplicasion.getInstance() != null ? BaseApplicasion.getInstance().getString(R.string.coin) : "";
        return (type == 1 ? "，花费" : "，收入") + cost.trim() + coin;
    }
}
