/*
 * Gates paid content before handing it to the caller's listener. Each entry point first lets
 * through content that needs no payment; otherwise a confirm dialog's positive button posts an
 * unlock request. On a success response the bean's unlock flag is set, the cached coin balance in
 * default preferences is refreshed through saveCoin, and only then is the listener called. Network
 * and server failures end in a toast, and the listener is never called. Paid posts are checked
 * against the cached balance before any request, and a short balance leads to the recharge prompt
 * instead.
 */
package com.pribero.shouhulife.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.entity.PhotoAlbumPrivate;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.widget.YDDialog;

import okhttp3.Call;

/**
 * 付费内容解锁：自己的、免费的或已解锁的直接放行；否则确认付费，余额不足时引导充值
 */
public class MessageUnlockUtils {

    /**
     * Typed so each flow hands back the same bean it was given, marked unlocked when a payment
     * went through.
     */
    public interface OnUnlockListener<T> {
        void onUnlock(T bean);
    }

    /**
     * 付费动态
     */
    public static void showUnlockDialog(Context context, DynamicBean bean, OnUnlockListener<DynamicBean> listener) {
        int myUid = UserModel.getMyUid(context);
        int cost = bean.getMessage_cost();
        // Passes straight through when there is no price, the post is already unlocked (any
        // nonzero flag), or the viewer wrote it; no dialog or request is made.
        if (cost <= 0 || bean.getIs_unlock() != 0 || bean.getUid() == myUid) {
            listener.onUnlock(bean);
            return;
        }
        String coin = context.getString(R.string.coin);
        new YDDialog.Builder(context)
                .setTitle("解锁动态")
                .setMessage("查看该动态需要支付" + cost + coin + "，是否解锁？")
                .setPositiveButton("解锁", (dialog, which) -> {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    // Compared against the locally cached balance, not the server: with 20 cached
                    // and a cost of 30 the recharge prompt opens and no request is sent.
                    if (sp.getInt(Constants.USER_COIN, 0) < cost) {
                        showCharge(context);
                        return;
                    }
                    OkHttpUtils.postJson(context).url(URLConstants.URL_MESSAGE_UNLOCK)
                            .addParams("uid", myUid)
                            .addParams("oid", bean.getUid())
                            .addParams("messageId", bean.getUser_message_id())
                            .addParams("cost", cost)
                            .addParams("yzt", Tools.getCheckMsg("" + myUid))
                            .build().execute(new DialogCallback(context) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showToast2(context, "网络异常", 1);
                                }

                                @Override
                                public void onResponse(HttpResultBean response) {
                                    super.onResponse(response);
                                    if (response.getIsError() == 0) {
                                        // Marking the bean means a later call with the same object
                                        // passes the check above without charging again.
                                        bean.setIs_unlock(1);
                                        saveCoin(context, response.getData(), cost);
                                        listener.onUnlock(bean);
                                    } else {
                                        ToastUtils.showToast2(context, response.getErrorMessage(), 1);
                                    }
                                }
                            });
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 私密照片
     */
    public static void showUnlockDialogPrivatePhoto(Activity activity, PhotoAlbumPrivate photo, int oid,
                                                    OnUnlockListener<PhotoAlbumPrivate> listener) {
        int myUid = UserModel.getMyUid(activity);
        // Only the unlock flag and ownership decide here; the price is neither shown nor checked
        // against the cached balance.
        if (photo.getIs_unlock() != 0 || oid == myUid) {
            listener.onUnlock(photo);
            return;
        }
        new YDDialog.Builder(activity)
                .setTitle("解锁私密照片")
                .setMessage("查看私密照片需要支付" + activity.getString(R.string.coin) + "，是否解锁？")
                .setPositiveButton("解锁", (dialog, which) ->
                        OkHttpUtils.postJson(activity).url(URLConstants.URL_MESSAGE_UNLOCK_PRIVATE_PHOTO)
                                .addParams("uid", myUid)
                                .addParams("oid", oid)
                                .addParams("beautid", photo.getId())
                                .addParams("yzt", Tools.getCheckMsg("" + myUid))
                                .build().execute(new DialogCallback(activity) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showToast2(activity, "网络异常", 1);
                                    }

                                    @Override
                                    public void onResponse(HttpResultBean response) {
                                        super.onResponse(response);
                                        if (response.getIsError() == 0) {
                                            photo.setIs_unlock(1);
                                            // A cost of 0 leaves the cached balance unchanged
                                            // unless the response carries a coin value.
                                            saveCoin(activity, response.getData(), 0);
                                            listener.onUnlock(photo);
                                        } else {
                                            ToastUtils.showToast2(activity, response.getErrorMessage(), 1);
                                        }
                                    }
                                }))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Offers to open the recharge screen through Tools.gotoCharge; cancelling just closes the
     * dialog.
     */
    private static void showCharge(Context context) {
        new YDDialog.Builder(context)
                .setTitle("提示")
                .setMessage("余额不足，是否前往充值？")
                .setPositiveButton("前往充值", (dialog, which) -> Tools.gotoCharge(context))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 返回数据带余额时以它为准，否则本地扣除
     */
    private static void saveCoin(Context context, String data, int cost) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Cached 100 and cost 30 give 70, but response data holding a coin value of 55 gives 55.
        int coin = sp.getInt(Constants.USER_COIN, 0) - cost;
        try {
            JSONObject object = JSON.parseObject(data);
            if (object != null && object.containsKey("coin")) {
                coin = object.getIntValue("coin");
            }
        } catch (Exception ignored) {
        }
        // Negative results are stored as 0; apply writes asynchronously.
        sp.edit().putInt(Constants.USER_COIN, Math.max(coin, 0)).apply();
    }
}
