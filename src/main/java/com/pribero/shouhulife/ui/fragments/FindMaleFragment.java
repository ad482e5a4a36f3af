/*
 * Shows a paged list of users with a banner header and a turntable shortcut, loading users from
 * the find-user endpoint filtered by the current type and sex. onViewCreated builds the views and
 * the adapter first and only then asks for banners, because the banner step reads the adapter's
 * header count. Pull-to-refresh and changeType reset currentPage to 1, and userList is cleared
 * when that page answers; adapter load-more raises currentPage, and a failed later page steps it
 * back so it is asked for again. Each new page is merged into userList by uid before the adapter
 * is refreshed.
 */
package com.pribero.shouhulife.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.FrgFindMaleBinding;
import com.pribero.shouhulife.entity.BannerBean;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.TurntableActivity;
import com.pribero.shouhulife.ui.adapter.FindMaleAdapter;
import com.pribero.shouhulife.ui.logic.BannerClickLogic;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/***
 * description：寻觅页面fragment
 */
public class FindMaleFragment extends BaseBindViewFragment {

    /**
     * Type for which list items get the free-call flag, and for which a stored free-call count
     * above 0 is passed on when a user is opened.
     */
    private static final int TYPE_FREE = 7;
    /**
     * Same value as the literal 9 that decides whether a city code is sent.
     */
    private static final int TYPE_CITY = 9;
    private static final int PAGE_SIZE = 20;

    /**
     * 1-based page sent to the server; set to 1 on refresh, raised by load-more, and lowered again
     * when a later page fails.
     */
    private int currentPage = 1;
    private FindMaleAdapter adapter;
    private List<BannerBean> banners;
    private YDBanner banner;

    /**
     * Query filters sent with every user request; changeType replaces both.
     */
    private int type = 5;
    private String sex = "m";
    private City city;
    /**
     * Users held across pages; cleared when page 1 arrives, grown in place by removeDuplicate, and
     * handed as-is to the adapter.
     */
    private List<UserData> userList = new ArrayList<>();

    FrgFindMaleBinding binding;

    public static FindMaleFragment getInstance() {
        FindMaleFragment fragment = new FindMaleFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FrgFindMaleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getBannerData();
    }

    /**
     * 检查登录状态
     */
    public void checkLogin(){
        app.checkLogin();
    }

    public void changeType(int type, String sex) {
        this.type = type;
        this.sex = sex;
        // autoRefresh runs the refresh listener, which resets to page 1, so new filters always
        // start from the first page.
        binding.refreshLayout.autoRefresh();
    }

    private void initView() {
        //转盘图标点击
        binding.ivTurntable.setOnClickListener(view -> startActivity(TurntableActivity.class));
        // Hides the top divider while position 0 is fully visible and shows it once the list has
        // scrolled past it.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.viewTopLine.setVisibility(View.INVISIBLE);
                } else {
                    binding.viewTopLine.setVisibility(View.VISIBLE);
                }
            }
        });

        //下拉刷新
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // checkLogin runs on every pull-to-refresh, before page 1 is requested.
            checkLogin();
            currentPage = 1;
            getUserDataHttp();
        });
        // Paging comes from the adapter's load-more listener below, not from the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts the first load; its callbacks use adapter, which is assigned a few lines below.
        binding.refreshLayout.autoRefresh();

        adapter = new FindMaleAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);

        //Item点击事件
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Ignores positions outside the adapter's items; the free-call flag passed on is true
            // only for TYPE_FREE with a stored free-call count above 0.
            if (i >= 0 && i < this.adapter.getItemCount()) {
                UserData userData = this.adapter.getItem(i);
                UserModel.goUserDetailsOrMyDetails(getContext(), userData,
                        type == TYPE_FREE && sp.getInt(Constants.USER_FREECALLDIAL,0) > 0, sp.getString(Constants.USER_SEX, "f")
                        , sp.getInt(Constants.USER_IDENTIFICATION, 0));
            }
        });
        //Item子View点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the call icon reacts; it starts an outgoing video call to that row's user.
            if (view.getId() == R.id.iv_call) new VideoCallLogic(getActivity(), this.adapter.getItem(position)).outGoingCall(2);
        });

        adapter.setPreLoadNumber(6);
        // The page is raised before the request so getUserDataHttp asks for the next one; the
        // callbacks undo the raise on failure.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getUserDataHttp();
        }, binding.recyclerView);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    /**
     * 查询用户数据
     */
    void getUserDataHttp() {
        //免费拨打次数
        int freeCallDialTime = sp.getInt(Constants.USER_FREECALLDIAL, 0);
        // freeCallDialTime is read once when the request is built, and the callbacks use that
        // value rather than a later one.
        OkHttpUtils.get(this).url(URLConstants.URL_GET_FIND_USER_DATA)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("page", currentPage)
                .addParams("size", PAGE_SIZE)
                .addParams("sex", sex).addParams("type", type)
                .addParams("source", ChannelUtil.getChannel(getContext()) + "-" + Tools.getAppVersionName(getContext()))
                //如果不是同城传一个索引 -1， 如果是传确定的ID
                .addParams("city", 9 == type && city != null ? city.getCode() : "-1")
                //标签固定传 -1
                .addParams("labelid", "-1")
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Stops the spinner and steps currentPage back, never below 1, so the next
                // load-more asks for the same page again.
                binding.refreshLayout.finishRefresh();
                if (currentPage > 1) currentPage--;
                adapter.loadMoreFail();
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                binding.refreshLayout.finishRefresh();
                if (bean.getIsError() == 0) {
                    ListBean listBean = new ListBean(bean.getData());
                    // The raw first page is cached only for type 1 with no free calls left; it is
                    // stored before parsing, so an empty page also overwrites the cache.
                    if (type == 1 && currentPage == 1 && freeCallDialTime == 0) {
                        //缓存第一页数据
                        sp.edit().putString(Constants.USER_YUDAO, listBean.getEntity()).apply();
                    }
                    // A fresh first page replaces the held list instead of appending to it.
                    if (currentPage == 1) {
                        userList.clear();
                    }
                    //去重后添加
                    List<UserData> datas = JSONObject.parseArray(listBean.getEntity(), UserData.class);
                    // A non-empty page is merged by uid and load-more is marked complete; an empty
                    // or unparsable page keeps the held list and signals the end of paging.
                    if (datas != null && datas.size() > 0) {
                        adapter.refresh(removeDuplicate(userList, datas), type == TYPE_FREE && freeCallDialTime > 0);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.refresh(userList, type == TYPE_FREE && freeCallDialTime > 0);
                        adapter.loadMoreEnd();
                    }
                } else {
                    // Server-reported error: page 1 empties the list while later pages keep
                    // theirs, and the page counter is rolled back as in onError.
                    if (currentPage == 1) {
                        userList.clear();
                        adapter.refresh(userList, type == TYPE_FREE && freeCallDialTime > 0);
                    }
                    showResultToast(bean.getErrorMessage(), 1);
                    if (currentPage > 1) currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });

    }

    /**
     * 去重 ，通过Id
     */
    public List<UserData> removeDuplicate(List<UserData> userAll, List<UserData> data) {
        //新数据为空
        if (data == null || data.size() == 0) {
            return userAll;
        }
        // Works in place on userAll and returns it. An empty target takes data unchanged, skipping
        // the even-count trim below, so a first page of 19 users keeps all 19.
        if (userAll.size() == 0) {
            userAll.addAll(data);
            return userAll;
        }
        // A user is added only if no held user has the same uid; users added earlier in this loop
        // count too, so repeats inside data are also dropped. Server order is kept.
        for (int i = 0; i < data.size(); i++) {
            boolean sign = true;
            for (int j = 0; j < userAll.size(); j++) {
                if (userAll.get(j).getUid() == data.get(i).getUid()) {
                    sign = false;
                    break;
                }
            }
            if (sign) {
                userAll.add(data.get(i));
            }
        }
        //保证数量为偶数
        if (userAll.size() % 2 == 1) {
            // Example: 20 held and a page with uids 19, 21, 22 where 19 is already held gives 22,
            // which stays; if only 21 is new the count is 21 and that last user is removed.
            userAll.remove(userAll.size() - 1);
        }
        return userAll;
    }

    /**
     * 查询Banner获取页面数据
     */
    public void getBannerData() {
        //防止重复初始化
        if (adapter.getHeaderLayoutCount() > 0) {
            return;
        }
        // Runs only while the adapter has no header, so a repeated call cannot stack a second
        // banner; adapter must already exist, so initView has to run first. A failed request is
        // ignored and the list stays without a banner.
        OkHttpUtils.get(this).url(URLConstants.URL_GET_BANNER).addParams("type", 1)
                .addParams("system", 2)
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    LogUtil.d("YdDaoFragement", bean.getData());
                    banners = JSONObject.parseArray(bean.getData(), BannerBean.class);
                    // Unparsable data leaves the page without a header.
                    if (banners == null) return;
                    //判断是否有通话心理
                    int index = sp.getInt(Constants.CALL_PSYCHOLOGY, -1);
                    // A stored index inside the list inserts an extra entry with links "5" and the
                    // stored remark as its picture; e.g. index 1 with 3 banners gives 4 with the
                    // extra one second. -1 or an index equal to or beyond the size skips it.
                    if (index >= 0 && index < banners.size()) {
                        BannerBean bannerbean = new BannerBean();
                        bannerbean.setLinks("5");
                        bannerbean.setPics(sp.getString(Constants.CALL_PSYCHOLOGY_REMARK, ""));
                        banners.add(index, bannerbean);
                    }
                    initBanner();
                }
            }
        });
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        List<String> list = new ArrayList<>();
        // Picture URLs are taken in banner order, so a click position indexes the same entry in
        // banners.
        for (int i = 0; i < banners.size(); i++) {
            list.add(banners.get(i).getPics());
        }
        final View headerView = View.inflate(getContext(), R.layout.layout_yudaohead, null);
        banner = (YDBanner) headerView.findViewById(R.id.banner);
        //滑动到头部
        binding.recyclerView.scrollToPosition(0);
        //图片轮播效果
        banner.setImagesUrl(list);
        //Banner点击事件
        banner.setOnItemClickListener(position -> {
            BannerBean bannerBean = banners.get(position);
            BannerClickLogic.click(getActivity(), bannerBean);
        });
        adapter.addHeaderView(headerView);
    }
}
