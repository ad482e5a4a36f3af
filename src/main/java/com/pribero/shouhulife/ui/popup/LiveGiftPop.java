/*
 * Shows a bottom popup where the user picks a gift from one of three tabbed lists, picks a count,
 * and either sends the gift to the target oid or requests a reward with it, with the coin balance
 * shown alongside. The constructor starts the gift-list request and builds the views. The response
 * is routed through changeTitle, which points datas at the chosen tab's list, picks a default
 * gift, and rebuilds the grid pages and dot indicators via initListView and setOvalLayout.
 * selectPresent, giftNum and gift_type are the shared state the Send button reads. A successful
 * send writes the returned coin value to SharedPreferences, refreshes the balance from the server
 * and notifies any registered listeners.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.mylibrary.utils.ItemDecorationPowerful;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.SongliBean;
import com.pribero.shouhulife.entity.newbean.GiftNumBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.GiftNumAdapter;
import com.pribero.shouhulife.ui.adapter.GridViewAdapter;
import com.pribero.shouhulife.ui.adapter.ViewPagerAdapter;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.GiftDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Both constructors start the gift-list request before init builds the views. When the Activity is
 * finishing, init returns before any view is assigned, so the response handler's changeTitle call
 * stops at its viewNullGift null check.
 */
public class LiveGiftPop extends PopupWindow {

    private final Activity activity;
    private final SharedPreferences sp;
    TextView tvGift1;
    TextView tvGift2;
    TextView tvGift3;
    private TextView songli_yd;
    private Button tvYes;
    private ViewPager viewPager;
    private List<View> mPagerList;
    private LinearLayout idotLayout;
    private LayoutInflater mInflater;
    /**
     * datas is the tab list object itself, not a copy, so select flags written through datas
     * change the beans held in datasjd, datashd or datasbb. Tab 1 shows datasjd, tab 2 datashd and
     * tab 3 datasbb.
     */
    List<SongliBean> datas = new ArrayList<>();
    List<SongliBean> datasjd = new ArrayList<>();
    List<SongliBean> datasbb = new ArrayList<>();
    List<SongliBean> datashd = new ArrayList<>();
    boolean seekReward = false;//是否是求赏
    /**
     * Gifts per grid page. For example, 17 gifts give ceil(17 / 8) = 3 pages, and 0 gifts give 0
     * pages.
     */
    private int pageSize = 8;
    /**
     * Index of the dot currently drawn as selected; onPageSelected resets that dot before it
     * highlights the new one.
     */
    private int curIndex = 0;
    private int pageCount;
    /**
     * The gift the Send button acts on. While it is null, the button only shows a toast and makes
     * no request.
     */
    private SongliBean selectPresent;
    /**
     * The current tab (1 to 3). It is sent as the gift_type parameter, and tab 3 also triggers a
     * list refresh after a successful send.
     */
    int gift_type = 1;
    /**
     * Holds the count string from the count list. Its initial "1" matches the entry that init
     * preselects.
     */
    String giftNum = "1";//礼物个数
    GiftNumAdapter adapter;
    RecyclerView recyclerView;
    private SVGAImageView mSVGAImageView;
    TextView tvAddCost;
    TextView tvAddCostV;
    View viewNullGift;
    /**
     * oid goes with every send and seek-reward request. An empty or null key selects URL_SEND_GIFT
     * and skips the mount merge in getData; the seekReward constructor never assigns key, so it
     * stays null there.
     */
    String oid;
    String key;
    /**
     * When false, playSvag does nothing, so no gift animation is played after sending.
     */
    boolean showFlag;

    public TextView getTvCost() {
        return tvAddCost;
    }

    public TextView getTvCostV() {
        return tvAddCostV;
    }

    public LiveGiftPop(Activity activity, SharedPreferences sp, String key, String oid, boolean showFlag) {
        this.activity = activity;
        this.sp = sp;
        this.oid = oid;
        this.key = key;
        this.showFlag = showFlag;
        getData(1);
        init();
    }


    /**
     * Same as the other constructor except that key stays null and the Send button is labelled for
     * a reward request instead of a send.
     */
    public LiveGiftPop(Activity activity, SharedPreferences sp, String oid, boolean showFlag, boolean seekReward) {
        this.activity = activity;
        this.sp = sp;
        this.oid = oid;
        this.seekReward = seekReward;
        this.showFlag = showFlag;
        getData(1);
        init();
    }

    /**
     * Inflates the layout, wires the tab, charge, send and count controls, fills the fixed count
     * list, and sets up the popup window. It does nothing when the Activity is finishing, which
     * leaves every view field null.
     */
    private void init() {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_gift, null);
        viewNullGift = (View) view.findViewById(R.id.view_null_gift);
        tvAddCost = (TextView) view.findViewById(R.id.tv_add_cost);
        tvAddCostV = (TextView) view.findViewById(R.id.tv_add_cost_v);
        // The empty listener makes the empty-state view clickable, so taps on it are consumed
        // there and never reach the views beneath it.
        viewNullGift.setOnClickListener(v -> {
        });
        tvGift1 = (TextView) view.findViewById(R.id.tv_gift1);
        tvGift2 = (TextView) view.findViewById(R.id.tv_gift2);
        tvGift3 = (TextView) view.findViewById(R.id.tv_gift3);
        tvGift1.setOnClickListener(v -> {
            changeTitle(1);
        });
        tvGift2.setOnClickListener(v -> {
            changeTitle(2);
        });
        tvGift3.setOnClickListener(v -> {
            changeTitle(3);
        });
        songli_yd = (TextView) view.findViewById(R.id.tv_zhuanshi);
        mSVGAImageView = view.findViewById(R.id.imageView);
        // The animation plays once per startAnimation call in playSvag instead of looping.
        mSVGAImageView.setLoops(1);
        mSVGAImageView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_chongzhi).setOnClickListener(v -> {
            Tools.gotoCharge(activity);
            // The popup is closed after opening the charge screen; the dismiss override then
            // resets the gift selection to the first item.
            dismiss();
        });
        tvYes = (Button) view.findViewById(R.id.btn_send);
        tvYes.setText(seekReward ? "求赏" : "赠送");
        tvYes.setOnClickListener(v -> {
            // seekReward is fixed at construction, so the same button either posts a reward
            // request or sends the gift, using the gift id of the current selection.
            if (this.selectPresent != null) {
                if (seekReward) {
                    seekRewardHttp(this.selectPresent.getGid());
                } else {
                    sendgiftHttp(this.selectPresent.getGid());
                }
            } else {
                ToastUtils.showToast2(activity, "请选择礼物", 2);
            }
        });
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        idotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
        mInflater = LayoutInflater.from(activity);
        adapter = new GiftNumAdapter();
        tvGiftNum = (TextView) view.findViewById(R.id.tv_gift_num);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(0, Color.parseColor("#ffffff"), 2));
        recyclerView.setAdapter(adapter);
        //个数列表
        List<GiftNumBean> list = new ArrayList<>();
        // The first count is preselected to match giftNum's initial "1". changeSeletced(0) relies
        // on this list never being empty.
        list.add(new GiftNumBean("1", true));
        list.add(new GiftNumBean("10", false));
        list.add(new GiftNumBean("99", false));
        list.add(new GiftNumBean("520", false));
        list.add(new GiftNumBean("999", false));
        adapter.setNewData(list);
        adapter.setOnItemClickListener((a, v, position) -> {
            changeSeletced(position);
        });
        // The cached balance from SharedPreferences is shown at once; show() later replaces it
        // with the server value through updateCoin.
        updateCoinText();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        // The popup is given a background drawable, even a fully transparent one, so that outside
        // touches can dismiss the focusable popup.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(dw);
    }

    TextView tvGiftNum;

    /**
     * Clears every count's flag, marks index i, redraws the list and copies that entry's count
     * into giftNum. An index at or beyond the list size throws.
     */
    private void changeSeletced(int i) {
        for (int j = 0; j < adapter.getData().size(); j++) {
            adapter.getData().get(j).setSelect(false);
        }
        adapter.getData().get(i).setSelect(true);
        adapter.notifyDataSetChanged();
        giftNum = adapter.getData().get(i).getNum();
    }

    /**
     * Shows the empty-state view when the tab's list is null or empty and resets the count to "1".
     * It recolours the tabs, points datas at the tab's list, picks a default selection and
     * rebuilds the pages. Any value other than 1 to 3 leaves datas unchanged but is still stored
     * in gift_type.
     */
    private void changeTitle(int gift_type) {
        if (viewNullGift == null) {
            return;
        }
        viewNullGift.setVisibility(View.GONE);
        switch (gift_type) {
            case 1:
                if (datasjd == null || datasjd.size() <= 0) {
                    viewNullGift.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (datashd == null || datashd.size() <= 0) {
                    viewNullGift.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (datasbb == null || datasbb.size() <= 0) {
                    viewNullGift.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        changeSeletced(0);
        tvGift1.setTextColor(activity.getResources().getColor(R.color.c_c));
        tvGift2.setTextColor(activity.getResources().getColor(R.color.c_c));
        tvGift3.setTextColor(activity.getResources().getColor(R.color.c_c));
        switch (gift_type) {
            case 1:
                tvGift1.setTextColor(activity.getResources().getColor(R.color.white));
                datas = datasjd;
                break;
            case 2:
                tvGift2.setTextColor(activity.getResources().getColor(R.color.white));
                datas = datashd;
                break;
            case 3:
                tvGift3.setTextColor(activity.getResources().getColor(R.color.white));
                datas = datasbb;
                break;
            default:
                break;
        }
        this.gift_type = gift_type;
        // An empty or null tab clears selectPresent, so Send asks for a gift to be chosen.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelect(false);
            }
            // On tab 3 the previous choice is kept when a bean with the same gid is still in the
            // list. This covers the refreshed list that getData(3) loads after a send, whose beans
            // are new objects. When no bean matches, the first item is chosen.
            if (gift_type == 3) {
                boolean selectIndex = false;
                for (int i = 0; i < datas.size(); i++) {
                    if (selectPresent != null && selectPresent.getGid() == datas.get(i).getGid()) {
                        datas.get(i).setSelect(true);
                        selectIndex = true;
                    }
                }
                if (!selectIndex) {
                    datas.get(0).setSelect(true);
                    this.selectPresent = datas.get(0);
                }
            } else {
                datas.get(0).setSelect(true);
                this.selectPresent = datas.get(0);
            }
        } else {
            this.selectPresent = null;
        }
        initListView();
    }

    /**
     * Splits datas into pages of pageSize grids, each GridView with its own GridViewAdapter over
     * the whole list plus its page index. It replaces the ViewPager adapter and rebuilds the dots.
     * With an empty list, pageCount is 0 and no pages are built.
     */
    private void initListView() {
        if (datas == null) {
            return;
        }
        pageCount = (int) Math.ceil(datas.size() * 1.0 / pageSize);
        // arr keeps each page's adapter so page changes can redraw them; it is rebuilt together
        // with the pages.
        arr = new GridViewAdapter[pageCount];
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) mInflater.inflate(R.layout.view_gift_dialog, viewPager, false);
            GridViewAdapter gridAdapter = new GridViewAdapter(activity, datas, i);
            gridView.setAdapter(gridAdapter);
            arr[i] = gridAdapter;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row id reported by GridViewAdapter is compared with indices into the
                    // whole datas list, not the page. The matching bean toggles its flag, every
                    // other bean is cleared, and selectPresent takes the matching bean.
                    for (int index = 0; index < datas.size(); index++) {
                        SongliBean bean = datas.get(index);

                        if (index == id) {
                            selectPresent = datas.get(index);
                            if (bean.isSelect()) {
                                bean.setSelect(false);
                            } else {
                                bean.setSelect(true);
                            }
                            Log.i("tag", "==点击位置：" + index + "..id:" + id);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                    // Picking a gift also resets the count back to the first entry, "1".
                    changeSeletced(0);
                    // Only this page's adapter is notified here; other pages are redrawn through
                    // arr when the user swipes to them.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            mPagerList.add(gridView);
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(mPagerList, activity);
        viewPager.setAdapter(viewPagerAdapter);
        setOvalLayout();
    }

    private GridViewAdapter[] arr;

    /**
     * Rebuilds one dot per page with the first dot highlighted. It returns after clearing the dots
     * when there are no pages.
     */
    public void setOvalLayout() {
        if (idotLayout != null && idotLayout.getChildCount() > 0) {
            idotLayout.removeAllViews();
        }
        if (pageCount == 0) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        idotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);

        // Each rebuild installs a new page listener, which replaces the previous one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    // These calls index arr directly, so with fewer than three pages they throw.
                    // The catch still records the new position in curIndex.
                    arr[0].notifyDataSetChanged();
                    arr[1].notifyDataSetChanged();
                    arr[2].notifyDataSetChanged();
                    // 取消圆点选中
                    idotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                    // 圆点选中
                    idotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                    curIndex = position;
                } catch (Exception e) {
                    curIndex = position;
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Shows the balance cached under USER_COIN, or 0 when nothing is stored yet.
     */
    private void updateCoinText() {
        int coin = sp.getInt(Constants.USER_COIN, 0);
        songli_yd.setText(String.format(Locale.getDefault(), "余额：%d", coin));
    }

    /**
     * Each call refetches the gift list, so the reply switches back to tab 1 and resets the
     * selection. It also reloads the balance, then anchors the popup to the bottom centre of the
     * Activity's decor view.
     */
    public void show() {
        getData(1);
        updateCoin();
        showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void dismiss() {
        // After the window closes, the selection goes back to the first gift of the current tab so
        // the next show starts from a known choice. An empty or null list leaves selectPresent
        // unchanged.
        super.dismiss();
        try {
            // 消失后变更选中位置
            if (datas == null || datas.size() == 0) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setSelect(false);
            }
            datas.get(0).setSelect(true);
            this.selectPresent = datas.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the gift's SVGA animation only when showFlag is set and Tools.getGiftFileLoc returns a
     * path that exists on disk. Gifts without a local file are skipped silently, and a parse
     * failure is only logged.
     */
    public void playSvag(int gid) {
        if (showFlag) {
            try {
                String fileLoc = Tools.getGiftFileLoc(gid, activity);
                if (!TextUtils.isEmpty(fileLoc) && new File(fileLoc).exists()) {
                    // The parser and file are kept in fields; each call replaces them.
                    parser = new SVGAParser(activity);
                    gifF = new File(fileLoc);
                    InputStream is = new BufferedInputStream(new FileInputStream(gifF));
                    parser.decodeFromInputStream(is, gifF.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                            LogUtil.e("动画礼物播放出错");
                        }

                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mSVGAImageView.setImageDrawable(drawable);
                            mSVGAImageView.startAnimation();
                        }
                    }, true);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    SVGAParser parser;

    File gifF;

    GiftDialog.OnGiftLishener lishener;

    /**
     * Loads the gift lists for the user and shows tab type. On success, changeTitle rebuilds the
     * pages; a server error shows its message and leaves the current lists in place.
     */
    private void getData(int type) {
        OkHttpUtils.get()
                .url(URLConstants.URL_GIFT_LIST)
                .addParams("uid", UserModel.getMyUid(activity))
                .build()
                .execute(new DialogCallback(activity, false) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(activity, "网络异常", 2);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            JSONObject object = JSONObject.parseObject(bean.getData());
                            List<SongliBean> mountList = JSON.parseArray(object.getString("xylist"), SongliBean.class);
                            datasjd = JSON.parseArray(object.getString("jdlist"), SongliBean.class);
                            datasbb = JSON.parseArray(object.getString("bblist"), SongliBean.class);
                            datashd = JSON.parseArray(object.getString("hdlist"), SongliBean.class);
                            // Only when a key is set are the xylist items tagged with type -2 and
                            // put in front of tab 1's list. The merge is skipped when datasjd is
                            // null or xylist is null or empty.
                            if (!TextUtils.isEmpty(key)) {
                                if (datasjd == null || mountList == null || mountList.size() <= 0) {
                                } else {
                                    // Inserting each item at index 0 reverses the order again, so
                                    // reversing first keeps the server order: [A, B, C] becomes
                                    // [C, B, A], and inserting C, then B, then A gives [A, B, C,
                                    // ...].
                                    Collections.reverse(mountList);
                                    for (SongliBean songliBean : mountList) {
                                        songliBean.setType(-2);

                                        datasjd.add(0, songliBean);
                                    }
                                }
                            }
                            changeTitle(type);
                        } else {
                            ToastUtils.showToast2(activity, bean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    //发送礼物
    public void sendgiftHttp(final int gid) {
        // Sends selectPresent's gid with the current tab, the chosen count and a key-dependent
        // URL. The yzt value is derived from the cached uid by Tools.getCheckMsg.
        OkHttpUtils.postJson(activity)
                .url(TextUtils.isEmpty(key) ? URLConstants.URL_SEND_GIFT : URLConstants.URL_ZHIBO_GIFT)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                .addParams("oid", oid)
                .addParams("key", key)
                .addParams("type", 0)
                .addParams("gid", gid)
                .addParams("gift_type", gift_type)
                .addParams("num", giftNum)
                .addParams("plat", "android")
                .addParams("yzt", Tools.getCheckMsg(sp.getInt(Constants.USER_UID, 0) + ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast2(activity, "赠送失败请重试！", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        if (bean.getIsError() == 0) {
                            // Both listeners are notified before the data is parsed, so they still
                            // fire when the coin field is missing. sendGiftLishener receives the
                            // raw data string.
                            if (lishener != null) lishener.onSuccess(gid, 1);
                            if (sendGiftLishener != null) sendGiftLishener.sendSuccess(bean.getData(), gid);
                            try {
                                // A missing or non-integer coin field throws JSONException. That
                                // skips the balance update, animation, balance reload and tab-3
                                // refresh.
                                org.json.JSONObject obj = new org.json.JSONObject(bean.getData());
                                int coin = obj.getInt("coin");
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt(Constants.USER_COIN, coin);
                                editor.apply();
                                updateCoinText();
                                playSvag(gid);
                                // The coin just written is soon replaced by the server balance
                                // that updateCoin stores under the same key.
                                updateCoin();
                                if (gift_type==3){
                                    // Refetching with type 3 keeps the user on that tab and,
                                    // through the gid match in changeTitle, keeps the same gift
                                    // selected.
                                    getData(gift_type);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast2(activity, bean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    //求赏
    public void seekRewardHttp(final int gid) {
        // Posts only the uid, oid and gift id; the chosen count and tab are not sent. A server
        // error also calls lishener.onFail, while a network error only shows a toast.
        OkHttpUtils.postJson()
                .url(URLConstants.URL_GIFT_SEEKREWRAD)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                .addParams("oid", oid)
                .addParams("gid", gid)
                .build()
                .execute(new DialogCallback(activity, false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(activity, "求赏失败请重试！", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            ToastUtils.showToast2(activity, "求赏成功！", 0);
                        } else {
                            ToastUtils.showToast2(activity, bean.getErrorMessage(), 1);
                            if (lishener != null) lishener.onFail();
                        }
                    }
                });
    }

    /**
     * Stores the server's total in USER_COIN and the money value in USER_MAXMONEY, then redraws
     * the balance.
     */
    public void updateCoin() {
        OkHttpUtils.get(activity)
                .url(URLConstants.URL_GET_BILL)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                .build()
                .execute(new DialogCallback(activity, false) {
                    // Network errors are ignored, leaving the cached balance on screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            DepositBean deposit = JSONObject.parseObject(bean.getData(), DepositBean.class);
                            sp.edit()
                                    .putInt(Constants.USER_COIN, deposit.getAll())
                                    .putInt(Constants.USER_MAXMONEY, deposit.getMoney())
                                    .apply();
                            updateCoinText();
                        }
                    }
                });
    }

    public interface OnGiftLishener {
        void onSuccess(int gid, int gType);

        void onFail();
    }

    /**
     * Stores the GiftDialog listener type; the nested OnGiftLishener is never used in this class.
     */
    public void setGiftLishener(GiftDialog.OnGiftLishener lishener) {
        this.lishener = lishener;
    }

    /**
     * sendSuccess receives the raw response data string in its num parameter and the sent gift's
     * id in id.
     */
    public interface SendGiftLishener {
        void sendSuccess(String num, int id);
    }

    /**
     * Because setGiftLishener is overloaded for two unrelated interface types, a bare null
     * argument does not compile; it needs a cast to pick an overload.
     */
    SendGiftLishener sendGiftLishener;

    /**
     * 直播间用：送礼成功后把返回的礼物数据交给房间显示
     */
    public void setGiftLishener(SendGiftLishener lishener) {
        this.sendGiftLishener = lishener;
    }


}
