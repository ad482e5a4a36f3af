/*
 * Binds the five child views of the item_shareperson layout, whose root is a RelativeLayout, to
 * typed final fields. Both inflate methods produce the tree and pass its root to bind, which
 * fetches each child by id and returns an instance only when all are found. A missing child
 * produces an exception carrying its resource name.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ItemSharepersonBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; a layout with a different
   * root fails at the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCoin;

  @NonNull
  public final RoundedImageView itemHead;

  @NonNull
  public final TextView itemId;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTime;

  private ItemSharepersonBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemCoin,
      @NonNull RoundedImageView itemHead, @NonNull TextView itemId, @NonNull TextView itemName,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemCoin = itemCoin;
    this.itemHead = itemHead;
    this.itemId = itemId;
    this.itemName = itemName;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharepersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation so bind always gets the row root; a null parent with
   * attachToParent true makes the addView call throw.
   */
  @NonNull
  public static ItemSharepersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shareperson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharepersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run item_coin, item_head, item_id, item_name, item_time; the first null breaks out
    // so no instance holds a partial set.
    missingId: {
      id = R.id.item_coin;
      TextView itemCoin = rootView.findViewById(id);
      if (itemCoin == null) {
        break missingId;
      }

      id = R.id.item_head;
      RoundedImageView itemHead = rootView.findViewById(id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = rootView.findViewById(id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      return new ItemSharepersonBinding((RelativeLayout) rootView, itemCoin, itemHead, itemId,
          itemName, itemTime);
    }
    // Example: if every view but item_time is found, id is left as R.id.item_time, so the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
