/*
 * Groups static helpers for the signed-in user. They cover server calls that block or report
 * another user, a local profile cache in default SharedPreferences, local conversation setup and
 * unread counts, id checks against comma-separated lists kept in preferences, and navigation to a
 * profile screen. saveUserTofile and getMyself write and read the same preference keys, and
 * getMyUid reads the stored uid, which is -1 when none is saved. The network helpers receive
 * results through DialogCallback and report them with toasts.
 */
package com.pribero.shouhulife.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.db.MessageDao;
import com.pribero.shouhulife.db.RecordDao;
import com.pribero.shouhulife.entity.Recordbean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.ui.activity.CertiStatusActivity;
import com.pribero.shouhulife.ui.activity.MyDetailActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserModel {

    protected static String TAG = UserModel.class.getSimpleName();

    /**
     * Posts the acting uid and the other user's oid. An isError of 0 shows a success toast, any
     * other value shows the server's message, and a transport error shows a generic retry toast.
     */
    public static void lahei(final Activity activity, int uid, final int oid) {
        OkHttpUtils.postJson(activity).url(URLConstants.URL_LAHEI_NUM)
                .addParams("uid", uid)
                .addParams("oid", oid)
                .build().execute(new DialogCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast2(activity, "网络异常,请重试！", 1);
            }

            @Override
            public void onResponse(HttpResultBean result) {
                super.onResponse(result);
                if (result.getIsError() == 0) {
                    ToastUtils.showToast2(activity, "添加黑名单成功", 0);
                } else {
                    ToastUtils.showToast2(activity, result.getErrorMessage(), 1);
                }
            }
        });
    }

    /**
     * Saves without the five extended profile fields. The overload repeats the null check.
     */
    public static void saveUserTofile(Context context, UserData user) {

        if (user == null)
            return;
        saveUserTofile(context, user, false);
    }

    /**
     * Writes the profile into default preferences under Constants keys, one put per field, and
     * silently does nothing for a null user.
     */
    public static void saveUserTofile(Context context, UserData user, boolean isFull) {
        if (user == null)
            return;
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        prefs.putString(Constants.USER_CELL, user.getCell());
        prefs.putString(Constants.USER_SEX, user.getSex());
        // Always 2, whatever the user object holds.
        prefs.putInt(Constants.USER_MESSAGE_OPEN, 2);
        prefs.putInt(Constants.USER_COIN, user.getCoin());
        prefs.putInt(Constants.USER_BIND, user.getIsBind());
        prefs.putString(Constants.USER_HEAD, user.getHead());
        prefs.putInt(Constants.USER_LEVEL, user.getUserLevel());
        prefs.putString(Constants.USER_NICK, user.getNick());
        prefs.putInt(Constants.USER_UID, user.getUid());
        prefs.putInt(Constants.USER_AGE, user.getAge());
        prefs.putString(Constants.USER_BDAY, user.getBday());
        prefs.putInt(Constants.USER_CALL_MUCH, user.getCallcost());

        prefs.putInt(Constants.USER_VEDIO_MUCH, user.getVediocost());
        prefs.putInt(Constants.USER_PRIVATE_PHOTO_MUCH, user.getBeautCost());

        prefs.putString(Constants.USER_ZSIGN, user.getZsign());

        prefs.putString(Constants.USER_CITY, user.getCity());
        prefs.putString(Constants.USER_STATE, user.getState());
        prefs.putString(Constants.USER_SIGN, user.getSign());

        prefs.putString(Constants.USER_CITYNAME, user.getCityName());
        prefs.putString(Constants.USER_PRONAME, user.getStateName());
        prefs.putInt(Constants.USER_GRADE, user.getGradeCode());

        prefs.putInt(Constants.USER_CAREDS, user.getCareds());
        prefs.putInt(Constants.USER_CARES, user.getCares());
        prefs.putInt(Constants.USER_MAXMONEY, user.getMoney());
        prefs.putString(Constants.USER_SHARE, user.getSharecode());
        prefs.putString(Constants.USER_SPREADUID, user.getSpreaduid()); //存储用户被邀请人ID

        prefs.putString(Constants.USER_SIGN_VOICE, user.getSign_voice());

        prefs.putInt(Constants.USER_TYPE, user.getType());
        prefs.putInt(Constants.USER_CALL_OPEN, user.getCallOpen());
        prefs.putInt(Constants.USER_LOCATION, user.getLocationOpen());
        prefs.putInt(Constants.USER_IDENTIFICATION, user.getIsidentification());
        prefs.putString(Constants.USER_NAME, user.getIdentificationname());
        prefs.putString(Constants.USER_IDCARD, user.getIdentificationno());
        LogUtil.e("login--" + user.toString());

        prefs.putInt(Constants.USER_FREECALLDIAL, user.getFreeCallDial());
        prefs.putInt(Constants.USER_FREECALLOPEN, user.getFreeCallOpen());
        prefs.putInt(Constants.USER_FREECALLANSWER, user.getFreeCallAnswer());
        prefs.putInt(Constants.USER_VIP, user.getVipDays());
        // Labels are stored as pretty-printed JSON text, so readers must parse them back.
        prefs.putString(Constants.USER_LABELS, JSON.toJSONString(user.getLabels(), true));
        // When isFull is false these keys are not put, so values stored by an earlier full save
        // stay in place.
        if (isFull) {
            prefs.putString(Constants.USER_characters, user.getCharacters());//性格标签
            prefs.putString(Constants.USER_height, user.getHeight());//身高
            prefs.putString(Constants.USER_figure, user.getFigure());//身材标签
            prefs.putString(Constants.USER_profession, user.getProfession());//职业
            prefs.putString(Constants.USER_intention, user.getIntention());//交友意向
        }
        // apply updates the in-memory values at once and writes the file in the background.
        prefs.apply();
    }

    /**
     * Rebuilds a partial UserData from the stored keys. Only the fields read here are set, so
     * coin, level, costs and the rest keep UserData's defaults. With nothing saved the uid is -1
     * and the strings are empty.
     */
    public static UserData getMyself(Context context) {

        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        int uid = pre.getInt(Constants.USER_UID, -1);


        UserData u = new UserData();
        u.setUid(uid);

        u.setHead(pre.getString(Constants.USER_HEAD, ""));
        u.setAge(pre.getInt(Constants.USER_AGE, 0));
        u.setNick(pre.getString(Constants.USER_NICK, ""));
        u.setCity(pre.getString(Constants.USER_CITY, ""));
        u.setCell(pre.getString(Constants.USER_CELL, ""));
        u.setBday(pre.getString(Constants.USER_BDAY, ""));
        u.setSex(pre.getString(Constants.USER_SEX, ""));
        // Reads the stored state value into the state field.
        u.setState(pre.getString(Constants.USER_STATE, ""));
        u.setZsign(pre.getString(Constants.USER_ZSIGN, ""));
        u.setSign(pre.getString(Constants.USER_SIGN, ""));
        // Call-open defaults to 1 when never stored, while the other ints read here default to 0.
        u.setCallOpen(pre.getInt(Constants.USER_CALL_OPEN, 1));
        u.setSign_voice(pre.getString(Constants.USER_SIGN_VOICE, ""));
        u.setIsidentification(pre.getInt(Constants.USER_IDENTIFICATION, 0));

        //资料完善
        u.setCharacters(pre.getString(Constants.USER_characters, ""));//性格标签
        u.setHeight(pre.getString(Constants.USER_height, ""));//身高
        u.setFigure(pre.getString(Constants.USER_figure, ""));//身材标签
        u.setProfession(pre.getString(Constants.USER_profession, ""));//职业
        u.setIntention(pre.getString(Constants.USER_intention, ""));//交友意向

        return u;
    }

    /**
     * Returns -1 both for a null context and when no uid was saved, so -1 means no signed-in user.
     */
    public static int getMyUid(Context context) {
        if (context == null)
            return -1;
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        return pre.getInt(Constants.USER_UID, -1);
    }

    /**
     * Clears the session: it stores -1 as the uid and an empty password, which makes getMyUid
     * return -1. commit writes to disk before returning, unlike the apply in saveUserTofile. A
     * null context does nothing.
     */
    public static void setMyUid(Context context) {
        if (context != null)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(Constants.USER_UID, -1)
                    .putString(Constants.USER_PASSWORD, "").commit();
    }

    /**
     * Files a complaint about the user passed as uid, which is sent as oid. The reporter's own uid
     * comes from preferences and defaults to 0 here, not the -1 that getMyUid uses. Every value is
     * sent as a string, and toasts report the outcome as in lahei.
     */
    public static void report(final Activity context, int uid, int type, String path, String complainContent, String complainContent1) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + PreferenceManager.getDefaultSharedPreferences(context).getInt(Constants.USER_UID, 0));
        params.put("type", "" + type);
        params.put("filePath", path);
        params.put("content", complainContent);
        params.put("remark", complainContent1);
        params.put("oid", "" + uid);
        OkHttpUtils.postJson(context).url(URLConstants.URL_SET_REPORT).params(params).build().execute(new DialogCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast2(context, "网络异常", 1);

            }

            @Override
            public void onResponse(HttpResultBean result) {
                super.onResponse(result);
                if (result.getIsError() == 0) {

                    ToastUtils.showToast2(context, "举报成功", 0);
                } else {

                    ToastUtils.showToast2(context, result.getErrorMessage(), 1);
                }
            }
        });
    }


    /**
     * 创建系统信息
     */
    public static void creatSystemMsg(int uid) {
        // Each of the three conversation entries, for peers 10000, KEFU and -10, is added only
        // when no record exists yet for that peer and user, so repeated calls create no
        // duplicates.
        if (!RecordDao.getInstance().exsits(10000, uid)) {
            Recordbean re = Recordbean.getSystemRecord(uid);
            RecordDao.getInstance().addMessage(re);
        }
        if (!RecordDao.getInstance().exsits(Constants.KEFU, uid)) {
            Recordbean re = Recordbean.getServiceRecord(uid);
            RecordDao.getInstance().addMessage(re);
        }
        if (!RecordDao.getInstance().exsits(-10, uid)) {
            // Peer -10 gets a plain Recordbean whose text is the friend-request label.
            Recordbean re = new Recordbean(1, uid, -10, "", "申请加为好友", "", "");
            RecordDao.getInstance().addMessage(re);
        }

    }

    /**
     * 新消息总数
     *
     * @param user
     */
    public static int getNotReadMsg(UserData user) {

        // A null user counts as having no unread messages.
        if (user == null)
            return 0;

        return MessageDao.getInstance().getNotReadMsgCount(user.getUid());

    }

    public static int getNotReadMsgByUid(int uid) {


        if (uid == 0)
            return 0;
        return MessageDao.getInstance().getNotReadMsgCount(uid);

    }

    public static int[] managerUser = new int[]{
            Constants.KEFU,
            10001,
            21507,
            42821,
            11033,
            43312,
            11017,
            52172,
            52858,
            130871,
            43141,
    };

    /**
     * Checks the stored signed-in uid, -1 when none is saved, against the stored manager list.
     */
    public static boolean isManagerUser(Context context) {
        int uid = UserModel.getMyUid(context);
        return isManagerUser(context, uid);
    }

    /**
     * Matches uid as exact text against a comma-separated list read from preferences: for
     * "10001,21507", uid 21507 matches. An entry with a space, such as " 21507", does not match.
     * An empty list splits into one empty string, which never matches.
     */
    public static boolean isManagerUser(Context context, int uid) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        String uids = pre.getString(Constants.USER_MANAGER, "");
        String[] temps = uids.split(",");
        for (String s : temps) {
            if (s.equals("" + uid))
                return true;
        }
        return false;
    }

    /**
     * Uses the same exact-text lookup as isManagerUser, against the USER_LIANGHAO list.
     */
    public static boolean isLiangHaoUser(Context context, int uid) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        String uids = pre.getString(Constants.USER_LIANGHAO, "");
        LogUtil.e(uids + "======");
        String[] temps = uids.split(",");
        for (String s : temps) {
            if (s.equals("" + uid))
                return true;
        }
        return false;
    }

    /**
     * Opens the own-profile screen with no extras when u is the signed-in user. Otherwise it opens
     * the detail screen with u and the free-call flag as extras. u must not be null.
     */
    public static void goUserDetailsOrMyDetails(Context context, UserData u, boolean freeCall) {

        if (u.getUid() == getMyUid(context)) {


            Intent intent = new Intent(context, MyDetailActivity.class);

            context.startActivity(intent);

        } else {
            Intent it = new Intent(context, YudaoDetailsActivity.class);
            it.putExtra("user", u);
            it.putExtra("free", freeCall);

            context.startActivity(it);
        }
    }

    /**
     * Before navigating, it checks the viewer. When SexUtil.isNv(sex) holds, coin is anything but
     * 2 and SexUtil.isNan holds for u's sex, it shows a dialog asking for certification and stops.
     * A coin of 2, for example, skips the dialog whatever the sexes. Otherwise it behaves like the
     * three-argument overload.
     */
    public static void goUserDetailsOrMyDetails(Context context, UserData u, boolean freeCall, String
            sex, int coin) {
        LogUtil.e("=======" + SexUtil.isNv(sex) + "====" + coin + "====" + SexUtil.isNan(u.getSex()));
        if (SexUtil.isNv(sex) && coin != 2 && SexUtil.isNan(u.getSex())) {


            new YDDialog.Builder(context)
                    .setTitle("提示")
                    .setLeftOk(false)
                    .setMessage("查看资料需要认证")
                    .setPositiveButton("去认证", (dialog, which) -> {

                        // Only the positive button navigates, to the certification status screen.
                        // The negative button has no listener.
                        context.startActivity(new Intent(context, CertiStatusActivity.class));

                    })
                    .setNegativeButton("知道了", null)
                    .show();
            return;
        }


        if (u.getUid() == getMyUid(context)) {


            Intent intent = new Intent(context, MyDetailActivity.class);

            context.startActivity(intent);

        } else {
            Intent it = new Intent(context, YudaoDetailsActivity.class);
            it.putExtra("user", u);
            it.putExtra("free", freeCall);

            context.startActivity(it);
        }
    }
}
