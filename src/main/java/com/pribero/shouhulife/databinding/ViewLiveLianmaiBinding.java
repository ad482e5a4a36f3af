/*
 * Gives typed access to the view_live_lianmai layout: a ConstraintLayout root, an inner
 * ConstraintLayout, an ImageView, a Guideline, a RecyclerView and three TextViews. inflate creates
 * the tree from the resource and hands the root to bind. bind finds each child by ID in field
 * order and wraps them in a binding whose fields stay fixed for its lifetime. Callers that inflate
 * elsewhere can call bind directly on an existing root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class ViewLiveLianmaiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLianmai;

  @NonNull
  public final ImageView ivLianMai;

  /**
   * A Guideline is looked up and required like any other child, so removing it from the layout
   * makes bind throw even if nothing reads this field.
   */
  @NonNull
  public final Guideline line1;

  @NonNull
  public final RecyclerView rcvLianmaiList;

  @NonNull
  public final TextView tvEndPk;

  @NonNull
  public final TextView tvLianmaiBtn;

  @NonNull
  public final TextView tvLianmaiDot;

  private ViewLiveLianmaiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLianmai, @NonNull ImageView ivLianMai, @NonNull Guideline line1,
      @NonNull RecyclerView rcvLianmaiList, @NonNull TextView tvEndPk,
      @NonNull TextView tvLianmaiBtn, @NonNull TextView tvLianmaiDot) {
    this.rootView = rootView;
    this.clLianmai = clLianmai;
    this.ivLianMai = ivLianMai;
    this.line1 = line1;
    this.rcvLianmaiList = rcvLianmaiList;
    this.tvEndPk = tvEndPk;
    this.tvLianmaiBtn = tvLianmaiBtn;
    this.tvLianmaiDot = tvLianmaiDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveLianmaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLianmaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here, since false is passed. The root is added
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_lianmai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLianmaiBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id naming the view just searched for. Checks run top
    // to bottom, so cl_lianmai is reported ahead of any later missing view.
    missingId: {
      id = R.id.cl_lianmai;
      ConstraintLayout clLianmai = rootView.findViewById(id);
      if (clLianmai == null) {
        break missingId;
      }

      id = R.id.iv_lian_mai;
      ImageView ivLianMai = rootView.findViewById(id);
      if (ivLianMai == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rcv_lianmai_list;
      RecyclerView rcvLianmaiList = rootView.findViewById(id);
      if (rcvLianmaiList == null) {
        break missingId;
      }

      id = R.id.tv_end_pk;
      TextView tvEndPk = rootView.findViewById(id);
      if (tvEndPk == null) {
        break missingId;
      }

      id = R.id.tv_lianmai_btn;
      TextView tvLianmaiBtn = rootView.findViewById(id);
      if (tvLianmaiBtn == null) {
        break missingId;
      }

      id = R.id.tv_lianmai_dot;
      TextView tvLianmaiDot = rootView.findViewById(id);
      if (tvLianmaiDot == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ViewLiveLianmaiBinding((ConstraintLayout) rootView, clLianmai, ivLianMai, line1,
          rcvLianmaiList, tvEndPk, tvLianmaiBtn, tvLianmaiDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
