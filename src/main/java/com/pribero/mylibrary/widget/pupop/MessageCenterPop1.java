/*
 * Builds a centered confirmation popup entirely in code: a rounded white column with an optional
 * icon, a bold title, the message, a filled confirm button and a plain cancel button. Both buttons
 * call the given listener and then close the popup, so the listener tells them apart by view id,
 * R.id.dialog_nagetive or R.id.select_cancel. All sizes are in dp, multiplied by the screen
 * density.
 */
package com.pribero.mylibrary.widget.pupop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 居中提示弹窗：标题、内容、确定按钮(dialog_nagetive)、取消(select_cancel)
 */
public class MessageCenterPop1 extends PopupWindow {

    /**
     * @param msgColor         内容文字颜色资源
     * @param iconRes          标题上方图标，0为无
     * @param outsideTouchable 点外部是否关闭
     */
    public MessageCenterPop1(Activity activity, View.OnClickListener listener, String title, String msg,
                             String okText, String cancelText, int msgColor, int iconRes, boolean outsideTouchable) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // 20dp, which is 60px at density 3; used as padding and, halved, as the gap above the
        // message.
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        layout.setBackground(bg);

        // 0 means no icon; no view is added, and the title becomes the first child.
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.getPaint().setFakeBoldText(true);
        layout.addView(tvTitle);

        TextView tvMsg = new TextView(activity);
        tvMsg.setText(msg);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // msgColor is a color resource id passed to getColor, not a color value; 0 falls back to
        // gray.
        tvMsg.setTextColor(msgColor != 0 ? activity.getResources().getColor(msgColor) : Color.parseColor("#666666"));
        tvMsg.setPadding(0, padding / 2, 0, padding);
        layout.addView(tvMsg);

        TextView tvOk = new TextView(activity);
        tvOk.setId(R.id.dialog_nagetive);
        tvOk.setText(okText);
        tvOk.setGravity(Gravity.CENTER);
        tvOk.setTextColor(Color.WHITE);
        GradientDrawable okBg = new GradientDrawable();
        okBg.setColor(Color.parseColor("#FF7190"));
        okBg.setCornerRadius(20 * density);
        tvOk.setBackground(okBg);
        // Fixed at 200dp by 40dp, which is 600 by 120 px at density 3.
        layout.addView(tvOk, new LinearLayout.LayoutParams((int) (200 * density), (int) (40 * density)));

        TextView tvCancel = new TextView(activity);
        tvCancel.setId(R.id.select_cancel);
        // Null or empty cancel text shows the default label.
        tvCancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextColor(Color.parseColor("#999999"));
        layout.addView(tvCancel, new LinearLayout.LayoutParams((int) (200 * density), (int) (40 * density)));

        // The listener runs first and the popup closes after it; the isShowing check skips dismiss
        // when the listener has already closed it.
        View.OnClickListener click = v -> {
            if (listener != null) listener.onClick(v);
            if (isShowing()) dismiss();
        };
        tvOk.setOnClickListener(click);
        tvCancel.setOnClickListener(click);

        setContentView(layout);
        // Screen width minus 36dp on each side: at density 3, 1080px minus 216px gives 864px.
        setWidth((int) (activity.getResources().getDisplayMetrics().widthPixels - 72 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input, including back to close it.
        setFocusable(true);
        setOutsideTouchable(outsideTouchable);
        // A non-null background drawable, transparent so the rounded layout shows its own corners.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
