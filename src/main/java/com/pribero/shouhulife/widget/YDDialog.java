/*
 * Builds the app's prompt dialog entirely in code: a white rounded panel holding an optional bold
 * title, an optional message and a row of at most two buttons separated by 1 px lines. The Builder
 * only stores texts, listeners and the side choice. create() turns them into views, and show() is
 * create() followed by Dialog.show(). Each button is a TextView whose click first calls its
 * listener with the dialog and the button constant, then dismisses.
 */
package com.pribero.shouhulife.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The app's prompt dialog: a title, a message and up to two buttons. A button runs its listener
 * and then closes the dialog. By default the positive button sits on the left; setLeftOk(false)
 * puts it on the right.
 */
public class YDDialog extends Dialog {

    /**
     * Declares no methods beyond those of PopupWindow.OnDismissListener.
     */
    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }

    public YDDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * true places the positive button first, on the left. false places the negative button
         * first.
         */
        private boolean leftOk = true;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftOk(boolean leftOk) {
            this.leftOk = leftOk;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public YDDialog create() {
            final YDDialog dialog = new YDDialog(context);
            // Must run before setContentView, because the framework throws when a window feature
            // is requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            // The rounded corners belong to the panel drawable. The transparent window background
            // set below lets them show.
            bg.setCornerRadius(Utils.dp2px(context, 10));
            root.setBackground(bg);
            int pad = Utils.dp2px(context, 20);

            // A null or empty title adds no view, so the message then sits at the top. The message
            // is handled the same way below.
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTitle.setTextColor(Color.parseColor("#333333"));
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(pad, pad, pad, 0);
                root.addView(tvTitle);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView tvMessage = new TextView(context);
                tvMessage.setText(message);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvMessage.setTextColor(Color.parseColor("#666666"));
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.setPadding(pad, pad, pad, pad);
                root.addView(tvMessage);
            }

            // Buttons are tested for null text, not for emptiness, so an empty string still makes
            // a button. With neither text set there is no line and no button row.
            if (positiveText != null || negativeText != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                TextView ok = positiveText == null ? null
                        : button(dialog, positiveText, Color.parseColor("#F53666"), positiveListener, DialogInterface.BUTTON_POSITIVE);
                TextView cancel = negativeText == null ? null
                        : button(dialog, negativeText, Color.parseColor("#999999"), negativeListener, DialogInterface.BUTTON_NEGATIVE);
                // Example: only a negative button with leftOk true gives first null and second the
                // cancel button. The row then holds just that button, with no divider.
                TextView first = leftOk ? ok : cancel;
                TextView second = leftOk ? cancel : ok;
                if (first != null) {
                    // Zero width with weight 1 splits the row evenly: two buttons get half each,
                    // and a single button takes the whole row.
                    buttons.addView(first, new LinearLayout.LayoutParams(0, Utils.dp2px(context, 48), 1));
                }
                if (first != null && second != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (second != null) {
                    buttons.addView(second, new LinearLayout.LayoutParams(0, Utils.dp2px(context, 48), 1));
                }
                root.addView(buttons);
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The width is 80 % of the screen width in pixels, so 1080 px gives 864 px. The
                // height wraps the content.
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Returns the dialog that is already showing, so the caller can dismiss it later.
         */
        public YDDialog show() {
            YDDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE and reaches the listener
         * unchanged.
         */
        private TextView button(final YDDialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                // Runs after the listener, and also when no listener was set, so every button
                // closes the dialog.
                dialog.dismiss();
            });
            return tv;
        }
    }
}
