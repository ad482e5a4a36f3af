/*
 * Screen where the user picks one of three fixed reasons and submits an account-cancellation
 * request. DestoryAdapter holds the reasons as DestoryBean rows, and the click handler in onCreate
 * keeps just one of them checked. On submit, getCheck supplies the chosen reason, which is posted
 * as JSON with the stored uid. If the response's isError is 0, exitLogin clears local state and
 * reopens MainActivity with flag 1.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.agora.AgoraRTMService;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DestoryActivity extends BaseActivity {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DestoryAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_destory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setFlags replaces the paint's whole flag set, including anti-aliasing, which is why the
        // next line turns anti-aliasing back on.
        tvInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvInfo.getPaint().setAntiAlias(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DestoryAdapter();
        recyclerView.setAdapter(adapter);
        // Single choice works by clearing every row, checking the tapped one and redrawing all
        // rows. The lambda's own adapter parameter shadows the field, so the field is reached
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<DestoryBean> data = this.adapter.getData();
            for (DestoryBean bean : data) {
                bean.setCheck(false);
            }
            data.get(position).setCheck(true);
            this.adapter.notifyDataSetChanged();
        });
    }

    /**
     * Adapter over a fixed list of reasons whose check icons mirror each bean's isCheck flag.
     */
    public class DestoryAdapter extends BaseQuickAdapter<DestoryBean, BaseViewHolder> {

        /**
         * The first reason starts checked, so getCheck returns a row even if the user submits
         * without tapping.
         */
        public DestoryAdapter() {
            super(R.layout.item_destory);
            List<DestoryBean> beans = new ArrayList<>();
            beans.add(new DestoryBean("不想用了", true));
            beans.add(new DestoryBean("用其他账号", false));
            beans.add(new DestoryBean("其他原因", false));
            setNewData(beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, DestoryBean item) {
            helper.setText(R.id.item_tips, item.getName());
            // The checked or unchecked icon drawn to the right of the text is the only visible
            // sign of which reason is selected.
            PictureUtil.setDrawableRight((TextView) helper.getView(R.id.item_tips), item.isCheck() ? R.mipmap.ic_vip_checked : R.mipmap.ic_vip_nocheck);
        }

        /**
         * Returns the first checked row, or null when none is checked. Because of the click
         * handler, there is at most one.
         */
        public DestoryBean getCheck() {
            List<DestoryBean> data = getData();
            for (DestoryBean bean : data) {
                if (bean.isCheck) {
                    return bean;
                }
            }
            return null;
        }
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void submitClick() {
        DestoryBean check = adapter.getCheck();
        // A null result shows a prompt and stops before any request is sent.
        if (check == null) {
            showResultToast("请选择注销原因", 2);
            return;
        }
        // Falls back to 0 when no uid is stored, and that 0 is still sent.
        int uid = sp.getInt(Constants.USER_UID, 0);
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_DESTORY)
                .addParams("uid", uid)
                .addParams("reason", check.name)
                .addParams("yzt", Tools.getCheckMsg(uid + ""))
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // The base DialogCallback handling runs before the result is inspected.
                super.onResponse(response);
                // isError 0 is success. Any other value shows the server's error message, and the
                // user stays on the screen.
                if (response.getIsError() == 0) {
                    showResultToast("注销成功", 0);
                    exitLogin();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Local data, the RTM service, notifications and the application's login state are handled
     * first. MainActivity is started with flag 1 before finishall is called.
     */
    private void exitLogin() {
        Tools.deleteAll();
        startService(new Intent(this, AgoraRTMService.class));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll(); // 清除通知栏所有消息
        BaseApplicasion.getInstance().exitLogin();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);
        BaseApplicasion.finishall();
    }

    @OnClick(R.id.tv_info)
    public void infoClick() {
        Intent intent = new Intent(this, DestoryInfoActivity.class);
        intent.putExtra("title", "注销说明");
        startActivity(intent);
    }

    /**
     * One reason row. name is both the label shown and the value sent, and isCheck drives the icon
     * and getCheck.
     */
    public class DestoryBean {
        String name;
        boolean isCheck;

        public DestoryBean(String name, boolean isCheck) {
            this.name = name;
            this.isCheck = isCheck;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
