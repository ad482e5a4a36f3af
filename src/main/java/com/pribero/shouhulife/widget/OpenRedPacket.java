/*
 * Builds the card entirely in code: a rounded FrameLayout holds a fixed 280 dp wide column of
 * avatar, title, remark and round open button, with the close mark pinned over its top-right
 * corner. The listener receives the dialog itself, so it can dismiss it once it is done. Glide
 * loads the avatar asynchronously after the card is constructed.
 */
package com.pribero.shouhulife.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribero.shouhulife.entity.MyMessagebean;

/**
 * The red packet a chat peer sent, shown before it is opened: sender, remark and an "开" button.
 * "开" reports confirm=true and leaves closing to the listener (after the server answers); the
 * close mark reports confirm=false and closes.
 */
public class OpenRedPacket extends Dialog {

    /**
     * confirm tells the listener which control was tapped: true for the open button, false for the
     * close mark.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public OpenRedPacket(Context context, int themeResId, MyMessagebean msg, final OnCloseListener listener,
                         String head, String nick, String remark) {
        super(context, themeResId);
        // 16 dp base unit; the column gets 32 dp at top and bottom, and the close mark gets 8 dp
        // of vertical padding.
        int pad = Utils.dp2px(context, 16);
        FrameLayout root = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#E8473F"));
        bg.setCornerRadius(Utils.dp2px(context, 12));
        root.setBackground(bg);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad * 2, pad, pad * 2);

        ImageView ivHead = new ImageView(context);
        Glide.with(context).load(head).apply(RequestOptions.circleCropTransform()).into(ivHead);
        content.addView(ivHead, new LinearLayout.LayoutParams(Utils.dp2px(context, 56), Utils.dp2px(context, 56)));

        TextView tvNick = new TextView(context);
        tvNick.setText(nick + "的红包");
        tvNick.setTextColor(Color.parseColor("#FFE2B1"));
        tvNick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvNick.setPadding(0, pad, 0, 0);
        content.addView(tvNick);

        TextView tvRemark = new TextView(context);
        tvRemark.setText(remark);
        tvRemark.setTextColor(Color.parseColor("#FFE2B1"));
        tvRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvRemark.setGravity(Gravity.CENTER);
        tvRemark.setPadding(0, pad, 0, pad * 2);
        content.addView(tvRemark);

        TextView tvOpen = new TextView(context);
        tvOpen.setText("開");
        tvOpen.setTextColor(Color.parseColor("#333333"));
        tvOpen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        tvOpen.setTypeface(Typeface.DEFAULT_BOLD);
        tvOpen.setGravity(Gravity.CENTER);
        GradientDrawable openBg = new GradientDrawable();
        openBg.setShape(GradientDrawable.OVAL);
        openBg.setColor(Color.parseColor("#EBCD9A"));
        tvOpen.setBackground(openBg);
        // There is no dismiss here: the dialog stays up until the listener closes it, and every
        // further tap while it is shown calls the listener again.
        tvOpen.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, true);
            }
        });
        // Equal width and height of 80 dp make the oval background draw as a circle.
        content.addView(tvOpen, new LinearLayout.LayoutParams(Utils.dp2px(context, 80), Utils.dp2px(context, 80)));
        // The column's width is fixed, so the card is 280 dp wide whatever the window allows; its
        // height follows the content.
        root.addView(content, new FrameLayout.LayoutParams(Utils.dp2px(context, 280), FrameLayout.LayoutParams.WRAP_CONTENT));

        TextView tvClose = new TextView(context);
        tvClose.setText("×");
        tvClose.setTextColor(Color.parseColor("#FFE2B1"));
        tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvClose.setPadding(pad, pad / 2, pad, pad / 2);
        // Unlike the open button, the close mark always dismisses the dialog after notifying the
        // listener, even when no listener is set.
        tvClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        });
        // Added after the column, so it draws on top of it in the top-right corner.
        root.addView(tvClose, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        setContentView(root);
    }
}
