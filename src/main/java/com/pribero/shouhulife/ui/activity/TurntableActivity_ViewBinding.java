/*
 * Wires TurntableActivity to its layout. The constructor looks up the wheel image, the prize list,
 * the draw-count label and the flipper by id and assigns them to the activity's fields, then
 * attaches click listeners that call startClick, guize and backClick. unbind reverses this by
 * nulling the fields and removing the listeners.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class TurntableActivity_ViewBinding implements Unbinder {
    private TurntableActivity target;

    private View startBtnView;
    private View guizeView;
    private View backView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set.
     */
    public TurntableActivity_ViewBinding(TurntableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TurntableActivity_ViewBinding(final TurntableActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or of another type; the string names
        // the field in that error.
        target.mLuckyTurntable = Utils.findRequiredViewAsType(source, R.id.id_lucky_turntable, "field 'mLuckyTurntable'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvLuckDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_luckdraw_num, "field 'tvLuckDrawNum'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewfli, "field 'viewFlipper'", ViewFlipper.class);
        startBtnView = Utils.findRequiredView(source, R.id.id_start_btn, "method 'startClick'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not call the method twice.
        startBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startClick();
            }
        });
        guizeView = Utils.findRequiredView(source, R.id.tv_guize, "method 'guize'");
        guizeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guize();
            }
        });
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        TurntableActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLuckyTurntable = null;
        target.recyclerView = null;
        target.tvLuckDrawNum = null;
        target.viewFlipper = null;

        // Removing the listeners drops the views' references to the activity.
        startBtnView.setOnClickListener(null);
        startBtnView = null;
        guizeView.setOnClickListener(null);
        guizeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
