/*
 * Records a verification video and submits it together with the photo path handed over by the
 * previous step. The image tile first launches the camera; once a non-empty file comes back, its
 * path is kept in mPath, a frame becomes the thumbnail, and later taps play the video instead.
 * Submitting uploads the photo bytes, then the video from inside the photo's success callback, and
 * only after both succeed posts the two remote paths and the phone to the server. On acceptance it
 * marks the state as under review locally and opens the waiting screen.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

/**
 * 认证视频：录制一段视频，与上一步的认证照片（extra "image"）一起上传，提交后等待审核
 */
public class CertiVideoActivity extends BaseActivity {
    /**
     * Phone number from the launching intent. It is sent as-is and is null when the extra is
     * absent.
     */
    private String phone;
    private String imagePath;
    /**
     * Target file of the current recording. Each shoot replaces it with a new randomly named file.
     */
    private File videoFile;
    /**
     * Set only after a recording returns with data. While it is empty, the tile starts the camera
     * and submit refuses to continue.
     */
    private String mPath;
    /**
     * Remote object paths generated in submit, then sent by setData and saved to preferences on
     * success.
     */
    private String imageUrl;
    private String videoUrl;
    private ImageView ivVideo;

    @Override
    protected int getContentView() {
        return R.layout.activity_certi_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        imagePath = getIntent().getStringExtra("image");
        ivVideo = findViewById(R.id.autodyne_img);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        // 录好后点击预览视频
        ivVideo.setOnClickListener(v -> {
            // The same tile both records and previews, depending on whether a recording exists
            // yet.
            if (TextUtils.isEmpty(mPath)) {
                shootVideo();
            } else {
                startActivity(new Intent(this, MP4PlayerActivity.class).putExtra("path", mPath));
            }
        });
        findViewById(R.id.autodyne_next).setOnClickListener(v -> submit());
    }

    /**
     * 调用相机录制视频，存放在 APP_PATH_MP4 目录下
     */
    private void shootVideo() {
        // A random UUID name means repeated recordings never overwrite one another.
        videoFile = new File(Constants.APP_PATH_MP4, UUID.randomUUID() + ".mp4");
        // The camera app writes through a content URI. The authority string must match a provider
        // declared for this app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.kill.woqu.fileProvider", videoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // These grant flags let the receiving camera app write to the target file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 151 is the request code that onActivityResult matches.
        startActivityForResult(intent, 151);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancelled capture, or an empty or missing file, this returns early without touching
        // mPath, so an earlier good recording stays selected even though videoFile now names the
        // new attempt.
        if (requestCode != 151 || resultCode != RESULT_OK || videoFile == null || videoFile.length() == 0) {
            return;
        }
        mPath = videoFile.getAbsolutePath();
        // Extracts one frame from the recording to use as the tile's thumbnail.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            // Returns a representative frame. If it is null or extraction throws, the tile keeps
            // its old image while mPath is still set.
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) ivVideo.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Sits in finally so the retriever is released even when reading the frame fails.
                // Errors from release itself are swallowed.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 依次上传认证照片和视频，都成功后提交认证资料
     */
    private void submit() {
        if (TextUtils.isEmpty(mPath)) {
            showResultToast("请录制认证视频", 2);
            return;
        }
        // A null result means the photo at imagePath could not be read, so nothing is uploaded.
        byte[] bytes = PictureUtil.getImageData(imagePath);
        if (bytes == null) {
            showResultToast("图片上传失败，请重试", 1);
            return;
        }
        int uid = UserModel.getMyUid(this);
        // Both remote paths are computed before any upload so setData can send them once the chain
        // completes. Both use this uid and the same directory constant.
        imageUrl = Tools.getMyRemotePath(uid, Constants.VIDEO, FileUtils.generateFileName() + ".jpeg", "");
        videoUrl = Tools.getMyRemotePath(uid, Constants.VIDEO, FileUtils.generateFileName() + ".mp4", "test");
        // The video upload is passed as the photo upload's continuation, and setData as the
        // video's, so the requests run strictly one after another. A failure at either step shows
        // its own message and stops the chain.
        upload(OSSManager.getImageOSSdata(bytes, imageUrl), "图片上传失败，请重试",
                () -> upload(OSSManager.getVideoOSSdata(mPath, videoUrl), "视频上传失败，请重试", this::setData));
    }

    /**
     * Starts one asynchronous put. On success it runs next; on failure it shows the failure text.
     * Both outcomes are posted to the UI thread because next touches views and starts a request
     * with a dialog.
     */
    private void upload(PutObjectRequest put, String failure, Runnable next) {
        OSSManager.getInstance().getOssService().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(next);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> showResultToast(failure, 1));
            }
        });
    }

    /**
     * Sends the remote paths and phone to the server. It is reached only after both uploads
     * succeeded.
     */
    private void setData() {
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_CHANGE_USER_DATA)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("head_identification", imageUrl)
                .addParams("vedio_identification", videoUrl)
                .addParams("cell_identification", phone)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            showResultToast("上传成功", 0);
                            SharedPreferences.Editor editor = sp.edit();
                            // Writes state 1 locally so the cached value reads as under review
                            // before the status screen fetches again.
                            editor.putInt(Constants.USER_IDENTIFICATION, 1);
                            editor.putString(Constants.USER_HEADIDENTI, imageUrl);
                            editor.putString(Constants.USER_VEDIOIDENTI, videoUrl);
                            editor.apply();
                            // finish removes this screen, so leaving the waiting screen does not
                            // return to the recorder.
                            startActivity(CertiingActivity.class);
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
