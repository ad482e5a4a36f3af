/*
 * Bottom menu for the voice live room. It always hides the camera, beauty and background items,
 * and shows the mic-link item only when role3 is true. Each remaining item closes the menu and
 * then opens the link-mic popup or the share popup. The activity must be a LiveVoiceActivity,
 * because the menu casts it and reads the room title from its chatRoomBean.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.databinding.PopupLiveMenuBinding;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;

/**
 * 直播间菜单：分享（所有人）、连麦管理（主播）。语音房没有画面，摄像头、美颜和换背景项不显示。
 */
public class LiveMenuPop extends PopupWindow {

    public LiveMenuPop(Activity activity, SharedPreferences sp, int roomId, boolean role3) {
        // The cast throws ClassCastException if the menu is built from any other activity type.
        LiveVoiceActivity liveActivity = (LiveVoiceActivity) activity;
        PopupLiveMenuBinding binding = PopupLiveMenuBinding.inflate(LayoutInflater.from(activity));
        binding.tvLiveChangeBg.setVisibility(View.GONE);
        binding.tvLiveCloseCamera.setVisibility(View.GONE);
        binding.tvLiveMeunBeautySetting.setVisibility(View.GONE);
        binding.tvLiveMeunChangeCamera.setVisibility(View.GONE);
        binding.tvLiveMeunLinkMic.setVisibility(role3 ? View.VISIBLE : View.GONE);
        binding.tvLiveMeunLinkMic.setOnClickListener(v -> {
            // The menu closes before the next popup opens, so the two are never on screen
            // together.
            dismiss();
            new LiveLianMaiPop(liveActivity).show();
        });
        binding.tvLiveMeunShare.setOnClickListener(v -> {
            dismiss();
            // The room title is read when share is tapped, not when the menu is built, so a title
            // changed in between is used.
            new LiveSharePop1(liveActivity, liveActivity.chatRoomBean.title, roomId, sp).show();
        });
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }
}
