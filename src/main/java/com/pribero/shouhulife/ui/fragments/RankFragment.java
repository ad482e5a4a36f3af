/*
 * Shows a ranking list fetched from the server for one of five periods chosen by tabs. init wires
 * the RecyclerView to a RankFrgAdapter, makes pull-to-refresh call getData and starts a refresh at
 * once. A tab click stores its period code in date_type, and setTextStyle restarts the refresh, so
 * getData requests the code of the tab last pressed. The response is filtered into cList, which is
 * reused across requests and handed to the adapter each time.
 */
package com.pribero.shouhulife.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.RanklistBean;
import com.pribero.shouhulife.ui.adapter.RankFrgAdapter;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getContentView() {
        return R.layout.frg_rank;
    }

    /**
     * Plain factory with no arguments; the fragment takes no state from outside.
     */
    public static RankFragment getInstance() {
        return new RankFragment();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.background_dark)).build());
        // Every pull-down, and each autoRefresh call, ends in getData; the lambda argument is
        // unused.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> getData());
        // Triggers the first load as soon as the view is set up, with date_type still at its
        // default "d".
        refreshLayout.autoRefresh();
        // Only pull-down refresh is offered; getData always asks for the same size and the list
        // never pages.
        refreshLayout.setEnableLoadMore(false);
        adapter2 = new RankFrgAdapter();
        recyclerView.setAdapter(adapter2);
    }

    /**
     * Adapter shared by init and the response callback.
     */
    RankFrgAdapter adapter2;
    /**
     * Period code sent as the dtype query parameter; onViewClicked sets it to one of d, w, h, y or
     * m.
     */
    String date_type = "d";

    /**
     * Sends date_type and a size of 30. Both callbacks end the refresh animation, so the spinner
     * stops whether the request succeeds or fails.
     */
    public void getData() {
        OkHttpUtils.get(this).url(URLConstants.URL_RANK_ALL).addParams("dtype", date_type).addParams("size", "30").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showResultToast("网络异常", 1);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResultBean httpResultBean) {
                super.onResponse(httpResultBean);
                refreshLayout.finishRefresh();
                // Only an isError of 0 rebuilds the list; any other value leaves the previous rows
                // on screen and shows the server's error message.
                if (httpResultBean.getIsError() == 0) {
                    if (cList != null) {
                        cList.clear();
                    }
                    // data is a JSON array string parsed into beans.
                    List<RanklistBean> list = JSONObject.parseArray(httpResultBean.getData(),RanklistBean.class);
                    DecimalFormat df = new DecimalFormat("###,###,###,###");
                    for (int i = 0; i < list.size(); i++) {

                        RanklistBean rankBean = list.get(i);
                        // Only type "c" entries are kept, but the rank is the index in the full
                        // response plus one: if index 0 has another type and index 1 is "c", the
                        // first kept row gets rank 2.
                        if (rankBean.getType().equals("c")) {
                            rankBean.setRank(i + 1);
                            cList.add(rankBean);
                        }
                    }
                    // The adapter is handed cList once the response is read, so a period with no
                    // entry of type "c" shows an empty list instead of the old rows.
                    adapter2.setNewData(cList);
                } else {
                    showResultToast(httpResultBean.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Each tab maps to a single-letter period code; this mapping must match the switch in
     * setTextStyle, which highlights the tab for the same code.
     */
    @OnClick({R.id.view_top1, R.id.view_top2, R.id.view_top3, R.id.view_top4, R.id.view_top5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_top1:
                date_type = "d";
                setTextStyle();
                break;
            case R.id.view_top2:
                date_type = "w";
                setTextStyle();
                break;
            case R.id.view_top3:
                date_type = "h";
                setTextStyle();
                break;
            case R.id.view_top4:
                date_type = "y";
                setTextStyle();
                break;
            case R.id.view_top5:
                date_type = "m";
                setTextStyle();
                break;
        }
    }

    @BindView(R.id.view_top1)
    TextView viewTop1;
    @BindView(R.id.view_top2)
    TextView viewTop2;
    @BindView(R.id.view_top3)
    TextView viewTop3;
    @BindView(R.id.view_top4)
    TextView viewTop4;
    @BindView(R.id.view_top5)
    TextView viewTop5;


    /**
     * Starts a refresh for the new date_type, then resets all five tabs to grey on white and
     * highlights only the one matching date_type; a code outside the five cases would leave every
     * tab plain.
     */
    private void setTextStyle() {
        refreshLayout.autoRefresh();
        viewTop1.setTextColor(getResources().getColor(R.color.c_939393));
        viewTop2.setTextColor(getResources().getColor(R.color.c_939393));
        viewTop3.setTextColor(getResources().getColor(R.color.c_939393));
        viewTop4.setTextColor(getResources().getColor(R.color.c_939393));
        viewTop5.setTextColor(getResources().getColor(R.color.c_939393));

        viewTop1.setBackgroundColor(getResources().getColor(R.color.white));
        viewTop2.setBackgroundColor(getResources().getColor(R.color.white));
        viewTop3.setBackgroundColor(getResources().getColor(R.color.white));
        viewTop4.setBackgroundColor(getResources().getColor(R.color.white));
        viewTop5.setBackgroundColor(getResources().getColor(R.color.white));
        switch (date_type) {
            case "d":
                viewTop1.setTextColor(getResources().getColor(R.color.rank_tab_txt));
                viewTop1.setBackgroundColor(getResources().getColor(R.color.rank_tab_txt_bg));
                break;
            case "w":
                viewTop2.setTextColor(getResources().getColor(R.color.rank_tab_txt));
                viewTop2.setBackgroundColor(getResources().getColor(R.color.rank_tab_txt_bg));
                break;
            case "h":
                viewTop3.setTextColor(getResources().getColor(R.color.rank_tab_txt));
                viewTop3.setBackgroundColor(getResources().getColor(R.color.rank_tab_txt_bg));
                break;

            case "y":
                viewTop4.setTextColor(getResources().getColor(R.color.rank_tab_txt));
                viewTop4.setBackgroundColor(getResources().getColor(R.color.rank_tab_txt_bg));
                break;
            case "m":
                viewTop5.setTextColor(getResources().getColor(R.color.rank_tab_txt));
                viewTop5.setBackgroundColor(getResources().getColor(R.color.rank_tab_txt_bg));
                break;
        }
    }


    /**
     * Filtered rows of the latest successful response; the same list object is cleared, refilled
     * and given to the adapter each time.
     */
    private List<RanklistBean> cList = new ArrayList<>();

    private TextView tvName1;
    private TextView tvCoin1;
    private TextView tvId1;
    private TextView tvName2;
    private TextView tvCoin2;
    private TextView tvId2;
    private TextView tvName3;
    private TextView tvCoin3;
    private TextView tvId3;
    private ImageView ivHead1;
    private ImageView ivHead2;
    private ImageView ivHead3;
}
