/*
 * Lists users for one of two tabs chosen by type: 1 loads URL_CARES and 2 loads URL_MY_CARES, 20
 * per page, and the returned count is saved to preferences. Refresh and load-more share
 * getFocuslist; page resets to 1 on refresh and steps back if a later page fails. Swiping an item
 * offers cancelFocus, which reloads the list on success. When created with isShareVip, tapping a
 * user asks to send a VIP invitation: sendMsg fetches the text, then dealsendMsg stores it as a
 * local message and opens the chat; without the flag a tap opens the user's details.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.MyMessagebean;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.helper.YDMessageManager;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.FocusAdapter;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.NetworkUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 关注界面
 */
public class FocusFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tab texts for type 1 and type 2; the selected one is drawn in the theme colour, the other in
     * grey.
     */
    @BindView(R.id.tv_fensi)
    TextView tvFensi;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanZhu;


    /**
     * List given to FocusAdapter; getFocuslist clears or appends to it and then notifies the
     * adapter.
     */
    private List<UserData> datas = new ArrayList<>();
    /**
     * Read once in init; its uid is sent with list and cancel requests.
     */
    private UserData mydata;
    private FocusAdapter adapter;
    /**
     * 1 or 2; picks the endpoint and the preference key that stores the returned count.
     */
    private int type;
    /**
     * Page last requested, shared by the refresh and load-more listeners.
     */
    int page = 1;

    public static String PARAM_VIP = "param_isvip";
    private boolean isShareVip = false;

    public static FocusFragment getInstance(boolean isShareVip) {
        FocusFragment fragment = new FocusFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_VIP, isShareVip);
        // Kept in the arguments bundle so the flag is still there when the fragment is recreated.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_focus;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before init so item clicks already see the flag; without arguments it stays false.
        if (null != getArguments())
            isShareVip = getArguments().getBoolean(PARAM_VIP);

        init();
    }


    private void init() {
        // Starts on type 1.
        type = 1;
        mydata = UserModel.getMyself(getActivity());

        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Refresh restarts at page 1, and load-more raises the page before asking; both go
            // through getFocuslist.
            page = 1;
                getFocuslist(page);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
                page++;
                getFocuslist(page);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.color_line)).build()
        );

        adapter = new FocusAdapter(getActivity(), datas);
        recyclerView.setAdapter(adapter);

        adapter.setOnSwipeListener(new FocusAdapter.onSwipeListener() {
            @Override
            public void onItemMenuClick(int i) {
                // i indexes datas directly; the relation is removed by that user's uid.
                cancelFocus(datas.get(i));
            }

            @Override
            public void onItemClick(int position) {
                if (isShareVip) {//分享Vip邀请给用户
                    new YDDialog.Builder(getActivity())
                            .setTitle("温馨提示").setMessage("是否发送邀请链接给Ta")
                            .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the tapped entry's oid, nick and head; nothing happens
                                    // unless the positive button is pressed.
                                    sendMsg(datas.get(position).getOid(), datas.get(position).getNick(), datas.get(position).getHead());
                                }
                            }).setNegativeButton("取消", null).show();
                } else {
                    Intent intent = new Intent(getActivity(), YudaoDetailsActivity.class);
                    intent.putExtra("user", datas.get(position));
                    // Opens the user's details with request code 3.
                    startActivityForResult(intent, 3);
                }
            }
        });
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_fensi)
    public void fensiClick() {
        // Switching tabs updates the adapter and highlight, then autoRefresh reloads from page 1
        // with the new type.
        type = 1;
        adapter.setType(type);
        tvFensi.setTextColor(getResources().getColor(R.color.theme));
        tvGuanZhu.setTextColor(getResources().getColor(R.color.c_999));
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_guanzhu)
    public void guanzhuClick() {
        type = 2;
        adapter.setType(type);
        tvFensi.setTextColor(getResources().getColor(R.color.c_999));
        tvGuanZhu.setTextColor(getResources().getColor(R.color.theme));
        refreshLayout.autoRefresh();
    }

    void getFocuslist(int page) {
        // The page argument, not the field, is what is sent, so the callbacks can compare the two.
        OkHttpUtils.get(this).url(type == 2 ? URLConstants.URL_MY_CARES : URLConstants.URL_CARES)
                .addParams("uid", mydata.getUid()).addParams("page", page).addParams("size", 20)
                .build().execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Steps the field back only when the failed page is above 1 and still the latest
                // one asked for; e.g. if page 2 fails after page has moved to 3, page stays 3.
                if (page > 1 && FocusFragment.this.page == page) FocusFragment.this.page--;
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (bean.getIsError() == 0) {
                    List<UserData> users = JSONObject.parseArray(bean.getData(), UserData.class);
                    // Page 1 replaces the held list; an empty or unparsable page appends nothing
                    // but the adapter is still notified.
                    if (page == 1) {
                        datas.clear();
                    }
                    if (users == null || users.size() == 0) {

                    } else {
                        datas.addAll(users);
                    }
                    adapter.notifyDataSetChanged();
                    // With errorCode 0, additional holds a number saved under USER_CAREDS for type
                    // 2 or USER_CARES for type 1; a server error saves 0 under the same key.
                    if (bean.getErrorCode() == 0)
                        sp.edit().putInt(type == 2 ? Constants.USER_CAREDS : Constants.USER_CARES, Integer.parseInt(bean.getAdditional())).apply();
                } else {
                    if (page == 1) {
                        datas.clear();
                    }
                    adapter.notifyDataSetChanged();
                    showResultToast(bean.getErrorMessage(), 1);
                    sp.edit().putInt(type == 2 ? Constants.USER_CAREDS : Constants.USER_CARES, 0).apply();
                }
            }
        });
    }

    public void cancelFocus(UserData data) {
        // Both uids are sent in the query string of a POST with no body parameters.
        OkHttpUtils.post(this).url(URLConstants.URL_DELETE_CARES + "?uid=" + mydata.getUid() + "&oid=" + data.getUid())
                .build().execute(new DialogCallback(getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    showResultToast("已取消关注", 0);
                    // Success reloads from page 1 so the removed user leaves the list.
                    refreshLayout.autoRefresh();
                } else
                    showResultToast(bean.getErrorMessage(), 1);
            }
        });
    }

    public void sendMsg(int myid, String mynick, String myhead) {
        // Asks the server for invitation text for the user myid; pid is a fixed 1.
        OkHttpUtils.postJson(this).url(URLConstants.URL_VIP_SHARE)
                .addParams("uid", UserModel.getMyUid(getActivity()))
                .addParams("oid", myid)
                .addParams("pid", 1).build().execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常");
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    try {
                        // additional is parsed as a JSON object; its remark becomes the message
                        // body and content the file path in dealsendMsg. A parse failure is only
                        // printed.
                        JSONObject json = JSON.parseObject(bean.getAdditional());
                        dealsendMsg(myid, mynick, myhead, json.getString("remark"), json.getString("content"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showResultToast(bean.getErrorMessage(), 1);
                }
            }
        });
    }

    public void dealsendMsg(int myid, String mynick, String myhead, String content, String url) {
        // Builds the invitation as an outgoing message from the current user to myid, marked
        // successful and read before any network check.
        int uid = UserModel.getMyUid(getActivity());
        String nick = sp.getString(Constants.USER_NICK, "");
        String head = sp.getString(Constants.USER_HEAD, "");
        long time = System.currentTimeMillis();
        // Only the conversation record uses this type: KEFU_TYPE when the current user is the KEFU
        // account, otherwise MSG_TYPE.
        int chattype = uid == Constants.KEFU ? Constants.KEFU_TYPE : Constants.MSG_TYPE;
        MyMessagebean myMessagebean = new MyMessagebean();
        myMessagebean.setIssendSucess(Constants.MSG_SUCCESS);
        myMessagebean.setUid(uid);
        myMessagebean.setForm(uid);
        myMessagebean.setNick(nick);
        myMessagebean.setHead(head);
        myMessagebean.setBody(content);
        myMessagebean.setChatType(810);
        // The send time in milliseconds is also the message id, which is how the failure update
        // below finds the stored row.
        myMessagebean.setMessageID(time);
        myMessagebean.setVoiceDuration(0);
        myMessagebean.setMsgtime(Tools.formatDate(new Date(time)));
        myMessagebean.setFilePath(url);
        myMessagebean.setOid(myid);
        myMessagebean.setRead(true);
        Log.i("shouhulife", "MessageDao:" + 810);
        MessageDao.getInstance().addMessage(myMessagebean);
        // A conversation record with fixed preview text is added next to the message, keyed by the
        // current user and myid.
        RecordDao.getInstance().addMessage(new Recordbean(chattype, uid, myid, myMessagebean.getMsgtime(), "vip充值邀请", mynick, myhead));
        //判断网络是否已连接,如果断开连接则不允许发送
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // With no network the stored message is switched to failed and the chat is not opened.
            MessageDao.getInstance().updateMyMessageByMessageID(myMessagebean.getMessageID(), myMessagebean.getMsgtime(), Constants.MSG_FAILD);
            return;
        }
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("user", new UserData(myid, mynick, myhead));
        // Opens the chat with the invited user, request code 2.
        startActivityForResult(intent, 2);
    }

    /**
     * 发送消息到推送服务
     */
    private void sendMessage(final MyMessagebean MyMessageBean, final int oid, final String oidNick, final String oidHeadPic) {
        // Packs the message into JSON; mtype, mid, mcost and remark are fixed at 1 and the file
        // path goes under near.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", MyMessageBean.getUid());
        jsonObject.put("nick", MyMessageBean.getNick());
        jsonObject.put("head", MyMessageBean.getHead());
        jsonObject.put("chatType", MyMessageBean.getChatType());
        jsonObject.put("messageID", MyMessageBean.getMessageID());
        jsonObject.put("near", MyMessageBean.getFilePath());
        jsonObject.put("mtype", 1);
        jsonObject.put("mid", 1);
        jsonObject.put("mcost", 1);
        jsonObject.put("remark", 1);
        jsonObject.put("content", MyMessageBean.getBody());
        // The JSON travels as the data parameter with to and from uids, channel and source.
        OkHttpUtils.postJson(FocusFragment.this).url(URLConstants.URL_CHAT_PUSH).addParams("type", 1)
                .addParams("data", jsonObject.toJSONString()) //发送的json字符串
                .addParams("to", MyMessageBean.getOid()) //to对方uid
                .addParams("from", MyMessageBean.getUid()) //from发送方uid
                .addParams("channel", ChannelUtil.getChannel(getActivity()))
                .addParams("source", ChannelUtil.getSource(getActivity()))
                .build().execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error marks the message failed, stores it again and refreshes
                // messages; no chat is opened on this path.
                MyMessageBean.setIssendSucess(Constants.MSG_FAILD);
                MessageDao.getInstance().addMessage(MyMessageBean);
                YDMessageManager.refreshMessage(getActivity());
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                super.onResponse(bean);
                if (bean.getIsError() == 0) {
                    // Either server answer stores the message with the matching status and
                    // refreshes messages; the chat with oid then opens in both cases.
                    MyMessageBean.setIssendSucess(Constants.MSG_SUCCESS);

                    MessageDao.getInstance().addMessage(MyMessageBean);
                    YDMessageManager.refreshMessage(getActivity());
                } else {
                    MyMessageBean.setIssendSucess(Constants.MSG_FAILD);

                    MessageDao.getInstance().addMessage(MyMessageBean);
                    YDMessageManager.refreshMessage(getActivity());
                    showResultToast(bean.getErrorMessage(), 1);
                }
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("user", new UserData(oid, oidNick, oidHeadPic));
                startActivityForResult(intent, 2);
            }
        });
        // Runs right after the request is queued, before any reply, so messages refresh now and
        // again in the callback.
        YDMessageManager.refreshMessage(getActivity());
    }
}
