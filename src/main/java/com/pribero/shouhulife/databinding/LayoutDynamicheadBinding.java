/*
 * Binds layout_dynamichead: a ConstraintLayout root holding two text views and a YDBanner. inflate
 * creates the tree, and bind fetches all three children before building the immutable binding. Any
 * absent child ends bind with a NullPointerException naming its id.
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
import com.pribero.shouhulife.widget.YDBanner;

public final class LayoutDynamicheadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPinglun;

  /**
   * The field type is the project's YDBanner, so the view under yudao_photo must be that class for
   * the typed lookup to succeed.
   */
  @NonNull
  public final YDBanner yudaoPhoto;

  private LayoutDynamicheadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvPinglun, @NonNull YDBanner yudaoPhoto) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPinglun = tvPinglun;
    this.yudaoPhoto = yudaoPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicheadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true, the explicit addView below
    // attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dynamichead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicheadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order. If tv_content and tv_pinglun exist but yudao_photo does not,
    // the break leaves id set to yudao_photo.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pinglun;
      TextView tvPinglun = rootView.findViewById(id);
      if (tvPinglun == null) {
        break missingId;
      }

      id = R.id.yudao_photo;
      YDBanner yudaoPhoto = rootView.findViewById(id);
      if (yudaoPhoto == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout.
      return new LayoutDynamicheadBinding((ConstraintLayout) rootView, tvContent, tvPinglun,
          yudaoPhoto);
    }
    // The message uses the resource name of the id left by the failed lookup, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
