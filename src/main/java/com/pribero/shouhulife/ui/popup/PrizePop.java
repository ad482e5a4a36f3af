/*
 * Shows a full-screen overlay that announces a prize with a head image, a nickname and a diamond
 * count. show() attaches it over the activity's window and removes it after 3000 ms.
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
import com.pribero.shouhulife.util.ImageUtils;

/**
 * 幸运礼物中大奖弹窗：头像、昵称、中奖钻石数，显示3秒后关闭
 */
public class PrizePop extends PopupWindow {
    private final Activity activity;

    public PrizePop(Activity activity, String head, String nick, String num) {
        this.activity = activity;
        // The layout is inflated without a parent, so its size comes from setWidth and setHeight
        // below, not from the layout root.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_prize, null);
        ImageUtils.loadHead(head, view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_nick)).setText(String.format("恭喜 %s 中大奖", nick));
        ((TextView) view.findViewById(R.id.tv_num)).setText(String.format("%s钻石", num));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches pass through to the activity underneath.
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void show() {
        // A finishing activity can no longer host the popup.
        if (activity.isFinishing()) return;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The Handler uses the calling thread's looper, so show must run on a looper thread such
        // as the main thread.
        new Handler().postDelayed(() -> {
            if (isShowing()) dismiss();
        }, 3000);
    }
}
