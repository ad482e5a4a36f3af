/*
 * Shows a list of records fetched from the server for a chosen year and month. onCreate sets up
 * the list and fills the label with the current month as "year-MM". Tapping the label opens a
 * year-month picker that rewrites the label. Tapping search sends the label text, together with
 * the user id, as the query, and a successful reply replaces the adapter's data. The label text is
 * the only state shared between the picker and the search, so the query is exactly what the label
 * shows. The label's arrow points up while the picker is open and down after a date is chosen.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DrawRecordBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.TixianRecordAdapter;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 提现记录
 */

public class TixianRecordActivity extends BaseActivity {

    /**
     * Both views are used right after super.onCreate returns, so they must already be bound by
     * that point.
     */
    @BindView(R.id.select_time_tv)
    TextView selectTimeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TixianRecordAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_tixian_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).
                color(getResources().getColor(R.color.color_line)).build();
        recyclerView.addItemDecoration(decoration);
        // Each record row uses the item_bill layout.
        adapter = new TixianRecordAdapter(this, R.layout.item_bill);
        recyclerView.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added. For March, get returns 2, the label
        // gets 3, and the padding turns it into "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        selectTimeTv.setText(year + "-" + (month < 10 ? ("0" + month) : month));
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.select_time_tv)
    public void selectTimeClick() {
        // The arrow flips upward to show that the picker is open.
        PictureUtil.setDrawableRight(selectTimeTv, R.drawable.arrow_top);
        TimePickerDialog dialog = new TimePickerDialog.Builder().setType(Type.YEAR_MONTH)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                        Calendar calendar = Calendar.getInstance();
                        // The picker returns milliseconds, so Calendar converts them back into
                        // year and month using the same formatting as onCreate.
                        calendar.setTimeInMillis(millseconds);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        selectTimeTv.setText(year + "-" + (month < 10 ? ("0" + month) : month));
                        PictureUtil.setDrawableRight(selectTimeTv,
                                R.drawable.arrow_down);
                    }
                }).setTitleStringId("")
                .build();
        dialog.show(getSupportFragmentManager(), "year_month");
    }

    @OnClick(R.id.bill_search)
    public void searchClick() {
        // The label text goes to the server unchanged as the date parameter.
        getData(selectTimeTv.getText().toString());
    }

    private void getData(String date) {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_DRAWORDER_LIST)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("date", date)
                .build().execute(new DialogCallback(this, true) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // An isError value of 0 means success, and the data string is then parsed as a
                // JSON array of records.
                if (response.getIsError() == 0) {
                    List<DrawRecordBean> list = JSON.parseArray(response.getData(),
                            DrawRecordBean.class);
                    // If parsing gives null, the rows already on screen stay unchanged.
                    if (list != null)
                        adapter.setNewData(list);
                } else {
                    // On a server-side error, the server's own message is shown.
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
