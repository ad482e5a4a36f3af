/*
 * Binds the item_turntable layout: a ConstraintLayout root holding one image view and three text
 * views, kept as final fields. inflate builds the tree and defers to bind for the lookups. The
 * result is either a fully populated binding or a NullPointerException naming the first absent id.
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

public final class ItemTurntableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvName;

  private ItemTurntableBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItem,
      @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root's layout attributes be resolved without
    // attaching it. Attaching happens below only when asked, and that path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_turntable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTurntableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_item;
      // findViewById searches the whole subtree under rootView, so children may sit at any depth.
      // A view that has this id but is not an ImageView fails with ClassCastException on the
      // assignment instead of reaching the null check.
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemTurntableBinding((ConstraintLayout) rootView, ivItem, tvItem1, tvItem2,
          tvName);
    }
    // id still holds whichever of the four lookups failed first. If iv_item and tv_item1 are found
    // but tv_item2 is not, the message names tv_item2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
