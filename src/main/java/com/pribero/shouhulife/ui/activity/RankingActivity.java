/*
 * Shows the contribution ranking as a vertical list filled by one GET with the caller's uid. The
 * adapter is attached before the request goes out, so the callback always has a target, and a
 * successful response replaces the adapter's data wholesale.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.databinding.AtyRankingBinding;
import com.pribero.shouhulife.entity.RankingBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.RankingAdapter;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * 贡献榜
 */
public class RankingActivity extends BaseBindViewActivity {
    private RankingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content comes from this view binding, set here, rather than from a layout id returned by
        // getContentView as in the BaseActivity screens.
        AtyRankingBinding binding = AtyRankingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankingAdapter();
        binding.recyclerView.setAdapter(adapter);
        OkHttpUtils.get(this).url(URLConstants.URL_RANKING_LIST).addParams("uid", UserModel.getMyUid(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    // The data is parsed directly as a RankingBean array; any isError other than 0
                    // leaves the list unchanged and shows no message.
                    adapter.setNewData(JSON.parseArray(response.getData(), RankingBean.class));
                }
            }
        });
    }
}
