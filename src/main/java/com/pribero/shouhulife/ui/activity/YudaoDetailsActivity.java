/*
 * Shows another user's profile. It first displays the UserData passed in the "user" extra, then
 * replaces it with fresh server data, loads that user's public album into a banner, and builds a
 * three-page pager of album, posts and private album. Follow, message and video call always act on
 * the current user object. The photos list is shared by the banner, tap-to-preview and
 * AlbumFragment. The pager is built only once, after the album request succeeds or fails, so the
 * album page starts with a filled list.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.AtyWoquDetailsBinding;
import com.pribero.shouhulife.entity.PhotoAlbum;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.fragments.AlbumFragment;
import com.pribero.shouhulife.ui.fragments.AlbumPrivateFragment;
import com.pribero.shouhulife.ui.fragments.UserDynamicFragment;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.util.ImageUtils;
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
 * 他人主页：资料、相册、动态、私照，关注、私信、视频通话
 */
public class YudaoDetailsActivity extends BaseBindViewActivity {
    private AtyWoquDetailsBinding binding;
    private UserData user;
    /**
     * Read from the "free" extra and passed to the outgoing call as 1 when true and 0 when false.
     */
    private boolean free;
    private int myUid;
    /**
     * The same list instance is handed to AlbumFragment and refilled in place, so it stays final.
     */
    private final List<PhotoAlbum> photos = new ArrayList<>();
    /**
     * The order matches the pager pages: tapping tab i shows page i.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AtyWoquDetailsBinding.inflate(getLayoutInflater());
        // The layout is set here from the binding, not through a layout id.
        setContentView(binding.getRoot());
        // The "user" extra must be present, because showUser reads it right away.
        user = (UserData) getIntent().getSerializableExtra("user");
        free = getIntent().getBooleanExtra("free", false);
        myUid = UserModel.getMyUid(this);
        showUser();
        binding.yudaoCare.setOnClickListener(v -> care());
        binding.detailMessage.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChatActivity.class);
            // Sends only uid, nick and head, wrapped in a new UserData, not the whole profile.
            intent.putExtra("user", new UserData(user.getUid(), user.getNick(), user.getHead()));
            startActivity(intent);
        });
        binding.detailShipin.setOnClickListener(v -> new VideoCallLogic(this, user).outGoingCall(2, free ? 1 : 0));
        binding.yudaoPhoto.setOnItemClickListener(position -> {
            // With no photos the array holds just the head URL and the loop below is skipped; with
            // three photos it holds their three addresses. Either way the indexes match what the
            // banner shows.
            String[] images = photos.isEmpty() ? new String[]{user.getHead()} : new String[photos.size()];
            for (int i = 0; i < photos.size(); i++) images[i] = photos.get(i).getPhoto_addr();
            Intent intent = new Intent(this, PictureViewActivity.class);
            // String[] is Serializable, so this cast selects the Serializable overload of
            // putExtra.
            intent.putExtra("imgUrlListb", (Serializable) images);
            intent.putExtra("position", position);
            startActivity(intent);
        });
        tabs = new TextView[]{binding.tvTabUserInfo, binding.tvTabDt, binding.tvTabDtVideo};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so the lambda captures this tab's index, not the loop
            // variable.
            final int index = i;
            tabs[i].setOnClickListener(v -> binding.viewpager.setCurrentItem(index));
        }
        // The two requests run at the same time, and their responses can arrive in either order.
        getUserData();
        getPhotos();
    }

    /**
     * Rewrites every field from user, so it can run again after a refresh or a follow change
     * without leaving stale values.
     */
    private void showUser() {
        binding.userName.setText(user.getNick());
        binding.barTitle.setText(user.getNick());
        binding.userId.setText("ID:" + user.getUid());
        binding.userAge.setText(String.valueOf(user.getAge()));
        // The age badge background depends on whether SexUtil.isNv reports the sex as female.
        binding.userAge.setBackgroundResource(SexUtil.isNv(user.getSex()) ? R.drawable.sendbtn_selector : R.drawable.bg_ract_blue);
        binding.yudaoCity.setText(user.getCityName());
        // A callcost of 30 shows "30", then the coin string, then "/分钟".
        binding.userJiage.setText(user.getCallcost() + getString(R.string.coin) + "/分钟");
        // Any non-zero vipType shows the VIP badge.
        binding.userVip.setVisibility(user.getVipType() != 0 ? View.VISIBLE : View.GONE);
        // The identification badge shows only when isidentification equals 2.
        binding.userType.setVisibility(user.getIsidentification() == 2 ? View.VISIBLE : View.GONE);
        binding.tvLive.setVisibility(View.GONE);
        binding.ivLiveStatusBlack.setVisibility(View.GONE);
        binding.yudaoCare.setSelected(user.getIscare() != 0);
        // Followed is shown both as selected and at half opacity.
        binding.yudaoCare.setAlpha(user.getIscare() != 0 ? 0.5f : 1f);
        ImageUtils.loadHead(user.getHead(), binding.yudaoHead);
    }

    /**
     * Errors are ignored and the data from the intent stays on screen. A success replaces user
     * entirely, so later follow, message and call actions use the fresh object.
     */
    private void getUserData() {
        OkHttpUtils.get(this).url(URLConstants.URL_USERBASIC).addParams("uid", user.getUid()).addParams("myuid", myUid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    user = JSON.parseObject(response.getData(), UserData.class);
                    showUser();
                }
            }
        });
    }

    private void getPhotos() {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_PHOTO_ALBUM).addParams("uid", myUid).addParams("oid", user.getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The pager is still built on failure, with an empty photos list, but the banner
                // is not set.
                initPager();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                // Cleared first so a repeated response does not add the photos twice.
                photos.clear();
                if (response.getIsError() == 0) {
                    for (PhotoAlbum album : JSON.parseArray(response.getData(), PhotoAlbum.class)) {
                        // Only albums with a non-zero status are kept; those with status 0 are
                        // left out.
                        if (album.getStatus() != 0) photos.add(album);
                    }
                }
                List<String> urls = new ArrayList<>();
                for (PhotoAlbum album : photos) urls.add(album.getPhoto_addr());
                // Falls back to the head image so the banner is never empty.
                if (urls.isEmpty()) urls.add(user.getHead());
                binding.yudaoPhoto.setImagesUrl(urls);
                // Runs after photos is filled, so AlbumFragment receives the list with content.
                initPager();
            }
        });
    }

    private void initPager() {
        // Both the error path and the response path call this method, and the adapter check keeps
        // the pager from being built twice.
        if (binding.viewpager.getAdapter() != null) return;
        // The pages are created once and held in this array, so getItem always returns the same
        // instances.
        final Fragment[] pages = {new AlbumFragment(photos), UserDynamicFragment.getInstance(user.getUid(), -1),
                AlbumPrivateFragment.getInstance(user.getUid())};
        // Keeps all three pages alive, so swiping never recreates them.
        binding.viewpager.setOffscreenPageLimit(pages.length);
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the first page shown, so the first tab is colored here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.theme : R.color.c_999));
        }
    }

    private void care() {
        // Captured before the request. A followed user is sent to the delete URL and becomes 0 on
        // success; otherwise the add URL is used and the value becomes 1. The target uid goes both
        // as "oid" and, as a string, as "to".
        boolean cared = user.getIscare() != 0;
        OkHttpUtils.postJson(this).url(cared ? URLConstants.URL_DELETE_CARES : URLConstants.URL_ADDCARE)
                .addParams("uid", myUid).addParams("oid", user.getUid()).addParams("to", user.getUid() + "")
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    // The state is flipped locally and not fetched again.
                    user.setIscare(cared ? 0 : 1);
                    showResultToast(cared ? "已取消关注" : "关注成功", 0);
                    showUser();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
