/*
 * Lets a host start a live voice room: it shows the user's cached head image, loads selectable
 * live themes into a wrapping flexbox list, and on the start button creates a room for the chosen
 * theme. It runs inside LiveVoiceActivity and drives it directly. It sets isBegin to false when
 * shown; after the room is created it switches the activity to its content fragment, stores the
 * room data and starts the channel joins and timer. labelid carries the selected theme id from the
 * list to the create request.
 */
package com.pribero.shouhulife.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.databinding.FtgBeginToShowBinding;
import com.pribero.shouhulife.entity.newbean.ChatRoomBean;
import com.pribero.shouhulife.entity.newbean.LiveThemeBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.LiveThemeAdapter;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import java.util.List;

import okhttp3.Call;

public class BeginToShowFragment extends BaseBindViewFragment {

    private FtgBeginToShowBinding binding;
    private LiveVoiceActivity activity;
    private LiveThemeAdapter adapter;
    private String labelid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FtgBeginToShowBinding.inflate(inflater, container, false);
        // The cast requires the fragment to be hosted by LiveVoiceActivity; any other host would
        // throw here.
        activity = (LiveVoiceActivity) getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.isBegin = false;
        init();
    }

    private void init() {
        // The head URL comes from the USER_HEAD value that AlbumPrivatePhotoAddFragment.getDatas
        // caches in the same default preferences.
        ImageUtils.loadHead(sp.getString(Constants.USER_HEAD, ""), binding.ivHead);
        binding.tvBeginToShow.setOnClickListener(view -> {
            // An empty labelid means no theme has been selected or loaded yet, so no room request
            // is made.
            if (TextUtils.isEmpty(labelid)) {
                showResultToast("请选择直播主题", 2);
                return;
            }
            liveBeginHttp();
        });
        binding.ivBack.setOnClickListener(view -> {
            activity.finish();
        });
        adapter = new LiveThemeAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off on the manager, so the themes are laid out as
                // wrapped rows without scrolling inside the list.
                return false;
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<LiveThemeBean> list = this.adapter.getData();
            // Single selection: every item is cleared, the tapped one is marked, and its id
            // becomes labelid as a string, so an id of 7 gives "7".
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            list.get(position).setSelect(true);
            labelid = "" + list.get(position).getId();
            this.adapter.notifyDataSetChanged();
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        getResDataInfo();
    }

    private void getResDataInfo() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_ZHIBO_THEME_NAME)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showResultToast("网络异常", 2);
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    try {
                        List<LiveThemeBean> list = JSONObject.parseArray(response.getData(), LiveThemeBean.class);
                        if (list != null && list.size() > 0) {
                            // The first theme is preselected so the start button works without a
                            // tap; an empty or null list leaves labelid unchanged.
                            list.get(0).setSelect(true);
                            labelid = "" + list.get(0).getId();
                        }
                        adapter.setNewData(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void liveBeginHttp() {
        OkHttpUtils.postJson()
                .url(URLConstants.URL_ZHIBO_CREATE_ROOM)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("labelid", labelid)
                .build().execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showResultToast("网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    activity.showContentFrg();
                    activity.isBegin = true;
                    // The room data is stored and channel1 is set from its room_key before
                    // joinChannel and joinRTMChannel run, followed by startTime.
                    activity.chatRoomBean = JSONObject.parseObject(response.getData(), ChatRoomBean.class);
                    activity.channel1 = activity.chatRoomBean.room_key;
                    activity.joinChannel();
                    activity.joinRTMChannel();
                    activity.startTime();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
