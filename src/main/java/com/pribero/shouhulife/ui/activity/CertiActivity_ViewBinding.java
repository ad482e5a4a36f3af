/*
 * Binds CertiActivity's views and click handlers. The constructor looks up each required view
 * under source, casts the ones kept as fields, and attaches a debouncing listener that forwards
 * every click to onViewClicked. The clickable views are also held here so unbind can detach their
 * listeners and drop every reference; unbind may run only once.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class CertiActivity_ViewBinding implements Unbinder {
  private CertiActivity target;

  private View ivSelectImgView;
  private View ivSelectVideoView;
  private View tvCodeView;
  private View btBackView;
  private View tvShengheView;

  public CertiActivity_ViewBinding(CertiActivity target) {
    // Searches from the window's decor view, so this constructor only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CertiActivity_ViewBinding(final CertiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description text to name the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_select_img, "field 'ivSelectImg' and method 'onViewClicked'");
    target.ivSelectImg = Utils.castView(view, R.id.iv_select_img, "field 'ivSelectImg'", ImageView.class);
    ivSelectImgView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits double submissions from
    // quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_video, "field 'ivSelectVideo' and method 'onViewClicked'");
    target.ivSelectVideo = Utils.castView(view, R.id.iv_select_video, "field 'ivSelectVideo'", ImageView.class);
    ivSelectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_getcode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_back and tv_shenghe get no field; only their listener is attached, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shenghe, "method 'onViewClicked'");
    tvShengheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertiActivity target = this.target;
    // A second call throws rather than silently clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectImg = null;
    target.ivSelectVideo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    ivSelectImgView.setOnClickListener(null);
    ivSelectImgView = null;
    ivSelectVideoView.setOnClickListener(null);
    ivSelectVideoView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    tvShengheView.setOnClickListener(null);
    tvShengheView = null;
  }
}
