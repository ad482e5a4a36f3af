/*
 * Wires a video screen's layout into fields of VideoShowActivityNew and sends taps on three image
 * views to its dianzhanClick, liwuClick and callClick methods. The constructor looks up each
 * required view under the given root, casts it and stores it on the target. It also keeps each
 * clickable view here so that unbind can detach its listener. unbind should run once after
 * binding: it empties the target's fields and listeners, and a second call throws.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class VideoShowActivityNew_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared.
     */
    private VideoShowActivityNew target;

    /**
     * Kept only so unbind can remove the click listener set on each of these views.
     */
    private View dianzhanView;
    private View liwuView;
    private View callView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public VideoShowActivityNew_ViewBinding(VideoShowActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoShowActivityNew_ViewBinding(VideoShowActivityNew target, View source) {
        this.target = target;

        target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
        // One lookup serves both the field and the click handler, and the message names both for
        // the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.iv_dianzhan, "field 'iv_dianzhan' and method 'dianzhanClick'");
        target.iv_dianzhan = Utils.castView(view, R.id.iv_dianzhan, "field 'iv_dianzhan'", ImageView.class);
        dianzhanView = view;
        // A debounced listener, so a burst of taps does not call the activity's handler over and
        // over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dianzhanClick();
            }
        });
        target.tv_dianzhan = Utils.findRequiredViewAsType(source, R.id.tv_dianzhan, "field 'tv_dianzhan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_liwu, "field 'iv_liwu' and method 'liwuClick'");
        target.iv_liwu = Utils.castView(view, R.id.iv_liwu, "field 'iv_liwu'", ImageView.class);
        liwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.liwuClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_call, "field 'ivCall' and method 'callClick'");
        target.ivCall = Utils.castView(view, R.id.video_call, "field 'ivCall'", ImageView.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callClick();
            }
        });
    }

    @Override
    public void unbind() {
        VideoShowActivityNew target = this.target;
        // A second unbind would otherwise reach the nulled views below, so it fails fast instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPage2 = null;
        target.iv_dianzhan = null;
        target.tv_dianzhan = null;
        target.iv_liwu = null;
        target.ivCall = null;

        // Removing the listeners drops the anonymous classes' references to the target activity.
        dianzhanView.setOnClickListener(null);
        dianzhanView = null;
        liwuView.setOnClickListener(null);
        liwuView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
