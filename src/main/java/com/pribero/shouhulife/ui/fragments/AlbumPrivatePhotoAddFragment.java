/*
 * Lets the user add up to six photos to a private album and shows the album as a three-column
 * grid. On view creation the grid is built over the albums list and getPhotoAlbum fills it from
 * the server. Tapping the first cell opens a camera or album popup, and tapping any other cell
 * opens the viewer. A picked or captured image returns through onActivityResult, and
 * addUploadImage sends its bytes through OSSManager. The upload's success callback posts message
 * 150 to mHandler, and upPhoto then registers the path with the server and reloads the list; the
 * albums list, the camrofile capture target and the dialog field are shared across these steps.
 */
package com.pribero.shouhulife.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.PhotoAlbum;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.PhotoListActivity;
import com.pribero.shouhulife.ui.activity.PictureViewActivity;
import com.pribero.shouhulife.ui.adapter.ChangeDataPhotoAdapter;
import com.pribero.shouhulife.util.BitmapUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.DialogUtil;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public class AlbumPrivatePhotoAddFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Dialog dialog;
    /**
     * Backing list handed to the adapter; getPhotoAlbum clears and refills it, and its size is the
     * count checked against the six-photo limit.
     */
    List<PhotoAlbum> albums = new ArrayList<>();
    PopupWindow mPop;
    /**
     * Output file for the camera intent, set in cameraClick and read back in onActivityResult
     * under request code 111, so it has to stay set until the result arrives.
     */
    private File camrofile;
    private ChangeDataPhotoAdapter mAdapter;

    public static AlbumPrivatePhotoAddFragment getInstance(){
        return new AlbumPrivatePhotoAddFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewList();
        getPhotoAlbum();
    }

    @Override
    protected int getContentView() {
        return R.layout.frg_album;
    }

    private void initViewList() {
        // Three columns per row; cell 0 is the add button, so photos begin at adapter position 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new ChangeDataPhotoAdapter(albums, new ChangeDataPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // The limit is checked here before the popup opens, and again in cameraClick
                    // and photoClick before either intent is started.
                    if (albums.size() >= 6) {
                        showResultToast("最多只能上6张图片", 2);
                    } else {
                        showAlbumPop();
                    }
                } else if (albums.get(position - 1).getStatus() != 0) {
                    showMaxImg(position - 1);
                }
            }

            @Override
            public void onItemClickDel(AdapterView<?> parent, View view, int position, long id) {

            }
        }, getActivity());
        recyclerView.setAdapter(mAdapter);
    }

    private void showMaxImg(int p) {
        if (albums.get(p).getStatus() != 0) {
            // The viewer receives every photo address in list order plus the tapped index, so it
            // can page across the whole album starting at p.
            String[] imgUrlList = new String[albums.size()];
            for (int i = 0; i < albums.size(); i++) {
                imgUrlList[i] = albums.get(i).getPhoto_addr();
            }
            Intent intent = new Intent(getActivity(), PictureViewActivity.class);
            intent.putExtra("imgUrlListb", (Serializable) imgUrlList);
            intent.putExtra("position", p);
            intent.putExtra("isDelete", false);
            startActivityForResult(intent, 10);
        }
    }

    /**
     * 选择照片 弹窗
     */
    private void showAlbumPop() {
        // The popup is built once and reused on later taps; its click handler and dismiss listener
        // are attached only at creation.
        if (mPop == null) {
            mPop = DialogUtil.creatChangeData(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.pop_camera:
                            cameraClick();
                            mPop.dismiss();
                            break;
                        case R.id.pop_album:
                            photoClick();
                            mPop.dismiss();
                            break;
                    }
                }
            });
            // Restores full opacity whenever the popup closes, undoing the 0.6 dimming applied
            // each time it is shown.
            mPop.setOnDismissListener(() -> Tools.backgroundAlpha(getActivity(), 1.0f));
        }
        mPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Tools.backgroundAlpha(getActivity(), 0.6f);
    }

    //照相
    public void cameraClick() {
        // Both camera and storage read permission are required; if either is missing,
        // EasyPermissions asks for both under request code 1006 and no capture is started.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (albums.size() >= 6) {
                showResultToast("最多只能上6张图片", 2);
                return;
            }
            if (Tools.hasSdcard()) {
                // The capture target is created only when Tools.hasSdcard reports storage; its
                // name is FileUtils.generateFileName plus a .jpg suffix.
                camrofile = new File(BaseApplicasion.FILE_PATH, FileUtils.generateFileName() + ".jpg");
            }
            // The file is handed to the camera as a URI from Tools.getUriForFile, and the result
            // comes back to onActivityResult as request code 111.
            BitmapUtil.startCamera(getActivity(), Tools.getUriForFile(getActivity(), camrofile), 111);
        } else {
            EasyPermissions.requestPermissions(this, "请开启相机和存储权限", 1006, perms);
        }
    }

    //跳转到相册，准备选择相册文件
    public void photoClick() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            if (albums.size() >= 6) {
                showResultToast("最多只能上传6张图片", 2);
                return;
            }
            Intent intent = new Intent(getActivity(), PhotoListActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 9);
        } else {
            EasyPermissions.requestPermissions(this, "请开启存储权限", 1002, permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored for every request
        // code.
        if (resultCode != -1) return;
        switch (requestCode) {
            case 9://相册
                if (data != null && data.getExtras() != null) {
                    // Only the first returned path is uploaded, even if the picker sends several.
                    List<String> image = (List<String>) data.getExtras().get("images");
                    Log.i("ttt", "image: " + image);
                    if (image != null && image.size() > 0) {
                        // A fresh upload name is generated per image through
                        // FileUtils.generatePicFileName, and only the first entry of the returned
                        // list is used.
                        String iu = Tools.getImageRemotePath(getActivity(), Constants.IMAGE, FileUtils.generatePicFileName(), "").get(0);
                        if (StringUtills.isNotEmpty(image.get(0)))
                            addUploadImage(image.get(0), iu);
                    }
                }
                break;

            case 111:
                if (camrofile != null && camrofile.exists()) {
                    // Camera photos can carry an orientation tag; when the read degree is not 0
                    // the file is rotated in place before upload, so the stored image is upright.
                    int degree = PictureUtil.readPictureDegree(camrofile.getAbsolutePath());
                    if (degree != 0)
                        PictureUtil.rotaingImageView(degree, camrofile.getAbsolutePath());
                    List<String> iu = Tools.getImageRemotePath(getActivity(), Constants.IMAGE, FileUtils.generatePicFileName(), "");
                    addUploadImage(camrofile.getAbsolutePath(), iu.get(0));

                } else {
                    showResultToast("图片保存失败", 1);
                }
                break;

            // Request 199 replaces the whole list with the serialized list carried in the images
            // extra.
            case 199:
                albums.clear();
                albums.addAll((ArrayList<PhotoAlbum>) data.getSerializableExtra("images"));
                break;
        }

    }

    void addUploadImage(String path, String localPath) {
        // Both the file path and the upload path must be non-empty; otherwise no dialog is shown
        // and nothing is sent.
        if (!StringUtills.isNotEmpty(path) || !StringUtills.isNotEmpty(localPath)) return;
        // The dialog stays up across both network steps: it is dismissed in onFailure here, or
        // later in upPhoto's callbacks.
        dialog = DialogUtil.showProgressDialog(getActivity(), "正在上传...");

        // The data from PictureUtil.getImageData is paired with localPath to build the request;
        // the same localPath string is later sent to the server as the url parameter.
        PutObjectRequest p2 = OSSManager.getImageOSSdata(PictureUtil.getImageData(path), localPath);
        OSSManager.getInstance().getOssService().asyncPutObject(p2, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest requesttt, PutObjectResult result) {    //回调在子线程
                // Only the path travels in the message bundle, under the key path, with what set
                // to 150 so mHandler routes it to upPhoto.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("path", localPath);
                message.setData(bundle);
                message.what = 150;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request1, ClientException e, ServiceException e2) {
                showResultToast("上传失败！", 1);
                dialog.dismiss();
            }
        });
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; this is how the background upload callback reaches upPhoto.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 150:
                    String path = msg.getData().getString("path");
                    upPhoto(path, "");
                    break;

                case 153:
                    showResultToast("上传失败！", 1);
                    break;
            }
        }
    };

    //添加到相册
    private void upPhoto(String url, String desc) {
        // Registers the uploaded path for the current user; the request is built with this
        // fragment, the same object onDestroy passes to cancelTag.
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_UPDATE_PHOTO_ALBUM_PRIVATE)
                .addParams("uid", UserModel.getMyUid(getActivity()))
                .addParams("url", url)
                .build().execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showResultToast("网络异常", 1);
                dialog.dismiss();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                dialog.dismiss();
                // isError 0 marks success; the list is then reloaded from the server rather than
                // appended locally, so the grid matches the stored album.
                if (response.getIsError() == 0) {
                    showResultToast("上传成功", 0);
                     getPhotoAlbum();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }


    //获取相册
    private void getPhotoAlbum() {
        // Runs on view creation and after each successful upPhoto, sending the uid with audit 0.
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_PHOTO_ALBUM_PRIVATE)
                .addParams("uid", UserModel.getMyUid(getActivity()))
                .addParams("audit", 0)
                .build().execute(new DialogCallback(getActivity()) {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                // The list is cleared before the result is checked, so an error response leaves
                // the grid empty once setList runs; a network error in onError leaves it
                // unchanged.
                albums.clear();
                if (response.getIsError() == 0) {
                    albums.addAll(JSONObject.parseArray(response.getData(), PhotoAlbum.class));
                    // An empty album, or an error with code -995, triggers getDatas to refresh the
                    // user data cached in preferences.
                    if(albums.size()==0)getDatas();
                } else if (response.getErrorCode() == -995) {
                    getDatas();
                }
                // setList is reached on every response path, so the adapter gets the current
                // contents of albums.
                mAdapter.setList(albums);
            }
        });
    }


    /**
     * Loads the user's basic data and caches vip days and head image in sp; BeginToShowFragment
     * reads USER_HEAD from the same default preferences.
     */
    public void getDatas() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_USERBASIC)
                .addParams("uid", UserModel.getMyUid(getActivity()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    UserData user = JSON.parseObject(response.getData(), UserData.class);
                    if (user != null) {
                        // A null parse result skips the write, so earlier cached values stay in
                        // place.
                        sp.edit().putInt(Constants.USER_VIP, user.getVipDays())
                                .putString(Constants.USER_HEAD, user.getHead())
                                .apply();
                    }
                }
            }
        });
    }
}
