/*
 * Immutable in practice: the constructor is the only place the four strings are set, and there are
 * only getters.
 */
package com.pribero.shouhulife.entity;

public class CallCancel {
    private String nick;
    private String time;
    private String type;
    private String callType;

    /**
     * Argument order is nick, time, type, callType. All four are strings, so swapped arguments
     * still compile.
     */
    public CallCancel(String nick, String time, String type, String callType) {
        this.nick = nick;
        this.time = time;
        this.type = type;
        this.callType = callType;
    }

    public String getNick() {
        return nick;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getCallType() {
        return callType;
    }
}
