/*
 * Binds the frg_rank layout's list, its SmartRefreshLayout and six header views into final fields.
 * inflate builds the layout and calls bind. bind checks each id in order and throws at the first
 * one it cannot find, so a returned instance has no null view fields.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Held as a plain View, so only View methods are available on it; the five numbered fields below
   * are TextViews.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final TextView viewTop1;

  @NonNull
  public final TextView viewTop2;

  @NonNull
  public final TextView viewTop3;

  @NonNull
  public final TextView viewTop4;

  @NonNull
  public final TextView viewTop5;

  /**
   * The last five parameters are all TextViews, so an ordering slip in bind would compile yet swap
   * them silently.
   */
  private FrgRankBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View viewTop,
      @NonNull TextView viewTop1, @NonNull TextView viewTop2, @NonNull TextView viewTop3,
      @NonNull TextView viewTop4, @NonNull TextView viewTop5) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewTop = viewTop;
    this.viewTop1 = viewTop1;
    this.viewTop2 = viewTop2;
    this.viewTop3 = viewTop3;
    this.viewTop4 = viewTop4;
    this.viewTop5 = viewTop5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static FrgRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; parent, if
    // given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.frg_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgRankBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a break it identifies the view that failed.
    int id;
    missingId: {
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

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_top1;
      TextView viewTop1 = rootView.findViewById(id);
      if (viewTop1 == null) {
        break missingId;
      }

      id = R.id.view_top2;
      TextView viewTop2 = rootView.findViewById(id);
      if (viewTop2 == null) {
        break missingId;
      }

      id = R.id.view_top3;
      TextView viewTop3 = rootView.findViewById(id);
      if (viewTop3 == null) {
        break missingId;
      }

      id = R.id.view_top4;
      TextView viewTop4 = rootView.findViewById(id);
      if (viewTop4 == null) {
        break missingId;
      }

      id = R.id.view_top5;
      TextView viewTop5 = rootView.findViewById(id);
      if (viewTop5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FrgRankBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, viewTop,
          viewTop1, viewTop2, viewTop3, viewTop4, viewTop5);
    }
    // For example, if view_top3 is the first id not found, the message names
    // com.pribero.shouhulife:id/view_top3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
