/*
 * Binds the eight views of the ftg_begin_to_show layout, including a RoundedImageView and a
 * RecyclerView, into final fields under a ConstraintLayout root. Callers inflate through inflate,
 * which passes the new root to bind, or call bind on an existing tree. bind fails fast with the
 * resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class FtgBeginToShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangeCamera;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatFriend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBeginToShow;

  /**
   * A plain View under the id view, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this constructor. Four of the parameters are ImageViews, so their order here
   * and in bind must agree.
   */
  private FtgBeginToShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivChangeCamera, @NonNull RoundedImageView ivHead,
      @NonNull ImageView ivWechat, @NonNull ImageView ivWechatFriend,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBeginToShow, @NonNull View view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChangeCamera = ivChangeCamera;
    this.ivHead = ivHead;
    this.ivWechat = ivWechat;
    this.ivWechatFriend = ivWechatFriend;
    this.recyclerView = recyclerView;
    this.tvBeginToShow = tvBeginToShow;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtgBeginToShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since attaching calls
   * parent.addView.
   */
  @NonNull
  public static FtgBeginToShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs, while still
    // letting a non-null parent shape the root's layout params.
    View root = inflater.inflate(R.layout.ftg_begin_to_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all eight ids somewhere beneath it; the lookups
   * stop at the first one absent.
   */
  @NonNull
  public static FtgBeginToShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChangeCamera;
      ImageView ivChangeCamera = rootView.findViewById(id);
      if (ivChangeCamera == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_friend;
      ImageView ivWechatFriend = rootView.findViewById(id);
      if (ivWechatFriend == null) {
        break missingId;
      }

      // FrgRankBinding looks up the same id name; findViewById searches only the tree under
      // rootView, so the two layouts do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_begin_to_show;
      TextView tvBeginToShow = rootView.findViewById(id);
      if (tvBeginToShow == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all eight lookups passed. The cast to ConstraintLayout is the last point
      // of failure.
      return new FtgBeginToShowBinding((ConstraintLayout) rootView, ivBack, ivChangeCamera, ivHead,
          ivWechat, ivWechatFriend, recyclerView, tvBeginToShow, view);
    }
    // If ivChangeCamera is the first id not found, the message ends with
    // com.pribero.shouhulife:id/ivChangeCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
