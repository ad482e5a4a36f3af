/*
 * Profile completion after sign-up: the user picks a head image, nickname, sex, optional city and
 * optional share code, and commit posts them as JSON for the uid passed in the intent. The head
 * image and the city come back through onActivityResult under request codes 9 and 109. The picked
 * image is uploaded first, and only the path from a successful upload is stored in head. On
 * success the returned user is saved locally, its head is written to preferences, and
 * SlidMenuActivity is opened while this screen finishes.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.databinding.ActivityRegisterSetBinding;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

/**
 * 完善资料：头像、昵称、性别、城市、邀请码，提交后进入首页
 */
public class RegisterSetActivity extends BaseBindViewActivity {

    private ActivityRegisterSetBinding binding;
    private int uid;
    /**
     * Empty until an upload succeeds, and commit refuses to submit while it is empty.
     */
    private String head = "";
    /**
     * "m" or "f" as set by selectSex; empty means no choice yet, which blocks commit.
     */
    private String sex = "";
    /**
     * Null until a city is picked, in which case commit sends an empty code and name.
     */
    private City city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Account to complete; 0 when the extra is missing.
        uid = getIntent().getIntExtra("uid", 0);
        binding.back.setOnClickListener(v -> finish());
        binding.registerDataHead.setOnClickListener(v -> {
            Intent intent = new Intent(this, PhotoListActivity.class);
            // Asks PhotoListActivity for a single image, with the result delivered under request
            // code 9.
            intent.putExtra("max", 1);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 9);
        });
        binding.registerDataImgNanIv.setOnClickListener(v -> selectSex("m"));
        binding.registerDataImgNvIv.setOnClickListener(v -> selectSex("f"));
        binding.tvCity.setOnClickListener(v -> startActivityForResult(CityActivity.class, 109));
        binding.registerDataDo.setOnClickListener(v -> commit());
    }

    private void selectSex(String s) {
        sex = s;
        // The chosen button is fully opaque and the other is dimmed to 0.4, so the alpha values
        // alone show the choice.
        binding.registerDataImgNanIv.setAlpha("m".equals(s) ? 1f : 0.4f);
        binding.registerDataImgNvIv.setAlpha("f".equals(s) ? 1f : 0.4f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 9) {
            // Only the first picked path is uploaded, and an empty list leaves head unchanged.
            List<String> images = (List<String>) data.getSerializableExtra("images");
            if (images == null || images.isEmpty()) return;
            OSSManager.getInstance().uploadImage(this, images.get(0), new OSSManager.UploadLishener() {
                @Override
                public void onSuccess(String path) {
                    // head takes the path returned by the upload, not the local file path, so
                    // commit sends that returned path.
                    head = path;
                    ImageUtils.loadHead(path, binding.registerDataHead);
                }

                @Override
                public void onFailure() {
                    showResultToast("上传失败！", 1);
                }
            });
        } else if (requestCode == 109) {
            city = (City) data.getSerializableExtra("city");
            if (city != null) binding.tvCity.setText(city.getName());
        }
    }

    private void commit() {
        String nick = binding.registerDataNickname.getText().toString().trim();
        // Checks run in the order head, nickname, sex and stop at the first gap, so only one toast
        // appears.
        if (TextUtils.isEmpty(head)) {
            showResultToast("请上传头像", 1);
            return;
        }
        if (TextUtils.isEmpty(nick)) {
            showResultToast("请输入昵称", 1);
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            showResultToast("请选择性别", 1);
            return;
        }
        OkHttpUtils.postJson(this).url(URLConstants.URL_UP_LOAD_USER_MSG_N).addParams("uid", uid)
                .addParams("head", head).addParams("nick", nick).addParams("sex", sex)
                .addParams("city", city == null ? "" : city.getCode()).addParams("cityname", city == null ? "" : city.getName())
                .addParams("sharecode", binding.etShareCode.getText().toString().trim())
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    UserData user = JSONObject.parseObject(response.getData(), UserData.class);
                    UserModel.saveUserTofile(RegisterSetActivity.this, user);
                    // commit writes synchronously, so the head is already stored before the main
                    // screen starts.
                    sp.edit().putString(Constants.USER_HEAD, user.getHead()).commit();
                    Intent intent = new Intent(RegisterSetActivity.this, SlidMenuActivity.class);
                    // The "form" extra is set to 1 for SlidMenuActivity.
                    intent.putExtra("form", 1);
                    startActivity(intent);
                    finish();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
