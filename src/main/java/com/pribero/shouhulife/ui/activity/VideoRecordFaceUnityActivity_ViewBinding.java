/*
 * Connects the activity's bound fields and click handlers to its views. The constructor looks up
 * each required view under a root, which is the window decor view by default. It assigns the four
 * view fields and installs debouncing click listeners that call backClick, changeCamere and
 * confirmClick. unbind reverses all of this and throws if called a second time.
 */
package com.pribero.shouhulife.ui.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.RecordBtn;

public class VideoRecordFaceUnityActivity_ViewBinding implements Unbinder {
  private VideoRecordFaceUnityActivity target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View btnBackView;

  private View btnCameraView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public VideoRecordFaceUnityActivity_ViewBinding(VideoRecordFaceUnityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordFaceUnityActivity_ViewBinding(final VideoRecordFaceUnityActivity target,
      View source) {
    this.target = target;

    // Fails when the view is missing or has the wrong type; the string names the field in that
    // error.
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTakePicBtn = Utils.findRequiredViewAsType(source, R.id.fu_base_take_pic, "field 'mTakePicBtn'", RecordBtn.class);
    View view;
    // Looks the button up as a plain View because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'changeCamere'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCamere();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoRecordFaceUnityActivity target = this.target;
    // Only one unbind is allowed, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlSurfaceView = null;
    target.tvInfo = null;
    target.tvTitle = null;
    target.mTakePicBtn = null;

    // Clears each listener before dropping the view reference, so the views no longer call into
    // the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
