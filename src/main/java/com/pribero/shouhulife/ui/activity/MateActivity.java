/*
 * A matching page that lists queued users, lets the user join or leave the queue, and starts a
 * video call from an item's grab button. Whether the user is queued is kept in the app-wide
 * BaseApplicasion.isBackGroundPiPei flag, which decides whether the button joins or leaves. join
 * sets that flag only after the server succeeds and starts the matching music; leave clears it and
 * stops the music at once, then tells the server. Closing the page while queued leaves the queue.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.newbean.MateBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.MateAdapter;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;

import java.util.List;

import okhttp3.Call;

/**
 * 匹配：加入排队时播放匹配音乐，列表中是正在排队的用户，抢聊即向其发起视频通话
 */
public class MateActivity extends BaseActivity {
    private MateAdapter adapter;
    private TextView tvJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvJoin = findViewById(R.id.tv_join);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        tvJoin.setOnClickListener(v -> {
            // The app-wide flag, not a field of this page, picks the action, so a queue joined on
            // an earlier visit is left on the next tap.
            if (BaseApplicasion.isBackGroundPiPei) {
                leave();
            } else {
                join();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MateAdapter();
        recyclerView.setAdapter(adapter);
        // Child clicks: the iv_qiang view starts an outgoing call, and any other child opens
        // YudaoDetailsActivity with the same UserData.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MateBean bean = adapter.getData().get(position);
            UserData user = new UserData(bean.getUid(), bean.getNick(), bean.getHead());
            if (view.getId() == R.id.iv_qiang) {
                new VideoCallLogic(this, user).outGoingCall(2);
            } else {
                startActivity(new Intent(this, YudaoDetailsActivity.class).putExtra("user", user));
            }
        });
        getList();
    }

    private void getList() {
        OkHttpUtils.get(this).url(URLConstants.URL_MATE_LIST)
                .addParams("uid", UserModel.getMyUid(this))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        // A server-side error leaves the list unchanged without a toast; only a
                        // network failure shows one.
                        if (bean.getIsError() == 0) {
                            List<MateBean> list = JSON.parseArray(bean.getData(), MateBean.class);
                            // setNewData replaces the whole list with the parsed array.
                            adapter.setNewData(list);
                        }
                    }
                });
    }

    private void join() {
        OkHttpUtils.postJson(this).url(URLConstants.URL_MATE_JOIN)
                .addParams("uid", UserModel.getMyUid(this))
                .build().execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            // Set only after the server succeeds, so a failed join leaves the
                            // button in its start state and the flag false.
                            BaseApplicasion.isBackGroundPiPei = true;
                            // The action string tells the music service whether to start or stop.
                            Tools.StartPiPeiMusicService(MateActivity.this, "com.meida.startMusic.action");
                            tvJoin.setText("取消匹配");
                            // Reloads the queue after joining.
                            getList();
                        } else {
                            showResultToast(bean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    private void leave() {
        // Local state, the music and the button text change before the request, and the request's
        // result is ignored, so the page shows not matching even if the server call fails.
        BaseApplicasion.isBackGroundPiPei = false;
        Tools.StartPiPeiMusicService(this, "com.meida.stopMusic.action");
        tvJoin.setText("开始匹配");
        OkHttpUtils.postJson(this).url(URLConstants.URL_MATE_JOINOUT)
                .addParams("uid", UserModel.getMyUid(this))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // If the page closes while still queued, the queue is left and the music stopped before
        // the activity is torn down.
        if (BaseApplicasion.isBackGroundPiPei) leave();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_mate;
    }
}
