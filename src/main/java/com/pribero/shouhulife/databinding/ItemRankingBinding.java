/*
 * Connects the four child views of the item_ranking layout, a rounded head image and three text
 * views, to typed fields. The inflate methods create the tree and give its root to bind. bind
 * finds each child by id in a fixed order and returns an instance only when all four are present;
 * otherwise it throws with the first missing id.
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
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView itemHead;

  @NonNull
  public final TextView tvItemId;

  @NonNull
  public final TextView tvItemRight;

  @NonNull
  public final TextView tvNumber;

  private ItemRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView itemHead, @NonNull TextView tvItemId, @NonNull TextView tvItemRight,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.itemHead = itemHead;
    this.tvItemId = tvItemId;
    this.tvItemRight = tvItemRight;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but never lets the inflater attach; the root is
   * added here instead, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if item_head is found but tv_item_id is not, the block breaks with id set to
    // R.id.tv_item_id and tv_item_right is never looked up.
    missingId: {
      id = R.id.item_head;
      RoundedImageView itemHead = rootView.findViewById(id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.tv_item_id;
      TextView tvItemId = rootView.findViewById(id);
      if (tvItemId == null) {
        break missingId;
      }

      id = R.id.tv_item_right;
      TextView tvItemRight = rootView.findViewById(id);
      if (tvItemRight == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, once every lookup has succeeded.
      return new ItemRankingBinding((ConstraintLayout) rootView, itemHead, tvItemId, tvItemRight,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
