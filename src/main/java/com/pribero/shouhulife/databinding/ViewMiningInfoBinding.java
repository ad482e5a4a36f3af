/*
 * Wraps the view_mining_info layout, a ConstraintLayout root with one required TextView, so
 * callers reach that view through tvUser1 instead of repeated lookups. inflate creates the tree,
 * and bind resolves the single child or throws naming its ID.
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

public final class ViewMiningInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUser1;

  private ViewMiningInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvUser1) {
    this.rootView = rootView;
    this.tvUser1 = tvUser1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiningInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here. The root is added to the
    // parent afterwards, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_mining_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiningInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user1;
      TextView tvUser1 = rootView.findViewById(id);
      if (tvUser1 == null) {
        break missingId;
      }

      return new ViewMiningInfoBinding((ConstraintLayout) rootView, tvUser1);
    }
    // With a single lookup, id here can only be tv_user1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
