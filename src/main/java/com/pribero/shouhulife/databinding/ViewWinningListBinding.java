/*
 * Binds the view_winning_list layout, a ConstraintLayout root with two required TextViews, tv2 and
 * tvUser1. inflate builds the tree, and bind looks up tv_2 then tv_user1, returning a binding only
 * if both exist.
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

public final class ViewWinningListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvUser1;

  private ViewWinningListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv2,
      @NonNull TextView tvUser1) {
    this.rootView = rootView;
    this.tv2 = tv2;
    this.tvUser1 = tvUser1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWinningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWinningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_winning_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinningListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because tv_2 is checked first, a layout lacking both views reports only tv_2.
      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_user1;
      TextView tvUser1 = rootView.findViewById(id);
      if (tvUser1 == null) {
        break missingId;
      }

      // The cast follows both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when both children exist.
      return new ViewWinningListBinding((ConstraintLayout) rootView, tv2, tvUser1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
