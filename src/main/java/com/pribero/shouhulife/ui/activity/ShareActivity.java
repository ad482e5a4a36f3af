/*
 * Shows the invitation screen: a ranking list whose header panel holds invite totals, the user's
 * own share code, a form for binding another user's code, and buttons that share or copy a link
 * built from the stored user id. onCreate builds the list and its header first. It then fires
 * three independent requests whose callbacks fill the header text, the ranking rows and the code
 * rows, so the view fields they write to must already exist. beanTotal is shared between the
 * totals request and the tab switcher clickChange, which reads whichever bean is current. The
 * share title, description and URL prepared in initShare are reused by both WeChat buttons, the
 * copy button and the ShowCode screen.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.InvateRankBean;
import com.pribero.shouhulife.entity.InvateTotalBean;
import com.pribero.shouhulife.entity.RESBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.InvateRankAdapter;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Call;

/**
 * 邀请管理
 */
public class ShareActivity extends BaseActivity  {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InvateRankAdapter adapter;

    //TextView
    TextView tvBtnRen;
    /**
     * These header fields are not bound from the layout but looked up in initItemView from the
     * inflated header view, so they stay null until that method runs.
     */
    TextView tvBtnSY;

    TextView tvShareK1;
    TextView tvShareK2;

    TextView tvShareV1;
    TextView tvShareV2;

    TextView tvInfos;

    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;

    @BindView(R.id.tv_tuiguangtongji)
    TextView tvTongJi;

    @BindView(R.id.tv_wc)
    TextView tvWX;

    @BindView(R.id.tv_friend)
    TextView tvFriend;

    //输入邀请码
    @BindView(R.id.cl_input_code)
    ConstraintLayout clInputCode;

    @BindView(R.id.et_input_code)
    EditText etInputCode;

    //我的邀请码
    @BindView(R.id.tv_mycode)
    TextView tvMyCode;

    @BindView(R.id.cl_spreadid)
    ConstraintLayout clSpreadId;

    @BindView(R.id.tv_spreadcode)
    TextView tvSpreadId;


    ImageView ivBG;

    /**
     * Starts as a fresh bean so clickChange has something to read before the totals request
     * returns; each successful totals response replaces it entirely.
     */
    InvateTotalBean beanTotal = new InvateTotalBean();

    /**
     * Filled by initShare as SHAREURL plus ?uid= and the stored uid, e.g. uid 42 gives
     * SHAREURL?uid=42; -1 appears when no uid is stored.
     */
    private String shareUrl = "";

    String text = "";

    String description = "";

    private IWXAPI api;


    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initItemView, which adds the header view to it.
        adapter = new InvateRankAdapter();
        recyclerView.setAdapter(adapter);

        // A click looks up the rank entry at the clicked position and copies its uid, head and
        // nick into a UserData for the detail screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InvateRankBean bean = (InvateRankBean) ShareActivity.this.adapter.getData().get(position);
            UserData userData = new UserData();
            userData.setUid(bean.getUid());
            userData.setHead(bean.getHead());
            userData.setNick(bean.getNick());
            // The user's own entry opens the personal page; any other entry opens the details
            // screen with the UserData passed as the user extra.
            if (userData.getUid() == UserModel.getMyUid(ShareActivity.this)) {
                startActivity(new Intent(ShareActivity.this, MyDetailActivity.class));
            } else {
                Intent intent = new Intent(ShareActivity.this, YudaoDetailsActivity.class);
                intent.putExtra("user",userData);
                startActivity(intent);
            }
        });
        copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Header views are looked up before the requests below, since their callbacks write to
        // tvInfos, ivBG and the tab texts.
        initItemView();
        getRankList();
        getResDataInfo();
        // initShare creates api, which the two WeChat buttons call without a null check.
        initShare();
        getInvateTotal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only ever makes the statistics link visible, when the stored USER_LABOUR value is
        // 1; any other value leaves the visibility from the layout unchanged.
        if (1 ==  sp.getInt(Constants.USER_LABOUR,0)) {
            tvTongJi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pos 1 highlights the invite-count tab and shows today's and total invite counts with a 人
     * suffix. Any other value highlights the earnings tab and shows today's and total coins with
     * the coin string appended. Values come from beanTotal as it is at call time.
     */
    private void clickChange(int pos) {
        if (pos == 1) {
            tvBtnRen.setBackgroundResource(R.drawable.bg_ract_whit_top10);
            tvBtnRen.setTextColor(getResources().getColor(R.color.title_share_selected));

            tvBtnSY.setBackgroundResource(R.mipmap.icon_share_content_title);
            tvBtnSY.setTextColor(getResources().getColor(R.color.white));

            tvShareK1.setText("今日邀请人数");
            tvShareK2.setText("总邀请人数");

            tvShareV1.setText(beanTotal.getCountid_d() + "人");
            tvShareV2.setText(beanTotal.getCountid() + "人");
        } else {
            tvBtnSY.setBackgroundResource(R.drawable.bg_ract_whit_top10);
            tvBtnSY.setTextColor(getResources().getColor(R.color.title_share_selected));

            tvBtnRen.setBackgroundResource(R.mipmap.icon_share_content_title);
            tvBtnRen.setTextColor(getResources().getColor(R.color.white));

            tvShareK1.setText("今日邀请收益");
            tvShareK2.setText("总邀请收益");

            tvShareV1.setText(beanTotal.getShare_coin_d() + getString(R.string.coin));
            tvShareV2.setText(beanTotal.getShare_coin() + getString(R.string.coin));
        }
    }

    private void initItemView() {
        // Inflated without a parent and added as the list header, so the tabs, totals and info
        // text scroll together with the ranking rows.
        View view = View.inflate(this,R.layout.view_shareactivity,null);
        tvBtnRen = view.findViewById(R.id.tv_btn_share_ren);
        tvBtnSY = view.findViewById(R.id.tv_btn_share_shouyi);

        tvShareK1 = view.findViewById(R.id.tv_share_k1);
        tvShareK2 = view.findViewById(R.id.tv_share_k2);

        tvShareV1 = view.findViewById(R.id.tv_share_v1);
        tvShareV2 = view.findViewById(R.id.tv_share_v2);

        tvInfos = view.findViewById(R.id.tv_info);

        ivBG = view.findViewById(R.id.iv_bg);
        // Both the background image and the tv_btn button open the bottom share panel; bottomClick
        // closes it again.
        ivBG.setOnClickListener(v -> clBottom.setVisibility(View.VISIBLE));

        tvBtnRen.setOnClickListener(v -> clickChange(1));

        tvBtnSY.setOnClickListener(v -> clickChange(2));

        view.findViewById(R.id.tv_yqxq).setOnClickListener(v -> {startActivity(ShareDetailActivity.class);});

        view.findViewById(R.id.tv_btn).setOnClickListener(v -> clBottom.setVisibility(View.VISIBLE));

        view.findViewById(R.id.tv_share_guizhe).setOnClickListener(v -> startActivity(ShareInfoActivity.class));

        adapter.addHeaderView(view);
    }

    /**
     * Loads the ranking and replaces the adapter data only when isError is 0 and the parsed list
     * is non-empty. A null or empty list keeps the rows already shown, and a network error only
     * shows a toast.
     */
    private void getRankList() {
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_INVITE_RANK)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常",1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            LogUtil.d("ShareActivity",response.getData());
                            List<InvateRankBean> ranks = JSON.parseArray(response.getData(),InvateRankBean.class);
                            if (ranks != null && ranks.size() > 0) {
                                adapter.setNewData(ranks);
                            }
                        }
                    }
                });
    }

    /**
     * Requests totals for the stored uid. On success it swaps in the new beanTotal and resets the
     * tabs to the count view through clickChange(1), so the panel shows fresh numbers.
     */
    private void getInvateTotal() {
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_INVITE_TATOL)
                .addParams("uid",UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常",1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            beanTotal = JSON.parseObject(response.getData(),InvateTotalBean.class);
                            clickChange(1);
                            tvMyCode.setText(beanTotal.getShare_code());

                            // canbind controls the two code rows separately: only 1 shows the
                            // input row and only 3 shows the referrer row. For example, canbind 3
                            // hides the input and shows "nick(uid)" built from spreadnick and
                            // spreaduid, while 2 hides both rows.
                            if (beanTotal.getCanbind() != 1) {
                                clInputCode.setVisibility(View.GONE);
                            } else {
                                clInputCode.setVisibility(View.VISIBLE);
                            }
                            if (beanTotal.getCanbind() == 3) {
                                clSpreadId.setVisibility(View.VISIBLE);
                                tvSpreadId.setText(String.format("%s(%s)",beanTotal.getSpreadnick(),beanTotal.getSpreaduid()));
                            } else {
                                clSpreadId.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.btn_code)
    public void btnCodeClick() {
        // Trimmed first, so whitespace-only input counts as empty and sends no request.
        String code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showResultToast("请输入邀请码", 2);
            return;
        }
        // Posts the user's own uid as spreaduid together with the entered code as shareCode.
        OkHttpUtils
                .postJson()
                .url(URLConstants.URL_INVITE)
                .addParams("spreaduid", UserModel.getMyUid(this))
                .addParams("shareCode", code)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(ShareActivity.this, "网络异常", 2);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        // The server's message is shown with isError as the toast type; only
                        // isError 0 hides the input row, so the form is no longer offered.
                        ToastUtils.showToast2(ShareActivity.this, response.getErrorMessage(), response.getIsError());
                        if (response.getIsError() == 0) {
                            clInputCode.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_tuiguangtongji)
    public void tuiguangClick() {
        startActivity(ShareDetailLabourActivity.class);
    }

    /**
     * Fetches resource entries for the code 3155 and uses only the first one. Its val becomes the
     * header info text, and a non-empty remark is loaded into the header background image. Network
     * failures are ignored silently, and a parse or display exception is caught and printed.
     */
    private void getResDataInfo() {
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_GET_RESOURCELIST)
                .addParams("code","3155")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            try {
                                List<RESBean> bean = JSON.parseArray(response.getData(),RESBean.class);
                                // A null or empty list clears the info text and skips the image
                                // load.
                                tvInfos.setText(bean != null && bean.size() > 0 ? bean.get(0).getVal() : "");
                                String remark = bean != null && bean.size() > 0 ? bean.get(0).getRemark() : "";
                                if (!TextUtils.isEmpty(remark))
                                ImageUtils.loadImage(bean.get(0).getRemark(),ivBG);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.cl_bottom)
    public void bottomClick() {
        clBottom.setVisibility(View.GONE);
    }

    private void initShare() {
        shareUrl = URLConstants.SHAREURL;
        // The WeChat API object is created and registered here, so wechatClick and friendClick
        // depend on initShare having run in onCreate.
        api = WXAPIFactory.createWXAPI(this,Constants.WX_APPID);
        api.registerApp(Constants.WX_APPID);
        shareUrl = shareUrl + "?uid=" + sp.getInt(Constants.USER_UID, -1);
        text = getString(R.string.share_info1);
        description = getString(R.string.share_info2);

    }

    @OnClick(R.id.tv_wc)
    public void wechatClick() {
        // Sharing requires WeChat to be installed and to support the API; otherwise only a toast
        // is shown. The message wraps shareUrl as a webpage, with the share title, the description
        // and the launcher icon as thumbnail bytes.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            WXWebpageObject webpageObject = new WXWebpageObject();

            webpageObject.webpageUrl = shareUrl;

            WXMediaMessage message = new WXMediaMessage(webpageObject);

            message.title = text;
            message.description = description;

            Bitmap thumb = BitmapFactory.decodeResource(ShareActivity.this.getResources(), R.mipmap.ic_launcher);
            message.thumbData = Tools.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            // The session scene sends to a chat; friendClick builds the same message and differs
            // only in the scene it uses.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

        } else {
            showResultToast("微信客户端未安装或微信客户端是非官方版本",2);
        }
    }

    @OnClick(R.id.tv_friend)
    public void friendClick() {
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            WXWebpageObject webpageObject = new WXWebpageObject();

            webpageObject.webpageUrl = shareUrl;

            WXMediaMessage message = new WXMediaMessage(webpageObject);

            message.title = text;
            message.description = description;

            Bitmap thumb = BitmapFactory.decodeResource(ShareActivity.this.getResources(), R.mipmap.ic_launcher);
            message.thumbData = Tools.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            // The timeline scene posts to the user's timeline instead of a single chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);

        } else {
            showResultToast("微信客户端未安装或微信客户端是非官方版本",2);
        }
    }

    @OnClick(R.id.tv_copy)
    public void copyClick() {
        // Puts shareUrl on the clipboard as plain text through the android.text ClipboardManager
        // type.
        android.text.ClipboardManager manager = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.setText(shareUrl);
        showResultToast("已复制", 0);
    }

    private ClipboardManager copy;

    @OnClick(R.id.tv_code)
    public void codeClick() {
        // Hands shareUrl to ShowCode as the url extra.
        Intent intent = new Intent(this, ShowCode.class);
        intent.putExtra("url",shareUrl);
        startActivity(intent);
    }

    /**
     * Hooks of BaseActivity: these return a translucent status bar colour and true for the
     * status-bar font flag.
     */
    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @Override
    public boolean statusBarFont() {
        return true;
    }
}
