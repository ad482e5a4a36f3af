/*
 * Presents a mining game panel in the live voice room: a coin balance, a vertical ticker of win
 * messages, two tabs that switch a five-column item grid between its isGlod=false and isGlod=true
 * sets, a charge button and a help button that opens LiveLuckDrawRulePop. init wires the views and
 * fills balance, ticker and grid before setting the content view, and show() then places the panel
 * at the bottom of the window. Grid items and ticker text are built locally. Only the balance
 * comes from the server, through updateCoin, which is public and can be called again to refresh
 * it.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.mylibrary.utils.ItemDecorationPowerful;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.newbean.MiningBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.MiningAdapter;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveGameMiningPop extends PopupWindow {
    private final SharedPreferences sp;
    MiningAdapter adapter;
    ViewFlipper viewFli;
    private TextView tvTab1, tvTab2;

    /**
     * Typed as LiveVoiceActivity; the constructor cast throws ClassCastException for any other
     * Activity.
     */
    private final LiveVoiceActivity activity;
    /**
     * Balance text, written only by the updateCoin callback.
     */
    private TextView tv_cost;

    public LiveGameMiningPop(Activity activity, SharedPreferences sp) {
        this.activity = (LiveVoiceActivity) activity;
        this.sp = sp;
        init();
    }

    private void init() {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_game_mining, null);
        tv_cost = view.findViewById(R.id.tv_cost);
        viewFli = view.findViewById(R.id.viewfli);
        tvTab1 = view.findViewById(R.id.tv_title1);
        tvTab2 = view.findViewById(R.id.tv_title2);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(2, Color.parseColor("#00ffffff"), 25));
        // Five columns, so the 25 entries from setData form five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        recyclerView.setAdapter(adapter = new MiningAdapter());

        // Each tab click moves the highlight colour and background to the tapped title and reloads
        // the grid; tab 1 loads the isGlod=false set and tab 2 the isGlod=true set.
        tvTab1.setOnClickListener(v -> {
            tvTab1.setTextColor(activity.getResources().getColor(R.color.c_333));
            tvTab2.setTextColor(activity.getResources().getColor(R.color.white));
            tvTab1.setBackgroundResource(R.mipmap.live_game_mining_tab);
            tvTab2.setBackground(null);
            setData(false);
        });
        tvTab2.setOnClickListener(v -> {
            tvTab2.setTextColor(activity.getResources().getColor(R.color.c_333));
            tvTab1.setTextColor(activity.getResources().getColor(R.color.white));
            tvTab2.setBackgroundResource(R.mipmap.live_game_mining_tab);
            tvTab1.setBackground(null);
            setData(true);
        });
        view.findViewById(R.id.tv_win).setOnClickListener(v -> {

        });
        view.findViewById(R.id.tv_chongzhi).setOnClickListener(v -> {
            // Opens the charge screen and closes this panel.
            Tools.gotoCharge(activity);
            dismiss();
        });
        view.findViewById(R.id.iv_mining_mvp).setOnClickListener(v -> {

        });
        view.findViewById(R.id.iv_mining_help).setOnClickListener(v -> {
            // Opens the rule popup on top of this one; this panel stays shown.
            LiveLuckDrawRulePop pop = new LiveLuckDrawRulePop(activity, "000");
            pop.show();
        });
        // The balance request starts before the view is attached; its callback writes into tv_cost
        // whenever it arrives.
        updateCoin();
        setWinInfo();
        // The initial grid is the isGlod=false set, the same one tab 1 loads.
        setData(false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }


    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 具体跑马灯上下滚动数据
    private void setWinInfo() {
        // Builds 20 ticker rows, each showing the same fixed text in tv_user1.
        List<View> infoList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            View view = View.inflate(activity, R.layout.view_mining_info, null);
            TextView nick = view.findViewById(R.id.tv_user1);
            nick.setText("** 你好 **");
            infoList.add(view);
        }
        for (View info : infoList) {
            viewFli.addView(info);
        }
        // The animations are set before startFlipping, so the first change already uses the
        // push-up transition.
        viewFli.setInAnimation(activity, R.anim.push_up_in_text);
        viewFli.setOutAnimation(activity, R.anim.push_up_out_text);
        viewFli.startFlipping();
    }

    private void setData(boolean isGlod) {
        // All 25 list slots reference this one MiningBean, so changing a field on any item changes
        // every cell.
        MiningBean bean = new MiningBean();
        bean.setGlod(isGlod);
        List<MiningBean> list = new ArrayList<>();
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter.setNewData(list);
    }

    /**
     * Fetches the user's bill and shows DepositBean.getAll() as text; String.format with %s turns
     * a null value into "null". A network error or a non-zero isError leaves the previous text in
     * place.
     */
    public void updateCoin() {
        OkHttpUtils.get(activity).url(URLConstants.URL_GET_BILL)
                .addParams("uid", UserModel.getMyUid(activity))
                .build()
                .execute(new DialogCallback(activity, false) {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            DepositBean d = JSONObject.parseObject(response.getData(), DepositBean.class);
                            tv_cost.setText(String.format("%s", d.getAll()));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
