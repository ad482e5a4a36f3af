/*
 * Maps the popup_live_user layout to twenty final, non-null fields: TextViews, two nested
 * ConstraintLayouts, an ImageView and a RoundedImageView from the shapeimageview library. An
 * instance is created either through inflate and then bind, or by calling bind directly. bind
 * searches the given root for each id in field order and builds the instance through the private
 * constructor once all are found. A missing id stops binding with a NullPointerException naming
 * that id, so a caller never receives a partly filled binding.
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

public final class PopupLiveUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView though prefixed btn. bind assigns whatever findViewById returns, so if
   * the layout changed the view class for this id, binding would fail at run time with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnAtt;

  @NonNull
  public final TextView btnChat;

  /**
   * Distinct from tvFollow: this field binds R.id.btn_follow and that one binds R.id.tv_follow.
   * Swapping the ids in a layout edit would change which view each field reaches, with no error.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnLianmai;

  /**
   * Nested ConstraintLayouts are bound like any other view. Because findViewById walks the whole
   * subtree of rootView, the other fields may sit inside these containers.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed RoundedImageView, so the layout must use that class for iv_room_head or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivRoomHead;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCfLevel;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSongchu;

  @NonNull
  public final TextView tvZbLevel;

  @NonNull
  public final TextView tvZhuanshi;

  /**
   * Arguments are passed by position. Adding a view means changing the field list, this signature
   * and the call in bind, all in the same order.
   */
  private PopupLiveUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAtt,
      @NonNull TextView btnChat, @NonNull TextView btnFollow, @NonNull TextView btnLianmai,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLevel,
      @NonNull ImageView ivClose, @NonNull RoundedImageView ivRoomHead, @NonNull TextView tvAge,
      @NonNull TextView tvCfLevel, @NonNull TextView tvFans, @NonNull TextView tvFollow,
      @NonNull TextView tvId, @NonNull TextView tvLocation, @NonNull TextView tvNick,
      @NonNull TextView tvSetting, @NonNull TextView tvSign, @NonNull TextView tvSongchu,
      @NonNull TextView tvZbLevel, @NonNull TextView tvZhuanshi) {
    this.rootView = rootView;
    this.btnAtt = btnAtt;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.btnLianmai = btnLianmai;
    this.clContent = clContent;
    this.clLevel = clLevel;
    this.ivClose = ivClose;
    this.ivRoomHead = ivRoomHead;
    this.tvAge = tvAge;
    this.tvCfLevel = tvCfLevel;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvId = tvId;
    this.tvLocation = tvLocation;
    this.tvNick = tvNick;
    this.tvSetting = tvSetting;
    this.tvSign = tvSign;
    this.tvSongchu = tvSongchu;
    this.tvZbLevel = tvZbLevel;
    this.tvZhuanshi = tvZhuanshi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView does the attach, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_live_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twenty lookups run in field order. For example, if only tv_sign is missing, the first
    // sixteen succeed and id is left at R.id.tv_sign. The three ids after it are never searched.
    missingId: {
      id = R.id.btn_att;
      TextView btnAtt = rootView.findViewById(id);
      if (btnAtt == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_lianmai;
      TextView btnLianmai = rootView.findViewById(id);
      if (btnLianmai == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_level;
      ConstraintLayout clLevel = rootView.findViewById(id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_room_head;
      RoundedImageView ivRoomHead = rootView.findViewById(id);
      if (ivRoomHead == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_cf_level;
      TextView tvCfLevel = rootView.findViewById(id);
      if (tvCfLevel == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_songchu;
      TextView tvSongchu = rootView.findViewById(id);
      if (tvSongchu == null) {
        break missingId;
      }

      id = R.id.tv_zb_level;
      TextView tvZbLevel = rootView.findViewById(id);
      if (tvZbLevel == null) {
        break missingId;
      }

      id = R.id.tv_zhuanshi;
      TextView tvZhuanshi = rootView.findViewById(id);
      if (tvZhuanshi == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if rootView is some other view
      // class.
      return new PopupLiveUserBinding((ConstraintLayout) rootView, btnAtt, btnChat, btnFollow,
          btnLianmai, clContent, clLevel, ivClose, ivRoomHead, tvAge, tvCfLevel, tvFans, tvFollow,
          tvId, tvLocation, tvNick, tvSetting, tvSign, tvSongchu, tvZbLevel, tvZhuanshi);
    }
    // Turns the numeric id into its resource name for the message. getResourceName throws if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
