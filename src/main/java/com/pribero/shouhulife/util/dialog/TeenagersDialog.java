/*
 * Shows a modal real-name verification prompt over an Activity, reusing the teenager-mode layout
 * and replacing its content with a single notice. Back and outside touches do not close it. It
 * closes only through the close icon or the next button, and the next button also opens
 * BindPhoneActivity.
 */
package com.pribero.shouhulife.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.BindPhoneActivity;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.util.Tools;

/**
 * 实名认证提示框，与青少年模式提示框同一布局
 */
public class TeenagersDialog {
    private Activity mContext;

    public TeenagersDialog(Activity mContext) {
        this.mContext = mContext;
    }

    public void showCommitDialog() {
        // Showing a dialog for a finishing Activity can fail with a window token error, so nothing
        // is shown then.
        if (mContext.isFinishing())
            return;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_teenagers_new, null);
        Dialog dialog = new Dialog(mContext, R.style.Dialog);
        // The dialog is the display width less 72dp, leaving 36dp on each side, and as tall as its
        // content.
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(DensityUtil.getDisplayWidth(mContext) - Tools.dp2px(mContext, 72), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        if (tvTitle != null) tvTitle.setText("实名认证");
        LinearLayout llContent = inflate.findViewById(R.id.ll_content);
        // Title and content are looked up with null checks, but tv_next and iv_close are not, so
        // the layout must contain both.
        if (llContent != null) {
            llContent.removeAllViews();
            TextView tvInfo = new TextView(mContext);
            tvInfo.setText("根据国家相关规定，使用本应用需要完成实名认证，请绑定手机号和身份证信息。");
            tvInfo.setTextColor(Color.parseColor("#333333"));
            llContent.addView(tvInfo);
        }
        TextView tv_next = inflate.findViewById(R.id.tv_next);
        tv_next.setText("去实名认证>");
        tv_next.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, BindPhoneActivity.class));
            if (dialog.isShowing())
                dialog.dismiss();
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });
    }
}
