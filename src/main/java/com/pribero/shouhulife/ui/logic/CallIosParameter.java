/*
 * Builds the string map sent as a VoIP push: caller and callee ids, the caller's nickname, avatar
 * and call key, and a fixed video media type. isCall picks whether the message type is an offer or
 * a hangup.
 */
package com.pribero.shouhulife.ui.logic;

import java.util.HashMap;
import java.util.Map;

/**
 * VoIP推送参数，内容与通话的offer一致
 */
public class CallIosParameter {

    /**
     * @param isCall true发起呼叫 false取消呼叫
     */
    public static Map<String, String> getCallIosP(String uid, String oid, String nick, String head, String callKey, boolean isCall) {
        Map<String, String> map = new HashMap<>();
        map.put("from", uid);
        map.put("to", oid);
        map.put("uid", uid);
        map.put("nickname", nick);
        map.put("avater", head);
        map.put("apsidentifier", callKey);
        map.put("mediaType", "video");
        map.put("type", isCall ? "offer" : "hangup");
        return map;
    }
}
