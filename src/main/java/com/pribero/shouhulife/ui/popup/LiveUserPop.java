/*
 * Shows a bottom-sheet profile card for one user in a live voice room, built over a
 * LiveVoiceActivity host. The constructor inflates the layout and wires the buttons that don't
 * need profile data, then requests the target user's profile. The profile response fills userNum
 * and calls bindData, which fills the card and wires the follow, mention and chat buttons. The
 * follow button then toggles the follow state through guanzhuClick, using the userNum and tvGZ
 * that bindData set up.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.UserNum;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.activity.ReportActivity;
import com.pribero.shouhulife.ui.logic.LevelToolKt;
import com.pribero.shouhulife.ui.logic.LiveAdminUtil;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * Must be built from a LiveVoiceActivity, because both constructors cast the given Activity to
 * that type.
 */
public class LiveUserPop extends PopupWindow {

    private View view;
    LiveVoiceActivity activity;
    /**
     * Id of the user the card shows; it is sent as "oid", while the current user's id is sent as
     * "uid".
     */
    private int uid;
    private int role = 0;
    /**
     * Profile of the shown user, null until the profile request succeeds; the handlers that read
     * it either check for null or are only wired up after it is set.
     */
    private UserNum userNum;
    private int audio = 0;
    /**
     * Follow button, assigned in bindData and relabelled by the follow and unfollow callbacks.
     */
    private TextView tvGZ;
    /**
     * Chooses the mic button's mode: true invites the user onto the mic, false takes them off it.
     */
    private boolean isShangMai = true;

    /**
     * The isShangMai field keeps its default of true, so this constructor always builds the card
     * in invite mode.
     */
    public LiveUserPop(Activity activity, int uid, int role, int audio) {
        super();
        this.audio = audio;
        this.activity = (LiveVoiceActivity) activity;
        this.role = role;
        this.uid = uid;
        init();
        getUserNum();
    }

    public LiveUserPop(Activity activity, int uid, int role, int audio, boolean isShangMai) {
        super();
        this.audio = audio;
        this.activity = (LiveVoiceActivity) activity;
        this.role = role;
        this.uid = uid;
        // Must be set before init(), because init reads isShangMai to choose the mic button's
        // label, visibility and action.
        this.isShangMai = isShangMai;
        init();
        getUserNum();
    }

    private void init() {
        // If the activity is finishing, no content view is set and view stays null, so bindData
        // later does nothing.
        if (activity.isFinishing()) return;
        view = LayoutInflater.from(activity).inflate(R.layout.popup_live_user, null);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> LiveUserPop.this.dismiss());
        // This local shadows the view field, so the rest of init reaches the root layout through
        // this.view.
        final TextView view = this.view.findViewById(R.id.btn_lianmai);

        if (isShangMai) {
            // In invite mode, only the room's anchor sees the button.
            view.setVisibility(activity.isAnchor ? View.VISIBLE : View.GONE);

            view.setText("邀请上麦");
        } else {
            view.setText("下麦");

            // In drop mode, the button is shown to the user on the card, if that is the current
            // user, and to the anchor.
            view.setVisibility(UserModel.getMyUid(activity) == uid || activity.isAnchor ? View.VISIBLE : View.GONE);
        }
        // In both modes the popup is dismissed right after the action starts, without waiting for
        // the server reply.
        view.setOnClickListener(v -> {
            if (isShangMai) {// 邀请连麦
                OkHttpUtils.postJson()
                        .url(URLConstants.URL_ZHIBO_YAOQING_LIANMAI)
                        .addParams("uid", UserModel.getMyUid(activity))
                        .addParams("oid", uid)
                        .build()
                        .execute(new DialogCallback(activity) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                e.printStackTrace();
                                ToastUtils.showToast2(activity, "网络异常", 2);
                            }

                            @Override
                            public void onResponse(HttpResultBean responseObject) {
                                super.onResponse(responseObject);
                                // Only failures are reported; a successful invite shows nothing
                                // here.
                                if (0 != responseObject.getIsError()) {// 邀请失败
                                    ToastUtils.showToast2(activity, responseObject.getErrorMessage(), 1);
                                }
                            }
                        });
            } else {// 下麦

                // The current user leaves the mic with xiamai(); anyone else is removed with
                // xiamai_zhubo(uid).
                if (uid == UserModel.getMyUid(activity)) {//下麦
                    activity.xiamai();
                } else {//将某主播下麦
                    activity.xiamai_zhubo(uid);
                }
            }

            LiveUserPop.this.dismiss();
        });

        TextView tvSetting = this.view.findViewById(R.id.tv_setting);
        // The admin check uses the current user's role in the room, not the role of the user on
        // the card.
        if (new LiveAdminUtil().isAdmin(activity.myChatUserBean.role)) {
            tvSetting.setText("设置");
        } else {
            tvSetting.setText("举报");
        }
        tvSetting.setOnClickListener(v -> {

            if (new LiveAdminUtil().isAdmin(activity.myChatUserBean.role)) {
                // The settings popup needs the shown user's id from the profile, so the tap is
                // ignored until the profile has loaded.
                if (userNum == null) return;
                LiveAdmin adminPop = new LiveAdmin(activity, role, audio, userNum.getOid());
                adminPop.showAsDropDown(tvSetting, Tools.dp2px(activity, 20),
                        -20);

            } else {
                activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("oid", uid));
            }
        });

        // Tapping the avatar does nothing until the profile has loaded; after that it opens the
        // profile page via UserModel.
        this.view.findViewById(R.id.iv_room_head).setOnClickListener(v -> {
            if (userNum != null) {
                UserData userData = new UserData(userNum.getOid(), userNum.getNick(), userNum.getHead());
                UserModel.goUserDetailsOrMyDetails(activity, userData, false);
            }
        });

        // Full width and wrapped height, focusable and closable by an outside touch; the
        // background is fully transparent, so only the inflated layout is visible.
        setContentView(this.view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation2);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        this.setBackgroundDrawable(dw);
    }

    /**
     * Anchors the card to the bottom centre of the activity's decor view, with no offset.
     */
    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Must only run after userNum is set, because each field is read from it without a null check.
     */
    private void bindData() {
        if (view != null) {
            ImageView ivHead = view.findViewById(R.id.iv_room_head);
            ImageUtils.loadHead(userNum.getHead(), ivHead);

            TextView tvNick = view.findViewById(R.id.tv_nick);
            tvNick.setText(userNum.getNick());

            TextView tvAge = view.findViewById(R.id.tv_age);
            SexUtil.setAgeText(activity, userNum.getSex(), "" + userNum.getAge(), tvAge);

            TextView tvID = view.findViewById(R.id.tv_id);
            tvID.setText("ID: " + userNum.getOid());

            TextView tvLocation = view.findViewById(R.id.tv_location);
            tvLocation.setText(userNum.getCity());

            TextView tvCFLevel = view.findViewById(R.id.tv_cf_level);
            TextView tvZBLevel = view.findViewById(R.id.tv_zb_level);

            TextView tvSign = view.findViewById(R.id.tv_sign);
            tvSign.setText(userNum.getSign());

            // Level badges are hidden for levels of zero or below. For example, a user level of 3
            // with an anchor level of 0 shows only the "m" badge, with text "3".
            tvCFLevel.setVisibility(userNum.getUserLevel() > 0 ? View.VISIBLE : View.GONE);
            tvZBLevel.setVisibility(userNum.getAnchorlevel() > 0 ? View.VISIBLE : View.GONE);
            tvCFLevel.setBackgroundResource(LevelToolKt.getLevelResD(userNum.getUserLevel(), "m"));
            tvZBLevel.setBackgroundResource(LevelToolKt.getLevelResD(userNum.getAnchorlevel(), "f"));
            tvCFLevel.setText("" + userNum.getUserLevel());
            tvZBLevel.setText("" + userNum.getAnchorlevel());

            TextView tvFollow = view.findViewById(R.id.tv_follow);
            TextView tvFans = view.findViewById(R.id.tv_fans);
            tvFollow.setText("" + userNum.getCareds());
            tvFans.setText(userNum.getCares());

            TextView tvZS = view.findViewById(R.id.tv_zhuanshi);
            TextView tvSC = view.findViewById(R.id.tv_songchu);
            tvZS.setText("" + userNum.getTotalincomes());
            tvSC.setText("" + userNum.getTotalexpends());

            //关注
            tvGZ = view.findViewById(R.id.btn_follow);
            // An iscare value of 0 means not followed; any other value shows the followed label.
            tvGZ.setText(userNum.getIscare() == 0 ? "关注" : "已关注");
            tvGZ.setOnClickListener(v -> guanzhuClick());

            view.findViewById(R.id.btn_att).setOnClickListener(v -> {
                // Opens the room chat input prefilled with "@" and the shown user's nickname.
                new LiveChatRoomSendPop(activity, activity.channel1, "@" + userNum.getNick()).show();
                LiveUserPop.this.dismiss();
            });

            view.findViewById(R.id.btn_chat).setOnClickListener(v -> {
                Intent intent = new Intent(activity, ChatActivity.class);
                UserData data = new UserData(userNum.getOid(), userNum.getNick(), userNum.getHead());
                intent.putExtra("user", data);
                // Passes the shown user's id, nickname and avatar to the chat screen, with a flag
                // saying it was opened from a live room.
                intent.putExtra("iscalllive", true);

                activity.startActivity(intent);
                LiveUserPop.this.dismiss();
            });

            // On the current user's own card, the settings, follow, mention and chat buttons are
            // hidden with INVISIBLE, which keeps their space in the layout. The mic button is
            // hidden as well when the current user is the anchor.
            if (uid == UserModel.getMyUid(activity)) {
                this.view.findViewById(R.id.tv_setting).setVisibility(View.INVISIBLE);
                this.view.findViewById(R.id.btn_follow).setVisibility(View.INVISIBLE);
                this.view.findViewById(R.id.btn_att).setVisibility(View.INVISIBLE);
                this.view.findViewById(R.id.btn_chat).setVisibility(View.INVISIBLE);

                if (activity.isAnchor) this.view.findViewById(R.id.btn_lianmai).setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Public so callers can refresh the card; each successful reply replaces userNum and binds the
     * data again.
     */
    public void getUserNum() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_USERCP_NUM)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("oid", uid)
                .build()
                .execute(new DialogCallback(activity) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast2(activity, "网络异常", 1);
                        // A network failure closes the card, since it cannot show anything without
                        // a profile.
                        LiveUserPop.this.dismiss();
                    }

                    @Override
                    public void onResponse(HttpResultBean responseObject) {
                        super.onResponse(responseObject);
                        if (0 == responseObject.getIsError()) {// 获取个人资料成功
                            // The response's data is parsed into UserNum before bindData, which
                            // depends on it.
                            userNum = JSONObject.parseObject(responseObject.getData(), UserNum.class);
                            bindData();
                        } else {// 获取个人资料失败
                            // A server-side error also closes the card and shows the server's
                            // message.
                            LiveUserPop.this.dismiss();
                            ToastUtils.showToast2(activity, responseObject.getErrorMessage(), 1);
                        }
                    }
                });
    }

    /**
     * Chooses unfollow or follow from the cached iscare value, not from a fresh server state, and
     * is only reachable after bindData has set userNum and tvGZ.
     */
    public void guanzhuClick() {
        if (userNum.getIscare() == 1) {
            // The unfollow request sends uid and oid as query parameters on the URL; the follow
            // request sends them as JSON parameters instead.
            OkHttpUtils.post(this)
                    .url(URLConstants.URL_DELETE_CARES + "?uid=" + UserModel.getMyUid(activity) + "&oid=" + uid)
                    .build()
                    .execute(new DialogCallback(activity) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast2(activity, "网络异常", 1);
                        }

                        @Override
                        public void onResponse(HttpResultBean responseObject) {
                            super.onResponse(responseObject);
                            if (0 == responseObject.getIsError()) {// 取消
                                ToastUtils.showToast2(activity, "已取消关注", 0);
                                // The cache and label are updated only on success, so the next tap
                                // takes the other branch. For example, iscare 1 leads to an
                                // unfollow, then becomes 0, so the next tap follows.
                                userNum.setIscare(0);
                                tvGZ.setText("关注");
                            } else {
                                ToastUtils.showToast2(activity, responseObject.getErrorMessage(), 1);
                            }
                        }
                    });
        } else {
            OkHttpUtils.postJson(this)
                    .url(URLConstants.URL_ADDCARE)
                    .addParams("uid", UserModel.getMyUid(activity))
                    .addParams("oid", uid)
                    .build()
                    .execute(new DialogCallback(activity) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed follow leaves iscare and the label unchanged, so the user
                            // can tap again.
                            ToastUtils.showToast2(activity, "网络异常", 1);
                        }

                        @Override
                        public void onResponse(HttpResultBean responseObject) {
                            super.onResponse(responseObject);
                            if (0 == responseObject.getIsError()) {
                                ToastUtils.showToast2(activity, "关注成功", 0);
                                // Setting iscare to 1 makes the next tap go to the unfollow
                                // branch.
                                userNum.setIscare(1);
                                tvGZ.setText("已关注");
                            } else {
                                ToastUtils.showToast2(activity, responseObject.getErrorMessage(), 1);
                            }
                        }
                    });
        }
    }
}
