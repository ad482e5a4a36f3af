/*
 * Shows top-up options loaded from the server. Tapping a row opens PayTypePop at the bottom of the
 * window with that row's money and id, and dims the window until the popup is dismissed. The
 * adapter is built from the user's VIP and SVIP values stored in sp. A click on the banner image
 * opens VipActivity, and the back control closes the screen. init runs once from onCreate, sets up
 * the list and listener, and then requests the data.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PayBean;
import com.pribero.shouhulife.ui.adapter.TopUpAdapter;
import com.pribero.shouhulife.ui.popup.PayTypePop;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import okhttp3.Call;

public class TopUpActivity extends BaseActivity {
    @BindView(R.id.topup_list)
    RecyclerView recyclerView;

    private TopUpAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_topup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.topup_bakc)
    public void backClick() {
        finish();
    }


    @OnClick(R.id.iv_guanggao)
    public void guanggaoClick() {
        startActivity(VipActivity.class);
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is inset 57 dp on the left and 0 on the right, converted to pixels for this
        // screen.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.progressbar_back))
                .margin(Tools.dp2px(this, 57), 0)
                .build();
        recyclerView.addItemDecoration(decoration);
        // When the keys are missing, both values fall back to 0.
        adapter = new TopUpAdapter(sp.getInt(Constants.USER_VIP, 0),
                sp.getInt(Constants.USER_SVIP, 0));
        recyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter hides the field, which is why the row data is read
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PayTypePop pop = new PayTypePop(this, this.adapter.getData().get(position).getMoney()
                    , "" + this.adapter.getData().get(position).getId(), false);
            // Registering the dismiss listener before dimming ensures that closing the popup
            // restores full opacity.
            pop.setOnDismissListener(() -> backgroundAlpha(1f));
            backgroundAlpha(0.4f);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        });
        getList();
    }

    private void getList() {
        OkHttpUtils.get(this).url(URLConstants.URL_TOPUP_lIST)
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // The base callback runs first, before the result is checked.
                super.onResponse(response);
                // An isError value of 0 means success, and the data string is then parsed as a
                // JSON array of options.
                if (response.getIsError() == 0) {
                    List<PayBean> list = JSON.parseArray(response.getData(),
                            PayBean.class);
                    adapter.setNewData(list);
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
