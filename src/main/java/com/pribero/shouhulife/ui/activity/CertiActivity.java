/*
 * Collects identity-verification material and submits it: a photo returned by
 * VideoRecordFaceUnityActivity, a video recorded by the camera app, a phone number and an SMS
 * code. Submission runs as a chain. addUploadPictrue uploads the photo to OSS, its callback sends
 * a message to handler, and handleMessage starts addUploadVideo. That callback starts
 * addUploadVideoPictrue for the thumbnail, whose callback starts setData to post everything to the
 * server. Because each OSS callback only sends a message code, every next step and every failure
 * toast runs in handleMessage on the thread that created handler. imagePath, mPath and newBitmap
 * are filled by onActivityResult before submission, while imageUrl and videoUrl are filled during
 * the chain and read by setData.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.BitmapUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DialogUtil;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

/**
 * Implements View.OnClickListener only for the popup's buttons; the views bound by the binding
 * class go through onViewClicked instead.
 */
public class CertiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Frame taken from the recorded video in onActivityResult; it is shown as the preview and
     * later uploaded as the thumbnail by addUploadVideoPictrue.
     */
    private Bitmap newBitmap;
    private PopupWindow mPop;
    /**
     * Progress dialog shared by the upload steps: addUploadPictrue opens it, and addUploadVideo
     * opens it again and leaves it showing on success, so the thumbnail upload's callbacks are
     * what dismiss it.
     */
    Dialog dialog;
    @BindView(R.id.iv_select_img)
    ImageView ivSelectImg;
    @BindView(R.id.iv_select_video)
    ImageView ivSelectVideo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvCode;
    /**
     * Random name picked by shootVideo; onActivityResult rebuilds the video path from it, so it
     * must stay the same between launching the camera and receiving the result.
     */
    String fileName;//视频
    /**
     * Local photo path from request 111; submission is refused while it is empty.
     */
    String imagePath;
    /**
     * Remote object path of the photo, set in addUploadPictrue and sent by setData as
     * head_identification and stored after success.
     */
    private String imageUrl;
    private String videoUrl;
    private String strCode;
    private String phone;
    /**
     * Local path of the recorded video, set only when request 151 returns RESULT_OK; submission is
     * refused while it is empty.
     */
    private String mPath;
    @Override
    protected int getContentView() {
        return R.layout.aty_certi;
    }
    /**
     * Drives the resend countdown on tvCode; onDestroy cancels it so ticks stop updating views
     * after the activity is gone.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads the stored phone number; both the code and submit branches overwrite it from
        // the text field before using it.
        phone = sp.getString(Constants.USER_CELL, "");
    }
    /**
     * Single entry point for the views the binding class wires up, chosen by view id.
     */
    @OnClick({R.id.iv_select_img, R.id.iv_select_video, R.id.bt_back,R.id.tv_getcode, R.id.tv_shenghe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_img:
                // Request code 111 expects the started activity to return the photo path in the
                // "path" extra, which onActivityResult reads.
                startActivityForResult(new Intent(this, VideoRecordFaceUnityActivity.class)
                                .putExtra("type","take"),
                        111);
                break;
            case R.id.iv_select_video:
                shootVideo();
                break;
            case R.id.bt_back:

                finish();

                break;

            case R.id.tv_getcode:
                // Only 11 characters starting with 1 are accepted: "13800000000" passes, while
                // "1380000000" (10 characters) and "23800000000" fail.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showResultToast("请输入手机号",2);
                    return;
                }
                if (phone.length() != 11 || !phone.startsWith("1")) {
                    showResultToast("手机号格式错误",2);
                    return;
                }

                // Disabled before the request so repeated taps cannot send several SMS requests;
                // both failure paths re-enable it, and success hands it to the countdown.
                tvCode.setEnabled(false);
                OkHttpUtils.get(this)
                        .url(URLConstants.URL_CELL_SMS)
                        .addParams("uid", UserModel.getMyUid(this))
                        .addParams("cell", phone)
                        .build()
                        .execute(new DialogCallback(this) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                tvCode.setText("获取验证码");
                                tvCode.setEnabled(true);
                                showResultToast("获取验证码失败",1);

                            }

                            @Override
                            public void onResponse(HttpResultBean bean) {
                                showResultToast(bean.getErrorMessage(), 0);
                                // An isError of 0 means success; the server's message is toasted
                                // in either case before the branch.
                                if (bean.getIsError() == 0) {
                                    starttime();
                                    etCode.requestFocus();

                                }else {
                                    tvCode.setText("获取验证码");

                                    tvCode.setEnabled(true);

                                }
                            }
                        });
                break;

            // Checks run in the order phone, code, photo, video, and only the first missing item
            // is reported; the upload chain starts only when all four are present.
            case R.id.tv_shenghe:
                phone = etPhone.getText().toString().trim();
                strCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showResultToast("请输入手机号",2);
                    return;
                } else if (TextUtils.isEmpty(strCode)) {
                    showResultToast("请输入验证码",2);
                    return;
                }
                if (TextUtils.isEmpty(imagePath)) {
                    showResultToast("请上传头像",2);
                    return;

                }
                if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(mPath)) {
                    showResultToast("请上传认证视频",2);
                    return;
                }

                addUploadPictrue();

                break;
        }
    }
    /**
     * Turns OSS callback results into the next step on this handler's thread: 400 starts the video
     * upload, 299 the thumbnail upload, 200 the final server call, while 398 and 298 show the
     * photo and video failure toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 200:
                    setData();
                    break;
                case 398:
                    showResultToast("图片上传失败，请重试",1);
                    break;
                case 400:
                    addUploadVideo();
                    break;
                case 298:
                    showResultToast("视频上传失败，请重试",1);
                    break;
                case 299:
                    addUploadVideoPictrue();
                    break;
            }
        }
    };

    /**
     * Shows the whole seconds left once per second for 90 seconds, for example 45000 ms left
     * displays "45S", and keeps the button disabled until onFinish.
     */
    private void starttime() {
        tvCode.setEnabled(false);
        etCode.requestFocus();
        //若仍有计时器在运转，停止计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                // Cleared so a later starttime or onDestroy does not try to cancel a timer that
                // has already finished.
                countDownTimer = null;
                tvCode.setText("验证码");
                tvCode.setEnabled(true);
            }
        }.start();
    }
    /**
     * Builds a bottom popup that offers only photographing and cancelling, since the album entry
     * is hidden, and shows it anchored to ivSelectImg.
     */
    private void initPopupWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_image2, null);
        mPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置各个控件的点击响应
        View tv_photograph = popView.findViewById(R.id.deliver_photograph);
        tv_photograph.setOnClickListener(this);
        popView.findViewById(R.id.deliver_album).setVisibility(View.GONE);
        popView.findViewById(R.id.deliver_cancel).setOnClickListener(this);

        //控制键盘是否可以获得焦点
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置背景
        mPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        //添加pop窗口关闭事件
        mPop.setOnDismissListener(() -> backgroundAlpha(1f));
        //在底部弹出pop窗口
        mPop.showAtLocation(ivSelectImg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window behind the popup; the dismiss listener set above restores full opacity
        // however the popup closes.
        backgroundAlpha(0.5f);
    }

    @Override
    public void onClick(View v) {
        // Taking a photo here uses the same request code 111 as the image button, so
        // onActivityResult treats both alike, and the popup is closed right after launching.
        switch (v.getId()) {
            //点击拍摄
            case R.id.deliver_photograph:
                startActivityForResult(new Intent(CertiActivity.this, VideoRecordFaceUnityActivity.class)
                                .putExtra("type","take"),
                        111);
                mPop.dismiss();
                break;
            //取消
            case R.id.deliver_cancel:
                mPop.dismiss();
                break;

        }
    }
    /**
     * 调用相机录制视频
     * <p>
     * 视频存放在 APP_PATH_MP4 目录下
     */
    public void shootVideo() {
        // A fresh UUID per recording gives each video a new name, so earlier recordings in
        // APP_PATH_MP4 are not overwritten.
        fileName = UUID.randomUUID() + ".mp4";

        File new2 = new File(Constants.APP_PATH_MP4, fileName);
        Uri imageUri = Uri.fromFile(new2);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.kill.woqu.fileProvider", new2);
        }
        Intent intent = new Intent();
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= 24) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction("android.media.action.VIDEO_CAPTURE");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // With EXTRA_OUTPUT the camera app writes to the given location, which is why the result
        // branch rebuilds the path from fileName rather than reading it from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 151);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the previously chosen photo and video untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 111) {
            String stringExtra = data.getStringExtra("path");
            // An empty path also keeps any earlier photo.
            if(TextUtils.isEmpty(stringExtra)){
                return;
            }

            imagePath = stringExtra;
            ivSelectImg.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }else if (requestCode == 151) {
        // Set before the thumbnail is read, so mPath counts as present for submission even when no
        // frame can be decoded.
        mPath = Constants.APP_PATH_MP4 + "/" + fileName;
            if (mPath != null) {
                newBitmap = getVideoThumbnail(mPath);
                if (newBitmap != null) {
                    ivSelectVideo.setImageBitmap(newBitmap);
                    // Replaces the listener the binding attached, so once a preview exists,
                    // tapping the video view plays the recording instead of starting a new one.
                    ivSelectVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(mPath)) {
                                startActivity(new Intent(CertiActivity.this, MP4PlayerActivity.class).putExtra("path", mPath));

                            }
                        }
                    });

                }


        }
    }}

    /**
     * Returns the retriever's default frame of the file, or null when the source cannot be opened
     * or no frame is found; the retriever is released in every case.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }

        return bitmap;
    }


    public void addUploadPictrue() {


        // The photo goes under Constants.VIDEO with a generated name ending in ".jpeg"; this path
        // becomes head_identification in setData.
        imageUrl = Tools.getMyRemotePath(UserModel.getMyUid(this), Constants.VIDEO, FileUtils.generateFileName() + ".jpeg", "");
        byte[] bytes = PictureUtil.getImageData(imagePath);
        // Unreadable photo data ends the chain with the photo failure toast before any dialog is
        // shown.
        if (bytes == null) {
            handler.sendEmptyMessage(398);
            return;
        }
         dialog = DialogUtil.showProgressDialog(this, "");
        PutObjectRequest putbaseRequest = OSSManager.getImageOSSdata(bytes, imageUrl);
        OSSManager.getInstance().getOssService().asyncPutObject(putbaseRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(dialog!=null)dialog.dismiss();
                // The dialog is dismissed here and reopened by addUploadVideo, which handleMessage
                // runs for code 400.
                handler.sendEmptyMessage(400);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(dialog!=null)dialog.dismiss();
                handler.sendEmptyMessage(398);
            }
        });
    }

    /**
     * Posts imageUrl to the certificate-photo endpoint; on success it finishes when phone is empty
     * and otherwise continues with addUploadVideo, and on server error it toasts the returned
     * message.
     */
    private void commitPicture() {
        OkHttpUtils.postJson(this).url(URLConstants.URL_YPLOAD_CERTI_PHOTO)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("url", imageUrl)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常",1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            if(TextUtils.isEmpty(phone)){
                                showResultToast("上传成功，等待审核",0);
                                finish();
                            }else {
                                addUploadVideo();
                            }
                        } else {
                            showResultToast(bean.getErrorMessage(),1);
                        }
                    }
                });
    }

    void addUploadVideo() {

        // Either an empty local video path or an empty generated remote path stops the chain with
        // the video failure toast before the dialog opens.
        if (TextUtils.isEmpty(mPath)) {
            handler.sendEmptyMessage(298);
            return;
        } else {

            videoUrl = Tools.getMyRemotePath(UserModel.getMyUid(this), Constants.VIDEO, FileUtils.generateFileName() + ".mp4", "test");
            if (TextUtils.isEmpty(videoUrl)) {
                handler.sendEmptyMessage(298);
                return;
            }
        }

        // The dialog stays open after a successful upload; addUploadVideoPictrue's callbacks
        // dismiss it.
        dialog = DialogUtil.showProgressDialog(this, "");
            PutObjectRequest putbaseRequest = OSSManager.getVideoOSSdata(mPath, videoUrl);
            OSSManager.getInstance().getOssService().asyncPutObject(putbaseRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    handler.sendEmptyMessage(299);

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if(dialog!=null)dialog.dismiss();
                    handler.sendEmptyMessage(298);
                }
             });
    }

    /**
     * The thumbnail gets its own remote path, so imageUrl keeps the photo URL that setData sends
     * as head_identification.
     */
    void addUploadVideoPictrue() {
        String thumbUrl;
        // A missing thumbnail counts as a video failure, so setData is never reached without one.
        if (newBitmap == null) {
            handler.sendEmptyMessage(298);
            return;
        } else {
            thumbUrl = Tools.getMyRemotePath(UserModel.getMyUid(this), Constants.VIDEO, FileUtils.generateFileName() + ".jpeg", "");
            if (TextUtils.isEmpty(thumbUrl)) {
                handler.sendEmptyMessage(298);
                return;
            }
        }


        // The thumbnail is converted to bytes with BitmapUtil and uploaded under thumbUrl; only
        // success, code 200, leads to setData.
        PutObjectRequest putbaseRequest = OSSManager.getImageOSSdata(BitmapUtil.Bitmap2Bytes(newBitmap), thumbUrl);
        OSSManager.getInstance().getOssService().asyncPutObject(putbaseRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                if(dialog!=null)dialog.dismiss();
                handler.sendEmptyMessage(200);


            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(dialog!=null)dialog.dismiss();
                handler.sendEmptyMessage(298);
            }
        });
    }
    /**
     * Sends both remote paths, the phone number and the SMS code in one request. On success it
     * records identification state 1 and both paths in shared preferences and closes the activity.
     * A server error only toasts the message, so the user can press submit again, which reruns the
     * whole upload chain.
     */
    public void setData() {

        OkHttpUtils.postJson(this).url(URLConstants.URL_CHANGE_USER_DATA)//接口地址

                .addParams("uid", UserModel.getMyUid(this))//用户ID
                .addParams("head_identification", imageUrl)//头像认证

                .addParams("vedio_identification", videoUrl)//视频认证
                .addParams("cell_identification", phone)//手机号认证
                .addParams("code", strCode)//验证码
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常",1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            showResultToast("上传成功",0);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putInt(Constants.USER_IDENTIFICATION, 1);
                            editor.putString(Constants.USER_HEADIDENTI, imageUrl);
                            editor.putString(Constants.USER_VEDIOIDENTI, videoUrl);
                            // apply writes the preferences in the background, so finish does not
                            // wait for the disk write.
                            editor.apply();
                            finish();
                        } else {
                            showResultToast(bean.getErrorMessage(),1);
                        }
                    }
                });


    }
}
