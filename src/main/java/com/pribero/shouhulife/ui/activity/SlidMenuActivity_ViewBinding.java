/*
 * Binds views of SlidMenuActivity into its fields and connects the head image's click to
 * roomHeadClick. The one-argument constructor looks views up in the window's decor view, and the
 * two-argument one does the lookups, each failing through Utils when a required id is missing.
 * Only the head view gets a listener, so it is the only view kept here for unbind to detach.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.HomeViewPager;

/**
 * Binds SlidMenuActivity's views and click handlers; unbind() undoes what the constructor set.
 */
public class SlidMenuActivity_ViewBinding implements Unbinder {
  private SlidMenuActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivHeadView;

  @UiThread
  public SlidMenuActivity_ViewBinding(SlidMenuActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlidMenuActivity_ViewBinding(final SlidMenuActivity target, View source) {
    this.target = target;

    View view;
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.tab_find, "field 'ivFind'", TextView.class);
    target.ivJiaoYou = Utils.findRequiredViewAsType(source, R.id.tab_yudao, "field 'ivJiaoYou'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'ivMessage'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'ivMine'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.view_top, "field 'topView'");
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homeViewPager'", HomeViewPager.class);
    target.ivPiPei = Utils.findRequiredViewAsType(source, R.id.iv_pipei, "field 'ivPiPei'", ImageView.class);
    target.tvPeiWan = Utils.findRequiredViewAsType(source, R.id.tv_pipei, "field 'tvPeiWan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'roomHeadClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so roomHeadClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomHeadClick();
      }
    });
    target.pbPiPei = Utils.findRequiredViewAsType(source, R.id.pb_peiwan, "field 'pbPiPei'", ProgressBar.class);
    target.ivHeadAnim = Utils.findRequiredViewAsType(source, R.id.voice_message_iv_msgimage, "field 'ivHeadAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlidMenuActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFind = null;
    target.ivJiaoYou = null;
    target.ivMessage = null;
    target.ivMine = null;
    target.topView = null;
    target.homeViewPager = null;
    target.ivPiPei = null;
    target.tvPeiWan = null;
    target.ivHead = null;
    target.pbPiPei = null;
    target.ivHeadAnim = null;

    // Detaches the listener, so the head view no longer calls into the activity after unbinding.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
  }
}
