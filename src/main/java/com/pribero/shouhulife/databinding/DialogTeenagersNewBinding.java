/*
 * Binds the dialog_teenagers_new layout, a ConstraintLayout root holding two ImageViews, a
 * LinearLayout and two TextViews, which callers reach through public final fields. inflate builds
 * the tree and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * checks iv_close, iv_top, ll_content, tv_next and tv_title in that order. On the first one
 * missing, it throws NullPointerException carrying that ID's resource name, so no partly filled
 * instance is ever returned.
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
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class DialogTeenagersNewBinding implements ViewBinding {
  /**
   * Private root; callers reach it only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private DialogTeenagersNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull LinearLayout llContent, @NonNull TextView tvNext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagersNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagersNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teenagers_new, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersNewBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that failed; for example, if ll_content is absent, the
    // message names ll_content even when tv_next or tv_title are also missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another type shows up
      // as ClassCastException rather than as a missing ID.
      return new DialogTeenagersNewBinding((ConstraintLayout) rootView, ivClose, ivTop, llContent,
          tvNext, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
