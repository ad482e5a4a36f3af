/*
 * Runs a lucky-draw wheel screen. On creation it loads the wheel image, fetches a scrolling
 * winners feed and the prize list, then waits for the start button. A spin starts the rotate_anim
 * resource and asks the server for a draw. Three seconds after a successful reply it swaps in a
 * decelerating RotateAnimation whose stop angle comes from the returned reward level, and when
 * that ends a prize popup opens if the draw returned a reward. The prize-list reply fills bean,
 * which both the stop angle and the popup read, and isRunning blocks a new spin until the current
 * one ends or fails.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LuckDrawBean;
import com.pribero.shouhulife.entity.newbean.WinningBean;
import com.pribero.shouhulife.entity.newbean.WinningListBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.TurntableAdapter;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.util.dialog.TurntableGuiZhePop;
import com.pribero.shouhulife.util.dialog.TurntablePop;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TurntableActivity extends BaseActivity {
    @BindView(R.id.id_lucky_turntable)
    ImageView mLuckyTurntable;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_luckdraw_num)
    TextView tvLuckDrawNum;
    @BindView(R.id.viewfli)
    ViewFlipper viewFlipper;

    /**
     * Built anew for each draw in endAnimation and null until the first draw result arrives, which
     * is why startClick checks it before cancelling.
     */
    private Animation mEndAnimation;
    private Animation mStartAnimation;
    /**
     * Set by startClick and cleared when the end animation finishes or when stopAnimation runs
     * after a failed request; while it is true, taps on the start button do nothing.
     */
    private boolean isRunning;
    /**
     * Prize data from getPrizeList; it stays null until that request succeeds, and endAnimation's
     * sector lookup and the popup check both depend on it.
     */
    private LuckDrawBean bean;
    /**
     * The parsed result of the latest draw, null when it won nothing; the result popup reads it.
     */
    private WinningBean winningBean = null;
    TurntablePop popWin;
    TurntableAdapter adapter;

    @Override
    public int statusBarColor() {
        return R.color.translucent;
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_turntable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wheel animation and the adapter are set up before the requests go out, so
        // getPrizeList's reply finds the adapter in place; the two lists load concurrently and in
        // no fixed order.
        init();
        initListView();
        getWinningList();
        getPrizeList();
    }

    private void initListView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        adapter = new TurntableAdapter();
        recyclerView.setAdapter(adapter);

    }


    private void init() {
        ImageUtils.loadImage("http://resource.example/imgs/choujiang/lucky_turntable.png", mLuckyTurntable);
        mStartAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        mStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @OnClick(R.id.id_start_btn)
    public void startClick() {
        // The guard makes a spin single-entry: a second tap while a draw is pending or animating
        // is ignored.
        if (!isRunning) {
            isRunning = true;
            // reset rewinds the start animation so a repeated spin begins from its first frame;
            // any end animation left from the previous draw is then cancelled before the new
            // request is sent.
            mStartAnimation.reset();
            mLuckyTurntable.startAnimation(mStartAnimation);
            if (mEndAnimation != null) {
                mEndAnimation.cancel();
            }
            getLuckDrawNum();

        }
    }

    @OnClick(R.id.tv_guize)
    public void guize() {
        TurntableGuiZhePop popWin = new TurntableGuiZhePop(this);
        // The screen is dimmed while the rules popup is open and restored to full opacity when it
        // is dismissed.
        backgroundAlpha(0.4f);
        popWin.setOnDismissListener(() -> backgroundAlpha(1.0f));
        popWin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    /**
     * Maps the draw result to a stop angle. The last squarelist index i whose reward level matches
     * gives 360 - i * 60, so index 0 gives 360, index 2 gives 240 and index 5 gives 60. An empty
     * result, no matching level, or any exception while parsing or looking up, including bean
     * still being null, leaves the angle at 0.
     */
    private void endAnimation(String rewardlevel) {
        float toDegrees = 0;
        // Cleared first so a result from an earlier draw never produces a popup for this one.
        winningBean = null;
        if (TextUtils.isEmpty(rewardlevel)) {
            toDegrees = 0;
        } else {
            try {
                winningBean = JSON.parseObject(rewardlevel, WinningBean.class);
                toDegrees = 0;
                for (int i = 0; i < bean.getSquarelist().size(); i++) {
                    if (winningBean.getRewardlevel().equals(bean.getSquarelist().get(i).getRewardlevel())) {
                        toDegrees = 360 - i * 60;
                        LogUtil.e("TurntableActivity", toDegrees + "===");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("TurntableActivity", e.toString());

            }
        }


        // The rotation runs from 0 to toDegrees about the image's centre and decelerates over 3000
        // ms; fillAfter keeps the wheel at its final angle after the animation ends.
        mEndAnimation = new RotateAnimation(0, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mEndAnimation.setDuration(3000);
        mEndAnimation.setRepeatCount(0);
        mEndAnimation.setFillAfter(true);
        mEndAnimation.setInterpolator(new DecelerateInterpolator());
        mEndAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // isRunning is cleared here, after the wheel has stopped, so the start button is
                // re-enabled only at this point.
                isRunning = false;
                // A draw that won nothing (empty result) shows no popup.
                if (null != bean && null != winningBean) {
                    popWin = new TurntablePop(TurntableActivity.this, winningBean.getRewardlevel(), winningBean.getRewardname(), winningBean.getRewardpic(), winningBean.getRewardprice());
                    backgroundAlpha(0.4f);
                    popWin.setOnDismissListener(() -> backgroundAlpha(1.0f));
                    popWin.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting the end animation replaces the spinning one on the view, and the start
        // animation is cancelled afterwards.
        mLuckyTurntable.startAnimation(mEndAnimation);
        mStartAnimation.cancel();
    }

    /**
     * Runs when a draw request fails. It cancels the spin, removes the animation from the view and
     * re-enables the start button, and it does nothing if no spin is running.
     */
    private void stopAnimation() {
        if (isRunning) {
            mStartAnimation.cancel();
            mLuckyTurntable.clearAnimation();
            isRunning = false;
        }
    }


    /*
     大屏滚动提示
     */
    private void getWinningList() {
        // Only a response with isError 0 is parsed, its data being a JSON array of
        // WinningListBean; otherwise the server's errorMessage is shown, and network errors are
        // only printed.
        OkHttpUtils.get()
                .url(URLConstants.URL_GET_WINNING_LIST)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpResultBean baseBean) {
                super.onResponse(baseBean);
                if (baseBean.getIsError() == 0) {
                    List<WinningListBean> winningListBeanList = JSON.parseArray(baseBean.getData(), WinningListBean.class);
                    showWinningList(winningListBeanList);
                } else {
                    showResultToast(baseBean.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Builds one flipper page per winner, showing the nick and the won reward name, appends the
     * pages to the flipper's existing ones, and starts flipping with push-up in and out
     * animations. A null or empty list leaves the flipper untouched.
     */
    private void showWinningList(List<WinningListBean> data) {
        if (data != null && data.size() != 0) {
            List<View> views = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                View view = View.inflate(this, R.layout.view_winning_list, null);
                TextView textView1 = view.findViewById(R.id.tv_user1);
                textView1.setText(data.get(i).getNick());
                TextView textView2 = view.findViewById(R.id.tv_2);
                textView2.setText("中了" + data.get(i).getReward_name());
                views.add(view);
            }

            for (int i = 0; i < views.size(); i++) {
                viewFlipper.addView(views.get(i));
            }
            viewFlipper.setInAnimation(this,R.anim.push_up_in_text);
            viewFlipper.setOutAnimation(this,R.anim.push_up_out_text);

            viewFlipper.startFlipping();
        }
    }


    /**
     * Requests one draw for the current uid. On success the end animation is scheduled 3000 ms
     * later, so the start animation spins for that long before slowing to the result. On a server
     * or network error the spin stops at once.
     */
    public void getLuckDrawNum() {
        OkHttpUtils
                .postJson()
                .url(URLConstants.URL_GET_LUCKDRAW_NUM)
                .addParams("uid", UserModel.getMyUid(TurntableActivity.this))
                .build()
                .execute(new DialogCallback(this, false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showResultToast("网络异常", 2);
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(HttpResultBean baseBean) {
                        super.onResponse(baseBean);
                        if (baseBean.getIsError() == 0) {
                            // The raw data string is passed on unparsed; an empty string means the
                            // draw won nothing.
                            new Handler().postDelayed(() -> endAnimation(baseBean.getData()), 3000);
                        } else {
                            showResultToast(baseBean.getErrorMessage(), 1);
                            stopAnimation();
                        }
                        // The additional field is shown as the remaining draw count after both
                        // success and server error, with an empty value shown as "0次".
                        String additional = baseBean.getAdditional();
                        if (TextUtils.isEmpty(additional)) {
                            tvLuckDrawNum.setText("0次");
                        } else {
                            tvLuckDrawNum.setText(additional + "次");
                        }
                    }
                });
    }

    /**
     * On success, parses data into bean, shows its num as the draw count and gives its giftlist to
     * the adapter; later spins use bean to place the stop angle.
     */
    public void getPrizeList() {
        OkHttpUtils
                .get()
                .url(URLConstants.URL_GET_PRIZEA_LIST)
                .addParams("uid", UserModel.getMyUid(TurntableActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(HttpResultBean baseBean) {
                        super.onResponse(baseBean);
                        if (baseBean.getIsError() == 0) {
                            bean = JSON.parseObject(baseBean.getData(), LuckDrawBean.class);
                            tvLuckDrawNum.setText(bean.getNum() + "次");
                            adapter.setNewData(bean.getGiftlist());
                        } else {
                            showResultToast(baseBean.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
