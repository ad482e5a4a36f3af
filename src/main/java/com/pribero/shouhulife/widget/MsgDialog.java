/*
 * The constructor builds the whole layout in code: a white rounded vertical column holding a bold
 * title, centred content text and a 200×44 dp pill button. The listener is captured once at
 * construction and cannot be replaced afterwards. setInfo only fills in the three texts, so it can
 * be called before the dialog is shown. With a null listener, the button still works and only
 * dismisses the dialog.
 */
package com.pribero.shouhulife.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-button notice: title, text and an action button that runs download() and closes.
 */
public class MsgDialog extends Dialog {

    /**
     * Callback for the button; the dialog dismisses itself straight afterwards, so implementations
     * don't need to close it.
     */
    public interface DownLoadClickListener {
        void download();
    }

    /**
     * The three views are kept as fields only so that setInfo can fill them in after the layout
     * has been built.
     */
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvButton;

    public MsgDialog(Context context, int themeResId, final DownLoadClickListener listener) {
        super(context, themeResId);
        // 20 dp, used both as the outer padding and as the space above and below the content.
        int pad = Utils.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(Utils.dp2px(context, 10));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvTitle);

        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(0, pad, 0, pad);
        root.addView(tvContent);

        tvButton = new TextView(context);
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvButton.setTextColor(Color.WHITE);
        tvButton.setGravity(Gravity.CENTER);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.parseColor("#F53666"));
        btnBg.setCornerRadius(Utils.dp2px(context, 22));
        tvButton.setBackground(btnBg);
        // The listener runs first, and the dialog then closes whether or not a listener was given.
        tvButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.download();
            }
            dismiss();
        });
        root.addView(tvButton, new LinearLayout.LayoutParams(Utils.dp2px(context, 200), Utils.dp2px(context, 44)));

        // The theme passed to super decides the window frame that surrounds this column.
        setContentView(root);
    }

    /**
     * Nothing else reads these texts, so calling this again simply replaces all three.
     */
    public void setInfo(String title, String content, String button) {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvButton.setText(button);
    }
}
