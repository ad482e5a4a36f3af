/*
 * Full-screen lucky-draw popup for the voice-live screen: it loads a prize wheel for the selected
 * reward type, spins it on each draw and keeps a list of prizes won. getLuckyData fetches the
 * model (cost, rule, square list), then setLuckyData queues the prize pictures on the application
 * for download; showLuckyPan, which is public, builds the wheel from the downloaded files and
 * needs model to be set first. luckNum locks the controls, posts the draw, starts the wheel, stops
 * it on the won square after 500 ms and, 3 s later, appends the results to the history and unlocks
 * the controls. updateCoin and every draw response refresh the balance label.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.newbean.LuckyActiveGift;
import com.pribero.shouhulife.entity.newbean.LuckyActiveModel;
import com.pribero.shouhulife.entity.newbean.LuckyGiftImgBean;
import com.pribero.shouhulife.entity.newbean.LuckyInActive;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.LuckyGiftImgAdapter;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.LuckyPanView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveLuckDrawPop extends PopupWindow {

    LuckyGiftImgAdapter adapter;
    RecyclerView recyclerView;
    LiveVoiceActivity activity;
    private TextView tvLuckBtnOne_cost;
    private TextView tvLuckyCoin;
    private LinearLayout tvLuckBtnOne;
    private TextView tvLuckBtnTen;
    private TextView tvNum;
    private AnimationDrawable animationDrawable;
    private LuckyPanView luckyPanView;
    /**
     * Last model received for luckyType; null until the first successful fetch and replaced on
     * every tab switch. showRule and setLuckyData return early while it is null.
     */
    private LuckyActiveModel model;
    /**
     * Prize names in square-list order, filled by showLuckyPan; the same indices are used by
     * luckNum to pick the stop angle.
     */
    String[] strLuckyName;
    /**
     * Reward type sent with every request: the tabs set 1 or 2, and a constructor value of 3 hides
     * the tabs.
     */
    private int luckyType;
    private TextView tvTab1;
    private TextView tvTab2;
    /**
     * Draw history shown in rv_gift_img, kept to at most 11 entries by luckNum.
     */
    private List<LuckyGiftImgBean> luckygiftList;

    public LiveLuckDrawPop(Activity activity, int type) {
        this.activity = (LiveVoiceActivity) activity;
        this.luckyType = type;
        init();
    }


    private void init() {
        if (activity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_luck_draw, null);
        view.findViewById(R.id.tv_rule).setOnClickListener(view1 -> showRule());
        tvNum = view.findViewById(R.id.tv_luck_ten_num);
        tvNum.setText("");
        tvLuckBtnOne = view.findViewById(R.id.tv_btn1);
        tvLuckBtnTen = view.findViewById(R.id.tv_btn2);
        tvLuckBtnOne_cost = view.findViewById(R.id.tv_btn1_text);
        tvLuckyCoin = view.findViewById(R.id.tv_luck_coin);
        ImageView imageView = view.findViewById(R.id.iv_luck_draw);
        // The layout must give this image an AnimationDrawable background, or the cast throws; the
        // animation runs until the popup is dismissed.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        luckyPanView = view.findViewById(R.id.id_luckypan);
        tvTab1 = view.findViewById(R.id.tv_ordinary);
        tvTab2 = view.findViewById(R.id.tv_senior);
        // Picking a tab highlights it, changes luckyType and fetches that type's wheel again.
        tvTab1.setOnClickListener(v -> {
            tvTab1.setBackgroundResource(R.drawable.bg_ract_red_3);
            tvTab2.setBackgroundResource(R.drawable.bg_ract_13141_3);
            luckyType = 1;
            getLuckyData();
        });
        tvTab2.setOnClickListener(v -> {
            tvTab2.setBackgroundResource(R.drawable.bg_ract_red_3);
            tvTab1.setBackgroundResource(R.drawable.bg_ract_13141_3);
            luckyType = 2;
            getLuckyData();
        });
        // First fetch uses the type passed to the constructor.
        getLuckyData();
        tvLuckBtnOne.setOnClickListener(v -> luckNum(1));
        tvLuckBtnTen.setOnClickListener(v -> luckNum(10));
        // The start button draws once, just like tv_btn1.
        view.findViewById(R.id.id_start_btn).setOnClickListener(v -> luckNum(1));
        view.findViewById(R.id.ll_recharge).setOnClickListener(v -> {
            Tools.gotoCharge(activity);
            dismiss();
        });
        updateCoin();
        luckygiftList = new ArrayList<>();
        setOnDismissListener(() -> stopAnim());
        adapter = new LuckyGiftImgAdapter();
        recyclerView = view.findViewById(R.id.rv_gift_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.view_bg).setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.clbottom).setOnClickListener(v -> {
            //不处理，拦截
        });
        // Type 3 hides both tabs with INVISIBLE, keeping their space so the rest of the layout
        // does not shift.
        if (luckyType == 3){
            tvTab1.setVisibility(View.INVISIBLE);
            tvTab2.setVisibility(View.INVISIBLE);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    public void stopAnim() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void showRule() {
        // No rule can be shown until a model has loaded.
        if (model == null) return;
        LiveLuckDrawRulePop pop = new LiveLuckDrawRulePop(activity, model.rule);
        pop.show();
    }


    /**
     * Any network or server error here closes the whole popup, since no wheel can be built without
     * a model.
     */
    private void getLuckyData() {
        OkHttpUtils.get()
                .url(URLConstants.URL_LUCKY_DATA)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("reward_type", luckyType)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(activity, "网络异常", 2);
                        dismiss();
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        if (httpResultBean.getIsError() == 0) {
                            model = JSONObject.parseObject(httpResultBean.getData(), LuckyActiveModel.class);
                            // cost is formatted with %d, so it must be an integer type in the
                            // model, or String.format throws.
                            tvLuckBtnOne_cost.setText(String.format("%d草莓/次", model.cost));
                            setLuckyData();
                        } else {
                            ToastUtils.showToast2(activity, httpResultBean.getErrorMessage(), 2);
                            dismiss();
                        }
                    }
                });
    }


    /**
     * Adds each non-empty reward picture name to the application's giftlist and starts the
     * download there.
     */
    private void setLuckyData() {
        if (model == null) return;
        BaseApplicasion application = (BaseApplicasion) activity.getApplication();
        for (int i = 0; i < model.squarelist.size(); i++) {
            if (!TextUtils.isEmpty(model.squarelist.get(i).rewardpic)) {
                application.giftlist.add(model.squarelist.get(i).rewardpic);
            }
        }
        LogUtil.e("Lucky 图片列表：" + application.giftlist.size());
        application.downLuckyImg();
    }

    /**
     * Reads model without a null check, so it may run only after getLuckyData has succeeded.
     */
    public void showLuckyPan() {
        LogUtil.e("Lucky 下载完成");
        Bitmap[] mImgs = new Bitmap[model.squarelist.size()];
        strLuckyName = new String[model.squarelist.size()];
        for (int i = 0; i < model.squarelist.size(); i++) {
            strLuckyName[i] = model.squarelist.get(i).rewardname;
            LogUtil.e("Lucky ------" + strLuckyName[i] + "  ===:" + model.squarelist.get(i).rewardid);
            if (!TextUtils.isEmpty(model.squarelist.get(i).rewardpic)) {
                // Only the last path segment of rewardpic is used: for rewardpic "a/b.png" the
                // file decoded is GIFT_PATH_LUCKY/b.png, and a name without a slash is used as is.
                String giftPath = BaseApplicasion.GIFT_PATH_LUCKY + "/" + model.squarelist.get(i).rewardpic;
                String afterName = giftPath.substring(giftPath.lastIndexOf("/") + 1);
                Bitmap bp = BitmapFactory.decodeFile(BaseApplicasion.GIFT_PATH_LUCKY + "/" + afterName);
                mImgs[i] = bp;
            } else {
                // Squares without a picture get a null bitmap, so names and images keep the same
                // length and order as the square list.
                mImgs[i] = null;
            }
        }
        luckyPanView.setData(strLuckyName, mImgs);
    }


    /**
     * Locks both draw buttons, the start button and the tabs, so neither a second draw nor a type
     * change can start while a draw is in progress.
     */
    private void unabledClick() {
        tvLuckBtnOne.setEnabled(false);
        tvLuckBtnTen.setEnabled(false);
        tvTab1.setEnabled(false);
        tvTab2.setEnabled(false);
        getContentView().findViewById(R.id.id_start_btn).setEnabled(false);
        tvLuckBtnOne.setBackgroundResource(R.drawable.bg_jb_ff0000_f58478_);
        tvLuckBtnTen.setBackgroundResource(R.drawable.bg_jb_ff0000_f58478_);
    }

    private void enabledClick() {
        tvLuckBtnOne.setEnabled(true);
        tvLuckBtnTen.setEnabled(true);
        tvTab1.setEnabled(true);
        tvTab2.setEnabled(true);
        getContentView().findViewById(R.id.id_start_btn).setEnabled(true);
        tvLuckBtnOne.setBackgroundResource(R.drawable.bg_jb_ff0000_f58478);
        tvLuckBtnTen.setBackgroundResource(R.drawable.bg_jb_ff0000_f58478);
    }


    /**
     * luckyNum is sent as num: 1 from the single and start buttons, 10 from tv_btn2. Each outcome
     * ends in enabledClick: at once on a network or server error, or 3.5 s after a successful
     * response.
     */
    public void luckNum(int luckyNum) {
        unabledClick();
        OkHttpUtils.postJson()
                .url(URLConstants.URL_LUCKY)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("reward_type", luckyType)
                .addParams("key", activity.channel1)
                .addParams("num", luckyNum)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(activity, "网络异常", 2);
                        enabledClick();
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        if (httpResultBean.getIsError() == 0) {
                            LuckyInActive inActive = JSONObject.parseObject(httpResultBean.getData(), LuckyInActive.class);
                            // The wheel is started only if it is not already spinning.
                            if (!luckyPanView.isStart()) {
                                luckyPanView.luckyStart(1);
                            }
                            // After 500 ms the stop position is chosen from the first won gift
                            // only, matched by rewardid against the square list.
                            new Handler().postDelayed(() -> {
                                boolean end = false;
                                if (model != null && inActive.getActivegift() != null && inActive.getActivegift().size() > 0) {
                                    for (int i = 0; i < model.squarelist.size(); i++) {
                                        if (inActive.getActivegift().get(0).rewardid == model.squarelist.get(i).rewardid) {
                                            end = true;
                                            if (!luckyPanView.isShouldEnd()) {
                                                //计算角度
                                                float ang = 600 - (i * 45);
                                                // The angle is 600 minus 45 per square index,
                                                // reduced modulo 360 when above 360: index 0 gives
                                                // 600, then 240; index 5 gives 375, then 15; index 6
                                                // gives 330, which is kept.
                                                if (ang > 360) {
                                                    ang %= 360;
                                                }
                                                luckyPanView.luckyEnd(ang);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // With no gift returned, or none matching a square, the wheel
                                // stops at angle 0.
                                if (!end) {
                                    if (!luckyPanView.isShouldEnd()) {
                                        luckyPanView.luckyEnd(0);
                                    }
                                }
                                // The balance label is taken from the draw response rather than
                                // from a new updateCoin call.
                                tvLuckyCoin.setText(String.format("草莓:%s", inActive.getCoin()));
                                // Results are listed and controls unlocked 3 s after the stop is
                                // set, that is 3.5 s after the response.
                                new Handler().postDelayed(() -> {
                                    if (inActive.getActivegift() != null && inActive.getActivegift().size() > 0) {
                                        for (LuckyActiveGift gift : inActive.getActivegift()) {
                                            // The oldest entry is dropped before adding once the
                                            // list holds more than 10, so it peaks at 11: at 11
                                            // entries one is removed and one added. A ten-draw
                                            // with many prizes therefore keeps only the latest
                                            // ones.
                                            if (luckygiftList != null && luckygiftList.size() > 10) {
                                                luckygiftList.remove(0);
                                            }
                                            luckygiftList.add(new LuckyGiftImgBean("抽中 " + gift.rewardname));
                                        }
                                        LogUtil.e("礼物中奖信息 " + luckygiftList.size());
                                        adapter.setNewData(luckygiftList);
                                        // Scrolls to the newest entry at the bottom.
                                        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                    }
                                    enabledClick();
                                }, 3000);
                            }, 500);
                        } else {
                            ToastUtils.showToast2(activity, httpResultBean.getErrorMessage(), 2);
                            enabledClick();
                            // Clears the ten-draw count label after a rejected draw.
                            tvNum.setText("");
                        }
                    }
                });
    }


    /**
     * Fetches the user's bill and shows bean.getAll() as the balance; a failure only prints a
     * stack trace and leaves the label unchanged.
     */
    public void updateCoin() {
        OkHttpUtils.get(activity)
                .url(URLConstants.URL_GET_BILL)
                .addParams("uid", UserModel.getMyUid(activity))
                .build()
                .execute(new com.okhttp.callback.DialogCallback(activity, false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        if (httpResultBean.getIsError() == 0) {
                            DepositBean bean = JSONObject.parseObject(httpResultBean.getData(), DepositBean.class);
                            tvLuckyCoin.setText(String.format("草莓:%s", bean.getAll()));
                        }
                    }
                });
    }
}
