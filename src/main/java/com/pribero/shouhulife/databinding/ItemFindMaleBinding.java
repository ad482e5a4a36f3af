/*
 * Holds typed references to the eleven child views of the item_find_male layout so callers reach
 * them without looking them up again. Both inflate methods build the view tree and pass its root
 * to bind. bind finds each child by id in a fixed order and builds an instance only when all are
 * present; otherwise it throws an exception naming the first id it missed. Nothing is shared
 * between instances; each one points into a single tree.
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

public final class ItemFindMaleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to ConstraintLayout, so a layout with another
   * root type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAge;

  @NonNull
  public final RoundedImageView itemAvater;

  @NonNull
  public final TextView itemCost;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivIconCoin;

  @NonNull
  public final ImageView ivSayHi;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivZhenren;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOnlineStatus;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemFindMaleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAge,
      @NonNull RoundedImageView itemAvater, @NonNull TextView itemCost, @NonNull TextView itemName,
      @NonNull ImageView ivCall, @NonNull ImageView ivIconCoin, @NonNull ImageView ivSayHi,
      @NonNull ImageView ivVip, @NonNull ImageView ivZhenren, @NonNull TextView tvLocation,
      @NonNull TextView tvOnlineStatus) {
    this.rootView = rootView;
    this.itemAge = itemAge;
    this.itemAvater = itemAvater;
    this.itemCost = itemCost;
    this.itemName = itemName;
    this.ivCall = ivCall;
    this.ivIconCoin = ivIconCoin;
    this.ivSayHi = ivSayHi;
    this.ivVip = ivVip;
    this.ivZhenren = ivZhenren;
    this.tvLocation = tvLocation;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static ItemFindMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets layout params suited to it, but always with
   * attach set to false, then adds the root by hand; that way bind gets the row's root rather than
   * the parent. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ItemFindMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_find_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindMaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the return; id is
    // set before each lookup so it names the view that failed.
    missingId: {
      id = R.id.item_age;
      TextView itemAge = rootView.findViewById(id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_avater;
      RoundedImageView itemAvater = rootView.findViewById(id);
      if (itemAvater == null) {
        break missingId;
      }

      id = R.id.item_cost;
      TextView itemCost = rootView.findViewById(id);
      if (itemCost == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_icon_coin;
      ImageView ivIconCoin = rootView.findViewById(id);
      if (ivIconCoin == null) {
        break missingId;
      }

      id = R.id.iv_say_hi;
      ImageView ivSayHi = rootView.findViewById(id);
      if (ivSayHi == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_zhenren;
      ImageView ivZhenren = rootView.findViewById(id);
      if (ivZhenren == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = rootView.findViewById(id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      return new ItemFindMaleBinding((ConstraintLayout) rootView, itemAge, itemAvater, itemCost,
          itemName, ivCall, ivIconCoin, ivSayHi, ivVip, ivZhenren, tvLocation, tvOnlineStatus);
    }
    // Example: if item_age and item_avater are found but item_cost is not, id holds R.id.item_cost
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
