/*
 * Builds a full-width message popup in code: a centered title and message over a row of one or two
 * equal-width buttons. Unlike MessageCenterPop1, the buttons only call the caller's listener and
 * never close the popup, so the caller must dismiss it. Both constructors build the button row
 * first and pass it to init, which assembles the layout and sets the window properties.
 */
package com.pribero.mylibrary.widget.pupop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 底部提示弹窗：标题、内容，左按钮(tv_left_btn)和右按钮(tv_right_btn)，点击由调用方处理
 */
public class MessagePop extends PopupWindow {

    /**
     * 两个按钮；背景、文字颜色为0时用默认样式
     *
     * @param leftColor  文字颜色值
     * @param outsideTouchable 点外部是否关闭
     */
    public MessagePop(Activity activity, View.OnClickListener listener, String title, String msg,
                      String leftText, int leftBg, int leftColor,
                      String rightText, int rightBg, int rightColor, boolean outsideTouchable) {
        super(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The left and right buttons get ids R.id.tv_left_btn and R.id.tv_right_btn, so one
        // listener can tell them apart.
        buttons.addView(createButton(activity, R.id.tv_left_btn, leftText, leftBg, leftColor, listener), buttonParams(activity));
        buttons.addView(createButton(activity, R.id.tv_right_btn, rightText, rightBg, rightColor, listener), buttonParams(activity));
        init(activity, title, msg, buttons, outsideTouchable);
    }

    /**
     * 一个按钮
     */
    public MessagePop(Activity activity, View.OnClickListener listener, String title, String msg,
                      String text, int bg, int color, boolean outsideTouchable) {
        super(activity);
        // The row keeps its default horizontal orientation, and its one weighted button fills the
        // row minus its margins.
        LinearLayout buttons = new LinearLayout(activity);
        // The single button reuses R.id.tv_right_btn, so a listener written for the two-button
        // form treats it as the right button.
        buttons.addView(createButton(activity, R.id.tv_right_btn, text, bg, color, listener), buttonParams(activity));
        init(activity, title, msg, buttons, outsideTouchable);
    }

    /**
     * Called by both constructors once the button row exists; it sets the content view, so the
     * popup has nothing to show until it has run.
     */
    private void init(Activity activity, String title, String msg, View buttons, boolean outsideTouchable) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMsg = new TextView(activity);
        tvMsg.setText(msg);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMsg.setTextColor(Color.parseColor("#666666"));
        tvMsg.setPadding(0, padding / 2, 0, padding);
        layout.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The row is stretched to full width, so the weight-1 buttons share it evenly.
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        // The window spans the screen width; the white layout gives the popup its look over the
        // transparent window background.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView createButton(Activity activity, int id, String text, int bg, int color, View.OnClickListener listener) {
        TextView tv = new TextView(activity);
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // color is a color value, while bg is a drawable resource id. A 0 for either selects dark
        // gray text or a light gray background.
        tv.setTextColor(color != 0 ? color : Color.parseColor("#333333"));
        if (bg != 0) {
            tv.setBackgroundResource(bg);
        } else {
            tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        // Set directly on the button, so a click does not dismiss the popup.
        tv.setOnClickListener(listener);
        return tv;
    }

    private static LinearLayout.LayoutParams buttonParams(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Width 0 with weight 1 splits the row evenly. The buttons are 44dp high (132px at density
        // 3), with 8dp on each side, so neighbouring buttons are 16dp apart.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
        lp.leftMargin = (int) (8 * density);
        lp.rightMargin = (int) (8 * density);
        return lp;
    }
}
