/*
 * Runs a daily lottery screen. One request loads rules, server time, participant names and winner
 * records. A one-second handler tick then drives a countdown to a 22:03 draw, the draw itself and
 * a results view. getChouJiang parses the response and fills the rule buttons and the two earlier
 * winner sections through showGuiZhe and showRecord. Only after that does it call getEndSecond,
 * which turns the server time into endSecond. Each tick lowers endSecond, or cjEndSecond once
 * endSecond is spent, and changeUI chooses the view from those two counters. While the draw runs,
 * a separate 100 ms message puts random participant names into the top line.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ChouJiangUserBean;
import com.pribero.shouhulife.entity.ChouJiangUserZJBean;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.TimeUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class LuckDrawActivity extends BaseActivity {

    @BindView(R.id.rb_guizhe1)
    RadioButton radioButton1;
    @BindView(R.id.rb_guizhe2)
    RadioButton radioButton2;
    @BindView(R.id.rb_guizhe3)
    RadioButton radioButton3;
    @BindView(R.id.rb_guizhe4)
    RadioButton radioButton4;
    @BindView(R.id.rb_guizhe5)
    RadioButton radioButton5;

    @BindView(R.id.tv_zuori1)
    TextView tvZuori1;
    @BindView(R.id.tv_zuori2)
    TextView tvZuori2;
    @BindView(R.id.tv_rianri)
    TextView tvRianri;
    @BindView(R.id.iv_jinri1)
    ImageView ivJinri1;
    @BindView(R.id.iv_jinri2)
    ImageView ivJinri2;
    @BindView(R.id.tv_jinri1)
    TextView tvJinri1;

    @BindView(R.id.tv_jinri2)
    TextView tvJinri2;
    @BindView(R.id.tv_jinri3)
    TextView tvJinri3;
    @BindView(R.id.iv_zuori)
    ImageView ivZuoRi;
    @BindView(R.id.ll_zuori)
    LinearLayout llZuoRi;
    @BindView(R.id.ll_qianri)
    LinearLayout llQianRi;

    /**
     * Static handler that holds the activity weakly. It carries both the one-second tick (what 0)
     * and the 100 ms name shuffle (what 1), and onDestroy clears its queue.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Seconds until the next draw starts. A positive value shows a countdown, and above 79200
     * changeUI also shows today's results. Zero or below means the draw is running and cjEndSecond
     * counts instead. It stays at -1 until getEndSecond runs.
     */
    private int endSecond = -1;
    /**
     * Seconds left in the running draw. The tick sets it to 90 when endSecond reaches exactly 0
     * and lowers it while endSecond is negative; changeUI reveals one more winner for each
     * 10-second window it falls through.
     */
    private int cjEndSecond = -1;
    /**
     * Server time as hour, minute and second. getEndSecond splits it on colons and parses three
     * integers, so any other shape throws inside onResponse's try block.
     */
    private String nowTime = "22:02:55";
    /**
     * Set once today's results have been built in the countdown branch, so later ticks neither
     * reverse nor rebuild them.
     */
    private boolean isShowJinRi = false;
    private Random myRandom = new Random();

    @Override
    protected int getContentView() {
        return R.layout.aty_luckdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChouJiang();
        // The first tick is posted without waiting for the response. If it comes first, endSecond
        // goes from -1 to -2 and cjEndSecond from -1 to -2. changeUI then takes the draw-finished
        // path and sets endSecond to 86250 until getEndSecond overwrites it.
        myHandler.sendMessageDelayed(myHandler.obtainMessage(0), 1000);
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        finish();
    }

    /*****
     * 抽奖数据
     ****/
    List<String> list = new ArrayList<>();
    /**
     * True while a request is in flight; the tick does not refetch while it is set.
     */
    boolean isGetHttpData = false;
    /**
     * Counts ticks while today's list is empty. Once it exceeds 30 and no request is in flight,
     * the tick refetches and resets it to 0. It then climbs 1 through 31 on the next 31 ticks, so
     * retries are 32 ticks apart.
     */
    int spanTime = 30;
    /**
     * Today's winners, filled by showRecord. changeUI and showJinRiBill read it by index, and each
     * Collections.reverse flips it in place, so its order alternates with every reversal.
     */
    private List<ChouJiangUserZJBean> mylist1 = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops both message chains, so neither the tick nor the shuffle keeps running after the
        // activity is gone.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Converts nowTime into the countdown to the 22:03 draw. For example, 21:00:00 gives 0 + 3540
     * + 60 + 180 = 3780 seconds. Before 22:00 this counts to 22:00 plus 180 seconds. The
     * ihour == 22 && imin < 3 case gives the time left to 22:03. For example, 22:01:10 gives
     * 60 + 50 = 110.
     */
    private void getEndSecond() {
        System.out.println("LuckDrawActivity:"+nowTime);
        String[] ss = nowTime.split(":");
        int ihour = Integer.parseInt(ss[0]);
        int imin = Integer.parseInt(ss[1]);
        int isec = Integer.parseInt(ss[2]);
        if (ihour < 22) {
            //今日
            int s1 = (22 - ihour - 1) * 60 * 60;
            int s2 = (60 - imin - 1) * 60;
            int s3 = (60 - isec);

            endSecond = s1 + s2 + s3 + 180;
        } else if (ihour == 22 && imin < 3) {
            int s2 = (3 - imin - 1) * 60;
            int s3 = (60 - isec);

            endSecond = s2 + s3;
        } else if (ihour == 22 && imin >= 3 && imin < 5) {
            //抽奖进行中
            endSecond = -1;
            // Starts the name shuffle at once because the draw is already under way when the page
            // opens.
            myHandler.sendMessageDelayed(myHandler.obtainMessage(1), 100);
            // Counts as if the draw runs until 22:04:30. 22:03:20 gives 40 + 30 = 70 and 22:04:10
            // gives 30 - 10 = 20. 22:04:45 gives -15, so the first tick goes straight to the
            // draw-finished branch.
            if (imin == 3) {
                cjEndSecond = (60 - isec) + 30;
            } else {
                //imin=4
                cjEndSecond = 30 - isec;
            }
        } else {
            //明日
            int s1 = (24 - ihour - 1) * 60 * 60;
            int s2 = (60 - imin) * 60;
            int s3 = (60 - isec);

            endSecond = s1 + s2 + s3 + 120;
            // Lifts the value above 79200 so changeUI treats the page as just after a draw and
            // shows today's winners. 23:00:00 gives 0 + 3600 + 60 + 120 = 3780, then 82980.
            endSecond = endSecond + 79200;
        }


    }

    /**
     * Runs on every tick and picks the view from the two counters. It shows a countdown with
     * either today's results or the placeholder image, then the staged reveal while the draw runs,
     * then the full results.
     */
    private void changeUI() {
        LogUtil.w("LuckDrawActivity", "--------------------------------------" + endSecond+"===================");
        if (endSecond > 0) {
            //未开始抽奖，显示倒计时
            tvJinri3.setText("距离下次抽奖: "+toStringTime(endSecond));
            if (endSecond > 79200) {
                //刚开奖完毕，显示今日中奖结果
                ivJinri1.setVisibility(View.GONE);
                ivJinri2.setVisibility(View.VISIBLE);
                if (mylist1 != null && mylist1.size() > 0 && !isShowJinRi) {
                    isShowJinRi = true;
                    // Reverses in place, so both the first-prize loop and the list below read
                    // winners in the flipped order.
                    Collections.reverse(mylist1);
                    // If several entries have level 1, the last one met sets the headline text and
                    // image.
                    for (ChouJiangUserZJBean bean : mylist1) {
                        if (bean.getRownum_level() == 1) {
                            String s = "恭喜一等奖：<font color=\"666666\" >" + bean.getUid() + "</font>";
                            tvJinri1.setText(Html.fromHtml("" + s));
                            ImageUtils.loadImage(bean.getAward_addr(), ivJinri2);
                        }
                    }
                    if (mylist1 != null && mylist1.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < mylist1.size(); i++) {
                            ChouJiangUserZJBean bean = mylist1.get(i);
                            if (bean.getRownum_level() != 1) {
                                stringBuilder.append("<font color=\"666666\" >" + bean.getUid() + "</font>");
                                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                                stringBuilder.append("抽中");
                                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                                stringBuilder.append(bean.getRownum_name());
                                stringBuilder.append("<br>");
                            }
                        }
                        tvJinri2.setText(Html.fromHtml(stringBuilder.toString()));
                    }
                }
            } else {
                // Outside the results window, both result lines are cleared and the placeholder
                // image replaces the prize image.
                tvJinri1.setText("");
                tvJinri2.setText("");
                ivJinri1.setVisibility(View.VISIBLE);
                ivJinri2.setVisibility(View.GONE);
            }

        } else {
            //开始抽奖
            ivJinri2.setVisibility(View.GONE);

            // Posted on each tick of the draw; removeMessages(1) in the draw-finished branch
            // cancels every pending shuffle message.
            myHandler.sendMessageDelayed(myHandler.obtainMessage(1), 100);

            tvJinri3.setText("抽奖中...");


            //每10秒多显示一个中奖者
            if (cjEndSecond < 80 && cjEndSecond > 70) {
                showJinRiBill(0);
            } else if (cjEndSecond < 70 && cjEndSecond > 60) {
                showJinRiBill(1);

            } else if (cjEndSecond < 60 && cjEndSecond > 50) {
                showJinRiBill(2);


            } else if (cjEndSecond < 50 && cjEndSecond > 40) {
                showJinRiBill(3);


            } else if (cjEndSecond < 40 && cjEndSecond > 30) {
                showJinRiBill(4);


            } else if (cjEndSecond < 30 && cjEndSecond > 20) {
                showJinRiBill(5);

            } else if (cjEndSecond < 20 && cjEndSecond > 10) {
                showJinRiBill(6);


            } else if (cjEndSecond < 10 && cjEndSecond > 0) {
                showJinRiBill(7);

            } else if (cjEndSecond <= 0) {
                //抽奖结束，显示全部结果

                myHandler.removeMessages(1);
                // Draw over. The shuffle has stopped, the first-prize line and image are set, and
                // the other winners are listed after mylist1 is reversed.
                if (mylist1 != null && mylist1.size() > 0) {
                    for (ChouJiangUserZJBean bean : mylist1) {
                        if (bean.getRownum_level() == 1) {
                            String s = "恭喜一等奖：<font color=\"666666\" >" + bean.getUid() + "</font>";
                            tvJinri1.setText(Html.fromHtml("" + s));
                            ImageUtils.loadImage(bean.getAward_addr(), ivJinri2);
                        }
                    }

                    Collections.reverse(mylist1);

                    if (mylist1 != null && mylist1.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < mylist1.size(); i++) {
                            ChouJiangUserZJBean bean = mylist1.get(i);
                            if (bean.getRownum_level() != 1) {
                                stringBuilder.append("<font color=\"666666\" >" + bean.getUid() + "</font>");
                                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                                stringBuilder.append("抽中");
                                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                                stringBuilder.append(bean.getRownum_name());
                                stringBuilder.append("<br>");
                            }
                        }
                        tvJinri2.setText(Html.fromHtml(stringBuilder.toString()));
                    }
                }
                // Restarts the countdown. The next tick gives 86249, which is above 79200 and
                // which toStringTime renders as 23:57:29.
                endSecond = 86250;
            }
        }
    }

    /**
     * Formats seconds as HH:MM:SS when at least an hour remains, otherwise as MM:SS. 3780 gives
     * 01:03:00 and 110 gives 01:50, and hours are not wrapped at 24.
     */
    public String toStringTime(long second) {
        int seconds = (int) second;
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = seconds / 60 / 60;
        String strTime = "";
        if (h > 0) {
            //大于1小时

            strTime = String.format("%02d:%02d:%02d", h, m, s);
        } else {
            //xx:xx

            strTime = String.format("%02d:%02d", m, s);
        }

        return strTime;
    }

    /**
     * Lists the non-first-prize winners from index 0 through pos, as far as the list goes.
     */
    private void showJinRiBill(int pos) {

        if (mylist1 != null && mylist1.size() > 0) {
            //显示前pos+1个
            StringBuilder stringBuilder = new StringBuilder();
            // pos counts list positions, not shown lines. A level-1 entry inside the range is
            // skipped but still uses a slot, so pos 1 with a first prize at index 0 shows one
            // name.
            for (int i = 0; i <= pos && i < mylist1.size(); i++) {
                ChouJiangUserZJBean bean = mylist1.get(i);
                if (bean.getRownum_level() != 1) {
                    stringBuilder.append("<font color=\"666666\" >" + bean.getUid() + "</font>");
                    stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                    stringBuilder.append("抽中");
                    stringBuilder.append(bean.getRownum_name());
                    stringBuilder.append("<br>");
                }
            }

            tvJinri2.setText(Html.fromHtml(stringBuilder.toString()));
        }
    }

    private void showAnim() {
        // Guards nextInt, which throws for a bound of 0 when no participant names have loaded yet.
        if (list.isEmpty()) {
            return;
        }
        // Shows one random nick(uid) entry, as built in getChouJiang, for each shuffle message.
        tvJinri1.setText(list.get(myRandom.nextInt(list.size())));
    }

    public void getChouJiang() {

        // Set before the call so the tick does not start a second request; both callbacks clear
        // it.
        isGetHttpData = true;
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_CHOUJIANG)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        isGetHttpData = false;
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        isGetHttpData = false;
                        if (response.getIsError() == 0) {
                            LogUtil.logLong(response.getData());
                            try {
                                // Any parse failure or missing field jumps to the catch below and
                                // skips the remaining steps, getEndSecond included, so endSecond
                                // keeps its previous value.
                                JSONObject jsonObject = JSONObject.parseObject(response.getData());
                                List<String> explain = JSONObject.parseArray(jsonObject.getString("explain"), String.class);
                                showGuiZhe(explain);
                                // Must be set before getEndSecond below, which reads it.
                                nowTime = TimeUtil.getStrToStrTime(jsonObject.getString("now"));
                                LogUtil.e("changlog",nowTime);
                                List<ChouJiangUserBean> userBeanList = JSONObject.parseArray(jsonObject.getString("recharges"), ChouJiangUserBean.class);
                                for (ChouJiangUserBean userBean : userBeanList) {
                                    // Names are appended to the shared list without clearing it,
                                    // so a refetch adds to the names already there.
                                    list.add(userBean.getNick() + "(" + userBean.getUid() + ")");
                                }
                                List<ChouJiangUserZJBean> mylist = JSONObject.parseArray(jsonObject.getString("winners"), ChouJiangUserZJBean.class);
                                // showRecord fills mylist1 before getEndSecond sets the counters,
                                // so the next tick's changeUI sees today's winners.
                                showRecord(mylist);
                                getEndSecond();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            showToast("失败");
                        }

                    }
                });
    }

    /**
     * Sorts winner records by the TimeUtil.IsToday and IsYesterday checks. Matches go to mylist1
     * and to the first section, and the rest go to the second section. A record whose check throws
     * is dropped.
     */
    private void showRecord(List<ChouJiangUserZJBean> mylist) {

        List<ChouJiangUserZJBean> listZuoRi = new ArrayList<>();
        List<ChouJiangUserZJBean> listQianRi = new ArrayList<>();
        for (ChouJiangUserZJBean bean : mylist) {
            //判断是否是今日等等
            String cdt = bean.getCdt();
            // Replaces a T date-time separator with a space before the date checks. A null cdt
            // throws here, outside the inner try, and ends the whole response handling.
            if (cdt.indexOf("T") != -1) {
                cdt = cdt.replace("T", " ");
            }
            try {
                if (TimeUtil.IsToday(cdt)) {
                    mylist1.add(bean);
                } else if (TimeUtil.IsYesterday(cdt)) {
                    listZuoRi.add(bean);
                } else {
                    listQianRi.add(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reversed here once at load; changeUI reverses it again each time it shows results.
        if (mylist1.size() > 0) Collections.reverse(mylist1);

        if (listZuoRi.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();

            for (ChouJiangUserZJBean bean : listZuoRi) {
                // In this section level 1 goes to the headline and image, and the other winners to
                // the list.
                if (bean.getRownum_level() == 1) {
                    tvZuori1.setText("一等奖：" + bean.getUid() + "   " + bean.getNick());
                    ImageUtils.loadImage(bean.getAward_addr(), ivZuoRi);
                } else {
                    stringBuilder.append("<font color=\"#666666\" >" + bean.getUid() + "</font>");
                    stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                    stringBuilder.append("抽中");
                    stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bean.getRownum_name());
                    stringBuilder.append("<br>");
                }
            }

            tvZuori2.setText(Html.fromHtml(stringBuilder.toString()));
            llZuoRi.setVisibility(View.VISIBLE);
        } else {
            llZuoRi.setVisibility(View.GONE);
        }

        if (listQianRi.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();

            // Unlike the section above, no level is singled out here: every record, first prize
            // included, is listed the same way.
            for (ChouJiangUserZJBean bean : listQianRi) {
                stringBuilder.append("<font color=\"#666666\" >" + bean.getUid() + "</font>");
                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                stringBuilder.append("抽中");
                stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bean.getRownum_name());
                stringBuilder.append("<br>");
            }
            tvRianri.setText(Html.fromHtml(stringBuilder.toString()));
            llQianRi.setVisibility(View.VISIBLE);
        } else {
            llQianRi.setVisibility(View.GONE);
        }

    }

    /**
     * Hides all five rule buttons, then shows one per explain entry in order. Entries past the
     * fifth match no case and are ignored, and a null list throws, which onResponse catches.
     */
    private void showGuiZhe(List<String> explain) {
        radioButton1.setVisibility(View.GONE);
        radioButton2.setVisibility(View.GONE);
        radioButton3.setVisibility(View.GONE);
        radioButton4.setVisibility(View.GONE);
        radioButton5.setVisibility(View.GONE);

        for (int i = 0; i < explain.size(); i++) {
            switch (i) {
                case 0:
                    radioButton1.setText(explain.get(i).trim());
                    radioButton1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    radioButton2.setText(explain.get(i).trim());
                    radioButton2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    radioButton3.setText(explain.get(i).trim());
                    radioButton3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    radioButton4.setText(explain.get(i).trim());
                    radioButton4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    radioButton5.setText(explain.get(i).trim());
                    radioButton5.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<LuckDrawActivity> mActivity;

        public MyHandler(LuckDrawActivity activity) {
            mActivity = new WeakReference<LuckDrawActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected. The message is then dropped and not
            // re-posted, which ends that chain.
            LuckDrawActivity activity = mActivity.get();
            if (activity != null) {
                LogUtil.w("LuckDrawActivity","--------------------------------------"+msg.what);
                if (msg.what == 0) {
                    // endSecond keeps falling below zero through the draw. Hitting exactly 0
                    // starts the 90-second draw counter, and each later tick lowers cjEndSecond.
                    activity.endSecond--;
                    if(activity.endSecond==0){
                        activity.cjEndSecond=90;
                    }else if (activity.endSecond<0){
                        activity.cjEndSecond--;
                    }
                    activity.changeUI();
                    // Re-posts itself, so the tick runs once a second until onDestroy clears the
                    // queue or the activity is collected.
                    sendMessageDelayed(Message.obtain(this, 0), 1000);

                    //如果今日数据为空，定时重新请求抽奖数据
                    if (activity.mylist1 == null || activity.mylist1.size() == 0) {
                        if (!activity.isGetHttpData && activity.spanTime > 30) {
                            activity.spanTime = 0;
                            activity.getChouJiang();
                        } else {
                            activity.spanTime++;
                        }
                    }
                }else if(msg.what ==1){
                    // Every 100 ms, puts a random name in the first result line until
                    // removeMessages(1) runs.
                    activity.showAnim();
                    sendMessageDelayed(Message.obtain(this, 1), 100);
                }

            }
        }
    }
}
