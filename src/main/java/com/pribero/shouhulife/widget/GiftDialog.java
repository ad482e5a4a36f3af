/*
 * Shows a full-window bottom popup for sending gifts to the user in the given UserData, or for
 * asking for one when seekReward is set. Each constructor fills datas with a fixed list of gift
 * ids before building the view, because initView hands datas to the adapter. A tap on a gift
 * either marks it for the confirm button or sends it at once, depending on seekReward and
 * Tools.getGiftCount. The coin balance is cached in the default SharedPreferences under
 * Constants.USER_COIN. Each request that returns a balance writes it there and then calls
 * updateCoinText to redraw the label, and a successful send may also play the gift's SVGA
 * animation from a local file.
 */
package com.pribero.shouhulife.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.SongliBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.Gift2Adapter;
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
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class GiftDialog extends PopupWindow {
    public static final int CHARGE_RESULT = 551;

    /**
     * Gift list shared with Gift2Adapter by reference. Selection is kept as a flag on each
     * SongliBean, so any code that changes the flags must then call notifyDataSetChanged for the
     * grid to show it.
     */
    List<SongliBean> datas = new ArrayList<>();
    RecyclerView recyclerView;

    /**
     * Success toast, created on the first successful send and reshown on later ones, so repeated
     * sends reuse one Toast object.
     */
    private Toast toast;
    Activity context;
    private Gift2Adapter giftAdapter;
    private TextView tvYes;
    /**
     * Gift picked in select mode. Only the confirm button reads it, and dismiss resets it to null.
     */
    private SongliBean selectPresent;
    private SharedPreferences sp;
    OnGiftLishener lishener;
    private View rootView;
    private TextView songli_yd;
    /**
     * When false, playSvag returns without doing anything, so successful sends never animate.
     */
    boolean showFlag;
    /**
     * Room key sent with each gift. While it is empty, sendgiftHttp posts to URL_SEND_GIFT;
     * otherwise it posts to URL_SEND_GIFT_ROOM.
     */
    String key = "";
    private SVGAImageView mSVGAImageView;
    File gifF;
    SVGAParser parser;
    boolean seekReward = false;//是否为求赏
    UserData userData;

    /**
     * Builds a send-mode dialog, with seekReward left false, that fills the whole window.
     * initGiftData must run before initView because the adapter is created over datas.
     */
    public GiftDialog(Activity context, UserData userData, boolean showFlag) {
        super(context);
        this.showFlag = showFlag;
        this.context = context;
        this.userData = userData;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        initGiftData();
        initView();

    }

    /**
     * Same as the three-argument constructor, but it sets seekReward before initView, so the
     * confirm label and the tap behavior both follow the mode.
     */
    public GiftDialog(Activity context, UserData userData, boolean showFlag, boolean seekReward) {
        super(context);
        this.showFlag = showFlag;
        this.context = context;
        this.userData = userData;
        this.seekReward = seekReward;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        initGiftData();
        initView();
    }

    /**
     * Inflates pop_gift and binds the recipient's head and nick. It wires the gift-tap, confirm,
     * top-up and back handlers, then requests the current bill so the cached coin balance is
     * refreshed while the popup is built.
     */
    private void initView() {
        rootView = View.inflate(context, R.layout.pop_gift, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        songli_yd = rootView.findViewById(R.id.songli_yd);
        tvYes = rootView.findViewById(R.id.songli_yes);
        tvYes.setText(seekReward ? "求赏" : "赠送");
        ImageView iv_head = rootView.findViewById(R.id.iv_head);
        TextView tv_nick = rootView.findViewById(R.id.tv_nick);
        mSVGAImageView = rootView.findViewById(R.id.imageView);
        // The SVGA view plays each loaded animation once, not in a loop.
        mSVGAImageView.setLoops(1);
        mSVGAImageView.setVisibility(View.VISIBLE);
        ImageUtils.loadHead(userData.getHead(), iv_head);
        tv_nick.setText(userData.getNick());
        updateCoinText();
        // Tapping the R.id.view area closes the popup through the overridden dismiss.
        rootView.findViewById(R.id.view).setOnClickListener(v -> dismiss());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        giftAdapter = new Gift2Adapter(datas);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In seek mode, or when Tools.getGiftCount reports more than 888 for this gift, a tap
            // only selects it. Otherwise one unit is sent at once, with no confirm step. For
            // example, a count of 888 sends immediately, while 889 only selects.
            if (seekReward || Tools.getGiftCount(datas.get(position).getGid(), context) > 888) {
                // Clearing every flag first keeps at most one gift selected at a time.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelect(false);
                }
                datas.get(position).setSelect(true);
                giftAdapter.notifyDataSetChanged();
                selectPresent = datas.get(position);//记录选中的礼物，点击确认按钮时发送
            } else {
                //数量不超过888时直接赠送1个
                sendgiftHttp(datas.get(position).getGid());
            }
        });
        setContentView(rootView);
        // Opens the charge screen and closes the popup. Closing through dismiss also restores the
        // window alpha.
        rootView.findViewById(R.id.songli_topup).setOnClickListener(v -> {
            //充值
            Tools.gotoCharge(context);
            dismiss();
        });
        tvYes.setOnClickListener(v -> {
            // Sends the selected gift's id to seekRewardHttp or sendgiftHttp according to the
            // mode. With nothing selected it only shows a prompt toast.
            if (selectPresent != null) {
                if (seekReward) {
                    seekRewardHttp(selectPresent.getGid());
                } else {
                    sendgiftHttp(selectPresent.getGid());
                }
            } else {
                ToastUtils.showToast2(context, "请选择礼物", 2);
            }
        });
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_pop_bg2));
        // The listener returns true for every key, so all key events on the root view are
        // consumed, not just back. Only back dismisses the popup.
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
            return true;
        });
        // This bill request takes the uid from UserModel.getMyUid, while updateCoin reads
        // Constants.USER_UID from preferences. Errors are ignored, so on failure the label keeps
        // the cached value.
        OkHttpUtils
                .get(GiftDialog.this)
                .url(URLConstants.URL_GET_BILL)
                .addParams("uid", UserModel.getMyUid(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(HttpResultBean result) {
                        super.onResponse(result);
                        // On success it stores the total, money, month and day from DepositBean,
                        // then repaints. apply writes to disk in the background, but the in-memory
                        // preferences already hold the new values when updateCoinText reads them.
                        if (result.getIsError() == 0) {
                            DepositBean bean = JSONObject.parseObject(result.getData(), DepositBean.class);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt(Constants.USER_COIN, bean.getAll());
                            editor.putInt(Constants.USER_MAXMONEY, bean.getMoney());
                            editor.putInt(Constants.USER_MONTH, bean.getMonth());
                            editor.putInt(Constants.USER_DAY, bean.getDay());
                            editor.apply();
                            updateCoinText();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    public void setGiftLishener(OnGiftLishener ll) {
        this.lishener = ll;
    }

    /**
     * Builds the label from the cached balance, which defaults to 0 when nothing is stored. It
     * colors the text from the offset equal to the length of the R.string.my_coin3 text through to
     * the end.
     */
    private void updateCoinText() {
        int myCoin = sp.getInt(Constants.USER_COIN, 0);
        String strTxt = "我的" + context.getString(R.string.coin) + "：" + myCoin;
        SpannableString s = new SpannableString(strTxt);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#1595EB"));
        s.setSpan(redSpan, context.getString(R.string.my_coin3).length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        songli_yd.setText(s);
    }


    /**
     * Besides closing the popup, it restores the window alpha to 1.0 after show set it to 0.5. It
     * also clears the selection so the next show starts with no gift picked.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Tools.backgroundAlpha(context, 1.0f);
        selectPresent = null;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
        }
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Callback for gift results. onSuccess receives the gift id and the count, which is always 1
     * in the calls shown. onFail runs on a send network error and on an error response from either
     * the send or the seek request.
     */
    public interface OnGiftLishener {
        void onSuccess(int gid, int num);

        void onFail();
    }

    //初始化礼物列表
    public void initGiftData() {
        // Every bean starts unselected. The order of adds is the display order in the four-column
        // grid, so ids 29, 30, 31 and 32 appear among lower ids rather than at the end.
        datas.add(new SongliBean(false, 1, false));
        datas.add(new SongliBean(false, 2, false));
        datas.add(new SongliBean(false, 29, false));
        datas.add(new SongliBean(false, 30, false));
        datas.add(new SongliBean(false, 3, false));
        datas.add(new SongliBean(false, 4, false));
        datas.add(new SongliBean(false, 5, false));
        datas.add(new SongliBean(false, 6, false));
        datas.add(new SongliBean(false, 7, false));
        datas.add(new SongliBean(false, 8, false));
        datas.add(new SongliBean(false, 9, false));
        datas.add(new SongliBean(false, 10, false));
        datas.add(new SongliBean(false, 11, false));
        datas.add(new SongliBean(false, 12, false));
        datas.add(new SongliBean(false, 13, false));
        datas.add(new SongliBean(false, 14, false));
        datas.add(new SongliBean(false, 31, false));
        datas.add(new SongliBean(false, 15, false));
        datas.add(new SongliBean(false, 16, false));
        datas.add(new SongliBean(false, 17, false));
        datas.add(new SongliBean(false, 18, false));
        datas.add(new SongliBean(false, 19, false));
        datas.add(new SongliBean(false, 20, false));
        datas.add(new SongliBean(false, 21, false));
        datas.add(new SongliBean(false, 22, false));
        datas.add(new SongliBean(false, 23, false));
        datas.add(new SongliBean(false, 32, false));
        datas.add(new SongliBean(false, 24, false));
        datas.add(new SongliBean(false, 25, false));
        datas.add(new SongliBean(false, 26, false));
        datas.add(new SongliBean(false, 27, false));
        datas.add(new SongliBean(false, 28, false));
    }


    //求赏
    public void seekRewardHttp(int gid) {
        // Posts the sender uid from preferences, the recipient uid as oid and the gift id. A
        // success response only shows a toast: the balance is not changed and the listener is not
        // told. A network error only toasts and does not call onFail.
        OkHttpUtils
                .postJson()
                .url(URLConstants.URL_GIFT_SEEKREWRAD)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                .addParams("oid", userData.getUid()) //被赠送者的id
                .addParams("gid", gid) //礼物id
                .build()
                .execute(new DialogCallback(context, false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(GiftDialog.this.context, "求赏失败请重试！", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean result) {
                        super.onResponse(result);
                        if (result.getIsError() == 0) {
                            ToastUtils.showToast2(GiftDialog.this.context, "求赏成功！", 0);

                        } else {
                            ToastUtils.showToast2(GiftDialog.this.context, result.getErrorMessage(), 1);
                            if (lishener != null) {
                                lishener.onFail();
                            }
                        }
                    }
                });

    }

    //赠送礼物
    public void sendgiftHttp(final int gid) {
        // Keeps the confirm button disabled until one of the callbacks re-enables it, so the
        // button cannot resubmit while a send is pending. Grid taps below the 888 count call this
        // method directly and are not blocked by the flag.
        tvYes.setEnabled(false);

        // The recipient uid is sent as both oid and to, and num is fixed at 1. yzt holds the value
        // Tools.getCheckMsg derives from the sender uid as a string, and plat is the constant "1".
        OkHttpUtils
                .postJson(context)
                .url(TextUtils.isEmpty(key) ? URLConstants.URL_SEND_GIFT : URLConstants.URL_SEND_GIFT_ROOM)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))//送礼人的id
                .addParams("oid", userData.getUid()) //被赠送者的id
                .addParams("to", userData.getUid()) //被赠送者的id
                .addParams("gid", gid) //礼物id
                .addParams("num", 1) //礼物数量
                .addParams("head", sp.getString(Constants.USER_HEAD, ""))
                .addParams("nick", sp.getString(Constants.USER_NICK, ""))
                .addParams("plat", "1")
                .addParams("key", key)
                .addParams("yzt", Tools.getCheckMsg("" + sp.getInt(Constants.USER_UID, 0)))
                .build()
                .execute(new DialogCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvYes.setEnabled(true);
                        ToastUtils.showToast2(GiftDialog.this.context, "赠送失败请重试！", 1);
                        if (lishener != null) {
                            lishener.onFail();
                        }
                    }

                    @Override
                    public void onResponse(HttpResultBean result) {
                        tvYes.setEnabled(true);
                        // On success the listener and the toast run before the response data is
                        // parsed. If the data has no "coin" field, the JSONException skips the
                        // balance update and the animation, but the success callbacks have already
                        // fired.
                        if (result.getIsError() == 0) {
                            if (lishener != null) {
                                lishener.onSuccess(gid, 1);
                            }
                            if (toast == null) {
                                toast = ToastUtils.showToastS(GiftDialog.this.context, "赠送成功");
                            }
                            toast.show();
                            try {
                                org.json.JSONObject json = new org.json.JSONObject(result.getData());
                                int coin = json.getInt("coin");
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putInt(Constants.USER_COIN, coin);
                                editor.apply();
                                updateCoinText();
                                playSvag(gid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast2(GiftDialog.this.context, result.getErrorMessage(), 1);
                            if (lishener != null) {
                                lishener.onFail();
                            }
                        }
                    }
                });
    }

    /**
     * Public way to refresh the cached balance from the server. Unlike the fetch in initView, it
     * stores only the total and money fields and leaves month and day unchanged. Errors are
     * ignored.
     */
    public void updateCoin() {
        OkHttpUtils
                .get(context)
                .url(URLConstants.URL_GET_BILL)
                .addParams("uid", sp.getInt(Constants.USER_UID, 0))
                .build()
                .execute(new DialogCallback(context, false) {
                    @Override
                    public void onResponse(HttpResultBean result) {
                        super.onResponse(result);
                        if (result.getIsError() == 0) {
                            DepositBean bean = JSONObject.parseObject(result.getData(), DepositBean.class);
                            sp.edit().putInt(Constants.USER_COIN, bean.getAll())
                                    .putInt(Constants.USER_MAXMONEY, bean.getMoney())
                                    .apply();
                            updateCoinText();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Repaints the label from the cache before showing, so a stale value appears until a request
     * updates it. It anchors the popup to the bottom center of the activity's decor view and then
     * dims the window to 0.5 alpha, which dismiss undoes.
     */
    public void show() {
        updateCoinText();
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Tools.backgroundAlpha(context, 0.5f);

    }

    /**
     * Gets a local file path from Tools.getGiftFileLoc. If the path is empty or the file does not
     * exist, nothing plays. Decoding runs through a callback, and the drawable is set and started
     * only in onComplete.
     */
    public void playSvag(int gid) {
        if (showFlag) {
            try {
                String file = Tools.getGiftFileLoc(gid, context);
                if (!TextUtils.isEmpty(file)) {
                    if (new File(file).exists()) {
                        parser = new SVGAParser(context);
                        gifF = new File(file);
                        // Any exception from opening the stream or starting the decode is caught
                        // below and only printed, so a broken file never stops the send flow.
                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(gifF));
                        parser.decodeFromInputStream(bis, gifF.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onError() {
                                // A decode failure is only logged. The SVGA view keeps whatever
                                // drawable it showed before.
                                LogUtil.e("动画礼物播放出错");
                            }

                            @Override
                            public void onComplete(SVGAVideoEntity mVideoItem) {
                                SVGADrawable drawable = new SVGADrawable(mVideoItem);
                                mSVGAImageView.setImageDrawable(drawable);
                                mSVGAImageView.startAnimation();
                            }
                        }, true);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
