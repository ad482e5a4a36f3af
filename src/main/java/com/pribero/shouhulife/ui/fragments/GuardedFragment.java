/*
 * Loads one profile record for the current user from URL_GUARD_ME and fills a card of text views
 * with it. It then shows the content and the chat button in place of the empty placeholder. The
 * same response becomes the UserData that chatClick hands to ChatActivity, so chatClick does
 * nothing until a successful response has arrived. getData runs from onViewCreated and is public,
 * so it can be called again to refill the card.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class GuardedFragment extends BaseFragment {
    @BindView(R.id.item_head)
    ImageView imageView;
    //昵称
    @BindView(R.id.item_nick)
    TextView tvName;
    //ID
    @BindView(R.id.item_id)
    TextView tvId;
    //性别 年龄
    @BindView(R.id.item_other)
    TextView tvOther;
    //守护剩余天数
    @BindView(R.id.item_day)
    TextView tvDay;
    //总共守护天数
    @BindView(R.id.item_allday)
    TextView tvAllDay;
    //礼物花费
    @BindView(R.id.item_giftcost)
    TextView tvGift;
    //通话次数
    @BindView(R.id.item_call)
    TextView tvCall;
    //空页面
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    //内容
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    //前往聊天
    @BindView(R.id.tv_chat)
    TextView tvChat;
    /**
     * Null until a response with isError 0 is parsed; built from the same uid, nick, head and sex
     * that the card shows.
     */
    UserData userData;
    public static GuardedFragment getInstance() {
        return new GuardedFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fradment_guarded;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }
    public void getData(){
        OkHttpUtils.get(this).url(URLConstants.URL_GUARD_ME)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .build().execute(new DialogCallback(getContext(),false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常",1);
            }

            @Override
            public void onResponse(HttpResultBean httpResultBean) {
                super.onResponse(httpResultBean);
                // Only isError 0 touches the views. Any other reply leaves every field, and the
                // visibility of the empty view and the content, as they were.
                if(httpResultBean.getIsError()==0) {
                    JSONObject jsonObject = JSON.parseObject(httpResultBean.getData());
                    ImageUtils.loadHead(jsonObject.getString("head"), imageView);
                    tvName.setText(jsonObject.getString("nick"));
                    // uid is read twice: as a string for this label and as an int for UserData.
                    tvId.setText("ID:" + jsonObject.getString("uid"));
                    tvOther.setText(jsonObject.getString("age"));
                    userData =  new  UserData(jsonObject.getIntValue("uid"),jsonObject.getString("nick"),jsonObject.getString("head"),jsonObject.getString("sex"));
                    // tvOther ends up as the age plus one marker. Sex "f" appends " 女" and any
                    // other value appends " 男", so age 25 with sex f reads "25 女".
                    if (jsonObject.getString("sex").equals("f")) {
                        tvOther.append(" 女");
                    } else {
                        tvOther.append(" 男");
                    }
                    // Counts are concatenated as strings without parsing; for example, remain_days
                    // 12 gives "守护剩余12天".
                    tvDay.setText("守护剩余" + jsonObject.getString("remain_days") + "天");
                    tvAllDay.setText(jsonObject.getString("finish_days") + "天");
                    tvGift.setText(jsonObject.getString("cost_total") + "豆");
                    tvCall.setText(jsonObject.getString("call_num") + "次");
                    // The placeholder is made INVISIBLE rather than GONE, so it still takes up
                    // layout space behind the content.
                    scrollView.setVisibility(View.VISIBLE);
                    flEmpty.setVisibility(View.INVISIBLE);
                    tvChat.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 前往聊天
     */
    @OnClick(R.id.tv_chat)
    public void chatClick(){
        if(userData==null)
            return;
        Intent intent = new Intent(getContext(),ChatActivity.class);
        intent.putExtra("user",userData);
        // Started with request code 2, carrying the same UserData under "user".
        startActivityForResult(intent,2);
    }
}
