/*
 * Shows a list of cities and returns the tapped one. Rows come from the element at index 1 of what
 * Constants.getCity returns, so that collection must hold at least two entries. A tap copies the
 * code and name into a City, sets it as the "city" result with RESULT_OK, and finishes.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.entity.Citybean;
import com.pribero.shouhulife.util.Constants;

/**
 * 选择城市，结果以"city"（City）返回
 */
public class CityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        // The host layout supplies only an empty container, so the list is built in code and added
        // to it with default layout params.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((FrameLayout) findViewById(R.id.fl_content)).addView(recyclerView);
        BaseQuickAdapter<Citybean, BaseViewHolder> adapter = new BaseQuickAdapter<Citybean, BaseViewHolder>(
                android.R.layout.simple_list_item_1, Constants.getCity(this).get(1)) {
            @Override
            protected void convert(BaseViewHolder helper, Citybean item) {
                helper.setText(android.R.id.text1, item.getName());
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // The adapter has no header, so the click position indexes the data directly.
            Citybean item = adapter.getItem(position);
            City city = new City();
            city.setCode(item.getCode());
            city.setName(item.getName());
            setResult(RESULT_OK, new Intent().putExtra("city", city));
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_host;
    }
}
