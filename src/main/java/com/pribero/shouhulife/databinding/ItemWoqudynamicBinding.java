/*
 * Binds the item_woqudynamic layout, whose root is a CardView, to ten typed child views: four
 * image views, a RoundedImageView, three text views and two plain views. Both inflate overloads
 * end in bind. bind looks the children up one by one and either returns the complete binding or
 * throws, naming the first id it could not find. All references are final and set only in the
 * private constructor, so a binding always matches the tree it was built from.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ItemWoqudynamicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView findFragmentImgview;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemIvPrivate;

  @NonNull
  public final ImageView ivDynamicVideo;

  /**
   * The field has the library RoundedImageView type, so the layout must place that class under
   * iv_head. A different view type fails the typed lookup in bind.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDynamicDz;

  @NonNull
  public final TextView tvDynamicHf;

  /**
   * viewBtn and viewTop are typed as plain View, so any widget carrying these ids is accepted.
   * Callers can use only View methods on them unless they cast.
   */
  @NonNull
  public final View viewBtn;

  @NonNull
  public final View viewTop;

  /**
   * The root type here is CardView, not ConstraintLayout, and getRoot returns it with that type.
   */
  private ItemWoqudynamicBinding(@NonNull CardView rootView,
      @NonNull ImageView findFragmentImgview, @NonNull ImageView itemDelete,
      @NonNull ImageView itemIvPrivate, @NonNull ImageView ivDynamicVideo,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvContent, @NonNull TextView tvDynamicDz,
      @NonNull TextView tvDynamicHf, @NonNull View viewBtn, @NonNull View viewTop) {
    this.rootView = rootView;
    this.findFragmentImgview = findFragmentImgview;
    this.itemDelete = itemDelete;
    this.itemIvPrivate = itemIvPrivate;
    this.ivDynamicVideo = ivDynamicVideo;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
    this.tvDynamicDz = tvDynamicDz;
    this.tvDynamicHf = tvDynamicHf;
    this.viewBtn = viewBtn;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWoqudynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so it has no layout params and stays detached until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWoqudynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The branch below adds the root to the parent, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_woqudynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWoqudynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in declaration order and stop at the first null. For example, if
    // item_iv_private is absent, only find_fragment_imgview and item_delete have been found, and
    // the exception names item_iv_private.
    missingId: {
      id = R.id.find_fragment_imgview;
      ImageView findFragmentImgview = rootView.findViewById(id);
      if (findFragmentImgview == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_iv_private;
      ImageView itemIvPrivate = rootView.findViewById(id);
      if (itemIvPrivate == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_video;
      ImageView ivDynamicVideo = rootView.findViewById(id);
      if (ivDynamicVideo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_dz;
      TextView tvDynamicDz = rootView.findViewById(id);
      if (tvDynamicDz == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_hf;
      TextView tvDynamicHf = rootView.findViewById(id);
      if (tvDynamicHf == null) {
        break missingId;
      }

      id = R.id.view_btn;
      View viewBtn = rootView.findViewById(id);
      if (viewBtn == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a CardView.
      return new ItemWoqudynamicBinding((CardView) rootView, findFragmentImgview, itemDelete,
          itemIvPrivate, ivDynamicVideo, ivHead, tvContent, tvDynamicDz, tvDynamicHf, viewBtn,
          viewTop);
    }
    // The name is resolved from the resources of the bound view's own context, using the id left
    // by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
