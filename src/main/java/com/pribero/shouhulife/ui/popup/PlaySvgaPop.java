/*
 * Plays one SVGA animation file once, full screen over the activity, and closes itself when it
 * ends. The constructor builds a non-touchable popup holding an SVGAImageView set to one loop,
 * with a callback that dismisses on finish. show checks that the file exists, displays the popup,
 * then decodes the file and starts playback once decoding completes. A decode error or an
 * exception also dismisses, so the popup never stays open without playing.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.LogUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 全屏播放一次礼物动画（本地svga文件），播完自动关闭
 */
public class PlaySvgaPop extends PopupWindow {
    private final Activity activity;
    private final String fileName;
    private SVGAImageView svgaImageView;

    public PlaySvgaPop(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
        init();
    }

    private void init() {
        // A finishing activity skips setup, leaving svgaImageView null; show returns early in the
        // same case.
        if (activity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_play_svga, null);
        svgaImageView = view.findViewById(R.id.iv_svga);
        svgaImageView.setLoops(1);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                dismiss();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not touchable, so touches pass through to the room underneath while the animation plays.
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void show() {
        if (activity.isFinishing()) return;
        File file = new File(fileName);
        // A missing file is logged and nothing is shown.
        if (!file.exists()) {
            LogUtil.e("playSvga: 文件不存在 " + fileName);
            return;
        }
        // The popup is shown before decoding, so it is on screen but empty until onComplete starts
        // playback.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        try {
            // The file's absolute path is passed as the parser's cache key.
            new SVGAParser(activity).decodeFromInputStream(new BufferedInputStream(new FileInputStream(file)), file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImageView.setImageDrawable(new SVGADrawable(videoItem));
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    dismiss();
                }
            }, true);
        } catch (Exception e) {
            // A failure opening the file or starting the parse closes the popup that was just
            // shown.
            e.printStackTrace();
            dismiss();
        }
    }
}
