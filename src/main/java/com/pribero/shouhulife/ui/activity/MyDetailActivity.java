/*
 * Shows and edits the signed-in user's profile: a four-column public photo grid, a private album
 * fragment, and rows for nickname, sex, birthday, city and signature. The cached profile is shown
 * first, then replaced by the server copy. The album is fetched into the albums list, which the
 * adapter also holds. Adding a photo runs PhotoListActivity, then the OSS upload, then upPhoto,
 * then a fresh getAlbum; deleting runs deletePhoto and then getAlbum. Edits made on other screens
 * come back through onActivityResult by request code, and every successful change sets RESULT_OK
 * so this screen's caller can tell that something changed.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.AtyMydetailsBinding;
import com.pribero.shouhulife.entity.City;
import com.pribero.shouhulife.entity.PhotoAlbum;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.ChangeDataPhotoAdapter;
import com.pribero.shouhulife.ui.fragments.AlbumPrivatePhotoAddFragment;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.SexUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的资料：公开相册（上传、删除）、私密相册、昵称、性别、生日、城市
 */
public class MyDetailActivity extends BaseBindViewActivity {
    private AtyMydetailsBinding binding;
    /**
     * Shared with the adapter: the same instance goes to the adapter constructor and to setList,
     * so it is cleared and refilled in place, never replaced.
     */
    private final List<PhotoAlbum> albums = new ArrayList<>();
    private ChangeDataPhotoAdapter adapter;
    /**
     * Read once in onCreate and sent as uid with every request on this screen.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AtyMydetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uid = UserModel.getMyUid(this);
        binding.deliverActivityGallery.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ChangeDataPhotoAdapter(albums, new ChangeDataPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position 0 is the add cell, so album entries sit one position later:
                // position 3 shows albums.get(2).
                if (position == 0) {
                    Intent intent = new Intent(MyDetailActivity.this, PhotoListActivity.class);
                    intent.putExtra("max", 1);
                    intent.putExtra("type", 1);
                    // Asks for a single image (max 1, type 1); the chosen path comes back under
                    // request code 9.
                    startActivityForResult(intent, 9);
                } else {
                    // Copies every album address in order so the viewer can page through all of
                    // them, opened at position - 1 to undo the add-cell offset.
                    String[] images = new String[albums.size()];
                    for (int i = 0; i < albums.size(); i++) images[i] = albums.get(i).getPhoto_addr();
                    Intent intent = new Intent(MyDetailActivity.this, PictureViewActivity.class);
                    intent.putExtra("imgUrlListb", (Serializable) images);
                    intent.putExtra("position", position - 1);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClickDel(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same one-position offset as onItemClick.
                deletePhoto(albums.get(position - 1));
            }
        }, this);
        binding.deliverActivityGallery.setAdapter(adapter);
        binding.deliverActivityPrivatephoto.setVisibility(View.GONE);
        // The private album lives in its own fragment inside fl_private_album, while the older
        // private photo view stays hidden.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_private_album, AlbumPrivatePhotoAddFragment.getInstance()).commit();
        binding.tvNick.setOnClickListener(v -> startActivityForResult(new Intent(this, UpdateNickNameActivity.class), 110));
        binding.tvCity.setOnClickListener(v -> startActivityForResult(CityActivity.class, 109));
        findViewById(R.id.tv_setting).setOnClickListener(v -> startActivity(SettingActivity.class));
        TextView tvSign = findViewById(R.id.tv_sign);
        tvSign.setText(sp.getString(Constants.USER_SIGN, ""));
        tvSign.setOnClickListener(v -> startActivityForResult(UpdateMyselfDiscribtionsActivity.class, 111));
        // Shows the locally stored profile at once, so the rows are not blank while getUserData
        // waits for the server.
        showUser(UserModel.getMyself(this));
        getUserData();
        getAlbum();
    }

    private void showUser(UserData user) {
        binding.tvNick.setText(user.getNick());
        // There are only two labels: anything for which SexUtil.isNv is false shows as 男.
        binding.tvSex.setText(SexUtil.isNv(user.getSex()) ? "女" : "男");
        binding.tvBirthday.setText(user.getBday());
        binding.tvCity.setText(user.getCityName());
    }

    private void getUserData() {
        OkHttpUtils.get(this).url(URLConstants.URL_USERBASIC).addParams("uid", uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // With isError 0 the fresh profile is written back to the local store and shown;
                // other results and network errors leave the cached values on screen.
                if (response.getIsError() == 0) {
                    UserData user = JSON.parseObject(response.getData(), UserData.class);
                    UserModel.saveUserTofile(MyDetailActivity.this, user);
                    showUser(user);
                }
            }
        });
    }

    private void getAlbum() {
        // For the user's own album, the same id is sent as both uid and oid.
        OkHttpUtils.get(this).url(URLConstants.URL_GET_PHOTO_ALBUM).addParams("uid", uid).addParams("oid", uid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // The list is cleared before isError is checked, so an error response empties the
                // grid instead of keeping old photos.
                albums.clear();
                if (response.getIsError() == 0) {
                    albums.addAll(JSON.parseArray(response.getData(), PhotoAlbum.class));
                }
                adapter.setList(albums);
            }
        });
    }

    private void deletePhoto(PhotoAlbum album) {
        // The server identifies the photo by its address, not by an id.
        OkHttpUtils.postJson(this).url(URLConstants.URL_DEL_PHOTO).addParams("uid", uid).addParams("url", album.getPhoto_addr())
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // Runs DialogCallback's own response handling before the result is checked.
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    // Reloads the whole album instead of removing the entry locally, so the grid
                    // matches the server.
                    getAlbum();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void upPhoto(String url) {
        OkHttpUtils.postJson(this).url(URLConstants.URL_UPDATE_PHOTO_ALBUM).addParams("uid", uid).addParams("url", url)
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    showResultToast("上传成功", 0);
                    // Tells this activity's caller the profile changed, even if no other edit
                    // follows.
                    setResult(RESULT_OK);
                    getAlbum();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void changeCity(City city) {
        // Sends both the city code and its display name; both are stored in preferences and shown
        // only after the server accepts them.
        OkHttpUtils.postJson(this).url(URLConstants.URL_CHANGE_USER_DATA).addParams("uid", uid)
                .addParams("city", city.getCode()).addParams("cityname", city.getName())
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    sp.edit().putString(Constants.USER_CITY, city.getCode()).putString(Constants.USER_CITYNAME, city.getName()).apply();
                    binding.tvCity.setText(city.getName());
                    setResult(RESULT_OK);
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing here.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 9 && data != null) {
            // Only the first path is uploaded, since the picker was opened with max 1.
            List<String> images = (List<String>) data.getSerializableExtra("images");
            if (images == null || images.isEmpty()) return;
            // The path returned by a successful upload is what upPhoto registers with the server;
            // a failed upload never reaches that call.
            OSSManager.getInstance().uploadImage(this, images.get(0), new OSSManager.UploadLishener() {
                @Override
                public void onSuccess(String path) {
                    upPhoto(path);
                }

                @Override
                public void onFailure() {
                    showResultToast("上传失败！", 1);
                }
            });
        } else if (requestCode == 109 && data != null) {
            City city = (City) data.getSerializableExtra("city");
            // A result without a city is ignored.
            if (city != null) changeCity(city);
        } else if (requestCode == 110) {
            // The nickname and signature screens return no data, so the new text is read back from
            // preferences.
            binding.tvNick.setText(sp.getString(Constants.USER_NICK, ""));
            setResult(RESULT_OK);
        } else if (requestCode == 111) {
            ((TextView) findViewById(R.id.tv_sign)).setText(sp.getString(Constants.USER_SIGN, ""));
            setResult(RESULT_OK);
        }
    }
}
