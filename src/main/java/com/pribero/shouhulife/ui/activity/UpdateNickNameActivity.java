/*
 * Lets the user change their nickname by picking from names the server supplies rather than by
 * typing. The current nick from sp is shown, tapping it only shows a toast, and tapping a list row
 * copies that row's value into it. getNickData fetches ten candidates at start and again each time
 * tv_next is tapped, and commitClick sends the shown text with the stored uid. A successful reply
 * saves the nick under Constants.USER_NICK, returns RESULT_OK and closes.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.NickBean;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 修改昵称
 */
public class UpdateNickNameActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nick_edit)
    TextView nickEditText;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private NickAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_update_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setFlags replaces all the paint flags with the underline flag alone.
        tvNext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        String nickName = sp.getString(Constants.USER_NICK, "");
        nickEditText.setText(nickName);
        nickEditText.setOnClickListener(v -> showResultToast("无法自定义昵称，请选择名称修改", 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NickAdapter();
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, so this.adapter is named explicitly; the
        // chosen val becomes the text that commitClick sends.
        adapter.setOnItemClickListener((adapter, view, position) -> nickEditText.setText(this.adapter.getItem(position).getVal()));
        getNickData();
    }

    @OnClick(R.id.tv_next)
    public void getNickData() {
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_USER_NICKL)
                .addParams("size", 10)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean baseBean) {
                        super.onResponse(baseBean);
                        if (baseBean.getIsError() == 0) {
                            List<NickBean> list = JSON.parseArray(baseBean.getData(), NickBean.class);

                            if (list != null && list.size() > 0) {
                                adapter.setNewData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    void setData(String junk) {

    }

    @OnClick(2131297288)
    public void commitClick() {
        // The text is trimmed before sending, and an empty text is still sent; the uid falls back
        // to 0 when none is stored under Constants.USER_UID.
        String content = nickEditText.getText().toString().trim();
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_CHANGE_USER_DATA)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                .addParams("nick", content)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            showResultToast("修改成功", 0);
                            // The nick is stored locally only after the server accepts it.
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString(Constants.USER_NICK, content);
                            edit.apply();
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    @OnClick(2131297286)
    public void backClick() {
        finish();
    }

    /**
     * Shows each NickBean's val in item_text of the item_nick layout; it starts with an empty list
     * until getNickData supplies one.
     */
    public class NickAdapter extends BaseQuickAdapter<NickBean, BaseViewHolder> {

        public NickAdapter() {
            super(R.layout.item_nick, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, NickBean item) {
            helper.setText(R.id.item_text, item.getVal());
        }
    }
}
