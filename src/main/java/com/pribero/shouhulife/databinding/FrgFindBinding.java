/*
 * Wraps an inflated frg_find layout and holds typed references to seventeen of its views plus the
 * root, so callers reach them as fields instead of looking them up again. Either inflate method
 * builds the view tree and hands it to bind. bind finds each required view by id and passes them
 * all to the private constructor, and it can also be called directly on a tree that already
 * exists. All references are final and set once, so a binding always reflects the tree it was
 * built from. If any required view is absent, no binding is created and a NullPointerException
 * names the first missing id.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class FrgFindBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ffRoot;

  @NonNull
  public final FrameLayout ffRoot1;

  @NonNull
  public final ImageView ivSaixuan;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMate;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final LinearLayout viewCity;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FrgFindBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ffRoot,
      @NonNull FrameLayout ffRoot1, @NonNull ImageView ivSaixuan, @NonNull LinearLayout llTab,
      @NonNull LinearLayout llTop, @NonNull TextView tvActive, @NonNull TextView tvCity,
      @NonNull TextView tvDynamic, @NonNull TextView tvFree, @NonNull TextView tvFriend,
      @NonNull TextView tvLocation, @NonNull TextView tvMate, @NonNull TextView tvNew,
      @NonNull TextView tvOnline, @NonNull TextView tvRecharge, @NonNull TextView tvRecommend,
      @NonNull LinearLayout viewCity) {
    this.rootView = rootView;
    this.ffRoot = ffRoot;
    this.ffRoot1 = ffRoot1;
    this.ivSaixuan = ivSaixuan;
    this.llTab = llTab;
    this.llTop = llTop;
    this.tvActive = tvActive;
    this.tvCity = tvCity;
    this.tvDynamic = tvDynamic;
    this.tvFree = tvFree;
    this.tvFriend = tvFriend;
    this.tvLocation = tvLocation;
    this.tvMate = tvMate;
    this.tvNew = tvNew;
    this.tvOnline = tvOnline;
    this.tvRecharge = tvRecharge;
    this.tvRecommend = tvRecommend;
    this.viewCity = viewCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind started from, which after inflate is the inflated layout itself, not
    // the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FrgFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the layout gets no parent-supplied layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because with true the inflater returns the parent
    // instead of the new root, and bind would then search from the wrong view; the parent is still
    // passed so the root can take layout params from it.
    View root = inflater.inflate(R.layout.frg_find, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout itself rather than at
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgFindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id still in `id`.
    int id;
    // The lookups run in a fixed order, so when several views are missing only the earliest is
    // reported: with both tv_city and tv_new absent, the block breaks at tv_city and tv_new is
    // never checked.
    missingId: {
      id = R.id.ff_root;
      FrameLayout ffRoot = rootView.findViewById(id);
      if (ffRoot == null) {
        break missingId;
      }

      id = R.id.ff_root1;
      FrameLayout ffRoot1 = rootView.findViewById(id);
      if (ffRoot1 == null) {
        break missingId;
      }

      id = R.id.iv_saixuan;
      ImageView ivSaixuan = rootView.findViewById(id);
      if (ivSaixuan == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mate;
      TextView tvMate = rootView.findViewById(id);
      if (tvMate == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.view_city;
      LinearLayout viewCity = rootView.findViewById(id);
      if (viewCity == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new FrgFindBinding((ConstraintLayout) rootView, ffRoot, ffRoot1, ivSaixuan, llTab,
          llTop, tvActive, tvCity, tvDynamic, tvFree, tvFriend, tvLocation, tvMate, tvNew, tvOnline,
          tvRecharge, tvRecommend, viewCity);
    }
    // getResourceName turns the numeric id back into its full name, of the form
    // package:id/tv_city, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
