/*
 * Lists the user's saved withdrawal targets as two cards, zfb and bank, plus a separately toggled
 * weixin entry, and lets the user add, delete or pick one. onCreate reads the DepositBean extra
 * and starts two requests. getDataNew() fills datas from the server and initHead() redraws both
 * cards from it, while getVisible() shows or hides the zfb and weixin sections from remote
 * resource flags. datas is the shared state: the has/hash lookups read it, delete() removes from
 * it, and each change goes back to the caller as a "list" extra with result code -1. Picking a
 * bound card opens WithdrawActivity and finishes; picking an empty one opens a binding screen
 * whose OK result reloads the list.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.TixianBean;
import com.pribero.shouhulife.entity.TixianDianQianBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TixianListActivity extends BaseActivity {

    @BindView(R.id.item_bank_add)
    LinearLayout tvBankAdd;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.item_bnak_username)
    TextView tvBankName;
    @BindView(R.id.item_bank_usercard)
    TextView tvBankCard;
    @BindView(R.id.item_bank_typename)
    TextView tvBankTypeName;
    @BindView(R.id.item_bank_delete)
    ImageView ivBankDelete;
    @BindView(R.id.item_bank_root)
    FrameLayout flBank;

    @BindView(R.id.item_zfb_add)
    LinearLayout tvZfbAdd;
    @BindView(R.id.item_zfb_username)
    TextView tvZfbName;
    @BindView(R.id.item_zfb_usercard)
    TextView tvZfbCard;
    @BindView(R.id.item_zfb_typename)
    TextView tvZfbTypeName;
    @BindView(R.id.item_zfb_delete)
    ImageView ivZfbDelete;
    @BindView(R.id.item_zfb)
    FrameLayout flZfb;
    @BindView(R.id.item_weixin)
    FrameLayout flZwx;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.ll_zfb)
    LinearLayout llZFB;
    /**
     * Passed through unchanged to WithdrawActivity and WeixinTixianActivity; it is null when the
     * starting intent has no DepositBean extra.
     */
    private DepositBean depositBean;

    /**
     * Holds the withdrawal entries from the last successful load. initHead() and the lookups use
     * the first entry of each paytype, so later entries of the same paytype are never shown.
     */
    ArrayList<TixianBean> datas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        depositBean = (DepositBean) getIntent().getSerializableExtra("DepositBean");
        // The two requests are independent, and their callbacks may arrive in either order.
        getDataNew();
        getVisible();
    }

    private void getVisible() {
        // Asks for the resources with codes 171 and 170 in one call. A failed request or an error
        // response leaves every section at its layout default visibility.
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_RESOURCELIST)
                .addParams("code", "171,170")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            JSONArray datas = JSON.parseArray(response.getData());
                            for (int i = 0; i < datas.size(); i++) {
                                JSONObject json = datas.getJSONObject(i);
                                if (json.getString("resource_code").equals("171")) {
                                    // A remark of exactly 1 shows the weixin entry. Any other
                                    // value hides it, including a missing remark, which
                                    // getIntValue reads as 0.
                                    findViewById(R.id.item_weixin).setVisibility(json.getIntValue("remark") == 1 ? View.VISIBLE : View.GONE);
                                }
                                if (json.getString("resource_code").equals("170")) {
                                    llZFB.setVisibility(json.getIntValue("remark") == 1 ? View.VISIBLE : View.GONE);
                                    // The red notice is appended, not set, after whatever tvInfo
                                    // already holds, once for each 170 entry in the response. The
                                    // span covers the whole string, leading newline included.
                                    if(json.getIntValue("remark") == 1) {
                                        SpannableString spannableString = new SpannableString("\n" + "提现请必须打开支付宝隐私设置，并开启“通过手机号找到我”");
                                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                                        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvInfo.append(spannableString);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Loads the account's withdrawal info, with the entry list nested inside it as drawlist.
     * Called from onCreate and again after a binding screen returns OK.
     */
    public void getDataNew() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_WITHDROW)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                        // On a network failure the cards are still drawn from what datas already
                        // holds. On first load it is empty, so both cards show their add prompt.
                        initHead();
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            TixianDianQianBean bean = JSON.parseObject(response.getData(), TixianDianQianBean.class);
                            // An is_sign of 0 sends the whole bean to BindPigActivity and finishes
                            // this screen before datas or the cards are touched.
                            if (bean.getIs_sign() == 0) {
                                startActivity(new Intent(TixianListActivity.this, BindPigActivity.class)
                                        .putExtra("data", bean));
                                finish();
                                return;
                            }

                            List<TixianBean> list = bean.getDrawlist();
                            // A null drawlist keeps the previous datas and result; an empty list
                            // clears them.
                            if (list != null) {
                                datas.clear();
                                datas.addAll(list);
                                Intent intent = new Intent();
                                intent.putExtra("list", datas);
                                // -1 is Activity.RESULT_OK. The caller gets the full current list
                                // on every change, not just the change.
                                setResult(-1, intent);
                            }
                            initHead();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                            // A server-side error closes the screen after the toast, unlike
                            // getData(), which stays open and redraws.
                            finish();
                        }
                    }
                });
    }

    /**
     * Does the same list refresh as getDataNew() but from the list endpoint. That endpoint returns
     * the entries as a bare array and has no is_sign redirect.
     */
    public void getData() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_WITHDROW_LIST)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                        initHead();
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            List<TixianBean> list = JSON.parseArray(response.getData(), TixianBean.class);
                            if (list != null) {
                                datas.clear();
                                datas.addAll(list);
                                Intent intent = new Intent();
                                intent.putExtra("list", datas);
                                setResult(-1, intent);
                            }
                        }
                        initHead();
                    }
                });
    }


    /**
     * Redraws both cards from datas. A card with a matching entry gets the filled background and
     * shows its details with the add prompt hidden; otherwise the details are hidden and the add
     * prompt is shown. editClick() reads the add prompt's visibility to tell whether a card is
     * bound, so the prompt must stay in step with datas.
     */
    private void initHead() {
        TixianBean tixianBean;

        tixianBean = hashZfb();
        if (tixianBean != null) {
            flZfb.setBackgroundResource(R.drawable.bg_ract_theme_18);
            tvZfbName.setText(tixianBean.getRealname());
            tvZfbCard.setText(StringUtills.getXinghao(tixianBean.getAlipayno()));
            tvZfbCard.setVisibility(View.VISIBLE);
            tvZfbName.setVisibility(View.VISIBLE);
            tvZfbTypeName.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the views' space in the layout whether the card is
            // bound or empty.
            tvZfbAdd.setVisibility(View.INVISIBLE);
        } else {
            flZfb.setBackgroundResource(R.mipmap.bg_txfs);
            tvZfbCard.setVisibility(View.INVISIBLE);
            tvZfbName.setVisibility(View.INVISIBLE);
            tvZfbTypeName.setVisibility(View.INVISIBLE);
            tvZfbAdd.setVisibility(View.VISIBLE);
        }

        tixianBean = hasBank();
        if (tixianBean != null) {
            flBank.setBackgroundResource(R.drawable.bg_ract_theme_18);
            tvBankName.setText(tixianBean.getRealname());
            tvBankCard.setText(StringUtills.getXinghao(tixianBean.getAlipayno()));
            tvBankTypeName.setText(tixianBean.getBankname());
            tvBankName.setVisibility(View.VISIBLE);
            tvBankCard.setVisibility(View.VISIBLE);
            tvBankTypeName.setVisibility(View.VISIBLE);
            tvBankAdd.setVisibility(View.INVISIBLE);

        } else {
            flBank.setBackgroundResource(R.mipmap.bg_txfs);
            tvBankName.setVisibility(View.INVISIBLE);
            tvBankCard.setVisibility(View.INVISIBLE);
            tvBankTypeName.setVisibility(View.INVISIBLE);
            tvBankAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the first entry with paytype 2, or null, by a linear scan of datas.
     */
    private TixianBean hasBank() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getPaytype() == 2) {
                return datas.get(i);
            }
        }
        return null;
    }

    /**
     * Does the same scan for paytype 1.
     */
    private TixianBean hashZfb() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getPaytype() == 1) {
                return datas.get(i);
            }
        }
        return null;
    }

    private TixianBean hashWeixin() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getPaytype() == 4) {
                return datas.get(i);
            }
        }
        return null;
    }


    /**
     * Picks the mode from the button's own text. In "编辑" mode it shifts each bound card 20dp left,
     * shows its delete icon and relabels the button "取消". The other branch undoes this for both
     * cards, whether or not they were shifted.
     */
    @OnClick(R.id.tv_edit)
    public void editClick() {
        if (tvEdit.getText().toString().equals("编辑")) {


            // A visible add prompt means the card has no entry, so it gets no delete icon.
            if (tvBankAdd.getVisibility() != View.VISIBLE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flBank.getLayoutParams();
                // The negative margin slides the card 20dp left, with the layout params object
                // changed in place.
                params.leftMargin = 0 - Tools.dp2px(this, 20);
                ivBankDelete.setVisibility(View.VISIBLE);
            }

            if (tvZfbAdd.getVisibility() != View.VISIBLE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flZfb.getLayoutParams();
                params.leftMargin = 0 - Tools.dp2px(this, 20);
                ivZfbDelete.setVisibility(View.VISIBLE);
            }

            tvEdit.setText("取消");

        } else {

            tvEdit.setText("编辑");

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flBank.getLayoutParams();
            params.leftMargin = Tools.dp2px(this, 20);
            ivBankDelete.setVisibility(View.GONE);

            params = (LinearLayout.LayoutParams) flZfb.getLayoutParams();
            params.leftMargin = Tools.dp2px(this, 20);
            ivZfbDelete.setVisibility(View.GONE);

        }
    }


    @OnClick(R.id.item_zfb_delete)
    public void zfbDeleteClick() {
        // The lookup runs when the user confirms, not when the dialog opens, so it deletes
        // whatever zfb entry datas holds at that moment.
        final YDDialog dialog = new YDDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要删除此提现方式吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(hashZfb());
                    }
                }).create();
        dialog.show();

    }

    @OnClick(R.id.item_bank_delete)
    public void bankDeleteClick() {
        final YDDialog dialog = new YDDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要删除此提现方式吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(hasBank());
                    }
                }).create();
        dialog.show();

    }

    @OnClick({R.id.item_zfb})
    public void zfbClick() {
        // A bound entry opens WithdrawActivity and closes this screen. Otherwise the binding
        // screen opens with request code 101, so onActivityResult can reload.
        TixianBean bean = hashZfb();
        if (bean != null) {
            Intent intent = new Intent(this, WithdrawActivity.class);
            intent.putExtra("tixian", bean);
            intent.putExtra("DepositBean", depositBean);
            startActivity(intent);
            finish();
        } else {
            startActivityForResult(new Intent(this, AlipayActivity.class), 101);
        }
    }

    @OnClick(R.id.item_bank_root)
    public void bankClick() {
        TixianBean bean = hasBank();
        if (bean != null) {
            Intent intent = new Intent(this, WithdrawActivity.class);
            intent.putExtra("tixian", bean);
            intent.putExtra("DepositBean", depositBean);
            startActivity(intent);
            finish();
        } else {
            startActivityForResult(new Intent(this, BindBankActivity.class), 101);
        }
    }

    /**
     * Opens the weixin screen without checking datas, passing only the DepositBean and no entry.
     */
    @OnClick({R.id.item_weixin})
    public void weixinClick() {
        Intent intent = new Intent(this, WeixinTixianActivity.class);
        intent.putExtra("DepositBean", depositBean);
        startActivity(intent);
        finish();
    }


    /**
     * Deletes one entry on the server and, on success, locally. A null entry, which a lookup
     * returns when no entry has that paytype, does nothing.
     */
    private void delete(final TixianBean tixianBean) {
        if (tixianBean == null) {
            return;
        }

        OkHttpUtils.post(this)
                .url(URLConstants.URL_WITHDROW_DETELE + "?uid=" + UserModel.getMyUid(this) + "&did=" + tixianBean.getDrawingid())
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
                            showResultToast("删除成功", 0);
                            // tixianBean is the instance a lookup took from datas, so this removes
                            // that entry from the list.
                            datas.remove(tixianBean);
                            // editClick() is what shows the delete icons, so the screen is
                            // normally in edit mode here. This call leaves edit mode and resets
                            // both cards before initHead() redraws them.
                            editClick();
                            initHead();
                            Intent intent = new Intent();
                            intent.putExtra("list", datas);
                            setResult(-1, intent);
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });

    }


    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101, which both binding screens use, reloads the list; a
        // cancelled binding changes nothing.
        if (resultCode == -1) {
            if (requestCode == 101) {
                getDataNew();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tixian_list;
    }
}
