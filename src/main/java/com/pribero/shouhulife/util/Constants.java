/*
 * Holds the app's shared constants: broadcast actions, storage folders, upload folder names,
 * conversation and send-status codes, live roles, and the preference keys used to cache user and
 * settings data. The folder constants are computed once, when the class first loads, and computing
 * them creates the folders on disk as a side effect. getCity is the one real operation: it reads a
 * bundled province-and-city JSON asset and returns it as two flat lists.
 */
package com.pribero.shouhulife.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.entity.Citybean;
import com.pribero.shouhulife.helper.BaseApplicasion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 常量：偏好设置键、广播、文件路径、消息类型
 */
public class Constants {

    //广播
    public static final String HAVE_NEW_MSG = "com.pribero.shouhulife.HAVE_NEW_MSG";//新消息
    /**
     * Every action carries the package name as a prefix, and senders and receivers must match
     * these strings exactly.
     */
    public static final String HAVE_NEW_MSG_COIN = "com.pribero.shouhulife.HAVE_NEW_MSG_COIN";//收费消息
    public static final String LOGIN_STATUS = "com.pribero.shouhulife.LOGIN_STATUS";//登录状态
    public static final String RTMLOGIN = "com.pribero.shouhulife.RTMLOGIN";//声网掉线
    public static final String LUCKY_STATUS = "com.pribero.shouhulife.LUCKY_STATUS";//幸运礼物下载完成
    public static final String LUCKDRAWNUM = "com.pribero.shouhulife.LUCKDRAWNUM";//免费抽奖次数
    public static final String RECEVER_HUANGUP = "com.pribero.shouhulife.RECEVER_HUANGUP";//通话结束

    //文件目录（应用私有目录下）
    public static final String ROOT_FILE = filesPath("kill_woqu");
    /**
     * Each path is resolved and its folder is created during static initialization, in declaration
     * order. Because filesPath falls back to a fixed path when the application instance is not set
     * yet, touching Constants before the application exists fixes these values to the fallback for
     * the rest of the process.
     */
    public static final String APP_PATH = filesPath("kill_woqu" + File.separator + "apk");
    public static final String APP_PATH_MP4 = filesPath("kill_woqu" + File.separator + "mp4");
    public static final String GIFT_PATH = filesPath("kill_woqu" + File.separator + "gift");

    //oss文件夹
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";

    //会话类型
    public static final int DEFUALT_TYPE = 0;
    /**
     * Conversation kinds are compared as plain ints, so a stored value must stay within 0 to 4 to
     * match one of these constants.
     */
    public static final int MSG_TYPE = 1;//普通聊天
    public static final int ADDFRIEND_TYPE = 2;//好友申请
    public static final int KEFU_TYPE = 3;//客服
    public static final int XTXX_TYPE = 4;//系统消息

    //消息发送状态
    public static final int MSG_FAILD = 1;
    /**
     * Send-status codes start at 1, so an unset int status of 0 matches none of them.
     */
    public static final int MSG_SUCCESS = 2;
    public static final int MSG_SENDING = 3;
    public static final int MSG_REFUSE = 4;//拒绝陌生人消息
    public static final int MSG_REFUSE_ALL = 5;//拒绝所有消息
    public static final int MSG_LH_OPEN = 6;//被拉黑

    public static final int KEFU = 1000;//客服uid
    /**
     * These avatars are android.resource URIs that point to bundled mipmaps. Because they contain
     * "://", ImageUtils passes them to Glide unchanged and appends no image-processing suffix.
     */
    public static final String SYSXX_HEAD = "android.resource://com.pribero.shouhulife/mipmap/icon_systeam";
    public static final String KFXX_HEAD = "android.resource://com.pribero.shouhulife/mipmap/kefuxiaoxi";

    public static final String WX_APPID = "wx_app_id";
    public static final String QQAPPID = "qq_app_id";
    public static final int PAY_TYPE_ALIPAY = 1;

    //直播角色
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    /**
     * CHANNEL_PROFILE_LIVE_BROADCASTING and CLIENT_ROLE_BROADCASTER share the value 1 but belong
     * to different settings, so one must not be passed where the other is expected.
     */
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    //偏好设置
    public static final String CALL_INFO = "call_info";
    /**
     * Each preference constant is the storage key string itself, so changing a value orphans any
     * data already saved under the old key on installed devices.
     */
    public static final String CALL_JIANDING = "call_jianding";
    public static final String CALL_JIANDING_LOCAL = "call_jianding_local";
    public static final String CALL_JIANDING_REMARK = "call_jianding_remark";
    public static final String CALL_JIANDING_REMARK_LOCAL = "call_jianding_remark_local";
    public static final String CALL_PSYCHOLOGY = "call_psychology";
    public static final String CALL_PSYCHOLOGY_REMARK = "call_psychology_remark";
    public static final String CALL_VAL = "call_val";
    public static final String CHARGE_BANNER_REMARK = "charge_banner_remark";
    public static final String CHARGE_BANNER_VALUE = "charge_banner_value";
    public static final String CONTENT_VISIBLE = "content_visible";
    public static final String DYNAMIC_SHANG = "dynamic_shang";
    public static final String FLAG_GIFT = "flag_gift";
    public static final String ISBINDCONTROL = "isbindcontrol";
    public static final String IS_FIRST_RUNING = "is_first_runing";
    public static final String LIVE_WELCON = "live_welcon";
    public static final String LOGIN_QQ = "login_qq";
    public static final String LOGIN_WEIXIN = "login_weixin";
    public static final String MESSAGE_ZD_SETTING = "message_zd_setting";
    public static final String MSG_CONTROL = "msg_control";
    public static final String MSG_CONTROL_REMARK = "msg_control_remark";
    public static final String MSG_CONTROL_SM = "msg_control_sm";
    public static final String NEW_CALL = "new_call";
    public static final String REENAGERSPWDOPEN = "reenagerspwdopen";
    public static final String SHARE_RATE = "share_rate";
    public static final String SHARE_URL = "share_url";
    public static final String SHIMINGRENZHENG = "shimingrenzheng";
    public static final String SIGN_IN = "sign_in";
    public static final String SP_FTM_MONEY = "sp_ftm_money";
    public static final String SP_FTM_M_DIALOG_CONTROL = "sp_ftm_m_dialog_control";
    public static final String SP_FTM_M_DIALOG_MSG = "sp_ftm_m_dialog_msg";
    public static final String TIXIAN_VAL = "tixian_val";
    public static final String VIDEO_INFO = "video_info";
    public static final String WEBRTC_LOGIN = "webrtc_login";
    public static final String WEBRTC_STATUS = "webrtc_status";
    public static final String USER_ACCOUNT = "user_account";
    public static final String USER_AGE = "user_age";
    public static final String USER_BDAY = "user_bday";
    public static final String USER_BIND = "user_bind";
    public static final String USER_CALL_MUCH = "user_call_much";
    public static final String USER_CALL_OPEN = "user_call_open";
    public static final String USER_CAREDS = "user_careds";
    public static final String USER_CARES = "user_cares";
    public static final String USER_CELL = "user_cell";
    public static final String USER_CHATTYPE = "user_chattype";
    public static final String USER_CHAT_HI = "user_chat_hi";
    /**
     * USER_CHAT_HI and USER_CHAT_HI_ are distinct keys that differ only by the trailing
     * underscore.
     */
    public static final String USER_CHAT_HI_ = "user_chat_hi_";
    public static final String USER_CITY = "user_city";
    public static final String USER_CITYNAME = "user_cityname";
    public static final String USER_COIN = "user_coin";
    public static final String USER_DAY = "user_day";
    public static final String USER_DETAILS_BU = "user_details_bu";
    public static final String USER_FREECALLANSWER = "user_freecallanswer";
    public static final String USER_FREECALLDIAL = "user_freecalldial";
    public static final String USER_FREECALLOPEN = "user_freecallopen";
    public static final String USER_GIFT_LIST = "user_gift_list";
    public static final String USER_GRADE = "user_grade";
    public static final String USER_HEAD = "user_head";
    public static final String USER_HEADIDENTI = "user_headidenti";
    public static final String USER_IDCARD = "user_idcard";
    public static final String USER_IDENTIFICATION = "user_identification";
    public static final String USER_ISIDENTITY = "user_isidentity";
    public static final String USER_LABELS = "user_labels";
    public static final String USER_LABOUR = "user_labour";
    public static final String USER_LAST_MSGID = "user_last_msgid";
    public static final String USER_LEVEL = "user_level";
    public static final String USER_LIANGHAO = "user_lianghao";
    public static final String USER_LOCATION = "user_location";
    public static final String USER_MANAGER = "user_manager";
    public static final String USER_MAXMONEY = "user_maxmoney";
    public static final String USER_MESSAGE_OPEN = "user_message_open";
    public static final String USER_MONTH = "user_month";
    public static final String USER_NAME = "user_name";
    public static final String USER_NICK = "user_nick";
    public static final String USER_PASSWORD = "user_password";
    public static final String USER_PRIVATE_PHOTO_MUCH = "user_private_photo_much";
    public static final String USER_PRONAME = "user_proname";
    public static final String USER_SEX = "user_sex";
    public static final String USER_SHARE = "user_share";
    public static final String USER_SIGN = "user_sign";
    public static final String USER_SIGN_VOICE = "user_sign_voice";
    public static final String USER_SPREADUID = "user_spreaduid";
    public static final String USER_STATE = "user_state";
    public static final String USER_SVIP = "user_svip";
    public static final String USER_TYPE = "user_type";
    public static final String USER_UID = "user_uid";
    public static final String USER_VEDIOIDENTI = "user_vedioidenti";
    public static final String USER_VEDIO_MUCH = "user_vedio_much";
    public static final String USER_VIP = "user_vip";
    public static final String USER_YUDAO = "user_yudao";
    public static final String USER_ZSIGN = "user_zsign";
    public static final String USER_characters = "user_characters";
    public static final String USER_figure = "user_figure";
    public static final String USER_height = "user_height";
    public static final String USER_intention = "user_intention";
    public static final String USER_profession = "user_profession";

    /**
     * Resolves a folder under the app's private files directory and tries to create it. It returns
     * the absolute path even when mkdirs fails, so callers cannot assume the folder exists.
     */
    private static String filesPath(String name) {
        // getInstance can be null when this runs before the application object is set, which is
        // why there is a hard-coded fallback under the package's data directory.
        File base = BaseApplicasion.getInstance() != null ? BaseApplicasion.getInstance().getFilesDir()
                : new File("/data/data/com.pribero.shouhulife/files");
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 省市列表，assets/city.json：[{"code","name","city":[{"code","name"}]}]
     *
     * @return [0]省份 [1]城市
     */
    public static List<List<Citybean>> getCity(Context context) {
        // pros gets one entry per province, while citys gets every province's cities appended in
        // file order, so the two lists are not index-aligned.
        List<Citybean> pros = new ArrayList<>();
        List<Citybean> citys = new ArrayList<>();
        // Try-with-resources closes the asset stream even when reading or parsing fails.
        try (InputStream is = context.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // The loop reads until end of stream because a single read may return only part of the
            // asset.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded as UTF-8, so the asset must be stored in that encoding for the
            // names to come out right.
            JSONArray array = JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.size(); i++) {
                JSONObject pro = array.getJSONObject(i);
                Citybean probean = new Citybean();
                probean.setCode(pro.getString("code"));
                probean.setName(pro.getString("name"));
                pros.add(probean);
                JSONArray cityArray = pro.getJSONArray("city");
                // A province with no city array still appears in pros but adds nothing to citys.
                if (cityArray == null) continue;
                // toJavaList maps each city object onto Citybean by matching field names, so the
                // JSON keys must match Citybean's properties.
                citys.addAll(cityArray.toJavaList(Citybean.class));
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed. The lists keep whatever was parsed before the
            // error, so callers may get partial or empty lists, but never null.
            LogUtil.e("Constants", "city.json: " + e);
        }
        List<List<Citybean>> lists = new ArrayList<>();
        lists.add(pros);
        lists.add(citys);
        return lists;
    }
}
