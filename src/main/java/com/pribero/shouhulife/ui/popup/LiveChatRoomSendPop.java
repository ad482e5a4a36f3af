/*
 * Shows a bottom text-input popup in the live voice room and sends the typed message to the room
 * chat. The send button packs the sender's profile from UserModel, the role from the activity's
 * myChatUserBean, the room key and the text into one JSON object, posted as a single "data"
 * string. Right after queuing the request it hides the keyboard and dismisses itself, so the
 * callbacks only re-enable the button, clear the field or show an error toast. show() is the entry
 * point because it also raises the soft keyboard.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class LiveChatRoomSendPop extends PopupWindow {


    EditText etMsg;
    LiveVoiceActivity mContext;

    /**
     * Optional name put into the input before the user types; null or empty leaves the field
     * blank.
     */
    private String userNick;
    private String key;

    /**
     * The context must be a LiveVoiceActivity; the cast throws for any other Activity.
     */
    public LiveChatRoomSendPop(Activity context, String key) {
        mContext = (LiveVoiceActivity) context;
        this.key = key;
        init();
    }

    /**
     * userNick is set before init() so init can prefill it; e.g. nick "abc" gives the text "abc "
     * with a trailing space before the message.
     */
    public LiveChatRoomSendPop(Activity context, String key, String userNick) {
        mContext = (LiveVoiceActivity) context;
        this.key = key;
        this.userNick = userNick;
        init();

    }

    /**
     * Posts the keyboard request 10 ms later on a Handler bound to the calling thread's looper, so
     * it runs after showAtLocation has attached the popup and the EditText can take input.
     */
    private void showSoft() {
        new Handler().postDelayed(() ->
        {
            InputMethodManager inputManager = (InputMethodManager)
                    etMsg.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etMsg, 0);
        }, 10);
    }

    private void init() {
        if (mContext.isFinishing()) {
            return;
        }
        // The profile is read once here, so every message sent from this instance carries the
        // values from construction time.
        UserData ownData = UserModel.getMyself(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_live_chat_send, null);

        etMsg = view.findViewById(R.id.et_msg);
        if (!TextUtils.isEmpty(userNick)) {
            etMsg.setText(userNick + " ");
        }

        TextView tvSend = view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> {
            String content = etMsg.getText().toString();

            // Only empty text is rejected; text made only of spaces is still sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast2(mContext, "请输入内容", 2);
                return;
            }
            // Disabled to block repeat taps until one of the callbacks turns it back on.
            tvSend.setEnabled(false);
            int type = Constants.MSG_TYPE;
            Tools.getgenerateTime();
            JSONObject sendMsg = new JSONObject();
            // Every message from this popup carries the fixed type "1"; the local type variable is
            // not part of the payload.
            sendMsg.put("type", "1");
            sendMsg.put("role", mContext.myChatUserBean.role);
            sendMsg.put("sex", ownData.getSex());
            sendMsg.put("room_key", key);
            sendMsg.put("uid", ownData.getUid());
            sendMsg.put("nick", ownData.getNick());
            sendMsg.put("head", ownData.getHead());
            sendMsg.put("userlevel", ownData.getUserlevel());
            sendMsg.put("anchorlevel", ownData.getAnchorlevel());
            sendMsg.put("content", content);
            OkHttpUtils.postJson(this).url(URLConstants.URL_ZHIBO_CHAT_PUSH)
                    .addParams("data", sendMsg.toJSONString())
                    .build()
                    .execute(new DialogCallback(mContext, false) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            Tools.hideSoftKeyboard(mContext, etMsg);
                            tvSend.setEnabled(true);

                        }

                        @Override
                        public void onResponse(HttpResultBean response) {
                            super.onResponse(response);
                            tvSend.setEnabled(true);

                            if (response.getIsError() == 0) {
                                etMsg.setText("");
                            } else {
                                ToastUtils.showToast2(mContext, response.getErrorMessage(), 2);
                            }
                        }
                    });

            // Runs as soon as the request is queued, not when it completes, so the popup is
            // already closed when either callback fires.
            Tools.hideSoftKeyboard(mContext, etMsg);
            dismiss();
        });


        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));


    }

    public void show() {
        // Anchored to the decor view at bottom centre, so it covers the full window width whatever
        // view has focus.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        showSoft();
    }


}
