/*
 * Gives typed handles to the five child views of the item_live_user_list layout: a head image, two
 * image views for border and level, and two text views. The inflate methods build the tree and
 * pass its root to bind. bind looks up each view by id and builds an instance only when all five
 * exist, throwing otherwise with the first missing id.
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
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ItemLiveUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView headImg;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvShare;

  private ItemLiveUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView headImg, @NonNull ImageView ivBorder,
      @NonNull ImageView ivUserLevel, @NonNull TextView tvNick, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.ivBorder = ivBorder;
    this.ivUserLevel = ivUserLevel;
    this.tvNick = tvNick;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static ItemLiveUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here, not by the inflater, so bind receives the row root; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ItemLiveUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of lookups fixes which id is reported: if iv_border and tv_share are both missing,
    // the message names iv_border, since it is checked first.
    missingId: {
      id = R.id.head_img;
      RoundedImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Only reached with all five views found; rootView must be a ConstraintLayout or the cast
      // throws.
      return new ItemLiveUserListBinding((ConstraintLayout) rootView, headImg, ivBorder, ivUserLevel,
          tvNick, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
