/*
 * Shows a non-cancelable dialog that sends the user to TeenagersTipActivity to switch teenager
 * mode. The constructor stores the activity and the current state, and each call to
 * showCommitDialog builds and shows a new dialog.
 */
package com.pribero.shouhulife.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.TeenagersTipActivity;
import com.pribero.shouhulife.util.DensityUtil;
import com.pribero.shouhulife.util.Tools;

public class TeenagersNewDialog {
    private Activity mContext;
    private boolean isOpen; // 当前状态

    public TeenagersNewDialog(Activity mContext,boolean isOpen) {
        this.isOpen = isOpen;
        this.mContext = mContext;
    }


    /**
     * 青少年模式提示框
     *
     */

    public void showCommitDialog() {
        // Showing a dialog on a finishing activity can fail with a window token error, so nothing
        // is shown in that case.
        if (mContext.isFinishing())
            return;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_teenagers_new, null);
        Dialog dialog = new Dialog(mContext, R.style.Dialog);
        // The width is the display width minus 72dp, which leaves 36dp on each side; for example,
        // a 1080px screen at density 3 gives 1080 - 216 = 864px.
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(DensityUtil.getDisplayWidth(mContext) - Tools.dp2px(mContext, 72), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        TextView tv_next = (TextView) inflate.findViewById(R.id.tv_next);
        tv_next.setText(isOpen?"开启青少年模式>":"关闭青少年模式>");

        // Both branches pass isOpen as the "isopen" extra, and the dialog is dismissed after the
        // activity has been started.
        tv_next.setOnClickListener(v-> {
            if (isOpen)
                mContext.startActivity(new Intent(mContext, TeenagersTipActivity.class).putExtra("isopen",true));
            else
                mContext.startActivity(new Intent(mContext, TeenagersTipActivity.class).putExtra("isopen",false));


            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

        });

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }


}
