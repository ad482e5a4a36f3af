/*
 * Binds the popup_share_live layout: five ImageViews, a TextView and a plain View under a
 * ConstraintLayout root. inflate produces the root and passes it to bind. bind looks up the seven
 * ids in order and either returns a new instance holding them all or throws a NullPointerException
 * naming the first absent id.
 */
package com.pribero.shouhulife.databinding;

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

public final class PopupShareLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Bound to R.id.iv_wechat_, not to an id matching the field name. It is a separate view from
   * ivWechat, and searching the layout for the field name will not find it.
   */
  @NonNull
  public final ImageView ivWechat1;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final View viewBg;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private PopupShareLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFriend, @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechat1, @NonNull TextView tvQq, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFriend = ivFriend;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.ivWechat1 = ivWechat1;
    this.tvQq = tvQq;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes get no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_share_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if iv_qq is missing, ivClose and ivFriend are found first, then id stays
    // R.id.iv_qq and the throw below reports it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      ImageView ivFriend = rootView.findViewById(id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_;
      ImageView ivWechat1 = rootView.findViewById(id);
      if (ivWechat1 == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other class throws ClassCastException.
      return new PopupShareLiveBinding((ConstraintLayout) rootView, ivClose, ivFriend, ivQq,
          ivWechat, ivWechat1, tvQq, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
