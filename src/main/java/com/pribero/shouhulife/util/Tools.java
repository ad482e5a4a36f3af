/*
 * Static helpers grouped by region: time parsing and display text, call keys and request
 * checksums, remote storage paths, gift lookups from a cached JSON list in default preferences,
 * screen and keyboard helpers, call permission checks, audio routing and ringing, and device info.
 * Most methods are independent and catch their own failures, returning "", 0, null or false
 * instead of throwing. The one piece of shared state is callPlayer, the ringing MediaPlayer, which
 * StartMusicService replaces or clears under the class lock.
 */
package com.pribero.shouhulife.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.entity.Citybean;
import com.pribero.shouhulife.entity.SongliBean;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.services.PlayerPiPeiService;
import com.pribero.shouhulife.ui.activity.TopUpActivity;
import com.pribero.shouhulife.ui.logic.LevelToolKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class Tools {
    /**
     * Default full timestamp pattern, also the first one parseDate tries.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The pair checked by checkPermissionStatus for video calls.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Null when nothing is ringing; only StartMusicService sets or clears it.
     */
    private static MediaPlayer callPlayer;//来电铃声、回铃音

    //<editor-fold desc="时间">
    public static long getgenerateTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(Date date) {
        // A new SimpleDateFormat per call, since that class is not thread-safe.
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
    }

    public static String formatNowDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    private static Date parseDate(String str) {
        if (TextUtils.isEmpty(str)) return null;
        // A T separator becomes a space so ISO values match; patterns go from most to least
        // precise and the first that parses wins, while trailing text such as fractional seconds
        // is ignored by DateFormat.parse.
        String s = str.replace("T", " ");
        for (String pattern : new String[]{DATE_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(s);
            } catch (Exception ignored) {
            }
        }
        // Null for empty input or when no pattern fits.
        return null;
    }

    /**
     * 按pattern解析后转成显示用的时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String dataStrToOtherFormat(String pattern, String str) {
        if (TextUtils.isEmpty(str)) return "";
        Date date;
        try {
            date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (Exception e) {
            // Text that doesn't match the pattern is shown unchanged.
            return str;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // Days are compared within the calendar year, so the day before a new year gets the full
        // yyyy-MM-dd HH:mm form, not the yesterday text; future days this year show as MM-dd
        // HH:mm.
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return hm;
            if (days == 1) return "昨天 " + hm;
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * 两条消息相隔不到5分钟时为true（后一条不再显示时间）
     */
    public static boolean getminuteDate(String before, String after) {
        Date a = parseDate(before);
        Date b = parseDate(after);
        if (a == null || b == null) return false;
        // 5 * 60 * 1000 is 300000 ms and the order of the two doesn't matter; if either time fails
        // to parse the result is false, so the time is shown.
        return Math.abs(b.getTime() - a.getTime()) < 5 * 60 * 1000;
    }

    /**
     * 发布时间：刚刚、N分钟前、N小时前、N天前、日期
     */
    public static String getTime(String time) {
        Date date = parseDate(time);
        // Unparseable text is returned as is, null as an empty string.
        if (date == null) return time == null ? "" : time;
        // Seconds elapsed: 7200 gives 2 hours, 100000 gives 1 day, and from 30 days (2592000 s) on
        // the plain date is shown; a future time gives a negative diff and reads as 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 24 * 3600) return diff / 3600 + "小时前";
        if (diff < 30L * 24 * 3600) return diff / (24 * 3600) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 定位时间
     */
    public static String getLocationTime(String time) {
        return getTime(time);
    }

    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // Subtracts a year when today's day of year hasn't reached the birthday's; a birthday in
        // the future clamps to 0.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }
    //</editor-fold>

    //<editor-fold desc="通话与消息">

    /**
     * 通话key：发起时间-发起人uid
     */
    public static String getCallKey(long time, int uid) {
        // Time first, so getCallTime can read it back from the part before the first dash.
        return time + "-" + uid;
    }

    /**
     * 通话key里的发起时间
     */
    public static long getCallTime(String key) {
        if (TextUtils.isEmpty(key)) return 0;
        try {
            // For the key 5000-42 this is 5000; a blank key or non-numeric first part gives 0.
            return Long.parseLong(key.split("-")[0].trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getMsgIdNew() {
        // 32 lowercase hex characters with the dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 请求校验值 yzt
     */
    public static String getCheckMsg(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The empty-string prefix makes a null input hash the text null.
            byte[] bytes = md.digest(("" + str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each digest byte becomes two lowercase hex digits, giving 32 characters for MD5.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An empty string if the digest can't be computed.
            return "";
        }
    }
    //</editor-fold>

    //<editor-fold desc="oss路径">

    /**
     * oss存储路径：文件夹/[子目录/]uid/文件名
     */
    public static String getMyRemotePath(int uid, String folder, String name, String sub) {
        // Folder img, empty sub, uid 7 and a.jpg give img/7/a.jpg; with sub s it is img/s/7/a.jpg.
        return folder + "/" + (TextUtils.isEmpty(sub) ? "" : sub + "/") + uid + "/" + name;
    }

    public static List<String> getImageRemotePath(Context context, String folder, String name, String sub) {
        List<String> list = new ArrayList<>();
        // Always one element, built for UserModel.getMyUid.
        list.add(getMyRemotePath(UserModel.getMyUid(context), folder, name, sub));
        return list;
    }

    public static String getImageRemotePath(Context context, String name) {
        return getImageRemotePath(context, Constants.IMAGE, name, "").get(0);
    }
    //</editor-fold>

    //<editor-fold desc="礼物">
    private static SongliBean getGift(int gid, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Re-parses the cached JSON on every call; entries sit under its list field and the first
        // one with a matching gid wins, while any parse failure, including a missing object,
        // yields null.
        String data = sp.getString(Constants.USER_GIFT_LIST, "");
        if (TextUtils.isEmpty(data)) return null;
        try {
            JSONObject object = JSON.parseObject(data);
            List<SongliBean> list = JSON.parseArray(object.getString("list"), SongliBean.class);
            if (list == null) return null;
            for (SongliBean bean : list) {
                if (bean.getGid() == gid) return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 礼物图片
     */
    public static String getGift2Drwable(int gid, Context context) {
        SongliBean bean = getGift(gid, context);
        // Callers of getGift turn a missing gift into "" or 0.
        return bean == null ? "" : bean.getUrl();
    }

    public static String getGiftName(int gid, Context context) {
        SongliBean bean = getGift(gid, context);
        return bean == null ? "" : bean.getName();
    }

    /**
     * 礼物价格
     */
    public static int getGiftCount(int gid, Context context) {
        SongliBean bean = getGift(gid, context);
        return bean == null ? 0 : bean.getCost();
    }

    /**
     * 已下载的礼物动画文件，没有时返回空
     */
    public static String getGiftFileLoc(int gid, Context context) {
        SongliBean bean = getGift(gid, context);
        if (bean == null || TextUtils.isEmpty(bean.getUrl_svg())) return "";
        String url = bean.getUrl_svg();
        // The local name is the part after the last slash of the animation url, and a url without
        // a slash is used whole; the path is returned only if that file already exists.
        File file = new File(Constants.GIFT_PATH, url.substring(url.lastIndexOf("/") + 1));
        return file.exists() ? file.getAbsolutePath() : "";
    }
    //</editor-fold>

    //<editor-fold desc="界面">
    public static int dp2px(Context context, float dp) {
        // Rounds half up: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Applies to the whole window, so passing 1.0 restores it.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension; 0 when the id isn't found.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard be closed.
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftKeyboard(activity, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the input method service or the view is missing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showLevel(TextView textView, int level) {
        textView.setText("Lv." + level);
        // The background is picked for the level with the sex code fixed to m.
        textView.setBackgroundResource(LevelToolKt.getLevelResD(level, "m"));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showToast2(context, "复制成功", 0);
    }

    /**
     * 去充值
     */
    public static void gotoCharge(Context context) {
        Intent intent = new Intent(context, TopUpActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Citybean getLocationPosition2(List<Citybean> list, String name) {
        if (list == null || TextUtils.isEmpty(name)) return null;
        // Exact name match is tried first over the whole list.
        for (Citybean bean : list) {
            if (name.equals(bean.getName())) return bean;
        }
        // Then a prefix match either way, so Springfield City finds an entry named Springfield;
        // among several prefix hits, list order decides.
        for (Citybean bean : list) {
            if (!TextUtils.isEmpty(bean.getName()) && (name.startsWith(bean.getName()) || bean.getName().startsWith(name))) {
                return bean;
            }
        }
        return null;
    }
    //</editor-fold>

    //<editor-fold desc="权限">

    /**
     * 通话需要的相机、麦克风权限是否缺少
     *
     * @return true 还有权限未开启
     */
    public static boolean checkPermissionStatus(Context context) {
        // True as soon as either camera or microphone is not granted.
        for (String permission : CALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 权限未开启时弹框引导去设置
     *
     * @return 弹出的对话框，不需要时为null
     */
    public static Dialog checkPermission(Activity activity) {
        // Null when everything is granted or the activity is finishing.
        if (!checkPermissionStatus(activity) || activity.isFinishing()) return null;
        // Not cancelable, so the user must pick a button; the caller gets the shown dialog to
        // dismiss later.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("权限提示")
                .setMessage("请开启相机和麦克风权限，否则无法正常使用视频通话")
                .setCancelable(false)
                .setPositiveButton("去设置", (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 麦克风是否可用
     */
    public static boolean isVoicePermission() {
        Context context = BaseApplicasion.getInstance();
        // A missing permission short-circuits to false; without an application instance the
        // recorder test still runs.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        AudioRecord record = null;
        try {
            int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            record.startRecording();
            // Success only if the recorder really entered the recording state.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Exception e) {
            return false;
        } finally {
            // Always stopped and released so the microphone isn't held after the check; stop can
            // throw if recording never started, hence its own try.
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="声音">
    public static void OpenSpeaker(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        // Both speaker methods switch to communication mode and differ only in the speakerphone
        // flag.
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(true);
    }

    public static void CloseSpeaker(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(false);
    }

    /**
     * 切到耳机
     */
    public static void changeToHeadsetMode(Context context) {
        // Same as CloseSpeaker: speakerphone off in communication mode.
        CloseSpeaker(context);
    }

    /**
     * 来电铃声（被叫）或回铃音（主叫），action为开始或停止
     */
    public static synchronized void StartMusicService(Activity activity, String action, boolean isCallOut) {
        // Any existing player is stopped and released first, so every call ends the current sound;
        // an action other than the start action only stops.
        if (callPlayer != null) {
            try {
                callPlayer.stop();
            } catch (Exception ignored) {
            }
            callPlayer.release();
            callPlayer = null;
        }
        if (!"com.meida.startMusic.action".equals(action)) return;
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Plays only in normal ringer mode; silent or vibrate stays quiet.
        if (am == null || am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) return;
        try {
            MediaPlayer player = new MediaPlayer();
            // The caller side uses the voice-call stream and the callee the ring stream; both loop
            // the default ringtone until the next call here.
            player.setAudioStreamType(isCallOut ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_RING);
            player.setDataSource(activity.getApplicationContext(), Settings.System.DEFAULT_RINGTONE_URI);
            player.setLooping(true);
            player.prepare();
            player.start();
            // Stored only after start succeeds, so a failure leaves callPlayer null.
            callPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 匹配背景音乐
     */
    public static void StartPiPeiMusicService(Context context, String action) {
        startPlayerService(context, action);
    }

    /**
     * 中奖音乐
     */
    public static void StartPriseMusicService(Context context, String action) {
        startPlayerService(context, action);
    }

    private static void startPlayerService(Context context, String action) {
        // Both music entry points send their action to the same service, which decides what to
        // play.
        Intent intent = new Intent(context, PlayerPiPeiService.class);
        intent.setAction(action);
        try {
            // Start failures are printed rather than thrown.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="其它">
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An empty string when the package info can't be read.
            return "";
        }
    }

    public static boolean hasSdcard() {
        // True only when external storage is mounted with read-write access.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority must match a FileProvider the app declares, or the call throws.
        return FileProvider.getUriForFile(context, "com.kill.woqu.fileProvider", file);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; with needRecycle the bitmap
        // is unusable afterward.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) bmp.recycle();
        return output.toByteArray();
    }

    public static boolean match(String regex, String str) {
        // Whole-string match, null never matches, and the pattern is compiled on each call.
        return str != null && Pattern.compile(regex).matcher(str).matches();
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback IPv4 address, detected by its 4-byte length; "" if
                    // none or on error.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String intToIp(int ip) {
        // The lowest byte is printed first: 0x04030201 gives the numbers 1, 2, 3 and 4 in that
        // order.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 清除本地保存的所有配置
     */
    public static void deleteAll() {
        Context context = BaseApplicasion.getInstance();
        if (context == null) return;
        // Removes every key in the default preferences, including the cached coin balance and gift
        // list read elsewhere here; commit writes synchronously before returning.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }
    //</editor-fold>
}
