/*
 * Takes a verification photo and follows one of two flows, depending on whether a "phone" extra
 * arrived. With no phone, the title changes and Next uploads the photo to OSS, posts its URL to
 * the certification endpoint and finishes. With a phone, Next passes the phone and image path on
 * to CertiVideoActivity instead. Each asynchronous step posts a message code to `handler`, which
 * starts the next step: 399 uploads the image, 400 commits it, 299 uploads the video picture and
 * 200 saves the user data, while 398 and 298 show failure toasts.
 */
package com.pribero.shouhulife.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CertiPhotoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.autodyne_next)
    Button btNext;
    @BindView(R.id.autodyne_photo)
    RoundedImageView imageView;
    @BindView(R.id.title)
    TextView tvTitle;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent or empty phone extra selects the re-upload flow, both here and in nextClick,
        // commitPicture and onActivityResult.
        phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            tvTitle.setText("修改认证照片");
        }
    }

    private PopupWindow mPop;

    /**
     * A new popup is built on each photo click; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
     * height. The album entry is hidden and gets no listener, so only the camera and cancel
     * entries respond.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_image2, null);
        mPop = new PopupWindow(view, -1, -2);
        view.findViewById(R.id.deliver_photograph).setOnClickListener(this);
        view.findViewById(R.id.deliver_album).setVisibility(View.GONE);
        view.findViewById(R.id.deliver_cancel).setOnClickListener(this);
        mPop.setOutsideTouchable(true);
        mPop.setFocusable(true);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 透明背景
        mPop.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Every dismissal, whether by cancel, outside tap or after launching the camera, restores
        // the alpha to 1.0F that the line below lowers to 0.5F.
        mPop.setOnDismissListener(() -> backgroundAlpha(1.0F));
        mPop.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5F);
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.autodyne_photo)
    public void imgClick() {
        initPopupWindow();
    }

    @OnClick(R.id.autodyne_next)
    public void nextClick() {
        // imagePath is set only by a camera result with request code 111, so Next does nothing but
        // show a toast until a photo has been taken.
        if (TextUtils.isEmpty(imagePath)) {
            showResultToast("请上传头像", 2);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            // In the re-upload flow the upload starts through the handler with 399 rather than by
            // calling addUploadPictrue directly.
            cameraFile = new File(imagePath);
            handler.sendEmptyMessage(399);
            return;
        }
        Intent intent = new Intent(CertiPhotoActivity.this, CertiVideoActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("image", imagePath);
        startActivity(intent);
    }

    private String imageUrl;
    private String mPath;

    /**
     * Builds the remote object path from the uid, the Constants.VIDEO folder and a generated .jpeg
     * name, and stores it in imageUrl for commitPicture. Unreadable image data reports 398 without
     * any network call; otherwise the OSS callback reports 400 on success and 398 on failure.
     */
    void addUploadPictrue() {
        imageUrl = Tools.getMyRemotePath(UserModel.getMyUid(CertiPhotoActivity.this),
                Constants.VIDEO, FileUtils.generateFileName() + ".jpeg", "");
        byte[] data = PictureUtil.getImageData(cameraFile.getAbsolutePath());
        if (data == null) {
            handler.sendEmptyMessage(398);
            return;
        }
        PutObjectRequest put = OSSManager.getImageOSSdata(data, imageUrl);
        OSSManager.getInstance().getOssService().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendEmptyMessage(400);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.sendEmptyMessage(398);
            }
        });
    }

    /**
     * Needs mPath and a non-empty remote path; if either is missing it reports 298 at once. A
     * successful .mp4 upload reports 299, which the handler answers with addUploadVideoPictrue.
     */
    void addUploadVideo() {
        if (TextUtils.isEmpty(mPath)) {
            handler.sendEmptyMessage(298);
            return;
        }
        videoUrl = Tools.getMyRemotePath(UserModel.getMyUid(CertiPhotoActivity.this), Constants.VIDEO,
                FileUtils.generateFileName() + ".mp4", "test");
        if (TextUtils.isEmpty(videoUrl)) {
            handler.sendEmptyMessage(298);
            return;
        }
        PutObjectRequest put = OSSManager.getVideoOSSdata(mPath, videoUrl);
        OSSManager.getInstance().getOssService().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendEmptyMessage(299);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.sendEmptyMessage(298);
            }
        });
    }

    /**
     * Uploads newBitmap as a .jpeg and overwrites imageUrl, so setData sends this picture's path
     * as head_identification. Success reports 200, and any missing input or failure reports 298.
     */
    void addUploadVideoPictrue() {
        if (newBitmap == null) {
            handler.sendEmptyMessage(298);
            return;
        }
        imageUrl = Tools.getMyRemotePath(UserModel.getMyUid(CertiPhotoActivity.this),
                Constants.VIDEO, FileUtils.generateFileName() + ".jpeg", "");
        if (TextUtils.isEmpty(imageUrl)) {
            handler.sendEmptyMessage(298);
            return;
        }
        PutObjectRequest put = OSSManager.getImageOSSdata(BitmapUtil.Bitmap2Bytes(newBitmap), imageUrl);
        OSSManager.getInstance().getOssService().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.sendEmptyMessage(298);
            }
        });
    }

    // 按上传各步骤的结果推进后续流程
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes not listed here are ignored; each case either shows a failure toast or starts
            // the next upload or request.
            switch (msg.what) {
                case 298:
                    showResultToast("视频上传失败，请重试", 1);
                    break;
                case 299:
                    addUploadVideoPictrue();
                    break;
                case 200:
                    setData();
                    break;
                case 399:
                    addUploadPictrue();
                    break;
                case 398:
                    showResultToast("图片上传失败，请重试", 1);
                    break;
                case 400:
                    commitPicture();
                    break;
            }
        }
    };

    /**
     * Posts uid and the uploaded imageUrl. On success the re-upload flow shows a toast and
     * finishes, while a non-empty phone continues with the video upload.
     */
    private void commitPicture() {
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_YPLOAD_CERTI_PHOTO)
                .addParams("uid", UserModel.getMyUid(CertiPhotoActivity.this))
                .addParams("url", imageUrl)
                .build()
                .execute(new DialogCallback(CertiPhotoActivity.this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            if (TextUtils.isEmpty(phone)) {
                                showResultToast("上传成功，等待审核", 0);
                                finish();
                            } else {
                                addUploadVideo();
                            }
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    private String videoUrl;
    File cameraFile;
    String imagePath;

    /**
     * Posts the head and video paths with the phone. On success it writes an identification value
     * of 1 and both paths to sp, applies them asynchronously, then opens CertiingActivity and
     * closes this screen.
     */
    void setData() {
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_CHANGE_USER_DATA)
                .addParams("uid", UserModel.getMyUid(CertiPhotoActivity.this))
                .addParams("head_identification", imageUrl)
                .addParams("vedio_identification", videoUrl)
                .addParams("cell_identification", phone)
                .build()
                .execute(new DialogCallback(CertiPhotoActivity.this) {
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
                            editor.putInt(Constants.USER_IDENTIFICATION, 1);
                            editor.putString(Constants.USER_HEADIDENTI, imageUrl);
                            editor.putString(Constants.USER_VEDIOIDENTI, videoUrl);
                            editor.apply();
                            startActivity(CertiingActivity.class);
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    private Bitmap newBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so any earlier photo and button state stay as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Result from the camera screen: the file path in the "path" extra becomes imagePath, is
        // shown in the image view and enables Next.
        if (requestCode == 111) {
            String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            imagePath = path;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            imageView.setImageBitmap(bitmap);
            btNext.setEnabled(true);
        } else if (requestCode == 9) {
            Bundle bundle = data.getExtras();
            List<String> list = (List<String>) bundle.get("images");
            if (list != null && list.size() > 0) {
                if (StringUtills.isNotEmpty(list.get(0))) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(list.get(0)));
                    cameraFile = new File(list.get(0));
                }
                if (TextUtils.isEmpty(phone)) {
                    btNext.setBackgroundResource(R.drawable.btn_blue);
                    btNext.setEnabled(true);
                }
            }
        }
    }

    /**
     * Request code for the storage permission request; onPermissionsGranted uses it to retry
     * photoClick.
     */
    private static final int IMAGE = 1002;

    /**
     * With read-storage permission it opens the picker for one item with request code 9; without
     * it, it asks first, and a grant calls this method again through onPermissionsGranted.
     */
    public void photoClick() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, PhotoListActivity.class);
            intent.putExtra("max", 1);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 9);
        } else {
            EasyPermissions.requestPermissions(this, "请开启存储权限", IMAGE, perms);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deliver_photograph:
                // The camera screen is started for request code 111, the code onActivityResult
                // treats as a taken photo.
                Intent intent = new Intent(CertiPhotoActivity.this, VideoRecordFaceUnityActivity.class).putExtra("type", "take");
                startActivityForResult(intent, 111);
                mPop.dismiss();
                break;
            case R.id.deliver_album:
                photoClick();
                mPop.dismiss();
                break;
            case R.id.deliver_cancel:
                mPop.dismiss();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case IMAGE:
                photoClick();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial only a settings dialog is shown; otherwise the toast text is
        // chosen by request code, with a generic message for unknown codes.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("授权失败")
                    .setRationale("是否前往设置开启权限？")
                    .setRequestCode(requestCode)
                    .build()
                    .show();
        } else {
            if (requestCode == 1004) {
                showToast("没有位置权限，无法获取位置信息");
            } else if (requestCode == 1002) {
                showToast("没有存储权限，无法获取图片");
            } else if (requestCode == 1003) {
                showToast("没有录音权限，无法录音");
            } else if (requestCode == 1001) {
                showToast("没有相机权限，无法拍照");
            } else {
                showToast("没有权限");
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_certi_photo;
    }
}
