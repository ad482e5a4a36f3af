/*
 * Parses a paged response once, in the constructor, using fastjson, and then exposes the two
 * results read-only.
 */
package com.pribero.shouhulife.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 分页列表：Entity 为当前页的数据(JSON 数组)，Total 为总数
 */
public class ListBean {
    private String entity;
    private int total;

    public ListBean(String json) {
        JSONObject object = JSON.parseObject(json);
        // Entity is kept as raw JSON text, so the element type is chosen where that text is parsed
        // later. A missing key leaves it null.
        entity = object.getString("Entity");
        // getIntValue yields 0 when Total is absent, so an empty or partial response reports a
        // total of 0.
        total = object.getIntValue("Total");
    }

    public String getEntity() {
        return entity;
    }

    public int getTotal() {
        return total;
    }
}
