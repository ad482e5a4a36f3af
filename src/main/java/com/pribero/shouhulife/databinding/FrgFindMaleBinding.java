/*
 * Binds the frg_find_male layout. inflate builds the tree without attaching it, optionally adds it
 * to the parent, and then calls bind. bind looks up four required views by id and stores them,
 * with the root, in final fields. A missing view stops binding with a NullPointerException that
 * names its resource id.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgFindMaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTurntable;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView viewTopLine;

  /**
   * Only reached from bind, after each of the four lookups returned a view.
   */
  private FrgFindMaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTurntable,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView viewTopLine) {
    this.rootView = rootView;
    this.ivTurntable = ivTurntable;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgFindMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFindMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root, which
    // bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.frg_find_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFindMaleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in `id`.
    int id;
    // Checks run in the order written; if recyclerView and viewTopLine are both absent, the
    // exception names recyclerView and stops there.
    missingId: {
      id = R.id.iv_turntable;
      ImageView ivTurntable = rootView.findViewById(id);
      if (ivTurntable == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      ImageView viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout, otherwise it throws
      // ClassCastException instead of returning a binding.
      return new FrgFindMaleBinding((ConstraintLayout) rootView, ivTurntable, recyclerView,
          refreshLayout, viewTopLine);
    }
    // Converts the failing id to its full resource name for the message, of the form
    // package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
