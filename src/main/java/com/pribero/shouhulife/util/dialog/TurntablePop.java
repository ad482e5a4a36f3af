/*
 * Shows a full-screen turntable result popup filled from the constructor arguments: prize level,
 * prize name, a prize image loaded from a URL, and the price. Its only button just dismisses it.
 */
package com.pribero.shouhulife.util.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.ImageUtils;

/**
 * <pre>
 *     desc   :    转盘结果弹出框
 * </pre>
 */

public class TurntablePop extends PopupWindow {
    public TurntablePop(Activity activity, String level, String winJp,String winJpUrl,String winJpPrice) {


        View view = activity.getLayoutInflater().inflate(R.layout.pop_turntable, null);
        TextView tv_level = view.findViewById(R.id.tv_level);
        TextView tv_win_jp = view.findViewById(R.id.tv_win_jp);
        ImageView iv_win_jp = view.findViewById(R.id.iv_win_jp);
        TextView tv_money = view.findViewById(R.id.tv_money);
        tv_level.setText(level);
        tv_win_jp.setText(winJp);
        ImageUtils.loadImage(winJpUrl,iv_win_jp);
        // The price is concatenated into a fixed phrase without formatting, so "12.5" shows as
        // 价值12.5元 and a null price shows as 价值null元.
        tv_money.setText("价值"+winJpPrice+"元");

        view.findViewById(R.id.btn_go).setOnClickListener(v -> {

                    dismiss();
                }
        );
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it,
        // not just the button.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }
}
