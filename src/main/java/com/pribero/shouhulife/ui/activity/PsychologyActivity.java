/*
 * Shows a two-column grid of users loaded from the psychology endpoint and lets the user open a
 * profile or start a video call from a cell. onCreate builds the grid inside the shared
 * fragment-host layout, wires the adapter's click handlers, then sends a single GET whose response
 * fills that same adapter, so the handlers always read from the list the request last set.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.FindAdapter;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * 分类用户（"type"为分类），可视频通话
 */
public class PsychologyActivity extends BaseActivity {
    private FindAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("心理咨询");
        // The RecyclerView is created in code and added to the fl_content container of the shared
        // host layout, with two cells per row.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ((android.widget.FrameLayout) findViewById(R.id.fl_content)).addView(recyclerView);
        adapter = new FindAdapter(this);
        // A cell tap passes the tapped UserData plus the stored sex (default "f") and
        // identification value (default 0) from preferences to UserModel.goUserDetailsOrMyDetails.
        adapter.setOnItemClickListener((a, v, position) -> UserModel.goUserDetailsOrMyDetails(this, (UserData) adapter.getItem(position), false,
                sp.getString(Constants.USER_SEX, "f"), sp.getInt(Constants.USER_IDENTIFICATION, 0)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // Only the call icon inside a cell starts a call, and 2 is handed to outGoingCall as
            // it stands; other child clicks do nothing.
            if (v.getId() == R.id.iv_call) new VideoCallLogic(this, (UserData) adapter.getItem(position)).outGoingCall(2);
        });
        recyclerView.setAdapter(adapter);
        // Only the first page of 20 is requested, and "type" falls back to 2 when the launching
        // intent does not carry it.
        OkHttpUtils.get(this).url(URLConstants.URL_GET_PSYCHOLOGY).addParams("uid", UserModel.getMyUid(this))
                .addParams("type", getIntent().getIntExtra("type", 2)).addParams("page", 1).addParams("size", 20)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    // The data is wrapped in ListBean and its entity string parsed as a UserData
                    // array; a non-zero isError leaves the grid unchanged and shows no message.
                    adapter.setNewData(JSON.parseArray(new ListBean(response.getData()).getEntity(), UserData.class));
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}
