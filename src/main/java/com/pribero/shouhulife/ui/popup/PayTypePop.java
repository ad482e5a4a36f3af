/*
 * Bottom popup that takes a payment method and pays for a coin pack or a membership. The
 * constructor builds the layout and registers with WeChat; the two method rows only change payType
 * and the check marks. Confirm calls order, which posts the product id and method to the coin or
 * VIP endpoint. On success the popup closes and the returned additional field goes either to
 * Alipay or, Base64-decoded, to WeChat Pay.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.okhttp.OkHttpUtils;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PayResult;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付方式：选择支付宝或微信，创建金币(vip=false)或会员(vip=true)订单后调起支付
 */
public class PayTypePop extends PopupWindow {
    private final Activity activity;
    /**
     * Product id, sent as pid.
     */
    private final String id;
    private final boolean vip;
    /**
     * Alipay is preselected. In order, any value other than PAY_TYPE_ALIPAY takes the WeChat path.
     */
    private int payType = Constants.PAY_TYPE_ALIPAY;
    private final IWXAPI api;

    public PayTypePop(Activity activity, String money, String id, boolean vip) {
        super(activity);
        this.activity = activity;
        this.id = id;
        this.vip = vip;
        api = WXAPIFactory.createWXAPI(activity, Constants.WX_APPID);
        api.registerApp(Constants.WX_APPID);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_pay, null);
        ((TextView) view.findViewById(R.id.pop_text)).setText(vip ? "开通会员" : "充值金币");
        ((TextView) view.findViewById(R.id.pop_text2)).setText("总计 " + money + "元");
        ImageView ivZfbCheck = view.findViewById(R.id.pop_zfb_check);
        TextView tvWx = view.findViewById(R.id.pop_wx);
        view.findViewById(R.id.pop_dismiss).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pop_zfb).setOnClickListener(v -> {
            payType = Constants.PAY_TYPE_ALIPAY;
            ivZfbCheck.setImageResource(R.mipmap.ic_vip_checked);
            PictureUtil.setDrawable(tvWx, R.mipmap.ic_vip_wx, R.mipmap.ic_vip_nocheck);
        });
        tvWx.setOnClickListener(v -> {
            // Stores 2, which order sends as paytype. The reply goes to wxPay only if 2 differs
            // from PAY_TYPE_ALIPAY.
            payType = 2;
            ivZfbCheck.setImageResource(R.mipmap.ic_vip_nocheck);
            PictureUtil.setDrawable(tvWx, R.mipmap.ic_vip_wx, R.mipmap.ic_vip_checked);
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> order());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setAnimationStyle(R.style.PopupAnimation2);
    }

    /**
     * 创建订单，返回的additional为支付宝订单串或Base64的微信支付参数
     */
    private void order() {
        // payType is copied so the reply is routed by the method that was sent, even if the user
        // taps the other row while the request runs.
        final int type = payType;
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserModel.getMyUid(activity));
        params.put("pid", id);
        params.put("paytype", "" + type);
        params.put("ip", Tools.getLocalIpAddress());
        params.put("systype", "1");
        params.put("mchtype", "0");
        // A shareoid extra on the hosting activity's intent is sent as spreaduid, and only for VIP
        // orders; -1 means no extra was given.
        int shareOid = activity.getIntent().getIntExtra("shareoid", -1);
        if (vip && shareOid != -1) {
            params.put("spreaduid", "" + shareOid);
        }
        ((PostJsonBuilder) OkHttpUtils.postJson(activity).url(vip ? URLConstants.URL_ORDER_VIP : URLConstants.URL_TOPUP_INDENT))
                .params(params)
                .build()
                .execute(new DialogCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showToast2(activity, "网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            dismiss();
                            if (type == Constants.PAY_TYPE_ALIPAY) {
                                aliPay(response.getAdditional());
                            } else {
                                wxPay(StringUtills.getFromBase64(response.getAdditional()));
                            }
                        } else {
                            ToastUtils.showToast2(activity, response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    /**
     * PayTask.pay会阻塞到支付结束，放在子线程执行
     */
    private void aliPay(final String orderInfo) {
        new Thread(() -> {
            // Runs on a new thread. The result is posted back to the UI thread because payResult
            // shows toasts.
            String result = new PayTask(activity).pay(orderInfo, true);
            activity.runOnUiThread(() -> payResult(result));
        }).start();
    }

    private void payResult(String result) {
        String status = new PayResult(result).getResultStatus();
        // Only 9000 is shown as success and 8000 as pending confirmation. 6001 is shown as
        // cancelled, and any other status, null included, as failure.
        if (TextUtils.equals(status, "9000")) {
            ToastUtils.showToast2(activity, "支付成功", 0);
        } else if (TextUtils.equals(status, "8000")) {
            ToastUtils.showToast2(activity, "支付结果确认中", 2);
        } else if (TextUtils.equals(status, "6001")) {
            ToastUtils.showToast2(activity, "取消支付", 1);
        } else {
            ToastUtils.showToast2(activity, "支付失败", 1);
        }
    }

    /**
     * 微信的支付结果由微信回调，不在此处返回
     */
    private void wxPay(String info) {
        // This check runs after the server order was created, so if it fails, that order remains
        // and no payment is started.
        if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
            ToastUtils.showToast2(activity, "微信客户端未安装或微信客户端是非官方版本", 2);
            return;
        }
        // A null parse result ends with a failure toast, so no request is built without its
        // fields.
        JSONObject json = JSON.parseObject(info);
        if (json == null) {
            ToastUtils.showToast2(activity, "支付失败", 1);
            return;
        }
        PayReq req = new PayReq();
        // Each field is read by its lower-case key from the decoded JSON; a key that is absent
        // leaves that field null.
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.packageValue = json.getString("package");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }
}
