/*
 * Shows one user's posts in a paged RecyclerView and lets the viewer open, comment on, like or
 * delete them. getInstance packs the target oid and list type into the arguments, onViewCreated
 * reads them along with the logged-in uid, and initView wires up the adapter and makes the first
 * request with id "0". Each later page is requested with the last loaded post's message id as the
 * cursor, and getDynamicHttp either replaces or appends to the shared beans list. Comment, like
 * and delete each post to the server and, on success, change the bean in place and refresh the
 * adapter instead of reloading the list.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.ui.activity.DynamicDetailActivity;
import com.pribero.shouhulife.ui.activity.DynamicVideoDetailActivity;
import com.pribero.shouhulife.ui.adapter.DynamicAdapter;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.MessageUnlockUtils;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
  功能：个人主页动态
 */

public class UserDynamicFragment extends BaseFragment {
    /**
     * Argument key for the id of the user whose posts are listed; it is written by getInstance and
     * read in onViewCreated.
     */
    public static String PARAM_OID = "parame_oid";
    /**
     * Argument key for the list type, which is passed unchanged as the "type" query parameter on
     * every page request.
     */
    public static String PARAM_TYPE = "param_type";

    /**
     * Must already be bound when onViewCreated calls initView, which dereferences it at once.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //接口数据
    int uid, oid, type;
    /**
     * The single list the adapter is built on and handed back through setNewData, so clearing or
     * appending here is what the list shows.
     */
    private List<DynamicBean> beans;
    DynamicAdapter adapter;

    /**
     * Created with the fragment and used only to delay showing the keyboard after the comment
     * popup opens.
     */
    Handler handler = new Handler();

    /**
     * Only the arguments Bundle carries oid and type, so they are restored from it in
     * onViewCreated.
     */
    public static UserDynamicFragment getInstance(int oid, int type) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_OID, oid);
        bundle.putInt(PARAM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_userdynamic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, oid and type keep their default of 0.
        if (getArguments() != null) {
            oid = getArguments().getInt(PARAM_OID);
            type = getArguments().getInt(PARAM_TYPE);
        }
        // Falls back to -1 when no logged-in uid is stored, and that value is then sent as "uid"
        // in page, like and delete requests.
        uid = sp.getInt(Constants.USER_UID, -1);
        // Must exist before initView, because the adapter is constructed around this list.
        beans = new ArrayList<>();
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicAdapter(getActivity(), beans);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Asks for the next page when the list is two items from its end.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With nothing loaded there is no cursor to page from, so no request is made.
                if (beans == null || beans.size() <= 0) return;
                // Cursor for the next page: if the last post has message id 523, the request is
                // sent with id "523".
                int messages_id = beans.get(beans.size() - 1).getUser_message_id();
                getDynamicHttp(messages_id + "", type);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                adapter.notifyDataSetChanged();
                List<DynamicBean> data = adapter.getData();
                final DynamicBean bean = data.get(position);
                // Video posts (file_type "1") open the video detail screen straight away and never
                // reach the unlock dialog below.
                if (bean.getFile_type().equals("1")) {//如果是视频
                    Intent intent = new Intent(getActivity(), DynamicVideoDetailActivity.class);
                    intent.putExtra("dynamic", bean);
                    getActivity().startActivity(intent);
                    return;
                }
                //需要解锁
                MessageUnlockUtils.showUnlockDialog(getContext(), bean, unlockedBean -> {
                    // Runs only once MessageUnlockUtils invokes the callback, and the detail
                    // screen is started for a result with request code 111.
                    Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                    intent.putExtra("dynamic", bean);
                    startActivityForResult(intent, 111);
                });

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                List<DynamicBean> data = adapter.getData();
                final DynamicBean bean = data.get(position);
                // Only the delete, comment and like views do anything; taps on other child views
                // are ignored.
                switch (view.getId()) {
                    case R.id.item_delete:
                        deleteClick(bean);
                        break;
                    case R.id.item_tv_comment:
                        comment(bean);
                        break;
                    case R.id.item_tv_dianzan:
                        zanClick(bean);
                        break;
                }
            }
        });
        // Id "0" requests the first page, which getDynamicHttp treats as a reset of the list.
        getDynamicHttp("0", type);
    }

    /*
            评论动态：弹出输入框，内容经Base64编码后提交，
            messagesId为动态的消息id，parent_id传0
    */
    private void comment(final DynamicBean bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_comment, null);
        // Full screen width and as tall as its content, so the input bar sits along the bottom
        // edge.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editText = (EditText) view.findViewById(R.id.pop_edit);
        TextView send = (TextView) view.findViewById(R.id.pop_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is taken exactly as typed, so input made only of spaces is not empty
                // and is still sent.
                String trim = editText.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    showResultToast("请输入评论信息", 2);
                    return;
                }
                String content = StringUtills.stringToBase64_2(trim);
                OkHttpUtils.postJson(UserDynamicFragment.this)
                        .url(URLConstants.URL_SET_COMMENT)
                        .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                        .addParams("oid", bean.getUid())
                        .addParams("messagesId", bean.getUser_message_id())
                        .addParams("replayContent", content)
                        .addParams("parent_id", "0")
                        .addParams("care_id", "")
                        .build()
                        .execute(new DialogCallback(getContext()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                showResultToast("网络异常，请重试", 1);
                            }

                            @Override
                            public void onResponse(HttpResultBean response) {
                                super.onResponse(response);
                                // isError 0 means the comment was stored, and any other value
                                // shows the server's message.
                                int isReg = response.getIsError();
                                String errorMsg = response.getErrorMessage();
                                if (isReg == 0) {
                                    showResultToast("评论成功", 0);

                                    // The popup closes only on success, so a failed comment keeps
                                    // the typed text for another try.
                                    pop.dismiss();
                                    bean.setIs_discuss(1);
                                    editText.setText("");
                                    // The count is updated locally without a refetch: a post
                                    // showing 4 replies now shows 5.
                                    bean.setReplay_num(bean.getReplay_num() + 1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showResultToast(errorMsg, 1);
                                }
                            }
                        });
            }
        });


        pop.setOutsideTouchable(true);
        pop.setFocusable(true);// 点击back键隐藏
        pop.setAnimationStyle(R.style.PopupAnimation2);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Fully transparent, so the background is invisible while still letting outside touches
        // dismiss the popup.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        pop.setBackgroundDrawable(dw);// 必须为popWindow设置一个背景，否则点击popWindow外部无法隐藏它
        // Anchored to the activity's root view and placed at the bottom, centred horizontally.
        pop.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The keyboard request is posted 100 ms later rather than made at once, after
        // showAtLocation has put the popup on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
    }

    /*
        删除用户的指定消息，mid表示要删除的具体消息的id
     */

    private void deleteClick(final DynamicBean item) {
        // A post with message id 0 cannot be addressed on the server, so the tap is ignored with
        // no dialog.
        if (item.getUser_message_id() == 0) return;
        YDDialog.Builder dialog = new YDDialog.Builder(getContext());
        dialog.setMessage("确认删除该条动态吗？");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs only on confirm; the cancel button has no listener and just closes the
                // dialog.
                deleteDynamic(item);
            }
        }).setNegativeButton("取消", null).show();
    }

    private void deleteDynamic(final DynamicBean item) {
        // Unlike the other requests, uid, oid and mid go in the URL query string rather than as
        // added params.
        OkHttpUtils.post(this)
                .url(URLConstants.URL_DELETE_DYNAMIC +
                        "?uid=" + uid + "&oid=" + item.getUid() + "&mid=" + item.getUser_message_id())
                .build()
                .execute(new DialogCallback(getContext()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        int isReg = response.getIsError();
                        String errorMsg = response.getErrorMessage();
                        if (isReg == 0) {
                            // Finds the post by equality in the adapter's current data and removes
                            // that row only after the server confirms.
                            int i = adapter.getData().indexOf(item);
                            adapter.remove(i);
                            adapter.notifyDataSetChanged();
                        } else {
                            showResultToast(errorMsg, 1);
                        }
                    }
                });
    }

    //点赞 messageId表示消息id
    private void zanClick(final DynamicBean bean) {
        // A post already marked as liked sends no request and only shows a notice.
        if (bean.getIs_agree() == 1) {
            showResultToast("消息已经点过赞", 2);
            return;
        }
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_DYNAMIC_ZAN)
                .addParams("uid", uid)
                .addParams("oid", bean.getUid())
                .addParams("messageId", bean.getUser_message_id())
                .build()
                .execute(new DialogCallback(getContext(), false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常，请重试！", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        // isError 0 marks the post liked and raises its count by one, for example
                        // 12 to 13.
                        int isError = response.getIsError();
                        String errorMessage = response.getErrorMessage();
                        if (isError == 0) {
                            showResultToast("点赞成功", 0);
                            bean.setIs_agree(1);
                            int agree_num = bean.getAgree_num();
                            bean.setAgree_num(agree_num + 1);
                            adapter.notifyDataSetChanged();
                        } else if (response.getErrorCode() == 105) {
                            bean.setIs_agree(1);
                            int agree_num = bean.getAgree_num();
                            bean.setAgree_num(agree_num + 1);
                            adapter.notifyDataSetChanged();
                            showResultToast(errorMessage, 1);
                        } else {
                            showResultToast(errorMessage, 1);
                        }
                    }
                });
    }

    /**
     * id is the paging cursor, where "0" means first page and anything else is the message id of
     * the last loaded post.
     */
    private void getDynamicHttp(final String id, int type) {
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_GET_DANAMIC)
                .addParams("uid", uid)
                .addParams("oid", oid)
                .addParams("type", type)
                .addParams("source", ChannelUtil.getSource(getContext()))
                .addParams("id", id)
                .addParams("ver", 1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Marks the load-more footer as failed, so the page can be requested
                        // again.
                        adapter.loadMoreFail();
                        showResultToast("获取动态失败，请重试！", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        int isReg = response.getIsError();
                        if (isReg == 0) {
                            ListBean listBean = new ListBean(response.getData());
                            // A first-page response replaces the list, and later pages are
                            // appended after the existing posts.
                            if (id.equals("0")) {
                                beans.clear();
                            }
                            beans.addAll(JSONObject.parseArray(listBean.getEntity(), DynamicBean.class));
                            // Passes the same list instance back, so the adapter keeps working on
                            // beans.
                            adapter.setNewData(beans);
                            adapter.loadMoreComplete();
                        } else {
                            // Any non-zero isError, including one on a later page, stops further
                            // paging and sets the empty-list layout.
                            adapter.loadMoreEnd();
                            adapter.setEmptyView(R.layout.emty_view_layout);
                        }
                    }
                });
    }
}
