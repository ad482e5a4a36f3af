/*
 * Downloads an APK for a given version and hands it to the system installer. onStartCommand needs
 * both the url and version extras. loadFile then either installs a file already downloaded or
 * streams the download into a temporary .d file while updating a progress notification. On
 * success, installApk renames the temporary file to its final name, makes it readable and starts
 * the install intent. Whether the download succeeds or fails, the notification is cancelled and
 * the service stops itself.
 */
package com.pribero.shouhulife.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.LogUtil;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

/**
 * 所谓的 OTA APK 下载更新服务 。
 * 服务启动后，根据 url 下载 apk 文件，然后安装   

 */
public class UpdateService extends Service {

    private NotificationManager notificationManager;
    /**
     * One id is shared by all updates, so each showNotification call replaces the previous
     * progress notification instead of adding another.
     */
    private int NOTIFY_ID = 8;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent == null)return super.onStartCommand(intent, flags, startId);

        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");

        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(version)){
            return super.onStartCommand(intent, flags, startId);
        }
        loadFile(url,version);
        // Returns START_STICKY only after a download or install has been started; missing extras
        // fall back to the default return value.
        return START_STICKY;
    }

    private void loadFile(String url,String version){
        // For example, version "2.1" gives modui-woqu-2.1.apk, and a finished file with that name
        // is reused without downloading.
        String fileName = "modui-woqu-"+version+".apk";
        Log.i("update","File:"+Constants.APP_PATH + "/" + fileName);
        File file = new File(Constants.APP_PATH,fileName);
        if(file.exists()){
            installApk(fileName);
        }else{
            showNotification(0);
            OkHttpUtils
                    .get(this)
                    .url(url)
                    .build()
                    .execute(new FileCallBack(Constants.APP_PATH, fileName+".d")
                    {

                        // Last percentage shown, kept per download so the notification only
                        // updates when the whole percent rises.
                        int lastProgress = 0;

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.i("ttt","----onError:"+Thread.currentThread().getName());
                            notificationManager.cancel(NOTIFY_ID);
                            stopSelf();
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {

                            LogUtil.i("ttt","----inProgress:"+progress);

                            // progress is a fraction: 0.004 becomes 0 and is skipped, while 0.015
                            // becomes 1 and is shown.
                            int p = (int) (progress * 100);


                            if(p > lastProgress){
                                showNotification(p);
                                lastProgress = p;
                            }


                        }

                        @Override
                        public void onResponse(File response, int id) {
                            installApk(fileName);
                        }
                    });
        }
    }

    private void installApk(String fileName){

        File nFile = new File(Constants.APP_PATH, fileName+".d");
        File dFile = new File(Constants.APP_PATH, fileName);

        // Renames only when a temporary file exists; for a file that was already finished there is
        // no .d file, and dFile is used as is.
        if(nFile.exists()){
            nFile.renameTo(dFile);/**重命名**/
        }
        // Making the file world-readable lets the installer process read it from this app's
        // storage.
        chmod(dFile.getAbsolutePath());
        if(Build.VERSION.SDK_INT >= 26){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

            // The authority must match a FileProvider declared for the app, and the read grant
            // flag lets the installer open the content URI.
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.kill.woqu.fileProvider", dFile);

            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(i);
            notificationManager.cancel(NOTIFY_ID);
            stopSelf();
        }else{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Below API 26, a plain file URI is passed instead.
            intent.setDataAndType(Uri.parse("file://" + dFile.getAbsolutePath()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            notificationManager.cancel(NOTIFY_ID);
            stopSelf();
        }
    }

    public static void chmod(String path) {
        try {
            String command = "chmod 644 "+path;
            Log.i("update",command);
            Runtime runtime = Runtime.getRuntime();
            // chmod runs as a separate process; an IOException from starting it is only logged.
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Notification.Builder getNotificationBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a channel is required; creating the same channel id again on later calls
            // does not make a new one.
            NotificationChannel channel = new NotificationChannel("woqu_down_load", getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            return new Notification.Builder(this,"woqu_down_load")
                    .setContentTitle("正在下载...")
                    .setProgress(100, 0, false)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }
        return new Notification.Builder(this)
                .setContentTitle("正在下载...")
                .setProgress(100, 0, false)
                .setSmallIcon(R.mipmap.ic_launcher);
    }


    public void showNotification(int progress) {
        Notification.Builder notificationBuilder = getNotificationBuilder();
        // Only the first post alerts, so the frequent progress updates do not sound or vibrate
        // again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setDefaults(8);
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentText(progress+"%");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

}
