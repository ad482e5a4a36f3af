/*
 * Lists the gifts the user received or sent, switched by two tabs. load marks the chosen tab,
 * fetches the matching list for the user's uid and puts the raw JSON objects into the adapter. The
 * first tab comes from the present extra and defaults to received.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;

import java.util.List;

import okhttp3.Call;

/**
 * 礼物：收到的（extra "present" 为true时默认）和送出的礼物
 */
public class PresentActivity extends BaseActivity {
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private TextView tvReceive, tvSend;

    @Override
    protected int getContentView() {
        return R.layout.activity_present;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows reuse item_shareperson, showing the head image, nick, gift name with count, and the
        // cdt field as the time.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_shareperson) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                ImageUtils.loadHead(item.getString("head"), (ImageView) helper.getView(R.id.item_head));
                helper.setText(R.id.item_name, item.getString("nick"));
                // A name "rose" with num 3 gives "rose x3"; a missing num reads as 0.
                helper.setText(R.id.item_coin, item.getString("name") + " x" + item.getIntValue("num"));
                helper.setText(R.id.item_time, item.getString("cdt"));
            }
        };
        recyclerView.setAdapter(adapter);
        tvReceive = findViewById(R.id.tv_receive);
        tvSend = findViewById(R.id.tv_send);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        tvReceive.setOnClickListener(v -> load(true));
        tvSend.setOnClickListener(v -> load(false));
        // The adapter is set before the first load, so the response has something to fill.
        load(getIntent().getBooleanExtra("present", true));
    }

    private void load(boolean receive) {
        // Both tabs are updated together, so exactly one looks selected even before the response
        // arrives.
        tvReceive.setSelected(receive);
        tvSend.setSelected(!receive);
        OkHttpUtils.get(this)
                .url(receive ? URLConstants.URL_GET_RECEIVE_GIFT_DETAILS : URLConstants.URL_GET_SEND_GIFT_DETAILS)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            // setNewData replaces the whole list, so switching tabs never mixes
                            // received and sent items; errors keep the previous list.
                            List<JSONObject> list = JSON.parseArray(response.getData(), JSONObject.class);
                            adapter.setNewData(list);
                            // The empty view is added only once, on the first successful load.
                            if (adapter.getEmptyViewCount() <= 0) adapter.setEmptyView(R.layout.view_empty);
                        }
                    }
                });
    }
}
