/*
 * Builds a full-screen rules popup whose text comes from the server. The constructor inflates the
 * layout, starts an asynchronous resource-list request, wires up the close icon and sets the
 * window options. The textView field is shared with the request callback, so the text may appear
 * after the popup is already showing, or not at all if the request fails.
 */
package com.pribero.shouhulife.util.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.RESBean;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

/**
 * <pre>
 *     desc   : 规则
 * </pre>
 */

public class TurntableGuiZhePop extends PopupWindow {

    TextView textView;

    public TurntableGuiZhePop(Activity activity) {


        View view = activity.getLayoutInflater().inflate(R.layout.pop_turntable_guize, null);
        textView = view.findViewById(R.id.tv_info);

        OkHttpUtils.get(this).url(URLConstants.URL_GET_RESOURCELIST).addParams("code", "3215").build().execute(new StringCallback() {
            @Override
            public void onResponse(HttpResultBean res) {
                super.onResponse(res);
                if (res.getIsError() == 0) {
                    try {
                        // Only the first parsed entry's val is shown; an empty list or malformed
                        // JSON throws here and is caught, leaving the layout's default text in
                        // place.
                        List<RESBean> reSbeans = JSON.parseArray(res.getData(), RESBean.class);
                        textView.setText(reSbeans.get(0).getVal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network errors are ignored and the text stays unchanged.
            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });

        view.findViewById(R.id.iv_close_guize).setOnClickListener(v -> {
                    dismiss();
                }
        );
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        // A background drawable is set so that touches outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }
}
