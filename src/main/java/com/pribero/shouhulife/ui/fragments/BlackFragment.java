/*
 * Lists the users returned by URL_BLACK_LIST for the signed-in user, and lets any row be removed
 * from that list through URL_CANCEL_BLACK. onCreateView inflates and binds the views, and
 * onViewCreated hands off to initView. initView reads the current user, wires pull-to-refresh to
 * getData and calls autoRefresh, so the first load runs through the same refresh path. Both
 * network callbacks and the swipe listener share the datas list. After a successful cancel,
 * getData runs again to reload the rows from the server.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.BlackAdapter;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlackFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only getData fills this list, replacing its contents in place before notifyDataSetChanged.
     * Swipe and click positions from BlackAdapter are used directly as indexes into it.
     */
    private List<UserData> datas = new ArrayList<>();
    private BlackAdapter adapter;
    public View rootView;
    /**
     * Set in initView before autoRefresh. getData and deleteBlackName both read its uid, so
     * neither may run before initView.
     */
    private UserData mydata;

    public static BlackFragment getInstance() {
        return new BlackFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_contact_main, container, false);
        // Binding here, inside onCreateView, gives recyclerView and refreshLayout their values
        // before onViewCreated calls initView, which uses both.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mydata = UserModel.getMyself(getActivity());
        refreshLayout.setOnRefreshListener(l -> getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(getResources().getColor(R.color.color_line)).build());
        adapter = new BlackAdapter(getActivity(), datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnSwipeListener(new BlackAdapter.onSwipeListener() {
            @Override
            public void onItemMenuClick(int position) {
                deleteBlackName(datas.get(position));
            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), YudaoDetailsActivity.class);
                // Because of this cast, UserData must implement Serializable, or a
                // ClassCastException is thrown when the row is tapped.
                intent.putExtra("user", (Serializable) datas.get(position));
                startActivity(intent);
            }
        });
        // Fires the refresh listener set above, so the first list load happens here with the
        // refresh header showing.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_BLACK_LIST)
                .addParams("uid", mydata.getUid())
                .build()
                .execute(new DialogCallback(getContext(), false) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the refresh animation. datas is left as it was, so the old rows
                        // stay on screen.
                        refreshLayout.finishRefresh();
                        ToastUtils.showToast(getActivity(), "网络异常");
                    }

                    @Override
                    public void onResponse(HttpResultBean httpyudaoBean) {
                        super.onResponse(httpyudaoBean);
                        refreshLayout.finishRefresh();
                        // On success the data string is parsed as a JSON array of UserData. A null
                        // or empty result keeps the previous rows rather than clearing them.
                        if (httpyudaoBean.getIsError() == 0) {
                            List<UserData> list = JSONObject.parseArray(httpyudaoBean.getData(), UserData.class);
                            if (list != null && list.size() > 0) {
                                datas.clear();
                                datas.addAll(list);
                            }
                        } else {
                            // Only error code -995 empties the list, and any other error keeps the
                            // current rows. The server's message is toasted in both cases.
                            if (httpyudaoBean.getErrorCode() == -995) {
                                datas.clear();
                            }
                            ToastUtils.showToast(getActivity(), httpyudaoBean.getErrorMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    //取消拉黑
    void deleteBlackName(UserData userData) {
        // uid and oid go into the URL's query string by concatenation, not through addParams. The
        // server message is toasted whatever the outcome, and only isError 0 reloads the list,
        // which is how the removed user leaves the screen.
        OkHttpUtils.post(BlackFragment.this).url(URLConstants.URL_CANCEL_BLACK + "?uid=" + this.mydata.getUid() + "&oid=" + userData.getOid()).build().execute(new DialogCallback(getContext()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(getActivity(), "网络异常");
            }

            @Override
            public void onResponse(HttpResultBean baseBean) {
                ToastUtils.showToast(getActivity(), baseBean.getErrorMessage());
                if (baseBean.getIsError() == 0) {
                    getData();
                }
            }


        });
    }
}
