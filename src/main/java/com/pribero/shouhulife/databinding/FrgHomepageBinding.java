/*
 * Binds the frg_homepage layout, whose eight required views include a RoundedImageView and a
 * SmartRefreshLayout. inflate creates the tree detached, optionally adds it to the given parent,
 * and passes it to bind. bind finds each view by id and builds the binding only once all of them
 * are present; otherwise it throws a NullPointerException naming the first id it could not find.
 * getRoot returns the ConstraintLayout that the lookups started from.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FrgHomepageBinding implements ViewBinding {
  /**
   * Root passed to bind; the cast in bind makes a root that is not a ConstraintLayout fail with
   * ClassCastException before any binding is returned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoLive;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final ImageView viewTopLine;

  private FrgHomepageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoLive,
      @NonNull RoundedImageView ivHead, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvFriend, @NonNull TextView tvNew, @NonNull ImageView viewTopLine) {
    this.rootView = rootView;
    this.ivGoLive = ivGoLive;
    this.ivHead = ivHead;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvFriend = tvFriend;
    this.tvNew = tvNew;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the new root rather than the parent, and bind must
    // search from that root.
    View root = inflater.inflate(R.layout.frg_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomepageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in `id`.
    int id;
    // Lookups go in the order written and stop at the first null, so with iv_head and tv_new both
    // absent the exception reports only iv_head.
    missingId: {
      id = R.id.iv_go_live;
      ImageView ivGoLive = rootView.findViewById(id);
      if (ivGoLive == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findViewById is generic, so its result is assigned as a RoundedImageView directly; a view
      // with this id of an unrelated type would fail here with ClassCastException.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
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

      id = R.id.tv_friend;
      TextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      ImageView viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FrgHomepageBinding((ConstraintLayout) rootView, ivGoLive, ivHead, llTop,
          recyclerView, refreshLayout, tvFriend, tvNew, viewTopLine);
    }
    // Turns the failing numeric id into its full resource name, such as one ending in
    // id/tv_friend, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
