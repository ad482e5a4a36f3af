/*
 * Shows one post passed in the "dynamic" extra and its comments, and lets the user like it,
 * comment on it and follow its author. The DynamicBean from the intent is the only local model of
 * the post. Successful actions update its counters and flags and redraw it through showDynamic
 * instead of fetching the post again. Comments come from a separate request on open and on
 * pull-to-refresh, listed under a header holding the text, pictures and comment count. Post and
 * comment text are Base64-coded through StringUtills in both directions.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.ActivityDynamicDetailBinding;
import com.pribero.shouhulife.databinding.LayoutDynamicheadBinding;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.Serializable;
import java.util.Arrays;

import okhttp3.Call;

/**
 * 动态详情：内容、图片、评论列表，点赞、评论、关注发布者
 */
public class DynamicDetailActivity extends BaseBindViewActivity {
    private ActivityDynamicDetailBinding binding;
    private LayoutDynamicheadBinding head;
    /**
     * Must be present in the intent, because onCreate reads it immediately.
     */
    private DynamicBean dynamic;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Current user's id. It is sent as uid in every request and compared with the author's id.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDynamicDetailBinding.inflate(getLayoutInflater());
        // This activity inflates its own binding and sets the content view itself.
        setContentView(binding.getRoot());
        dynamic = (DynamicBean) getIntent().getSerializableExtra("dynamic");
        uid = UserModel.getMyUid(this);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivShare.setVisibility(View.GONE);
        binding.tvNick.setText(dynamic.getNick());
        ImageUtils.loadHead(dynamic.getHead(), binding.itemDynamicAvater);
        binding.itemDynamicAvater.setOnClickListener(v -> UserModel.goUserDetailsOrMyDetails(this,
                new UserData(dynamic.getUid(), dynamic.getNick(), dynamic.getHead()), false));
        // Follow is hidden on the user's own posts, and also after a successful follow.
        binding.tvGuanzhu.setVisibility(dynamic.getUid() == uid ? View.GONE : View.VISIBLE);
        binding.tvGuanzhu.setOnClickListener(v -> care());
        binding.tvDianzhan.setOnClickListener(v -> zan());
        binding.popSend.setOnClickListener(v -> comment());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Comment rows are raw JSON objects using the keys head, nick, replayContent (Base64) and
        // cdt.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_comment) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                ImageUtils.loadHead(item.getString("head"), (ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_nick, item.getString("nick"));
                helper.setText(R.id.tv_content, StringUtills.getFromBase64_2(item.getString("replayContent")));
                helper.setText(R.id.tv_time, item.getString("cdt"));
            }
        };
        head = LayoutDynamicheadBinding.inflate(getLayoutInflater());
        // The header is attached before the adapter is set. setNewData replaces only the data, so
        // the header survives every refresh.
        adapter.addHeaderView(head.getRoot());
        binding.recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is used, because one request returns the whole comment list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(l -> getComments());
        showDynamic();
        getComments();
    }

    private void showDynamic() {
        // Empty content skips decoding and shows blank text.
        head.tvContent.setText(TextUtils.isEmpty(dynamic.getContent()) ? "" : StringUtills.getFromBase64_2(dynamic.getContent()));
        head.tvPinglun.setText("评论 " + dynamic.getReplay_num());
        binding.tvDianzhan.setText(String.valueOf(dynamic.getAgree_num()));
        binding.tvDianzhan.setSelected(dynamic.getIs_agree() == 1);
        if (!TextUtils.isEmpty(dynamic.getFile_path())) {
            // file_path holds image URLs joined by "|". split takes a regex, so the bar is
            // escaped. Example: "a.jpg|b.jpg" gives two images, and tapping the second opens the
            // viewer at position 1 with both URLs.
            final String[] paths = dynamic.getFile_path().split("\\|");
            head.yudaoPhoto.setImagesUrl(Arrays.asList(paths));
            head.yudaoPhoto.setOnItemClickListener(position -> {
                Intent intent = new Intent(this, PictureViewActivity.class);
                intent.putExtra("imgUrlListb", (Serializable) paths);
                intent.putExtra("position", position);
                startActivity(intent);
            });
        } else {
            // With no pictures, the image grid is hidden entirely.
            head.yudaoPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Uses a plain callback with no dialog, so the refresh spinner is the only feedback. Both
     * outcomes stop the spinner, and a failure leaves the current list in place.
     */
    private void getComments() {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_COMMENT).addParams("uid", uid)
                .addParams("messageId", dynamic.getUser_message_id())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                binding.refreshLayout.finishRefresh();
                if (response.getIsError() == 0) {
                    // Replaces the whole list with the server's array.
                    adapter.setNewData(JSON.parseArray(response.getData(), JSONObject.class));
                }
            }
        });
    }

    private void comment() {
        String text = binding.popEdit.getText().toString();
        // Whitespace-only input is rejected, but the untrimmed text is what gets encoded and sent.
        if (TextUtils.isEmpty(text.trim())) {
            showResultToast("请输入评论信息", 2);
            return;
        }
        // parent_id and care_id are sent with the same fixed values for every comment made from
        // this screen.
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_COMMENT)
                .addParams("uid", uid)
                .addParams("oid", dynamic.getUid())
                .addParams("messagesId", dynamic.getUser_message_id())
                .addParams("replayContent", StringUtills.stringToBase64_2(text))
                .addParams("parent_id", "0")
                .addParams("care_id", "")
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常，请重试", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    showResultToast("评论成功", 0);
                    binding.popEdit.setText("");
                    // Local flags and the count are bumped to match the server without refetching
                    // the post. The comment list itself is fetched again.
                    dynamic.setIs_discuss(1);
                    dynamic.setReplay_num(dynamic.getReplay_num() + 1);
                    showDynamic();
                    getComments();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void zan() {
        // Once is_agree is 1, no request is sent; this screen offers no way to remove a like.
        if (dynamic.getIs_agree() == 1) {
            showResultToast("消息已经点过赞", 2);
            return;
        }
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_DYNAMIC_ZAN)
                .addParams("uid", uid)
                .addParams("oid", dynamic.getUid())
                .addParams("messageId", dynamic.getUser_message_id())
                .build().execute(new DialogCallback(this, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常，请重试！", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    dynamic.setIs_agree(1);
                    // Example: agree_num 4 becomes 5, and the like button is shown selected.
                    dynamic.setAgree_num(dynamic.getAgree_num() + 1);
                    showDynamic();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void care() {
        // The author's id goes out twice: as oid, and as the string "to".
        OkHttpUtils.postJson(this).url(URLConstants.URL_ADDCARE).addParams("uid", uid).addParams("oid", dynamic.getUid())
                .addParams("to", dynamic.getUid() + "")
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    showResultToast("关注成功", 0);
                    // Hides the button after following; this screen offers no unfollow.
                    binding.tvGuanzhu.setVisibility(View.GONE);
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
