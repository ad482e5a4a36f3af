/*
 * Shows users in a two-column grid that loads page by page, with a banner header. Pull-to-refresh
 * sets currentPage to 1, and the adapter's load-more raises it; both call getUserDataHttp. Its
 * callback merges results into userList through removeDuplicate, clears that list on page 1, and
 * lowers the page again on failure. changeType swaps the type, city and sex filters and starts a
 * refresh. initView must run before getBannerData, which reads the adapter that initView creates.
 */
package com.pribero.shouhulife.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pribero.shouhulife.ui.adapter.FindFemaleAdapter;
import com.pribero.shouhulife.ui.logic.BannerClickLogic;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.YDBanner;
import com.okhttp.OkHttpUtils;
import com.okhttp.builder.GetBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FindFemaleFragment extends BaseBindViewFragment {


    FrgFindMaleBinding binding;
    private FindFemaleAdapter adapter;

    /**
     * Sent as the size parameter of every user request.
     */
    private static final int PAGE_SIZE = 20;
    private int currentPage = 1;
    private int type = 5;

    private static final int TYPE_FREE = 7;
    /**
     * When type is this value, the request sends the selected city's code instead of "-1".
     */
    private static final int TYPE_CITY = 9;//同城

    private String sex = "f";
    private City city;
    /**
     * Holds every loaded page in order; page 1 results replace it and later pages are appended.
     */
    private List<UserData> userList = new ArrayList<>();

    private List<BannerBean> banners;

    private YDBanner banner;

    public static FindFemaleFragment getInstance() {
        return new FindFemaleFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FrgFindMaleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getBannerData();
    }

    public void checkLogin() {
        app.checkLogin();
    }

    /**
     * Needs the view binding, so it can only be called after onCreateView. autoRefresh fires the
     * refresh listener, which reloads from page 1 with the new filters.
     */
    public void changeType(int type, City city, String sex) {
        this.sex = sex;
        this.city = city;
        this.type = type;
        binding.refreshLayout.autoRefresh();
    }

    private void initView() {
        binding.ivTurntable.setOnClickListener(v -> {
            startActivity(TurntableActivity.class);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the cast holds. The top line
                // is hidden only while item 0 is fully visible.
                if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    binding.viewTopLine.setVisibility(View.INVISIBLE);
                } else {
                    binding.viewTopLine.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(v -> {
            checkLogin();
            currentPage = 1;
            getUserDataHttp();
        });
        // The refresh layout only handles pull-down; paging comes from the adapter's load-more
        // listener.
        binding.refreshLayout.setEnableLoadMore(false);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.refreshLayout.autoRefresh();

        adapter = new FindFemaleAdapter(getContext());
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against stale positions. The free flag is true only when type is TYPE_FREE
            // and the stored USER_FREECALLDIAL count is above 0.
            if (position >= 0 && position < this.adapter.getItemCount()) {
                UserData userData = this.adapter.getItem(position);
                UserModel.goUserDetailsOrMyDetails(getContext(), userData,
                        type == TYPE_FREE && sp.getInt(Constants.USER_FREECALLDIAL, 0) > 0, sp.getString(Constants.USER_SEX, "f"), sp.getInt(Constants.USER_IDENTIFICATION, 0));
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_call) new VideoCallLogic(getActivity(), this.adapter.getItem(position)).outGoingCall(2);
        });

        // Lets load-more start while a few items are still left below, rather than at the very
        // last one.
        adapter.setPreLoadNumber(6);
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; the error paths lower it again so the next
            // load-more asks for the same page.
            currentPage++;
            getUserDataHttp();
        }, binding.recyclerView);
        adapter.setLoadMoreView(new MyLoadMoreView());
    }

    /**
     * 获取首页的数据
     */
    void getUserDataHttp() {
        // Read once per request, so the callback uses the value from when the request was sent.
        int dial = sp.getInt(Constants.USER_FREECALLDIAL, 0);
        // source joins channel and version name with a dash, e.g. channel "ch" and version "2.0"
        // give "ch-2.0".
        GetBuilder userDataBuilder = OkHttpUtils.get(this).url(URLConstants.URL_GET_FIND_USER_DATA)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("page", currentPage)
                .addParams("size", PAGE_SIZE)
                .addParams("sex", sex)
                .addParams("type", type)
                .addParams("source", ChannelUtil.getChannel(getContext()) + "-" + Tools.getAppVersionName(getContext()));
        // city falls back to "-1" when type is not TYPE_CITY or no city is set; labelid is always
        // "-1".
        userDataBuilder.addParams("city", (TYPE_CITY == type && city != null) ? city.getCode() : "-1")
                .addParams("labelid", "-1")
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int i) {
                binding.refreshLayout.finishRefresh();
                // On page 1 there is nothing to roll back, so the page stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                adapter.loadMoreFail();
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                binding.refreshLayout.finishRefresh();
                if (response.getIsError() == 0) {
                    ListBean result = new ListBean(response.getData());
                    // Only for type 1, page 1 and a zero free-call count is the raw entity JSON
                    // stored under USER_YUDAO.
                    if (type == 1 && currentPage == 1 && dial == 0) {
                        sp.edit().putString(Constants.USER_YUDAO, result.getEntity()).apply();
                    }
                    // Clearing first makes a refresh replace the grid instead of adding to it.
                    if (currentPage == 1) {
                        userList.clear();
                    }

                    List<UserData> datas = JSONObject.parseArray(result.getEntity(), UserData.class);
                    if (datas != null && datas.size() > 0) {
                        // removeDuplicate changes userList in place and returns it, so the adapter
                        // always gets the same list. An empty page calls loadMoreEnd, which stops
                        // further load-more calls.
                        adapter.refresh(removeDuplicate(userList, datas), type == TYPE_FREE && dial > 0);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.refresh(userList, type == TYPE_FREE && dial > 0);
                        adapter.loadMoreEnd();
                    }
                } else {
                    // An error on page 1 empties the grid; on later pages the loaded users stay
                    // and only the page number is lowered.
                    if (currentPage == 1) {
                        userList.clear();
                        adapter.refresh(userList, type == TYPE_FREE && dial > 0);
                    }
                    showResultToast(response.getErrorMessage(), 1);
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Appends each item of beRemove whose uid is not yet in listData. Because listData grows while
     * looping, a uid repeated within beRemove is added once. Example: listData uids [1,2,3,4] and
     * beRemove [3,5,6] give [1,2,3,4,5,6]. With beRemove [5] the result [1,2,3,4,5] is odd, so 5
     * is dropped again. The two early returns skip the even-count trim, so a first page of 5 stays
     * at 5.
     */
    public List<UserData> removeDuplicate(List<UserData> listData, List<UserData> beRemove) {
        if (beRemove == null || beRemove.size() == 0)
            return listData;
        if (listData.size() == 0) {
            listData.addAll(beRemove);
            return listData;
        }
        for (int i = 0; i < beRemove.size(); i++) {
            boolean isAles = true;
            for (int j = 0; j < listData.size(); j++) {
                if (listData.get(j).getUid() == beRemove.get(i).getUid()) {
                    isAles = false;
                    break;
                }
            }
            if (isAles) {
                listData.add(beRemove.get(i));
            }
        }
        // keep an even count for the two-column grid
        if (listData.size() % 2 == 1) {
            listData.remove(listData.size() - 1);
        }
        return listData;
    }

    /**
     * 获取轮播图
     */
    public void getBannerData() {
        // The header is added only once data arrives, so a non-zero header count means the banner
        // is already loaded. This makes later calls do nothing.
        if (adapter.getHeaderLayoutCount() > 0) {
            return;
        }
        OkHttpUtils.get(this).url(URLConstants.URL_GET_BANNER)
                .addParams("type", 1)
                .addParams("system", 2)
                .build()
                .execute(new DialogCallback(getContext(), false) {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            LogUtil.d("YdDaoFragement", response.getData());
                            banners = JSONObject.parseArray(response.getData(), BannerBean.class);
                            if (banners == null) return;
                            // Inserts a local banner at the stored index only when 0 <= index <
                            // size. For example, with 3 banners, index 3 is skipped. Banners at or
                            // after the index shift one place later.
                            int index = sp.getInt(Constants.CALL_PSYCHOLOGY, -1);
                            if (index >= 0 && index < banners.size()) {
                                BannerBean bean = new BannerBean();
                                bean.setLinks("5");
                                bean.setPics(sp.getString(Constants.CALL_PSYCHOLOGY_REMARK, ""));
                                banners.add(index, bean);
                            }
                            initBanner();
                        }
                    }
                });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // The image URLs keep the same order as banners, so a click position on the banner indexes
        // straight back into that list.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            images.add(banners.get(i).getPics());
        }
        View yudaoView = View.inflate(getContext(), R.layout.layout_yudaohead, null);
        banner = (YDBanner) yudaoView.findViewById(R.id.banner);
        binding.recyclerView.scrollToPosition(0);
        banner.setImagesUrl(images);
        banner.setOnItemClickListener(position -> {
            BannerBean bean = banners.get(position);
            BannerClickLogic.click(getActivity(), bean);
        });
        // From now on getHeaderLayoutCount is above 0, so getBannerData returns early.
        adapter.addHeaderView(yudaoView);
    }
}
