/*
 * Parses one reply envelope in its constructor into read-only fields.
 */
package com.okhttp.shouhulife.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * The server's reply envelope: {"isError":0,"errorCode":0,"errorMessage":"","data":...,"additional":...}.
 * isError 0 means success; data is kept as JSON text (or the plain string when the server sends one).
 */
public class HttpResultBean {
    private int isError;
    private int errorCode;
    private String errorMessage;
    private String data;
    private String additional;

    /**
     * Throws a JSONException when json is not an envelope.
     */
    public HttpResultBean(String json) {
        JSONObject object = JSON.parseObject(json);
        // parseObject returns null for empty text. That case and a missing isError key both throw,
        // and StringCallback turns the exception into onError.
        if (object == null || !object.containsKey("isError")) {
            throw new JSONException("not a result envelope: " + json);
        }
        // getIntValue returns 0 for a missing key, so a reply without errorCode reads as 0.
        isError = object.getIntValue("isError");
        errorCode = object.getIntValue("errorCode");
        errorMessage = object.getString("errorMessage");
        Object value = object.get("data");
        // Null and string data are kept as they are. Objects, arrays and numbers become JSON text:
        // {"id":1} is stored as the string {"id":1}, and 5 as "5".
        data = value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
        additional = object.getString("additional");
    }

    public int getIsError() {
        return isError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getData() {
        return data;
    }

    public String getAdditional() {
        return additional;
    }
}
