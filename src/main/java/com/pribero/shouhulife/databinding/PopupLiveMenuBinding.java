/*
 * Binds the six TextViews of the popup_live_menu layout under a ConstraintLayout root, so callers
 * read them as final fields instead of searching by id. Both inflate methods inflate the layout
 * and hand its root to bind; bind can also be called on a root inflated elsewhere. bind checks the
 * six ids in field order and throws naming the first one it cannot find. Otherwise it builds the
 * object through the private constructor.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class PopupLiveMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLiveChangeBg;

  @NonNull
  public final TextView tvLiveCloseCamera;

  @NonNull
  public final TextView tvLiveMeunBeautySetting;

  @NonNull
  public final TextView tvLiveMeunChangeCamera;

  @NonNull
  public final TextView tvLiveMeunLinkMic;

  @NonNull
  public final TextView tvLiveMeunShare;

  /**
   * Private; only bind calls it, after each of the six lookups has returned a non-null view.
   */
  private PopupLiveMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLiveChangeBg, @NonNull TextView tvLiveCloseCamera,
      @NonNull TextView tvLiveMeunBeautySetting, @NonNull TextView tvLiveMeunChangeCamera,
      @NonNull TextView tvLiveMeunLinkMic, @NonNull TextView tvLiveMeunShare) {
    this.rootView = rootView;
    this.tvLiveChangeBg = tvLiveChangeBg;
    this.tvLiveCloseCamera = tvLiveCloseCamera;
    this.tvLiveMeunBeautySetting = tvLiveMeunBeautySetting;
    this.tvLiveMeunChangeCamera = tvLiveMeunChangeCamera;
    this.tvLiveMeunLinkMic = tvLiveMeunLinkMic;
    this.tvLiveMeunShare = tvLiveMeunShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so parent must be non-null when attachToParent is
    // true. findViewById searches only rootView and its descendants, so views elsewhere in parent
    // are never matched.
    View root = inflater.inflate(R.layout.popup_live_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if tv_live_meun_link_mic is absent while the four ids before it exist, id holds
    // R.id.tv_live_meun_link_mic when the block exits. That name goes into the exception, and
    // tv_live_meun_share is never searched.
    missingId: {
      id = R.id.tv_live_change_bg;
      TextView tvLiveChangeBg = rootView.findViewById(id);
      if (tvLiveChangeBg == null) {
        break missingId;
      }

      id = R.id.tv_live_close_camera;
      TextView tvLiveCloseCamera = rootView.findViewById(id);
      if (tvLiveCloseCamera == null) {
        break missingId;
      }

      id = R.id.tv_live_meun_beauty_setting;
      TextView tvLiveMeunBeautySetting = rootView.findViewById(id);
      if (tvLiveMeunBeautySetting == null) {
        break missingId;
      }

      id = R.id.tv_live_meun_change_camera;
      TextView tvLiveMeunChangeCamera = rootView.findViewById(id);
      if (tvLiveMeunChangeCamera == null) {
        break missingId;
      }

      id = R.id.tv_live_meun_link_mic;
      TextView tvLiveMeunLinkMic = rootView.findViewById(id);
      if (tvLiveMeunLinkMic == null) {
        break missingId;
      }

      id = R.id.tv_live_meun_share;
      TextView tvLiveMeunShare = rootView.findViewById(id);
      if (tvLiveMeunShare == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new PopupLiveMenuBinding((ConstraintLayout) rootView, tvLiveChangeBg,
          tvLiveCloseCamera, tvLiveMeunBeautySetting, tvLiveMeunChangeCamera, tvLiveMeunLinkMic,
          tvLiveMeunShare);
    }
    // The thrown type is NullPointerException, so a caller wanting to handle a layout mismatch
    // must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
