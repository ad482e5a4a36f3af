/*
 * Holds the nine child views of the view_ranking layout under a ConstraintLayout root: three
 * RoundedImageViews, three ImageViews and three TextViews, each set numbered 1 to 3. inflate
 * builds the layout and passes its root to bind, which checks each child in field order. A binding
 * exists only once all nine are found. Callers read the children through the public fields and
 * place the layout through getRoot.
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

public final class ViewRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The typed lookup in bind throws ClassCastException if item_head1 names a view in the layout
   * that is not a RoundedImageView, such as a plain ImageView.
   */
  @NonNull
  public final RoundedImageView itemHead1;

  @NonNull
  public final RoundedImageView itemHead2;

  @NonNull
  public final RoundedImageView itemHead3;

  @NonNull
  public final ImageView ivGone1;

  @NonNull
  public final ImageView ivGone2;

  @NonNull
  public final ImageView ivGone3;

  @NonNull
  public final TextView tvGxz1;

  @NonNull
  public final TextView tvGxz2;

  @NonNull
  public final TextView tvGxz3;

  private ViewRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView itemHead1, @NonNull RoundedImageView itemHead2,
      @NonNull RoundedImageView itemHead3, @NonNull ImageView ivGone1, @NonNull ImageView ivGone2,
      @NonNull ImageView ivGone3, @NonNull TextView tvGxz1, @NonNull TextView tvGxz2,
      @NonNull TextView tvGxz3) {
    this.rootView = rootView;
    this.itemHead1 = itemHead1;
    this.itemHead2 = itemHead2;
    this.itemHead3 = itemHead3;
    this.ivGone1 = ivGone1;
    this.ivGone2 = ivGone2;
    this.ivGone3 = ivGone3;
    this.tvGxz1 = tvGxz1;
    this.tvGxz2 = tvGxz2;
    this.tvGxz3 = tvGxz3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root's layout_ attributes get no parent to apply to until a
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the root itself. The add below runs only for
    // attachToParent true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRankingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id holding that view's ID, so the error names the first of
    // the nine, in this order, that is absent.
    missingId: {
      id = R.id.item_head1;
      RoundedImageView itemHead1 = rootView.findViewById(id);
      if (itemHead1 == null) {
        break missingId;
      }

      id = R.id.item_head2;
      RoundedImageView itemHead2 = rootView.findViewById(id);
      if (itemHead2 == null) {
        break missingId;
      }

      id = R.id.item_head3;
      RoundedImageView itemHead3 = rootView.findViewById(id);
      if (itemHead3 == null) {
        break missingId;
      }

      id = R.id.iv_gone1;
      ImageView ivGone1 = rootView.findViewById(id);
      if (ivGone1 == null) {
        break missingId;
      }

      id = R.id.iv_gone2;
      ImageView ivGone2 = rootView.findViewById(id);
      if (ivGone2 == null) {
        break missingId;
      }

      id = R.id.iv_gone3;
      ImageView ivGone3 = rootView.findViewById(id);
      if (ivGone3 == null) {
        break missingId;
      }

      id = R.id.tv_gxz1;
      TextView tvGxz1 = rootView.findViewById(id);
      if (tvGxz1 == null) {
        break missingId;
      }

      id = R.id.tv_gxz2;
      TextView tvGxz2 = rootView.findViewById(id);
      if (tvGxz2 == null) {
        break missingId;
      }

      id = R.id.tv_gxz3;
      TextView tvGxz3 = rootView.findViewById(id);
      if (tvGxz3 == null) {
        break missingId;
      }

      // The cast comes after all nine lookups, so a missing child is reported before a wrong root
      // type.
      return new ViewRankingBinding((ConstraintLayout) rootView, itemHead1, itemHead2, itemHead3,
          ivGone1, ivGone2, ivGone3, tvGxz1, tvGxz2, tvGxz3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
