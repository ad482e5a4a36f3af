/*
 * Collects withdrawal account details (receiving account, ID number, name and phone), prefilled
 * from a TixianDianQianBean passed as the "data" extra. commitClick checks the four fields in
 * order and posts them with the user id. On success it opens the URL returned in the response data
 * with an ACTION_VIEW intent. The activity stays open after that intent starts; only the back view
 * closes it.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.TixianDianQianBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class BindPigActivity extends BaseActivity {
    @BindView(R.id.alipay_card)
    EditText etCard;
    @BindView(R.id.alipay_IDcard)
    EditText tvIDCard;
    @BindView(R.id.alipay_homeName)
    EditText etName;
    @BindView(R.id.alipay_phonenum)
    EditText etPhone;

    /**
     * Prefill source read from the intent in onCreate and not used after that.
     */
    TixianDianQianBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_pig;
    }

    @Override
    public int statusBarColor() {
        return R.color.text_color_7;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is prefilled only when the bean holds non-empty text; otherwise the layout's
        // own text is left in place.
        bean = (TixianDianQianBean) getIntent().getSerializableExtra("data");
        if (!TextUtils.isEmpty(bean.getCell())) {
            etPhone.setText(bean.getCell());
        }
        if (!TextUtils.isEmpty(bean.getAlipay_no())) {
            etCard.setText(bean.getAlipay_no());
        }
        if (!TextUtils.isEmpty(bean.getIdentno())) {
            tvIDCard.setText(bean.getIdentno());
        }
        if (!TextUtils.isEmpty(bean.getRealname())) {
            etName.setText(bean.getRealname());
        }
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.update_compelet_tv)
    public void commitClick() {
        // Checks stop at the first empty field, so only one toast appears at a time, in the order
        // account, ID, name, phone.
        String card = etCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            showResultToast("请输入收款账户", 2);
            return;
        }
        String id = tvIDCard.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            showResultToast("请输入身份证号", 2);
            return;
        } else {
            // The literal "未知" ("unknown") is rejected the same way as an empty field.
            if(id.equals("未知")){
                showResultToast("请输入身份证号", 2);
                return;
            }
        }
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showResultToast("请输入姓名", 2);
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showResultToast("请输入手机号", 2);
            return;
        }
        // Spaces are removed from inside the account only; the other values are sent just trimmed.
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_SETDRAWSIGN)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("realname", name)
                .addParams("cell", phone)
                .addParams("identno", id)
                .addParams("alipayno", card.replace(" ", ""))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showResultToast("提交失败", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        if (httpResultBean.getIsError() == 0) {
                            // The data is expected to be a JSON object string with a "url" key.
                            // Its value is parsed into a Uri and handed to whatever app handles
                            // VIEW for it.
                            JSONObject object = JSON.parseObject(httpResultBean.getData());
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(object.getString("url"));
                            intent.setData(content_url);
                            startActivity(intent);
                        } else {
                            showResultToast(httpResultBean.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
