/*
 * Shows a vertical list of GuardBean entries fetched for the current user, and opens a detail
 * screen when an item's child view is clicked. onViewCreated creates the adapter and attaches it
 * before calling getData. That order matters because getData's callback fills that adapter, so the
 * adapter must exist before the request returns. The click handler reads the bean back from the
 * same adapter by position.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.GuardBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.GuardAdapter;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;

public class GuardFragment extends BaseFragment {
    //RecyclerView adapter
    GuardAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static GuardFragment getInstance() {
        return new GuardFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //垂直列表，添加横线分隔
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.background_dark))
                        .sizeResId(R.dimen.list_padding)
                        .build());

        adapter = new GuardAdapter(getActivity());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The listener's own adapter parameter shadows the field, so the field is reached
                // through GuardFragment.this to call the typed getItem that returns a GuardBean.
                GuardBean guardBean = GuardFragment.this.adapter.getItem(position);

                Intent intent = new Intent(getContext(), YudaoDetailsActivity.class);
                // Only oid, nick, head and sex are copied into the UserData passed under the
                // "user" extra; the detail screen gets nothing else from the bean.
                intent.putExtra("user", new UserData(guardBean.getOid(), guardBean.getNick(), guardBean.getHead(), guardBean.getSex()));
                startActivity(intent);

            }
        });


        recyclerView.setAdapter(adapter);

        getData();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_guard;
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends the current uid to URL_MY_GUARD. A transport failure shows a fixed toast, while a
        // reply with a nonzero isError shows the server's errorMessage instead.
        OkHttpUtils.get(this).url(URLConstants.URL_MY_GUARD).addParams("uid", UserModel.getMyUid(getContext()))
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean httpResultBean) {
                super.onResponse(httpResultBean);
                if(httpResultBean.getIsError()==0){
                    List<GuardBean> guardBeans = JSONObject.parseArray(httpResultBean.getData(), GuardBean.class);
                    // A null or empty array leaves the adapter's existing rows in place rather
                    // than clearing them; otherwise the parsed list replaces them all.
                    if(guardBeans != null && guardBeans.size()>0)
                        adapter.setNewData(guardBeans);
                }else{
                    showResultToast(httpResultBean.getErrorMessage(), 1);
                }
            }
        });
    }
}
