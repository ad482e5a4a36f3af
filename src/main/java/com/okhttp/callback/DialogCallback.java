/*
 * Ties a ProgressDialog's lifetime to a request: it opens in onBefore and closes in onAfter, which
 * OkHttpUtils posts for every outcome, cancelled ones included.
 */
package com.okhttp.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;

/**
 * A StringCallback that shows a progress dialog over the given activity while the request runs
 * (unless showDialog is false, or the context is no activity).
 */
public abstract class DialogCallback extends StringCallback {
    private Context context;
    private boolean showDialog;
    private ProgressDialog dialog;

    public DialogCallback(Context context) {
        this(context, true);
    }

    public DialogCallback(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onBefore(Request request, int id) {
        // Skipped when the activity is finishing; dialog then stays null and onAfter does nothing.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    @Override
    public void onAfter(int id) {
        // dialog is non-null only when context is an Activity, so the cast holds; a destroyed
        // activity's dialog is left alone.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
        // Cleared every time, so the same callback object can serve another request.
        dialog = null;
    }
}
