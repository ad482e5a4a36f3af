/*
 * Fetches label counts for one user and shows them in a three-column grid, one cell per JSON
 * object. The user comes from the "user" extra, or from the signed-in uid when that extra is
 * absent. The adapter starts empty and is filled when the request succeeds.
 */
package com.pribero.shouhulife.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.URLConstants;

import java.util.List;

import okhttp3.Call;

/**
 * 我的评价：通话后别人给 extra "user" 的印象标签及次数
 */
public class AppraiseActivity extends BaseActivity {
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_appraise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserData user = (UserData) getIntent().getSerializableExtra("user");
        // Without a "user" extra, the grid shows the current account's labels.
        int uid = user != null ? user.getUid() : UserModel.getMyUid(this);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_nick) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Each cell reads "name" and "num". For example, name Kind with num 3 shows Kind
                // 3, and a missing num shows 0.
                helper.setText(R.id.item_text, item.getString("name") + " " + item.getIntValue("num"));
                // A missing or malformed color string makes Color.parseColor throw. Catching it
                // keeps the layout's own text color and lets the rest of the cell bind.
                try {
                    helper.setTextColor(R.id.item_text, Color.parseColor(item.getString("color")));
                } catch (Exception e) {
                }
            }
        };
        recyclerView.setAdapter(adapter);
        OkHttpUtils.get(this)
                .url(URLConstants.URL_CALL_ADDREPLAYCALL_LABEL)
                .addParams("oid", uid)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        // A reply with isError set is dropped without a message, so the grid stays
                        // empty and shows no placeholder.
                        if (response.getIsError() == 0) {
                            // The data string is parsed as an array of plain JSONObjects, and that
                            // list replaces whatever the adapter held.
                            List<JSONObject> list = JSON.parseArray(response.getData(), JSONObject.class);
                            adapter.setNewData(list);
                            // The empty view is attached only once, after the first reply. No
                            // placeholder appears while loading, and an empty result shows it.
                            if (adapter.getEmptyViewCount() <= 0) adapter.setEmptyView(R.layout.view_empty);
                        }
                    }
                });
    }
}
