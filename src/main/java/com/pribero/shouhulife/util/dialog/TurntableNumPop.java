/*
 * Shows a full-screen popup about turntable draw counts, with an optional message, a button that
 * opens TurntableActivity and a close control. Everything is set up in the constructor, so the
 * caller only has to show it.
 */
package com.pribero.shouhulife.util.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.TurntableActivity;

/**
 * <pre>
 *     desc   : 转盘次数弹出框
 * </pre>
 */

public class TurntableNumPop extends PopupWindow {
    public TurntableNumPop(Activity activity, String info) {


        View view = activity.getLayoutInflater().inflate(R.layout.pop_turntable_num, null);
        TextView infoView = view.findViewById(R.id.tv_info);
        // A null or empty info keeps the text defined in the layout.
        if (!TextUtils.isEmpty(info))
            infoView.setText(info);
        view.findViewById(R.id.btn_go).setOnClickListener(v -> {

            // The popup dismisses itself after starting TurntableActivity, so it is no longer
            // showing when the user comes back to this screen.
            activity.startActivity(new Intent(activity, TurntableActivity.class));
            dismiss();
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
                    dismiss();
                }
        );
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }
}
