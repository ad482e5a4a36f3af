/*
 * After a call, fetches the call-rating labels and shows a dialog in which picking a label
 * immediately posts a rating for the call against the other user. commitCall does nothing further
 * when the call id is empty or a reply already exists; otherwise a successful label request opens
 * showCommitDialog. With isFinish set, the skip, label-error, submit-success and close paths all
 * finish the host activity unless it is already finishing, while a failed submit only shows a
 * toast. The two constructors differ only in isFinish, which defaults to false.
 */
package com.pribero.shouhulife.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.Lablebean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.LabelAdapter;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

public class CommitCallManager {
    Activity mContext;
    /**
     * Never changed in this class, so every submission sends praise_rate as ratingInfo + "", which
     * is "5.0".
     */
    float ratingInfo = (float) 5;
    boolean isFinish = false;
    private UserData userData;

    public CommitCallManager(Activity mContext, UserData userData) {
        this.mContext = mContext;
        this.userData = userData;
    }

    public CommitCallManager(Activity mContext, UserData userData, boolean isFinish) {
        this.mContext = mContext;
        this.userData = userData;
        this.isFinish = isFinish;
    }


    /**
     * replaynum 0 (or below) proceeds to the label request; any value of 1 or more means a reply
     * exists and only the finish step runs.
     */
    public void commitCall(final String callid, final int replaynum) {
        if (TextUtils.isEmpty(callid)) {
            if (isFinish && !mContext.isFinishing()) {
                mContext.finish();
            }
            return;
        }
        if (replaynum >= 1) {
            if (isFinish && !mContext.isFinishing()) {
                mContext.finish();
            }
            return;
        }
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_CALL_LABEL_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        // Any nonzero error flag or a network failure shows nothing; with isFinish
                        // the host still finishes.
                        if (response.getIsError() == 0) {
                            // The response data is parsed as a JSON array of Lablebean, which
                            // becomes the grid's adapter data.
                            List<Lablebean> list_label = JSONObject.parseArray(response.getData(), Lablebean.class);
                            showCommitDialog(list_label, callid, replaynum);
                        } else if (isFinish && !mContext.isFinishing()) {
                            mContext.finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinish && !mContext.isFinishing()) {
                            mContext.finish();
                        }
                    }
                });
    }

    /**
     * 评论弹窗，传入标签列表、通话id和回复数，用于提交对通话的评论
     */
    private void showCommitDialog(List<Lablebean> list_label, String callid, int replaynum) {
        if (mContext.isFinishing()) {
            return;
        }
        final String callId = callid;
        final int cancelable = replaynum;
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_commitcall, null);
        ImageView dialog_cancel = v1.findViewById(R.id.dialog_cancel);
        RecyclerView dialog_labellist = v1.findViewById(R.id.dialog_labellist);

        ImageView headimg = v1.findViewById(R.id.headimg);
        TextView tv_nick = v1.findViewById(R.id.tv_nick);
        TextView tv_id = v1.findViewById(R.id.tv_id);

        ImageUtils.loadHead(userData.getHead(), headimg);
        tv_nick.setText(userData.getNick());
        tv_id.setText(String.format("ID:  %s", userData.getUid()));

        // Labels are laid out in a three-column grid.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        dialog_labellist.setLayoutManager(layoutManager);
        final LabelAdapter labelAdapter = new LabelAdapter(list_label);
        dialog_labellist.setAdapter(labelAdapter);

        final Dialog dialog2 = new Dialog(mContext,
                R.style.Dialog);
        // Width is the display width less Tools.dp2px(mContext, 72); if that helper returns 216 on
        // a 1080-pixel-wide display, the dialog is 864 pixels wide.
        dialog2.setContentView(v1, new ViewGroup.LayoutParams(DensityUtil.getDisplayWidth(mContext) - Tools.dp2px(mContext, 72), ViewGroup.LayoutParams.WRAP_CONTENT));
        // commitCall reaches here only with replaynum at or below 0, so for 0 the dialog cannot be
        // cancelled by back or outside taps and closes only through the close icon or a
        // submission.
        dialog2.setCancelable(cancelable != 0);
        dialog2.show();

        // Any change in selection submits at once using the first selected label; an empty or null
        // selection only shows a toast.
        labelAdapter.setOnSelectChangedLishener(selectedList -> {
            if (selectedList != null && selectedList.size() > 0) {
                String labelid = String.valueOf(((Lablebean) selectedList.get(0)).getId());
                // The reply is sent non-anonymous with empty content, carrying the call id, the
                // current uid as uid and the dialog user's uid as oid.
                OkHttpUtils.postJson(this)
                        .url(URLConstants.URL_CALL_ADDREPLAYCALL)
                        .addParams("callid", callId)

                        .addParams("uid", UserModel.getMyUid(mContext))
                        .addParams("oid", userData.getUid())

                        .addParams("praise_rate", ratingInfo + "")
                        .addParams("labelid", labelid)
                        .addParams("replay_content", "")
                        .addParams("anonymous", "0")

                        .build()
                        .execute(new DialogCallback(mContext) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure the dialog stays open, so the user can pick
                                // a label again to retry.
                                ToastUtils.showToast2(mContext, "评论失败，请重试", 1);
                            }

                            @Override
                            public void onResponse(HttpResultBean response) {
                                super.onResponse(response);
                                // The dialog is dismissed whatever the response's error flag, and
                                // the server's message is toasted with code 0.
                                dialog2.dismiss();
                                LogUtil.e(response.toString());

                                if (isFinish && !mContext.isFinishing()) {
                                    mContext.finish();
                                }

                                ToastUtils.showToast2(mContext, response.getErrorMessage(), 0);
                            }
                        });
            } else {
                ToastUtils.showToast(mContext, "标签选择失败！");
            }
        });

        // The close icon dismisses without submitting and, with isFinish set, still finishes the
        // host.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
                if (isFinish && !mContext.isFinishing()) {
                    mContext.finish();
                }
            }
        });
    }
}
