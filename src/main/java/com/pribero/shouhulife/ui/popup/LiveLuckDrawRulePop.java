/*
 * Full-screen popup that shows the lucky-wheel rules with a close button. The rule text is parsed
 * as HTML, and null or empty text leaves the view blank. show centres the popup on the activity's
 * decor view.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 幸运转盘活动规则
 */
public class LiveLuckDrawRulePop extends PopupWindow {
    private final Activity activity;

    public LiveLuckDrawRulePop(Activity activity, String rule) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_luck_draw_rule, null);
        ((TextView) view.findViewById(R.id.tv_rule)).setText(TextUtils.isEmpty(rule) ? "" : Html.fromHtml(rule));
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable must be set for outside-touch and back-key dismissal to take
        // effect. It is fully transparent, so the room stays visible behind the rules.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
