/*
 * Groups an int cancall value with separate video and voice lists of CallData.
 */
package com.pribero.shouhulife.entity;

import java.util.List;

public class CallInfo {
    private int cancall;
    /**
     * Neither list is initialised here, so both getters return null until their setters run. The
     * getters hand back the stored list itself, so changes through it affect this object.
     */
    private List<CallData> callVideoData;
    private List<CallData> callVoiceData;

    public int getCancall() {
        return cancall;
    }

    public void setCancall(int cancall) {
        this.cancall = cancall;
    }

    public List<CallData> getCallVideoData() {
        return callVideoData;
    }

    public void setCallVideoData(List<CallData> callVideoData) {
        this.callVideoData = callVideoData;
    }

    public List<CallData> getCallVoiceData() {
        return callVoiceData;
    }

    public void setCallVoiceData(List<CallData> callVoiceData) {
        this.callVoiceData = callVoiceData;
    }
}
