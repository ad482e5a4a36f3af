/*
 * Binds the aty_videorecordfaceunity layout. bind() finds two image views, a GLSurfaceView, a
 * RecordBtn and three text views by id, and stores them with the ConstraintLayout root. inflate()
 * inflates the layout and hands its root to bind(), so both entry points yield the same fully
 * populated binding. bind() on its own also serves a view that was inflated elsewhere. A missing
 * child ends bind() with an exception instead of a binding.
 */
package com.pribero.shouhulife.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.RecordBtn;

public final class AtyVideorecordfaceunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final GLSurfaceView fuBaseGlSurface;

  /**
   * Typed as the app's RecordBtn widget. If the view under fu_base_take_pic is some other class,
   * the assignment in bind() throws ClassCastException rather than taking the null path.
   */
  @NonNull
  public final RecordBtn fuBaseTakePic;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private AtyVideorecordfaceunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnCamera,
      @NonNull GLSurfaceView fuBaseGlSurface, @NonNull RecordBtn fuBaseTakePic,
      @NonNull TextView tvConfirm, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.fuBaseGlSurface = fuBaseGlSurface;
    this.fuBaseTakePic = fuBaseTakePic;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyVideorecordfaceunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyVideorecordfaceunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is this layout's root, which bind() needs. Any parent
    // only supplies layout params until addView below, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.aty_videorecordfaceunity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyVideorecordfaceunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when several views are absent the first in this
      // order is reported. For example, btn_back is reported before tv_title.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageView btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.fu_base_gl_surface;
      GLSurfaceView fuBaseGlSurface = rootView.findViewById(id);
      if (fuBaseGlSurface == null) {
        break missingId;
      }

      id = R.id.fu_base_take_pic;
      RecordBtn fuBaseTakePic = rootView.findViewById(id);
      if (fuBaseTakePic == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AtyVideorecordfaceunityBinding((ConstraintLayout) rootView, btnBack, btnCamera,
          fuBaseGlSurface, fuBaseTakePic, tvConfirm, tvInfo, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view, for example one ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
