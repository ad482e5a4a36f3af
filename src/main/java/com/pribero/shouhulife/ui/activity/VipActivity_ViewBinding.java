/*
 * Finds VipActivity's views under a source view, stores them in the activity's fields, and wires
 * five clickable views to activity methods. Every lookup is required, so a missing id or a view of
 * the wrong class throws while binding instead of failing later. The clickable views are also kept
 * in this binding's own fields so that unbind() can detach their listeners. unbind() then nulls
 * the activity's view fields and this binding's reference to the activity, and it may be called
 * only once.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

/**
 * Binds VipActivity's views and click handlers; unbind() undoes what the constructor set.
 */
public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value is how unbind() knows the
   * bindings were already released.
   */
  private VipActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the same holds for the
   * other View fields below.
   */
  private View flBackView;

  private View tvVipGuizeView;

  private View flShareVipView;

  private View flVipView;

  private View flSvipView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tv_title_vip, "field 'tvVIP'", TextView.class);
    target.tvSVIP = Utils.findRequiredViewAsType(source, R.id.tv_title_svip, "field 'tvSVIP'", TextView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.ivVIPTQ = Utils.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVIPTQ'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvVip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tvVip1'", TextView.class);
    target.tvVip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tvVip2'", TextView.class);
    target.tvVip3 = Utils.findRequiredViewAsType(source, R.id.tv_vip3, "field 'tvVip3'", TextView.class);
    target.tvVip4 = Utils.findRequiredViewAsType(source, R.id.tv_vip4, "field 'tvVip4'", TextView.class);
    target.tvVip5 = Utils.findRequiredViewAsType(source, R.id.tv_vip5, "field 'tvVip5'", TextView.class);
    target.tvVip6 = Utils.findRequiredViewAsType(source, R.id.tv_vip6, "field 'tvVip6'", TextView.class);
    target.tvVip7 = Utils.findRequiredViewAsType(source, R.id.tv_vip7, "field 'tvVip7'", TextView.class);
    target.tvSVIP1 = Utils.findRequiredViewAsType(source, R.id.tv_svip1, "field 'tvSVIP1'", TextView.class);
    target.tvSVIP2 = Utils.findRequiredViewAsType(source, R.id.tv_svip2, "field 'tvSVIP2'", TextView.class);
    target.tvSVIP3 = Utils.findRequiredViewAsType(source, R.id.tv_svip3, "field 'tvSVIP3'", TextView.class);
    target.tvSVIP4 = Utils.findRequiredViewAsType(source, R.id.tv_svip4, "field 'tvSVIP4'", TextView.class);
    target.tvSVIP5 = Utils.findRequiredViewAsType(source, R.id.tv_svip5, "field 'tvSVIP5'", TextView.class);
    // The quoted text names the target method and appears in the error if fl_back is missing.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'backClick'");
    flBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
    // backClick once; the same listener type guards the four views below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_guize, "method 'vipGuiZeClick'");
    tvVipGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipGuiZeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shareVip, "method 'shareVipClick'");
    flShareVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_vip, "method 'vipClick'");
    flVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_svip, "method 'svipClick'");
    flSvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.svipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and nulled before any field is touched, so a second unbind() throws
    // IllegalStateException instead of clearing the fields again.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVIP = null;
    target.tvSVIP = null;
    target.tvListTitle = null;
    target.ivVIPTQ = null;
    target.recyclerView = null;
    target.tvDay = null;
    target.tvVip1 = null;
    target.tvVip2 = null;
    target.tvVip3 = null;
    target.tvVip4 = null;
    target.tvVip5 = null;
    target.tvVip6 = null;
    target.tvVip7 = null;
    target.tvSVIP1 = null;
    target.tvSVIP2 = null;
    target.tvSVIP3 = null;
    target.tvSVIP4 = null;
    target.tvSVIP5 = null;

    // The anonymous listeners capture target, so removing them from the views drops the views'
    // hold on the activity before this binding forgets the views.
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvVipGuizeView.setOnClickListener(null);
    tvVipGuizeView = null;
    flShareVipView.setOnClickListener(null);
    flShareVipView = null;
    flVipView.setOnClickListener(null);
    flVipView = null;
    flSvipView.setOnClickListener(null);
    flSvipView = null;
  }
}
