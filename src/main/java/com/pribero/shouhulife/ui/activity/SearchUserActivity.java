/*
 * Searches users by a typed nickname or ID, lists the matches and opens a user's details on tap.
 * The search field is an EditText built in code and added to the layout's searchBar container.
 * Each search replaces the adapter's whole list, and tvSearchInfo is visible only when a search
 * comes back empty or with a server error.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.databinding.SearchLayoutBinding;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.SearchUserAdapter;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

/**
 * 按昵称或ID搜索用户
 */
public class SearchUserActivity extends BaseBindViewActivity {
    private SearchLayoutBinding binding;
    /**
     * Created in code rather than inflated with the binding, so it is reached through this field.
     */
    private EditText etSearch;
    private SearchUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        etSearch = new EditText(this);
        etSearch.setHint("请输入昵称或ID");
        etSearch.setSingleLine(true);
        binding.searchBar.addView(etSearch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchUserAdapter(this);
        // Same profile-opening call as the other user lists, with sex defaulting to "f" and
        // identification to 0.
        adapter.setOnItemClickListener((a, v, position) -> UserModel.goUserDetailsOrMyDetails(this, adapter.getItem(position), false,
                sp.getString(Constants.USER_SEX, "f"), sp.getInt(Constants.USER_IDENTIFICATION, 0)));
        binding.recyclerView.setAdapter(adapter);
        binding.searchBtn.setOnClickListener(v -> search());
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        // Blank input after trimming is rejected locally and no request is sent.
        if (TextUtils.isEmpty(key)) {
            showResultToast("请输入昵称或ID", 2);
            return;
        }
        OkHttpUtils.get(this).url(URLConstants.URL_SEARCH)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("key", key)
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                // A server error is handled like an empty result: list is null, is passed to
                // setNewData as such, and the "not found" text is shown.
                List<UserData> list = response.getIsError() == 0 ? JSON.parseArray(response.getData(), UserData.class) : null;
                adapter.setNewData(list);
                // Network failures go to onError and leave the previous results and message
                // unchanged.
                binding.tvSearchInfo.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                if (list == null || list.isEmpty()) {
                    binding.tvSearchInfo.setText("没有找到相关用户");
                }
            }
        });
    }
}
