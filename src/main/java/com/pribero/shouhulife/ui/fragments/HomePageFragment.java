/*
 * Shows a paged, two-column grid of live rooms with an optional banner header. It lets the user
 * switch between tab types 1 and 2, open a room, or start one. Every list load goes through
 * getLiveData, using currentPage and type as shared state. Refresh, onResume, changeType and
 * tuijianClick reset currentPage to 1, while load-more advances it. Page 1 replaces userList,
 * later pages append to it, and the adapter is handed that same list each time. getBannerData runs
 * from onViewCreated and adds the banner as the adapter's header.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.FrgHomepageBinding;
import com.pribero.shouhulife.entity.BannerBean;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.services.AgoraLiveService;
import com.pribero.shouhulife.ui.adapter.LiveListAdapter;
import com.pribero.shouhulife.ui.logic.BannerClickLogic;
import com.pribero.shouhulife.ui.logic.GoLiveLogic;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.YDBanner;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePageFragment extends BaseBindViewFragment {

    //轮播图列表
    private List<BannerBean> banners;
    //默认显示---全部（type=0），好友(type=1)，最新(type=2)
    public static String PARAME_TYPE = "parame_type";
    /**
     * Grows across pages and is the list passed to setNewData, so clearing it and notifying the
     * adapter empties the grid.
     */
    private List<ChatRoomBean> userList = new ArrayList<>();
    /**
     * The page number sent to the server, counted from 1. It is only ever reset to 1, incremented
     * by load-more, or rolled back by one after a failed request.
     */
    private int currentPage = 1;
    /**
     * Sent as the type parameter; it stays 0 unless set from the arguments, by changeType or by a
     * tab click.
     */
    private int type = 0;
    private YDBanner banner;
    LiveListAdapter adapter;

    FrgHomepageBinding binding;

    public static HomePageFragment getInstance(int type) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAME_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 改变type
     * @param type
     */
    public void changeType(int type){
        // Unlike the tab clicks, this reloads directly without autoRefresh, so the refresh
        // indicator is not started and the tab styling stays as it is.
        this.type = type;
        try{
            // 刷新数据
            currentPage = 1;
            getLiveData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static HomePageFragment getInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FrgHomepageBinding.inflate(inflater, container, false);
        if(getArguments() != null) {
            type = getArguments().getInt(PARAME_TYPE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initListView();
        getBannerData();
    }

    public void tuijianClick() {
        // 刷新数据
        currentPage = 1;
        getLiveData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 through the refresh listener set in
        // initListView; this is also what runs the first list load after onViewCreated.
        binding.refreshLayout.autoRefresh();

    }

    /**
     * 初始化
     */
    private void init() {
        binding.ivGoLive.setOnClickListener(view -> {
            // The button stays disabled for 1000 ms, so repeated taps cannot start the live screen
            // more than once in that window.
            binding.ivGoLive.setEnabled(false);
            GoLiveLogic.goLiveActivity(getActivity(), UserModel.getMyUid(getActivity()));
            new Handler().postDelayed(() -> binding.ivGoLive.setEnabled(true), 1000);
        });
        binding.tvFriend.setOnClickListener((v) -> {
            // The two tab handlers mirror each other. Each sets type, styles its own tab at size
            // 20 in bold c_333 and the other tab at 16 in c_999, then calls autoRefresh, which
            // reloads page 1 with the new type through the refresh listener.
            type = 1;
            binding.tvNew.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvNew.setTextSize(16);
            binding.tvNew.getPaint().setFakeBoldText(false);
            binding.tvFriend.setTextColor(getResources().getColor(R.color.c_333));
            binding.tvFriend.setTextSize(20);
            binding.tvFriend.getPaint().setFakeBoldText(true);
            binding.refreshLayout.autoRefresh();
        });
        binding.tvNew.setOnClickListener((v) -> {
            type = 2;
            binding.tvFriend.setTextColor(getResources().getColor(R.color.c_999));
            binding.tvFriend.setTextSize(16);
            binding.tvFriend.getPaint().setFakeBoldText(false);
            binding.tvNew.setTextColor(getResources().getColor(R.color.c_333));
            binding.tvNew.setTextSize(20);
            binding.tvNew.getPaint().setFakeBoldText(true);
            binding.refreshLayout.autoRefresh();
        });
    }

    private void initListView() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid
                // manager set below.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //顶部可见
                if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.viewTopLine.setVisibility(View.INVISIBLE);
                } else {
                    binding.viewTopLine.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener((layout) -> {
            currentPage = 1;
            getLiveData();
        });
        // Paging is driven by the adapter's load-more rather than the refresh layout's, so the
        // layout's own load-more is switched off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new LiveListAdapter();
        binding.recyclerView.setAdapter(adapter);
        //设置加载动画
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped room by its uid; if the data list is empty, it refreshes instead of
            // opening anything.
            if (position >= 0 && position < this.adapter.getItemCount()) {

                if (this.adapter.getData() != null && this.adapter.getData().size() > 0) {
                    GoLiveLogic.goLiveActivity(getActivity(), ((ChatRoomBean) this.adapter.getData().get(position)).uid);
                } else {
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
        // The next page is requested once the list scrolls to within one item of its end.
        adapter.setPreLoadNumber(1);
        //上拉加载
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request. A failed page is rolled back, so a retry
            // asks for it again.
            currentPage++;
            getLiveData();
        }, binding.recyclerView);
        adapter.setLoadMoreView(new MyLoadMoreView());

        binding.ivHead.setOnClickListener((view) -> {
            BaseApplicasion application = (BaseApplicasion) getActivity().getApplication();
            // Acts on the shared BaseApplicasion.chatRoomBean. With none set, the head view hides
            // itself and stops AgoraLiveService; otherwise it reopens that room.
            if (BaseApplicasion.chatRoomBean == null) {
                binding.ivHead.setVisibility(View.INVISIBLE);
                getActivity().stopService(new Intent(getActivity(), AgoraLiveService.class));
            } else {
                GoLiveLogic.goLiveActivity(getActivity(), BaseApplicasion.chatRoomBean.uid);
            }
        });
    }

    /**
     * 获取直播列表
     */
    private void getLiveData() {
        // page is captured so each callback knows which page it answered, even if currentPage
        // changes in the meantime, for example when a refresh resets it while a load-more is in
        // flight.
        final int page = currentPage;
        OkHttpUtils.get(this).url(URLConstants.URL_ZHIBO_LIST)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("page", page)
                .addParams("size", "20")
                .addParams("type", type)
                .addParams("source", ChannelUtil.getChannel(getContext()) + "-" + Tools.getAppVersionName(getContext()))
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.refreshLayout.finishRefresh();
                // Rolled back only if nothing has moved currentPage since the request. If page 3
                // fails while currentPage is still 3, it becomes 2; if a refresh has already reset
                // it to 1, it stays 1. Page 1 is never rolled back.
                if (page > 1 && currentPage == page) currentPage = page - 1;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(HttpResultBean httpResultBean) {
                super.onResponse(httpResultBean);
                binding.refreshLayout.finishRefresh();

                if (httpResultBean.getIsError() == 0) {

                    ListBean listBean = new ListBean(httpResultBean.getData());

                    // A first page replaces the list instead of appending to it, so a refresh does
                    // not duplicate rooms already shown.
                    if (page == 1) {
                        userList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    List<ChatRoomBean> roomBeans = JSONObject.parseArray(listBean.getEntity(), ChatRoomBean.class);
                    // A non-empty page is appended and reports load-more complete. A null or empty
                    // page calls loadMoreEnd instead, signalling that there is no more data.
                    if (roomBeans != null && roomBeans.size() > 0) {
                        userList.addAll(roomBeans);
                        adapter.setNewData(userList);
                        adapter.loadMoreComplete();
                        return;
                    }
                    adapter.loadMoreEnd();
                } else {
                    // An error response on page 1 clears userList and the adapter, so old rows are
                    // not shown.
                    if (page == 1) {
                        userList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    adapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 获取Banner
     */
    public void getBannerData() {
        // Skipped when the adapter already has a header, so calling this again does not stack a
        // second banner.
        if (adapter.getHeaderLayoutCount() > 0)
            return;
        OkHttpUtils.get(this).url(URLConstants.URL_GET_BANNER)
                .addParams("type", 2)
                .addParams("system", 2)
                .build()
                .execute(new DialogCallback(getContext(), false) {
                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        if (httpResultBean.getIsError() == 0) {
                            LogUtil.d("YdDaoFragement", httpResultBean.getData());
                            banners = JSONObject.parseArray(httpResultBean.getData(), BannerBean.class);
                            // A null banner list stops here; an empty one passes through, and
                            // initBanner then adds nothing.
                            if (banners == null) return;
                            // 在位置i插入一条本地保存的心理咨询banner
                            int i = sp.getInt(Constants.CALL_PSYCHOLOGY, 0);
                            if (i >= 0 && i < banners.size()) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setLinks("5");
                                bannerBean.setPics(sp.getString(Constants.CALL_PSYCHOLOGY_REMARK, ""));
                                banners.add(i, bannerBean);
                            }
                            initBanner();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void initBanner() {
        if (banners == null || banners.size() == 0)
            return;
        List<String> images = new ArrayList<>();
        // images is built in the same order as banners, so a click position in the banner indexes
        // straight back into banners.
        for (int i = 0; i < banners.size(); i++) {
            //获取图片路径
            images.add(banners.get(i).getPics());
        }
        View headView = View.inflate(getContext(), R.layout.layout_yudaohead, null);
        banner = headView.findViewById(R.id.banner);
        binding.recyclerView.scrollToPosition(0);
        banner.setImagesUrl(images);
        banner.setOnItemClickListener((position) -> {
            BannerBean bannerBean = banners.get(position);
            BannerClickLogic.click(getActivity(), bannerBean);
        });
        //列表头部
        adapter.addHeaderView(headView);
    }
}
