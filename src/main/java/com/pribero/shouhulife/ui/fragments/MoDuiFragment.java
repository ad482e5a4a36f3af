/*
 * Shows a paged two-column grid of other users, filtered by a tab type, an opposite-sex default,
 * an optional city and a sex picked in a popup, with a banner header and a draggable shortcut
 * button. Every list load funnels through getUserDataHttp, which reads the shared fields type,
 * sex, city and currentPage; tab clicks, filter popups and the pull-to-refresh listener change
 * those fields and then trigger a page-1 reload. Page 1 replaces userList, later pages append to
 * it through removeDuplicate, and the adapter always shows that same list. A first-page result may
 * be cached in preferences and is shown at startup before the network answers. Calls started from
 * a grid cell store the target in userNum so that onActivityResult can finish the call bookkeeping
 * when the call screen returns.
 */
package com.pribero.shouhulife.ui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.mylibrary.utils.FragmentUtilKt;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.BannerBean;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.entity.CityGroupbean;
import com.pribero.shouhulife.entity.Citybean;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.SuperBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.CertiStatusActivity;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.CityActivity;
import com.pribero.shouhulife.ui.activity.LuckDrawActivity;
import com.pribero.shouhulife.ui.activity.Near2Activity;
import com.pribero.shouhulife.ui.activity.PhoneGuideActivity;
import com.pribero.shouhulife.ui.activity.PsychologyActivity;
import com.pribero.shouhulife.ui.activity.RankActivity;
import com.pribero.shouhulife.ui.activity.RankingActivity;
import com.pribero.shouhulife.ui.activity.SearchUserActivity;
import com.pribero.shouhulife.ui.activity.ShareActivity;
import com.pribero.shouhulife.ui.activity.SlidMenuActivity;
import com.pribero.shouhulife.ui.activity.TurntableActivity;
import com.pribero.shouhulife.ui.activity.WebActivity;
import com.pribero.shouhulife.ui.adapter.FindAdapter;
import com.pribero.shouhulife.ui.adapter.TabAdapter;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.CommitCallManager;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.IsBindControlUtil;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.SelectCityPopup;
import com.pribero.shouhulife.widget.YDBanner;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

/**
 * Fragment behind the user-discovery grid; it relies on the inherited sp preferences and app
 * object for login state, own sex, verification level and free-call count.
 */
public class MoDuiFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_logininfo)
    TextView tvLoginInfo;

    /**
     * Rows asked for per request; both list endpoints receive it as "size".
     */
    private static final int PAGE_SIZE = 20;
    private FindAdapter adapter;
    /**
     * One-based page index; load-more increments it first, and failed loads step it back so the
     * same page is asked for again.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter; it is cleared on page-1 results and extended in place by
     * removeDuplicate.
     */
    private List<UserData> userList = new ArrayList<>();
    private static final int TYPE_NEAR = -1;
    private static final int TYPE_RECOMMEND = 1;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_SAQUARE = 3;
    private static final int TYPE_FOCUS = 4;
    private static final int TYPE_NEW = 5;
    private static final int TYPE_ACTIVI = 6;
    private static final int TYPE_FREE = 7;
    private static final int TYPE_BEATY = 8;
    private static final int TYPE_CITY = 9;
    /**
     * Sex filter sent to the server: "m", "f", or "-1" for everyone; it starts as the opposite of
     * the user's own sex.
     */
    String sex;
    /**
     * Sex chosen in the filter popup but not yet applied; it is copied into sex only when the
     * popup's confirm button is pressed.
     */
    String newSex;
    /**
     * Category sent to the server; changeType sets it from a tab or title label and
     * getUserDataHttp reads it on every request.
     */
    private int type = TYPE_NEW;
    SuperBean superBean;
    private City city;
    /**
     * City chosen in the filter popup or returned from the city picker, applied to city only on
     * confirm while in city mode.
     */
    City newCity;
    private Citybean cityPos;
    private Citybean proPos;
    private SelectCityPopup cityWindow;
    private TextView tvPopCity;
    VideoCallLogic logic;
    private TabAdapter tabAdapter;
    @BindView(R.id.tablayout)
    RecyclerView findTabLayout;

    @BindView(R.id.ff_root)
    FrameLayout llRoot;
    @BindView(R.id.iv_ranking)
    ImageView ivRanking;
    @BindView(R.id.iv_saixuan)
    ImageView ivSaiXuan;
    @BindView(R.id.viewTopLine)
    ImageView viewTopLine;

    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_mate)
    TextView tvMate;
    @BindView(R.id.yudao_fujin)
    TextView ivFujin;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_turntable)
    ImageView ivTurnTable;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static MoDuiFragment getInstance() {
        MoDuiFragment fragment = new MoDuiFragment();
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.find_grid_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh always restarts from page 1; autoRefresh calls elsewhere in this class
        // reach the server through this listener.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            checkLogin();
            currentPage = 1;
            getUserDataHttp();
        });
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FindAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // Guards against stale positions from clicks that arrive while the list is being
            // replaced.
            if (position < 0 || position >= adapter.getItemCount()) return;
            UserData bean = (UserData) adapter.getItem(position);
            // A free call is offered only when the current type is 7, the same value as TYPE_FREE,
            // and the free-call count read in onResume is positive.
            UserModel.goUserDetailsOrMyDetails(getContext(), bean, type == 7 && free > 0, sp.getString(Constants.USER_SEX, "f"), sp.getInt(Constants.USER_IDENTIFICATION, 0));
        });
        adapter.setOnItemChildClickListener((adapter, view12, position) -> {
            switch (view12.getId()) {
                case R.id.iv_call:
                    // Kept in a field because onActivityResult needs the callee after the call
                    // screen returns.
                    userNum = (UserData) this.adapter.getItem(position);
                    // Tapping the call button on your own card does nothing.
                    if (userNum.getUid() == UserModel.getMyUid(getActivity()))
                        return;
                    // State 1 starts a video call at once, state 5 only shows a busy message, and
                    // any other state opens the chat screen with request code 2.
                    if (userNum.getUserState() == 1) {
                        checkTips(2);

                    } else if (userNum.getUserState() == 5) {
                        showToast("Ta正在通话中");
                    } else {
                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        intent.putExtra("user", new UserData(userNum.getUid(), userNum.getNick(), userNum.getHead()));
                        startActivityForResult(intent, 2);
                    }
                    break;
            }
        });
        // Load-more fires when six items remain below the visible area.
        adapter.setPreLoadNumber(6);
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getUserDataHttp();
        }, recyclerView);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Default filter is the opposite sex; a missing stored sex counts as "f", giving "m".
        sex = sp.getString(Constants.USER_SEX, "f").equals("f") ? "m" : "f";
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext());
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        findTabLayout.setLayoutManager(tabLayoutManager);
        tabAdapter = new TabAdapter(getContext());
        findTabLayout.setAdapter(tabAdapter);
        // Three tabs are added with the first one preselected; their labels are the names
        // changeType switches on.
        tabAdapter.addTab("推荐", true);
        tabAdapter.addTab("热门", false);
        tabAdapter.addTab("新人", false);

        tabAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Tapping the already selected tab just refreshes, except for the first tab, where it
            // does nothing; tapping another tab switches the type and then moves the highlight.
            if (tabAdapter.getData().get(position).isSelect()) {
                if (position != 0) {
                    refreshLayout.finishRefresh();
                    refreshLayout.autoRefresh(400);
                }
            } else {
                changeType(tabAdapter.getData().get(position).getName());
                tabAdapter.changeSelect(position);
            }
        });
        initData();
        // getBannerData returns early once a header exists, so this adds the banner header only
        // once.
        getBannerData();
        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.LOGIN_STATUS);
        // Receives LOGIN_STATUS broadcasts so the login hint can be hidden without reopening the
        // fragment.
        getContext().registerReceiver(receiver, filter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The grid manager extends LinearLayoutManager, so this cast works for the
                // two-column grid.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The divider under the top bar is hidden only while the first item is fully
                // visible, that is while the list sits at its very top.
                if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    viewTopLine.setVisibility(View.INVISIBLE);
                } else {
                    viewTopLine.setVisibility(View.VISIBLE);
                }
            }
        });
        tvCity.setText("全部");
        moveImageView();
    }

    /**
     * Resets the five title labels to grey 16sp non-bold, then enlarges and bolds the one tied to
     * the given name; "抢聊" also swaps the list for the ff_root container.
     */
    private void changeTitleName(String name) {
        tvNew.setTextColor(getResources().getColor(R.color.c_999));
        tvCity.setTextColor(getResources().getColor(R.color.c_999));
        tvHot.setTextColor(getResources().getColor(R.color.c_999));
        tvFree.setTextColor(getResources().getColor(R.color.c_999));
        tvMate.setTextColor(getResources().getColor(R.color.c_999));
        tvNew.setTextSize(16f);
        tvCity.setTextSize(16f);
        tvHot.setTextSize(16f);
        tvFree.setTextSize(16f);
        tvMate.setTextSize(16f);
        tvNew.getPaint().setFakeBoldText(false);
        tvCity.getPaint().setFakeBoldText(false);
        tvHot.getPaint().setFakeBoldText(false);
        tvFree.getPaint().setFakeBoldText(false);
        tvMate.getPaint().setFakeBoldText(false);
        llRoot.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Names not matched here, such as "推荐", leave every title label in the reset state.
        switch (name) {
            case "新人":
                tvHot.setTextColor(getResources().getColor(R.color.c_333));
                tvHot.setTextSize(20f);
                tvHot.getPaint().setFakeBoldText(true);
                break;
            case "热门":
                tvNew.setTextColor(getResources().getColor(R.color.c_333));
                tvNew.setTextSize(20f);
                tvNew.getPaint().setFakeBoldText(true);
                break;
            case "同城":
                tvCity.setTextColor(getResources().getColor(R.color.c_333));
                tvCity.setTextSize(20f);
                tvCity.getPaint().setFakeBoldText(true);
                break;
            case "抢聊":
                tvMate.setTextColor(getResources().getColor(R.color.c_333));
                tvMate.setTextSize(20f);
                tvMate.getPaint().setFakeBoldText(true);
                llRoot.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                break;
            case "免费":
                tvFree.setTextColor(getResources().getColor(R.color.c_333));
                tvFree.setTextSize(20f);
                tvFree.getPaint().setFakeBoldText(true);
                break;
        }
    }

    /**
     * Maps a tab or title label to a request type, adjusts the related header widgets, then
     * cancels pending requests and reloads page 1 at the top of the list.
     */
    private void changeType(String name) {
        // The city filter icon is shown only in city mode, so it is hidden first and re-shown by
        // the "同城" case.
        ivSaiXuan.setVisibility(View.GONE);
        switch (name) {
            case "关注":
                type = TYPE_FOCUS;
                break;
            case "同城":
                ivSaiXuan.setVisibility(View.VISIBLE);
                type = TYPE_CITY;
                break;
            case "推荐":
                type = TYPE_BEATY;
                tvTuijian.setBackgroundResource(R.drawable.bg_ract_theme_18);
                tvTuijian.setTextColor(Color.WHITE);
                break;
            case "热门":
                // Leaving for the hot and new lists drops the city picked in the city popup.
                cityPos=null;
                type = TYPE_HOT;
                tvTuijian.setBackgroundResource(R.drawable.bg_edit_gray);
                tvTuijian.setTextColor(Color.parseColor("#AAAAAA"));
                break;
            case "广场":
                type = TYPE_SAQUARE;
                city=null;
                // Square and active modes drop the city and fall back to the default opposite-sex
                // filter.
                sex = sp.getString(Constants.USER_SEX, "f").equals("f") ? "m" : "f";
                break;
            case "新人":
                cityPos=null;
                type = TYPE_NEW;
                tvTuijian.setBackgroundResource(R.drawable.bg_edit_gray);
                break;
            case "活跃":
                type = TYPE_ACTIVI;
                city=null;
                sex = sp.getString(Constants.USER_SEX, "f").equals("f") ? "m" : "f";
                break;
            case "免费":
                type = TYPE_FREE;
                break;
            case "女神":
                // "-1" asks for both sexes.
                sex = "-1";
                type = TYPE_BEATY;
                break;
        }
        // Title styling runs after the type switch so the list is visible again unless the name is
        // "抢聊".
        changeTitleName(name);
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
        // Requests are tagged with this fragment, so this drops any reply still pending for the
        // previous type before it can overwrite the new list.
        OkHttpUtils.getInstance().cancelTag(this);
        refreshLayout.finishRefresh();
        refreshLayout.autoRefresh(400);
        // Page 1 is forced so the result replaces userList instead of appending to it.
        currentPage = 1;
        getUserDataHttp();
    }

    private YDBanner banner;
    private List<BannerBean> banners;

    /**
     * A nonzero stored location flag means distance display is off, so the user is offered to turn
     * it on; with the flag at 0 the nearby screen opens directly.
     */
    public void nearClick() {
        if (sp.getInt(Constants.USER_LOCATION, 0) != 0) {
            new YDDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("尚未开启距离显示\n暂时无法使用“附近”功能")
                    .setPositiveButton("开启", (dialog, which) -> {
                        changeLocation();
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            startActivity(Near2Activity.class);
        }
    }

    @OnClick(2131297003)
    public void phbClick() {
        startActivity(RankActivity.class);
    }

    @OnClick(R.id.tv_free)
    public void freeClick() {
        changeType("免费");
    }

    @OnClick(2131298195)
    public void cityClick() {
        // Clears both the filter city and the popup's selection so the city tab starts with all
        // cities.
        city = cityPos = null;
        tvCity.setText("全部");
        changeType("同城");
    }

    @OnClick(R.id.iv_saixuan)
    public void saicuanClick() {
        // The picker popup is built once and reused, so it keeps the user's last selection between
        // openings.
        if (cityWindow == null){
            cityWindow= new SelectCityPopup(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.dialog_sureTv) {
                                CityGroupbean groupbean = cityWindow.getGroupbean();
                                // The chosen city serves both as the request filter and as the
                                // popup's remembered selection.
                                city = cityPos = groupbean.getCitybean();
                                proPos = groupbean.getProbean();
                                if (cityPos != null) {
                                    String name = cityPos.getName();
                                    String tempName;
                                    // Long names are cut for the header label, for example a
                                    // five-character name becomes its first three characters plus
                                    // "...".
                                    if (name.length() > 3) {
                                        tempName = name.substring(0, 3) + "...";
                                    } else {
                                        tempName = name;
                                    }
                                        tvCity.setText(tempName);
                                        recyclerView.stopScroll();
                                        recyclerView.scrollToPosition(0);
                                        refreshLayout.autoRefresh();



                                }

                            }
                            // Any click that reaches this listener, confirm or not, switches to
                            // city mode and reloads.
                            changeType("同城");
                            cityWindow.dismiss();
                        }
                    }
            );
        }
        // The window is dimmed to 40% while the picker shows and restored to full opacity when it
        // closes, however it closes.
        cityWindow.setOnDismissListener(() -> Tools.backgroundAlpha(Objects.requireNonNull(getActivity()), 1.0f));
        Tools.backgroundAlpha(Objects.requireNonNull(getActivity()), 0.4f);
        cityWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_mate)
    public void mateClick() {
        // Styling for "抢聊" hides the list and shows ff_root, which then hosts the added fragment.
        changeTitleName("抢聊");
        FragmentUtilKt.addFragmentToActivity(getFragmentManager(), MateFragment.getInstance(), R.id.ff_root);
    }

    /**
     * Free-call count from preferences, refreshed on each resume and read by the grid item click.
     */
    private int free;

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
        // The nearby shortcut is drawn active only when the location flag is 0, the same test
        // nearClick uses.
        if (sp.getInt(Constants.USER_LOCATION, 0) == 0) {
            PictureUtil.setDrawableTop(ivFujin, R.mipmap.btn_fx_fjdr);
            ivFujin.setTextColor(getResources().getColor(R.color.text_color_boy));
        } else {
            PictureUtil.setDrawableTop(ivFujin, R.mipmap.btn_fx_fjdr1);
            ivFujin.setTextColor(getResources().getColor(R.color.text_color_grey));
        }
        free = sp.getInt(Constants.USER_FREECALLDIAL, 0);
        if (free > 0) {
            tvFree.setVisibility(View.VISIBLE);
        } else {
            // If the adapter still shows free-call cards but the free count has run out, the type
            // falls back to the hot list and the list is refreshed below.
            if (adapter.isIsfree() && free <= 0) {
                type = TYPE_HOT;
            }
            tvFree.setVisibility(View.GONE);
        }
        if (adapter.isIsfree() && free <= 0) {
            refreshLayout.autoRefresh();
        }
        // The "抢聊" entry is shown only to users with identification level 2 whose stored sex
        // SexUtil reports as female.
        if (sp.getInt(Constants.USER_IDENTIFICATION, 0) == 2 && SexUtil.isNv(sp.getString(Constants.USER_SEX, "m"))) {
            tvMate.setVisibility(View.VISIBLE);
        } else {
            tvMate.setVisibility(View.GONE);
        }
    }

    public void checkLogin() {
        // Hides the login hint when app.checkLogin() returns true.
        if (app.checkLogin()) {
            tvLoginInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(receiver);
    }

    /**
     * Shows the cached first page from USER_YUDAO at once, installs the empty view with a retry
     * action, then starts a refresh for live data.
     */
    private void initData() {
        String s = sp.getString(Constants.USER_YUDAO, "");
        if (!TextUtils.isEmpty(s)) {
            List<UserData> list = JSONObject.parseArray(s, UserData.class);
            if (list != null && list.size() > 0) {
                userList.addAll(list);
                adapter.setNewData(userList);
            }
            // Runs whenever a cache string exists, even when it parses to no users.
            adapter.loadMoreComplete();
        }
        adapter.setHeaderAndEmpty(true);
        View inflate = View.inflate(getContext(), R.layout.emty_view_layout, null);
        inflate.findViewById(R.id.load_again).setOnClickListener(view -> refreshLayout.autoRefresh());
        adapter.setEmptyView(inflate);
        refreshLayout.autoRefresh();
    }

    /**
     * Loads banner data once; after the header has been added this returns at once, so a second
     * call cannot add a duplicate header.
     */
    public void getBannerData() {
        if (adapter.getHeaderLayoutCount() > 0) return;
        OkHttpUtils.get(this).url(URLConstants.URL_GET_BANNER)
                .addParams("type", 1).addParams("system", 2).build()
                .execute(new DialogCallback(getContext(), false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            LogUtil.d("YdDaoFragement", bean.getData());
                            banners = JSONObject.parseArray(bean.getData(), BannerBean.class);
                            if (banners == null) return;
                            int a = sp.getInt(Constants.CALL_PSYCHOLOGY, -1);
                            // A local banner with link "5" is inserted at the stored index only
                            // when that index lies inside the fetched list; with 3 banners,
                            // indexes 0 to 2 insert and 3 does not.
                            if (a >= 0 && a < banners.size()) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setLinks("5");
                                bannerBean.setPics(sp.getString(Constants.CALL_PSYCHOLOGY_REMARK, ""));
                                banners.add(a, bannerBean);
                            }
                            initBanner();
                        }
                    }
                });

    }

    /**
     * Builds the header view with the nearby shortcut and the banner, and routes banner taps by
     * each item's links value.
     */
    private void initBanner() {
        List<String> urls = new ArrayList<>();
        for (int a = 0; a < banners.size(); a++) {
            urls.add(banners.get(a).getPics());
        }

        View headView = View.inflate(getContext(), R.layout.layout_yudaohead, null);
        headView.findViewById(R.id.iv_near).setOnClickListener(view -> nearClick());
        banner = (YDBanner) headView.findViewById(R.id.banner);
        recyclerView.scrollToPosition(0);
        banner.setImagesUrl(urls);
        banner.setOnItemClickListener(position -> {
            BannerBean bannerBean = banners.get(position);
            // Short codes pick an in-app screen; "5" and "6" both open the lottery screen.
            if (bannerBean.getLinks().equals("1")) {
                gotoIdenti();
            } else if (bannerBean.getLinks().equals("2")) {
                startActivity(PhoneGuideActivity.class);
            } else if (bannerBean.getLinks().equals("3")) {
                startActivity(ShareActivity.class);
            } else if (bannerBean.getLinks().equals("5")) {//抽奖
                startActivity(LuckDrawActivity.class);
            } else if (bannerBean.getLinks().equals("6")) {
                startActivity(LuckDrawActivity.class);
            } else if (bannerBean.getLinks().equals("7")) {//贡献榜
                startActivity(RankingActivity.class);
            } else if (bannerBean.getLinks().equals("8")) {//充值
                Tools.gotoCharge(getActivity());
            } else if (bannerBean.getLinks().equals("9")) {
                startActivity(TurntableActivity.class);
            } else if (bannerBean.getLinks().equals("4")) {
                // Code "4" copies a fixed text to the clipboard and then launches another
                // installed app's launcher activity by component name.
                new YDDialog.Builder(getContext())
                        .setTitle("关注“星语”公众号")
                        .setMessage("1.“星语”已复制\n2.前往微信->添加朋友->公众号\n3.粘贴-关注星语公众号")
                        .setPositiveButton("去微信", (dialog, which) -> {
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("星语");
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                // Any other value longer than two characters is treated as a web address; shorter
                // unknown codes do nothing.
                if (!TextUtils.isEmpty(bannerBean.getLinks()) && bannerBean.getLinks().length() > 2) {
                    // Target 0 opens the address inside the app; any other target hands it to the
                    // system viewer with the user's uid appended as "?uid=".
                    if (bannerBean.getTarget() == 0) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", bannerBean.getLinks());
                        intent.putExtra("title", bannerBean.getTitle());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bannerBean.getLinks() + "?uid=" + UserModel.getMyUid(getContext()));
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            }
        });
        // The header sits above the grid; its presence is what getBannerData checks.
        adapter.addHeaderView(headView);
    }

    public void gotoIdenti() {
        startActivity(CertiStatusActivity.class);
    }

    @OnClick(R.id.tv_tuijian)
    public void tjClick() {
        changeType("推荐");
    }

    @OnClick(R.id.tv_hot)
    public void hotClick() {
        // The hot label calls changeType with "新人" and the new label below calls it with "热门";
        // changeTitleName's cases follow the same pairing.
        changeType("新人");
    }

    @OnClick(R.id.tv_new)
    public void newClick() {
        changeType("热门");
    }

    @OnClick(2131298292)
    public void focusClick() {
        Intent intent = new Intent(getContext(), PsychologyActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 5);
    }


    @OnClick(R.id.iv_ranking)
    public void rankingClick() {
        startActivity(RankingActivity.class);
    }

    /**
     * Opens a filter sheet whose sex and city choices are staged in newSex and newCity and applied
     * only when confirm is pressed.
     */
    @OnClick(2131298300)
    public void saixuanClick() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_saixuan, null);
        PopupWindow pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_qb = (TextView) inflate.findViewById(R.id.tv_qb);
        TextView tv_nan = (TextView) inflate.findViewById(R.id.tv_nan);
        TextView tv_nv = (TextView) inflate.findViewById(R.id.tv_nv);
        tvPopCity = (TextView) inflate.findViewById(R.id.tv_city);
        if (city != null) {
            tvPopCity.setText(city.getName());
        }
        // The city row is offered only in city mode, the only mode that sends a city to the
        // server.
        if (type == TYPE_CITY) {
            inflate.findViewById(R.id.ll_city).setVisibility(View.VISIBLE);
        } else {
            inflate.findViewById(R.id.ll_city).setVisibility(View.GONE);
        }
        newSex = sex;
        newCity = city;
        // The buttons start highlighted to match the applied filter: "f" marks women, "m" marks
        // men, anything else marks "all".
        if (sex.equals("f")) {
            tv_nan.setTextColor(Color.parseColor("#999999"));
            tv_nv.setTextColor(Color.parseColor("#ffa4b9"));
            tv_qb.setTextColor(Color.parseColor("#999999"));
            tv_nan.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_nv.setBackgroundResource(R.drawable.bg_ract_fff2f5_15);
            tv_qb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tv_nan, R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tv_nv, R.mipmap.icon_sx_nv1);
        } else if (sex.equals("m")) {
            tv_nan.setTextColor(Color.parseColor("#9dacff"));
            tv_nv.setTextColor(Color.parseColor("#999999"));
            tv_qb.setTextColor(Color.parseColor("#999999"));
            tv_nan.setBackgroundResource(R.drawable.bg_ract_edf0ff_15);
            tv_nv.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_qb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tv_nan, R.mipmap.icon_sx_nan1);
            PictureUtil.setDrawableLeft(tv_nv, R.mipmap.icon_sx_nv2);
        } else {
            tv_nan.setTextColor(Color.parseColor("#999999"));
            tv_nv.setTextColor(Color.parseColor("#999999"));
            tv_qb.setTextColor(Color.parseColor("#ffffff"));
            tv_nan.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_nv.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_qb.setBackgroundResource(R.drawable.bg_ract_theme_15);
            PictureUtil.setDrawableLeft(tv_nan, R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tv_nv, R.mipmap.icon_sx_nv2);
        }

        tv_qb.setOnClickListener(view -> {
            newSex = "-1";
            tv_nan.setTextColor(Color.parseColor("#999999"));
            tv_nv.setTextColor(Color.parseColor("#999999"));
            tv_qb.setTextColor(Color.parseColor("#ffffff"));
            tv_nan.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_nv.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_qb.setBackgroundResource(R.drawable.bg_ract_theme_15);
            PictureUtil.setDrawableLeft(tv_nan, R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tv_nv, R.mipmap.icon_sx_nv2);
        });
        tv_nan.setOnClickListener(view -> {
            newSex = "m";
            tv_nan.setTextColor(Color.parseColor("#9dacff"));
            tv_nv.setTextColor(Color.parseColor("#999999"));
            tv_qb.setTextColor(Color.parseColor("#999999"));
            tv_nan.setBackgroundResource(R.drawable.bg_ract_edf0ff_15);
            tv_nv.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_qb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tv_nan, R.mipmap.icon_sx_nan1);
            PictureUtil.setDrawableLeft(tv_nv, R.mipmap.icon_sx_nv2);
        });

        tv_nv.setOnClickListener(view -> {
            newSex = "f";
            tv_nan.setTextColor(Color.parseColor("#999999"));
            tv_nv.setTextColor(Color.parseColor("#ffa4b9"));
            tv_qb.setTextColor(Color.parseColor("#999999"));
            tv_nan.setBackgroundResource(R.drawable.bg_edit_gray);
            tv_nv.setBackgroundResource(R.drawable.bg_ract_fff2f5_15);
            tv_qb.setBackgroundResource(R.drawable.bg_edit_gray);
            PictureUtil.setDrawableLeft(tv_nan, R.mipmap.icon_sx_nan2);
            PictureUtil.setDrawableLeft(tv_nv, R.mipmap.icon_sx_nv1);
        });

        // The picked city comes back through onActivityResult with request code 109 and updates
        // tvPopCity and newCity.
        inflate.findViewById(R.id.ll_city).setOnClickListener(view -> startActivityForResult(CityActivity.class, 109));

        inflate.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            sex = newSex;
            // A staged city is applied only in city mode; a sex change applies in every mode.
            if (type == TYPE_CITY) {
                city = newCity;
            }
            // Closing without confirm keeps the old filter; confirm reloads through the refresh
            // listener.
            refreshLayout.autoRefresh();
            pop.dismiss();
        });
        inflate.findViewById(R.id.tv_search).setOnClickListener(view -> {
            startActivity(SearchUserActivity.class);
            pop.dismiss();
        });
        inflate.findViewById(R.id.pop_dismiss).setOnClickListener(view -> {
            pop.dismiss();
        });
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.PopupAnimation2);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOnDismissListener(() -> Tools.backgroundAlpha(Objects.requireNonNull(getActivity()), 1.0f));
        Tools.backgroundAlpha(Objects.requireNonNull(getActivity()), 0.6f);
        pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Turns distance display on at the server; on success the local flag becomes 0 and nearClick
     * runs again, which now opens the nearby screen.
     */
    private void changeLocation() {
        OkHttpUtils.postJson(this).url(URLConstants.URL_CHANGE_USER_DATA)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("location_open", 0)
                .build().execute(new DialogCallback(getContext()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    showResultToast("开启成功", 0);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putInt(Constants.USER_LOCATION, 0);
                    edit.apply();
                    nearClick();
                } else {
                    showResultToast(bean.getErrorMessage(), 1);
                }
            }
        });
    }

    @OnClick(R.id.tv_logininfo)
    public void loginClick() {
        // Only calls app.checkLogin(); the hint is hidden by checkLogin or by the login broadcast.
        app.checkLogin();
    }

    @OnClick(2131298297)
    public void rankClick() {
        startActivity(RankActivity.class);
    }

    /**
     * Retry clicks on the empty view are wired in initData; this handler covers the same id if it
     * is registered as a listener elsewhere.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_again:
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Loads one page for the current filters; nearby mode goes to getNearDatas, which takes
     * coordinates from the host activity.
     */
    void getUserDataHttp() {
        if (type == TYPE_NEAR) {
            getNearDatas();
            return;
        }
        // Read once per request, so the callbacks use the free-call count as it was when the
        // request was sent.
        int integer = sp.getInt(Constants.USER_FREECALLDIAL, 0);
        OkHttpUtils.get(this).url(URLConstants.URL_GET_FIND_USER_DATA)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("page", currentPage).addParams("size", PAGE_SIZE)
                .addParams("sex", sex).addParams("type", type == TYPE_FREE && integer > 0 ? TYPE_FREE : type)
                .addParams("source", ChannelUtil.getChannel(getContext()) + "-" + Tools.getAppVersionName(getContext()))
                .addParams("city", TYPE_CITY == type && city != null ? city.getCode() : "-1")
                .addParams("labelid", superBean != null && superBean.isChoice() ? ("" + superBean.getId()) : "-1")
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefresh();
                // Rolls the page back so the next load-more asks for the failed page again.
                if (currentPage > 1) currentPage--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                refreshLayout.finishRefresh();
                if (bean.getIsError() == 0) {
                    ListBean listBean = new ListBean(bean.getData());
                    //首页缓存
                    if (type == TYPE_RECOMMEND && currentPage == 1 && integer == 0) {
                        sp.edit().putString(Constants.USER_YUDAO, listBean.getEntity()).apply();
                    }
                    if (currentPage == 1) {
                        userList.clear();
                    }
                    List<UserData> listDatas = JSONObject.parseArray(listBean.getEntity(), UserData.class);
                    // A non-empty page is merged without duplicate uids; an empty page ends paging
                    // while still showing what is already loaded.
                    if (listDatas != null && listDatas.size() > 0) {
                        adapter.refresh(removeDuplicate(userList, listDatas), type == TYPE_FREE && integer > 0);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.refresh(userList, type == TYPE_FREE && integer > 0);
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A server error on page 1 clears the grid; on later pages the rows already
                    // shown stay.
                    if (currentPage == 1) {
                        userList.clear();
                        adapter.refresh(userList, type == TYPE_FREE && integer > 0);
                    }
                    showResultToast(bean.getErrorMessage(), 1);
                    if (currentPage > 1) currentPage--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 获取附近用户数据
     */
    private void getNearDatas() {
        // Coordinates come from the host activity and fall back to "0" when no activity is
        // attached.
        SlidMenuActivity slidMenuActivity = (SlidMenuActivity) getActivity();
        OkHttpUtils.get(this).url(URLConstants.URL_GET_LOCATIONLIST)
                .addParams("uid", UserModel.getMyUid(slidMenuActivity))
                .addParams("page", currentPage).addParams("size", PAGE_SIZE)
                .addParams("lat", slidMenuActivity != null ? String.valueOf(slidMenuActivity.lat) : "0")
                .addParams("lng", slidMenuActivity != null ? String.valueOf(slidMenuActivity.lng) : "0")
                .addParams("source", ChannelUtil.getSource(slidMenuActivity))
                .addParams("sex", sex)
                .addParams("labelid", "-1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
                refreshLayout.finishRefresh();
                if (currentPage > 1) currentPage--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                refreshLayout.finishRefresh();
                if (bean.getIsError() == 0) {
                    ListBean listBean = new ListBean(bean.getData());
                    List<UserData> mlist = JSONObject.parseArray(listBean.getEntity(), UserData.class);
                    // Page 1 results replace the list; later pages are merged by uid.
                    if (mlist != null && mlist.size() > 0) {
                        if (currentPage == 1) {
                            userList.clear();
                        }
                        adapter.setNewData(removeDuplicate(userList, mlist));
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                        // An empty page moves on to the next one by itself, for at most three
                        // extra requests: an empty page 1 leads to 2, 3 and 4, and an empty page 4
                        // stops.
                        if (currentPage <= 3) {
                            currentPage++;
                            getNearDatas();
                        }
                    }
                } else {
                    adapter.loadMoreEnd();
                    // Error code -995 on the first page empties the grid; other errors keep the
                    // shown rows.
                    if (bean.getErrorCode() == -995) {
                        if (currentPage == 1) {
                            userList.clear();
                            adapter.setNewData(userList);
                        }
                    }
                    showResultToast(bean.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Appends the users of newList whose uid is not yet in list, mutating and returning list
     * itself so the adapter keeps the same backing list.
     */
    public List<UserData> removeDuplicate(List<UserData> list, List<UserData> newList) {
        if (newList == null || newList.size() == 0) {
            return list;
        }
        // An empty list takes all new items unchecked, including duplicates inside newList and an
        // odd count.
        if (list.size() == 0) {
            list.addAll(newList);
            return list;
        }
        for (int i = 0; i < newList.size(); i++) {
            boolean isNeed = true;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getUid() == newList.get(i).getUid()) {
                    isNeed = false;
                    break;
                }
            }
            if (isNeed) {
                list.add(newList.get(i));
            }
        }
        // Merged results are trimmed to an even length to fill whole rows of the two-column grid:
        // 20 shown plus 20 new with 3 repeats gives 37, trimmed to 36.
        if (list.size() % 2 == 1) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens change nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 109) {
                    if (data == null) return;
                    // Updates only the staged city; it reaches the filter when the popup is
                    // confirmed.
                    newCity = (City) data.getSerializableExtra("city");
                    if (tvPopCity != null) {
                        tvPopCity.setText(newCity.getName());
                    }
                } else if (requestCode == 998) {
                    // While free calls remain, the free-call counters are reloaded from the
                    // server, on their own and not waited for by the code below.
                    if (sp.getInt(Constants.USER_FREECALLDIAL, 0) > 0) {
                        OkHttpUtils.get(this).url(URLConstants.URL_USERBASIC).addParams("uid", UserModel.getMyUid((getActivity()))).build().execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(HttpResultBean baseBean) {
                                super.onResponse(baseBean);
                                if (baseBean.getIsError() == 0) {
                                    UserData user = JSON.parseObject(baseBean.getData(), UserData.class);
                                    if (user != null) {
                                        sp.edit().putInt(Constants.USER_FREECALLDIAL, user.getFreeCallDial())
                                                .putInt(Constants.USER_FREECALLOPEN, user.getFreeCallOpen())
                                                .putInt(Constants.USER_FREECALLANSWER, user.getFreeCallAnswer())
                                                .apply();
                                    }
                                }
                            }
                        });
                    }
                    // Call bookkeeping needs the callee stored from the grid's call button and the
                    // extras returned by the call screen.
                    if (userNum != null) {
                        if (data == null) return;
                        String callid = data.getStringExtra("callid");
                        int callnum = data.getIntExtra("callnum", 0);
                        int huangup = data.getIntExtra("huangup", 0);
                        int replaynum = data.getIntExtra("replaynum", -1);
                        // A huangup value of 1 prompts for a recharge, and the call record is
                        // committed only after that dialog closes; otherwise it is committed at
                        // once when callnum is positive.
                        if (huangup == 1) {
                            new YDDialog.Builder(getActivity())
                                    .setTitle("提示")
                                    .setLeftOk(false)
                                    .setMessage("因余额不足结束通话，是否前往充值？")
                                    .setPositiveButton("前往充值", (dialogInterface, i) -> Tools.gotoCharge(getActivity()))
                                    .setNegativeButton("知道了", null)
                                    .show()
                                    .setOnDismissListener(dialogInterface -> {
                                        if (callnum > 0) {
                                            new CommitCallManager(getActivity(), userNum).commitCall(callid, replaynum);
                                        }
                                    });
                        } else if (callnum > 0) {
                            new CommitCallManager(getActivity(), userNum).commitCall(callid, replaynum);
                        }

                    }
                }
                break;
        }
    }

    private MessageReceiver receiver;
    /**
     * Handles LOGIN_STATUS broadcasts; any nonzero "data" extra hides the login hint.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("data", 0);
            if (status == 0) {
                "1".equals(sp.getString(Constants.WEBRTC_STATUS, "0"));
            } else {
                tvLoginInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callee of the most recent call started from the grid.
     */
    UserData userNum;

    /**
     * When IsBindControlUtil.isShowDialog returns true, selects the second tab and switches to the
     * "热门" list.
     */
    public void tuijianClick() {
        if (IsBindControlUtil.isShowDialog(getActivity())) {
            tabAdapter.changeSelect(1);
            changeType("热门");
        }
    }

    /**
     * The parameter shadows the type field; it is only the call kind passed to outGoingCall.
     */
    private void checkTips(int type) {
        // The call logic is kept in a field, and the callee copy carries the sex in addition to
        // the fields the chat screen gets.
        logic = new VideoCallLogic(getActivity(), new UserData(userNum.getUid(), userNum.getNick(), userNum.getHead(), userNum.getSex()));
        logic.outGoingCall(type);
    }

    /**
     * Lets the floating turntable button be dragged within the screen while a plain tap still
     * opens its screen.
     */
    private void moveImageView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The lower limit is 50 pixels above the bottom of the display.
        int screenHeight = dm.heightPixels-50;
        ivTurnTable.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the last event and the most recent movement step, kept
            // between touch events.
            int lastX, lastY;
            int dx, dy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        dx = (int) event.getRawX() - lastX;
                        dy = (int) event.getRawY() - lastY;
                        // New edges are the current ones shifted by this step, then clamped so the
                        // button stays on screen.
                        int l = v.getLeft() + dx;
                        int b = v.getBottom() + dy;
                        int r = v.getRight() + dx;
                        int t = v.getTop() + dy;
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        // Clamping keeps the width: with width 60 and screen width 1080, a right
                        // edge of 1100 becomes 1080 and the left edge becomes 1020.
                        if (r > screenWidth) {
                            r = screenWidth;
                            l = r - v.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (b > screenHeight) {
                            b = screenHeight;
                            t = b - v.getHeight();
                        }
                        // Moves the view directly by layout; a later layout pass of the parent may
                        // put it back.
                        v.layout(l, t, r, b);
                        // Stored after each move so the next step is measured from here and not
                        // from the touch-down point.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.e("MoDuiFragment==", "dx:" + dx + "__" + Math.abs(dx) + "  dy:" + dy + "__" + Math.abs(dy));
                        // A last step above 3 pixels on either axis counts as a drag, so lifting
                        // the finger does not open the turntable.
                        if (Math.abs(dx) > 3 || Math.abs(dy) > 3) {
                            return true;
                        }
                        // a tap without dragging opens the turntable
                        startActivity(TurntableActivity.class);
                        return false;
                }
                // Touch-down and move events are consumed so the drag keeps receiving events.
                return true;
            }
        });
    }

}
