/*
 * Binds the aty_test_video layout. bind() looks up a GL surface and two video containers by id,
 * then stores them with the root cast to ConstraintLayout. The root is held twice: as the private
 * rootView_ returned by getRoot(), and as the public rootView field. Both hold the same object.
 * inflate() passes its freshly inflated root straight into bind().
 */
package com.pribero.shouhulife.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class AtyTestVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final FrameLayout localVideo;

  @NonNull
  public final RelativeLayout remoteVideo;

  /**
   * This field is not looked up by id. bind() fills it with the cast root itself, so it is the
   * same instance that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private AtyTestVideoBinding(@NonNull ConstraintLayout rootView_,
      @NonNull GLSurfaceView glSurfaceView, @NonNull FrameLayout localVideo,
      @NonNull RelativeLayout remoteVideo, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.glSurfaceView = glSurfaceView;
    this.localVideo = localVideo;
    this.remoteVideo = remoteVideo;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AtyTestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate() returns the layout root rather than the parent. Adding the
    // root afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aty_test_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyTestVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.glSurfaceView;
      GLSurfaceView glSurfaceView = rootView.findViewById(id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.local_video;
      FrameLayout localVideo = rootView.findViewById(id);
      if (localVideo == null) {
        break missingId;
      }

      id = R.id.remote_video;
      RelativeLayout remoteVideo = rootView.findViewById(id);
      if (remoteVideo == null) {
        break missingId;
      }

      // The cast comes after all three lookups have succeeded. If the root is not a
      // ConstraintLayout, it throws ClassCastException here rather than taking the missing-id
      // path.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new AtyTestVideoBinding((ConstraintLayout) rootView, glSurfaceView, localVideo,
          remoteVideo, rootView_);
    }
    // getResourceName turns the failing id into its full resource name. For example, a missing
    // remote_video is reported by its id/remote_video entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
