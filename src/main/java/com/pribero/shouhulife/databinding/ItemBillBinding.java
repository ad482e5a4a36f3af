/*
 * Binds the four views of the item_bill layout, three TextViews and one ImageView under a
 * RelativeLayout root, into final fields. inflate builds the layout and calls bind, which throws
 * at the first id it cannot find.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class ItemBillBinding implements ViewBinding {
  /**
   * getRoot and the cast in bind both assume RelativeLayout, so item_bill's root must be that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView billCost;

  @NonNull
  public final TextView billTime;

  @NonNull
  public final TextView billType;

  @NonNull
  public final ImageView ivType;

  private ItemBillBinding(@NonNull RelativeLayout rootView, @NonNull TextView billCost,
      @NonNull TextView billTime, @NonNull TextView billType, @NonNull ImageView ivType) {
    this.rootView = rootView;
    this.billCost = billCost;
    this.billTime = billTime;
    this.billType = billType;
    this.ivType = ivType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because parent.addView is then
   * called.
   */
  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root, which bind expects.
    View root = inflater.inflate(R.layout.item_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so on failure it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.bill_cost;
      TextView billCost = rootView.findViewById(id);
      if (billCost == null) {
        break missingId;
      }

      id = R.id.bill_time;
      TextView billTime = rootView.findViewById(id);
      if (billTime == null) {
        break missingId;
      }

      id = R.id.bill_type;
      TextView billType = rootView.findViewById(id);
      if (billType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even after all
      // four lookups succeeded.
      return new ItemBillBinding((RelativeLayout) rootView, billCost, billTime, billType, ivType);
    }
    // When only the last lookup fails, this yields com.pribero.shouhulife:id/iv_type for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
