/*
 * Full-screen prompt for an incoming PK invitation, with accept and refuse buttons and a
 * countdown. show starts a one-second tick that lowers countDown, updates the accept label and
 * dismisses the popup at zero. Any dismissal removes the pending tick. Both buttons send the
 * answer for the inviting uid and close the popup at once, while the request continues in the
 * background.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * 收到的PK邀请：pktype 1 好友邀请、2 随机匹配；cost 为PK时长（秒），max 秒内未处理自动关闭
 */
public class LiveReceived extends PopupWindow {
    private final Activity activity;
    private final String uid;
    /**
     * Seconds left, starting at max; each tick lowers it before testing.
     */
    private int countDown;
    private TextView tvAgree;
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the popup has closed, so nothing more is posted.
            if (!isShowing()) return;
            // Example: max 3 shows 3, then 2 and 1 on the next ticks, and the third tick
            // dismisses. A max of 1 or less dismisses on the first tick.
            if (--countDown <= 0) {
                dismiss();
                return;
            }
            tvAgree.setText(String.format("接受(%ds)", countDown));
            handler.postDelayed(this, 1000);
        }
    };

    public LiveReceived(Activity activity, int pktype, String json, String nick, int cost, String uid, int max) {
        this.activity = activity;
        this.uid = uid;
        this.countDown = max;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_received, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(String.format(pktype == 2 ? "随机匹配到 %s" : "%s 邀请你PK", nick));
        ((TextView) view.findViewById(R.id.tv_info)).setText(String.format("PK时长%d秒", cost));
        tvAgree = view.findViewById(R.id.tv_agree);
        tvAgree.setText(String.format("接受(%ds)", countDown));
        tvAgree.setOnClickListener(v -> answer(1));
        view.findViewById(R.id.tv_refuse).setOnClickListener(v -> answer(2));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Removing the tick here covers every close path: timeout, either button, or the back key.
        setOnDismissListener(() -> handler.removeCallbacks(tick));
    }

    public void show() {
        if (activity.isFinishing()) return;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The first tick runs one second after showing. A finishing activity shows nothing and
        // starts no timer.
        handler.postDelayed(tick, 1000);
    }

    //status 1接受 2拒绝
    private void answer(int status) {
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_PK_AGREE)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("oid", uid)
                .addParams("status", status)
                .build().execute(new DialogCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast2(activity, "网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() != 0) {
                    ToastUtils.showToast2(activity, response.getErrorMessage(), 1);
                }
            }
        });
        // The popup is dismissed as soon as the request is queued, without waiting for the reply.
        // A server error still appears as a toast afterwards.
        dismiss();
    }
}
