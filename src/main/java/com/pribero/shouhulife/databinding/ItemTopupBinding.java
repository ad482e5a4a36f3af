/*
 * Holds typed references to the root ConstraintLayout and the seven child views of the item_topup
 * layout, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves every child by id and creates the single immutable
 * instance. bind can also be called on a tree inflated elsewhere. If any expected child is absent,
 * construction stops with an exception that names the missing id.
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

public final class ItemTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goneIv;

  @NonNull
  public final ImageView ivSong;

  @NonNull
  public final TextView topupItemRmb;

  @NonNull
  public final TextView topupItemText;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes only
   * views it has already checked for null.
   */
  private ItemTopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goneIv,
      @NonNull ImageView ivSong, @NonNull TextView topupItemRmb, @NonNull TextView topupItemText,
      @NonNull TextView tvInfo, @NonNull TextView tvPayInfo, @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.goneIv = goneIv;
    this.ivSong = ivSong;
    this.topupItemRmb = topupItemRmb;
    this.topupItemText = topupItemText;
    this.tvInfo = tvInfo;
    this.tvPayInfo = tvPayInfo;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the root
    // gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is done by the
    // step below, so the root is added at most once. A true attachToParent requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and id always holds the id being tried. For example, if
    // gone_iv, iv_song, topup_item_rmb and topup_item_text exist but tv_info does not, the break
    // leaves id set to tv_info and skips the return.
    missingId: {
      id = R.id.gone_iv;
      ImageView goneIv = rootView.findViewById(id);
      if (goneIv == null) {
        break missingId;
      }

      id = R.id.iv_song;
      ImageView ivSong = rootView.findViewById(id);
      if (ivSong == null) {
        break missingId;
      }

      id = R.id.topup_item_rmb;
      TextView topupItemRmb = rootView.findViewById(id);
      if (topupItemRmb == null) {
        break missingId;
      }

      id = R.id.topup_item_text;
      TextView topupItemText = rootView.findViewById(id);
      if (topupItemText == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = rootView.findViewById(id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = rootView.findViewById(id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemTopupBinding((ConstraintLayout) rootView, goneIv, ivSong, topupItemRmb,
          topupItemText, tvInfo, tvPayInfo, tvVipInfo);
    }
    // This point is reached only through a break, so id is the first id that was not found, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
