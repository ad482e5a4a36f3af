/*
 * Builds bottom menus and a loading dialog in code, with no layout files. Every menu factory
 * passes parallel arrays of ids, titles and listeners to createMenu, which adds one row per title
 * plus a cancel row to a focusable, full-width PopupWindow. The caller decides where to show the
 * popup, and any dismissal resets the activity's background alpha to 1.0. When several rows share
 * one listener, the listener tells them apart by the view ids assigned here.
 */
package com.pribero.shouhulife.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 底部菜单弹窗和加载框
 */
public class DialogUtil {

    /**
     * 聊天右上角菜单：清空聊天记录、设置聊天背景
     */
    public static PopupWindow deleteMsg(Activity activity, View.OnClickListener deleteListener, View.OnClickListener bgListener) {
        // Both rows get NO_ID and their own listener, so neither row carries an id and neither
        // listener needs to check which view was clicked.
        return createMenu(activity, new int[]{View.NO_ID, View.NO_ID}, new String[]{"清空聊天记录", "设置聊天背景"},
                new View.OnClickListener[]{deleteListener, bgListener});
    }

    /**
     * 长按文字消息：复制、删除
     */
    public static PopupWindow showCopyPop(Activity activity, View.OnClickListener listener) {
        // One listener serves both rows, so it must switch on R.id.pop_copy and R.id.pop_delete to
        // tell them apart.
        return createMenu(activity, new int[]{R.id.pop_copy, R.id.pop_delete}, new String[]{"复制", "删除"},
                new View.OnClickListener[]{listener, listener});
    }

    /**
     * 相册：图片、视频
     */
    public static PopupWindow showSelectPictureOrVideoPop(Activity activity, View.OnClickListener listener) {
        return createMenu(activity, new int[]{R.id.pop_img, R.id.pop_video}, new String[]{"图片", "视频"},
                new View.OnClickListener[]{listener, listener});
    }

    /**
     * 举报、拉黑
     */
    public static PopupWindow creatLaheiPop2(Activity activity, View.OnClickListener listener) {
        return createMenu(activity, new int[]{R.id.pop_jubao, R.id.pop_lahei}, new String[]{"举报", "拉黑"},
                new View.OnClickListener[]{listener, listener});
    }

    /**
     * 举报原因
     */
    public static PopupWindow creatReportPop(Activity activity, View.OnClickListener listener) {
        // Ids match titles by position, so R.id.pop_jubao_1 is the first reason. Reordering one
        // array without the other mismatches them.
        return createMenu(activity,
                new int[]{R.id.pop_jubao_1, R.id.pop_jubao_2, R.id.pop_jubao_3, R.id.pop_jubao_4, R.id.pop_jubao_5},
                new String[]{"色情低俗", "政治敏感", "广告骚扰", "诈骗", "其他"},
                new View.OnClickListener[]{listener, listener, listener, listener, listener});
    }

    /**
     * 拍照、相册
     */
    public static PopupWindow creatChangeData(Activity activity, View.OnClickListener listener) {
        return createMenu(activity, new int[]{R.id.pop_camera, R.id.pop_album}, new String[]{"拍照", "从相册选择"},
                new View.OnClickListener[]{listener, listener});
    }

    /**
     * Shows a dark box with a spinner right away unless the activity is finishing, and returns the
     * dialog in either case so the caller can dismiss it later.
     */
    public static Dialog showProgressDialog(Activity activity, String msg) {
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Tools.dp2px(activity, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#cc000000"));
        layout.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(msg)) {
            TextView tv = new TextView(activity);
            tv.setText(msg);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, padding / 2, 0, 0);
            layout.addView(tv);
        }
        dialog.setContentView(layout);
        // The back key closes the dialog, but taps outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private static PopupWindow createMenu(Activity activity, int[] ids, String[] titles, View.OnClickListener[] listeners) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // The last argument makes the popup focusable, so it receives key events and back presses
        // while it is shown.
        PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ids and listeners are read at each title's index, so both arrays must be at least as
        // long as titles.
        for (int i = 0; i < titles.length; i++) {
            TextView item = createItem(activity, titles[i]);
            if (ids[i] != View.NO_ID) item.setId(ids[i]);
            item.setOnClickListener(listeners[i]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(activity, 50));
            // A 1-pixel gap lets the grey layout background show through as a divider between the
            // white rows.
            lp.bottomMargin = 1;
            layout.addView(item, lp);
        }
        TextView cancel = createItem(activity, "取消");
        // The cancel row only dismisses the popup; it has no listener from the caller.
        cancel.setOnClickListener(v -> pop.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(activity, 50));
        lp.topMargin = Tools.dp2px(activity, 6);
        layout.addView(cancel, lp);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setAnimationStyle(R.style.PopupAnimation2);
        // Full alpha is restored on every dismissal, whether it comes from cancel, an outside tap
        // or the back key.
        pop.setOnDismissListener(() -> Tools.backgroundAlpha(activity, 1.0f));
        return pop;
    }

    private static TextView createItem(Activity activity, String title) {
        TextView tv = new TextView(activity);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }
}
