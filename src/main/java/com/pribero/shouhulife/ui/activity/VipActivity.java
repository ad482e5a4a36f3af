/*
 * Runs a VIP/SVIP membership screen with two tabs that switch which plan list is fetched; tapping
 * a plan opens a payment-type popup. onCreate registers the WeChat API, notes a share id and the
 * device IP, and sets up a two-column plan grid. onResume reloads the profile, caches counters in
 * preferences and selects the tab and icons that match the membership found. getZhifubaoInfor
 * places orders, and its reply starts either an Alipay payment on a worker thread reported back
 * through mHandler, or the WeChat path. isVipOrSVip, vipType and payType are the state these steps
 * share.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PayResult;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.VipBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.VipAdapter;
import com.pribero.shouhulife.ui.popup.PayTypePop;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VipActivity extends BaseActivity {
    /**
     * Message codes read by mHandler; for SDK_PAY_FLAG, msg.obj holds the result string from the
     * payment call.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @BindView(R.id.tv_title_vip)
    TextView tvVIP;
    @BindView(R.id.tv_title_svip)
    TextView tvSVIP;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.iv_vipimg)
    ImageView ivVIPTQ;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.tv_vip1)
    TextView tvVip1;
    @BindView(R.id.tv_vip2)
    TextView tvVip2;
    @BindView(R.id.tv_vip3)
    TextView tvVip3;
    @BindView(R.id.tv_vip4)
    TextView tvVip4;
    @BindView(R.id.tv_vip5)
    TextView tvVip5;
    @BindView(R.id.tv_vip6)
    TextView tvVip6;
    @BindView(R.id.tv_vip7)
    TextView tvVip7;

    @BindView(R.id.tv_svip1)
    TextView tvSVIP1;
    @BindView(R.id.tv_svip2)
    TextView tvSVIP2;
    @BindView(R.id.tv_svip3)
    TextView tvSVIP3;
    @BindView(R.id.tv_svip4)
    TextView tvSVIP4;
    @BindView(R.id.tv_svip5)
    TextView tvSVIP5;

    /**
     * Set by the profile load: 1 when VIP days remain, 2 when SVIP days remain, 0 until then.
     * initImgTQ uses it to choose the lit icons.
     */
    private int vipType = 0;

    private UserData userData;

    /**
     * Sent as the type parameter of the plan-list request, so each tab handler sets it before
     * calling getDatas.
     */
    private int isVipOrSVip = 0;//0==vip;1==svip

    @Override
    protected int getContentView() {
        return R.layout.activity_vip;
    }

    VipAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APPID);
        api.registerApp(Constants.WX_APPID);
        // -1 means no sharer was passed; getZhifubaoInfor then leaves out spreaduid.
        shareOid = getIntent().getIntExtra("shareoid", -1);
        // With Wi-Fi off, the address comes from Tools.getLocalIpAddress. Otherwise the Wi-Fi
        // address int is turned into text by Tools.intToIp. The result goes out with each order.
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            ip = Tools.getLocalIpAddress();
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ip = Tools.intToIp(wifiInfo.getIpAddress());
        }
        // Shows the cached VIP day count, 0 if none is cached, until onResume's profile reply
        // replaces it.
        tvDay.setText("(剩余" + sp.getInt(Constants.USER_VIP, 0) + "天)");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VipAdapter();
        recyclerView.setAdapter(adapter);
        // Hands the tapped plan's price and pid to PayTypePop as strings. The window dims to 0.4
        // alpha while the popup is open, and its dismiss listener restores full opacity.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PayTypePop pop = new PayTypePop(this, adapter.getData().get(position).getMoney() + "", adapter.getData().get(position).getPid() + "", true);
            pop.setOnDismissListener(() -> {
                backgroundAlpha(1f);
            });
            backgroundAlpha(0.4f);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        });
        // The first load fetches VIP plans, because isVipOrSVip starts at 0.
        getDatas();
    }

    @Override
    public boolean statusBarFont() {
        return false;
    }

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @OnClick(R.id.fl_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_vip_guize)
    public void vipGuiZeClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", URLConstants.VIPSHARE);
        intent.putExtra("title", "邀请开通VIP奖励规则");
        startActivity(intent);
    }

    @OnClick(R.id.fl_shareVip)
    public void shareVipClick() {
        startActivity(ShareVipActivity.class);
    }

    @OnClick(R.id.fl_vip)
    public void vipClick() {
        // Setting the type before getDatas makes the request ask for VIP plans; the day label
        // shows VIP days only once userData has arrived.
        isVipOrSVip = 0;
        tvVIP.setTextColor(getResources().getColor(R.color.white));
        tvSVIP.setTextColor(getResources().getColor(R.color.c_999));
        tvListTitle.setText("开通VIP特权");
        ivVIPTQ.setImageResource(R.mipmap.img_viptq);
        // user data may not have loaded yet
        if (userData != null && userData.getVipDays() > 0) {
            tvDay.setText("还剩" + userData.getVipDays() + "天");
        } else {
            tvDay.setText("暂未开通");
        }
        getDatas();
    }

    @OnClick(R.id.fl_svip)
    public void svipClick() {
        // Mirrors vipClick for the SVIP tab: type 1, SVIP image and SVIP day count.
        isVipOrSVip = 1;
        tvSVIP.setTextColor(getResources().getColor(R.color.white));
        tvVIP.setTextColor(getResources().getColor(R.color.c_999));
        tvListTitle.setText("开通SVIP特权");
        ivVIPTQ.setImageResource(R.mipmap.img_sviptq);
        // user data may not have loaded yet
        if (userData != null && userData.getSvipDays() > 0) {
            tvDay.setText("还剩" + userData.getSvipDays() + "天");
        } else {
            tvDay.setText("暂未开通");
        }
        getDatas();
    }

    /**
     * Fetches plans for the current isVipOrSVip, showing the DialogCallback's dialog. The adapter
     * is replaced only when the reply parses to a non-empty list, so an empty list or a failed
     * request leaves the previous tab's plans on screen.
     */
    private void getDatas() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_VIP_LIST)
                .addParams("type", isVipOrSVip)
                .build()
                .execute(new DialogCallback(VipActivity.this) {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            List<VipBean> data = JSON.parseArray(response.getData(), VipBean.class);
                            if (data != null && data.size() > 0) {
                                adapter.setNewData(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * First resets every benefit icon to its _0 image, then lights icons by level. vipType 1 swaps
     * the seven VIP icons to their _1 images; vipType 2 swaps those and the five SVIP icons too.
     */
    private void initImgTQ() {
        PictureUtil.setDrawableTop(tvVip1, R.mipmap.icon_viptq1_0);
        PictureUtil.setDrawableTop(tvVip2, R.mipmap.icon_viptq2_0);
        PictureUtil.setDrawableTop(tvVip3, R.mipmap.icon_viptq3_0);
        PictureUtil.setDrawableTop(tvVip4, R.mipmap.icon_viptq4_0);
        PictureUtil.setDrawableTop(tvVip5, R.mipmap.icon_viptq5_0);
        PictureUtil.setDrawableTop(tvVip6, R.mipmap.icon_viptq6_0);
        PictureUtil.setDrawableTop(tvVip7, R.mipmap.icon_viptq7_0);

        PictureUtil.setDrawableTop(tvSVIP1, R.mipmap.icon_sviptq1_0);
        PictureUtil.setDrawableTop(tvSVIP2, R.mipmap.icon_sviptq2_0);
        PictureUtil.setDrawableTop(tvSVIP3, R.mipmap.icon_sviptq3_0);
        PictureUtil.setDrawableTop(tvSVIP4, R.mipmap.icon_sviptq4_0);
        PictureUtil.setDrawableTop(tvSVIP5, R.mipmap.icon_sviptq5_0);

        if (vipType == 1 || vipType == 2) {
            PictureUtil.setDrawableTop(tvVip1, R.mipmap.icon_viptq1_1);
            PictureUtil.setDrawableTop(tvVip2, R.mipmap.icon_viptq2_1);
            PictureUtil.setDrawableTop(tvVip3, R.mipmap.icon_viptq3_1);
            PictureUtil.setDrawableTop(tvVip4, R.mipmap.icon_viptq4_1);
            PictureUtil.setDrawableTop(tvVip5, R.mipmap.icon_viptq5_1);
            PictureUtil.setDrawableTop(tvVip6, R.mipmap.icon_viptq6_1);
            PictureUtil.setDrawableTop(tvVip7, R.mipmap.icon_viptq7_1);
        }
        if (vipType == 2) {
            PictureUtil.setDrawableTop(tvSVIP1, R.mipmap.icon_sviptq1_1);
            PictureUtil.setDrawableTop(tvSVIP2, R.mipmap.icon_sviptq2_1);
            PictureUtil.setDrawableTop(tvSVIP3, R.mipmap.icon_sviptq3_1);
            PictureUtil.setDrawableTop(tvSVIP4, R.mipmap.icon_sviptq4_1);
            PictureUtil.setDrawableTop(tvSVIP5, R.mipmap.icon_sviptq5_1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the labels, tab and icons follow the latest profile from the
        // server.
        OkHttpUtils.get(this)
                .url(URLConstants.URL_USERBASIC)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            userData = JSON.parseObject(response.getData(), UserData.class);
                            if (userData != null) {
                                // Caches the free-call counters and VIP days; the cached VIP days
                                // fill tvDay in the next onCreate.
                                sp.edit().putInt(Constants.USER_FREECALLDIAL, userData.getFreeCallDial())
                                        .putInt(Constants.USER_FREECALLOPEN, userData.getFreeCallOpen())
                                        .putInt(Constants.USER_FREECALLANSWER, userData.getFreeCallAnswer())
                                        .putInt(Constants.USER_VIP, userData.getVipDays())
                                        .apply();
                                // Both checks can pass, and SVIP is applied last. With 30 VIP and
                                // 10 SVIP days, the label ends at 10 days, vipType is 2 and the
                                // SVIP tab is selected. Each tab call also reloads the plan list,
                                // so that case sends two list requests.
                                if (userData.getVipDays() > 0) {
                                    tvDay.setText("还剩" + userData.getVipDays() + "天");
                                    vipType = 1;
                                    vipClick();
                                }
                                if (userData.getSvipDays() > 0) {
                                    tvDay.setText("还剩" + userData.getSvipDays() + "天");
                                    vipType = 2;
                                    svipClick();
                                }
                                // The not-opened text appears only when both counts are exactly 0;
                                // the selected tab is left as it was.
                                if (userData.getSvipDays() == 0 && userData.getVipDays() == 0) {
                                    tvDay.setText("暂未开通");
                                }
                                // Runs after vipType is settled, so the icons match the level
                                // found in this reply.
                                initImgTQ();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a bottom popup for one plan with Alipay preselected (payType 1). Tapping either
     * option updates payType and the check marks. Confirm places the order with the current
     * payType and the plan's pid, then closes the popup.
     */
    private void showPay(VipBean bean) {
        payType = 1;
        View pop = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
        PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvPopText = pop.findViewById(R.id.pop_text);
        TextView tvPopText2 = pop.findViewById(R.id.pop_text2);
        LinearLayout llAlipay = pop.findViewById(R.id.pop_zfb);
        TextView llWxpay = pop.findViewById(R.id.pop_wx);
        ImageView ivZfbCheck = pop.findViewById(R.id.pop_zfb_check);
        tvPopText.setText(bean.getDays() + "天VIP服务");
        tvPopText2.setText("总计 " + bean.getMoney() + "元");
        pop.findViewById(R.id.pop_dismiss).setOnClickListener(v -> popupWindow.dismiss());
        llAlipay.setOnClickListener(v -> {
            payType = 1;
            ivZfbCheck.setImageResource(R.mipmap.ic_vip_checked);
            PictureUtil.setDrawable(llWxpay, R.mipmap.ic_vip_wx, R.mipmap.ic_vip_nocheck);
        });
        llWxpay.setOnClickListener(v -> {
            payType = 2;
            ivZfbCheck.setImageResource(R.mipmap.ic_vip_nocheck);
            PictureUtil.setDrawable(llWxpay, R.mipmap.ic_vip_wx, R.mipmap.ic_vip_checked);
        });
        pop.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            getZhifubaoInfor(payType, bean.getPid());
            popupWindow.dismiss();
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation2);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fully transparent, so only the inflated layout is visible around the popup content.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(dw);
        // The dim to 0.6 is undone on every close path, because outside touch, the close button
        // and confirm all end in dismiss.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Posts a JSON order for plan pid with the stored uid (-1 if none), the payment type, the
     * device IP, systype 1 and mchtype 0. On success, the additional field goes straight to pay
     * for Alipay; for any other type it is Base64-decoded and given to WXpay. A server error shows
     * its message, and a network failure shows a generic toast.
     */
    private void getZhifubaoInfor(final int paytype, int pid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + sp.getInt(Constants.USER_UID, -1));
        params.put("pid", "" + pid);
        params.put("paytype", "" + paytype);
        params.put("ip", ip);
        params.put("systype", "1");
        params.put("mchtype", "0");
        // The sharer's id is sent only when the intent supplied one.
        if (shareOid != -1) {
            params.put("spreaduid", "" + shareOid);
        }
        ((PostJsonBuilder) OkHttpUtils.postJson(this)
                .url(URLConstants.URL_ORDER_VIP))
                .params(params)
                .build()
                .execute(new DialogCallback(VipActivity.this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            if (paytype == Constants.PAY_TYPE_ALIPAY) {
                                pay(response.getAdditional());
                            } else {
                                WXpay(StringUtills.getFromBase64(response.getAdditional()));
                            }
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }

                    }
                });
    }


    IWXAPI api;
    String ip;
    private int shareOid = -1;

    /**
     * Changed by the option taps in showPay, which passes it to getZhifubaoInfor on confirm.
     */
    int payType = 2;

    public void WXpay(String infor) {
    }


    /**
     * PayTask.pay hands back its result string as its return value, so the call runs on a new
     * thread. The string is then posted to mHandler instead of being handled on that worker
     * thread.
     */
    public void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread creating the activity,
     * so the toasts and finish below run on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 shows a success toast and closes the screen. 8000 shows a
                    // "confirming" toast and 6001 a "cancelled" toast, and any other value shows a
                    // failure toast; these cases keep the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showResultToast("支付成功", 0);
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showResultToast("支付结果确认中", 2);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            showResultToast("取消支付", 1);
                        } else {
                            showResultToast("支付失败", 1);
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // msg.obj is joined into the text by string concatenation, so any object type
                    // or null is shown as text.
                    showResultToast("检查结果为：" + msg.obj, 2);
                    break;
                }
                default:
                    break;
            }
        }
    };
}
