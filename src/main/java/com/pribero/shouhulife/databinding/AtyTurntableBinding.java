/*
 * Binds the aty_turntable layout, whose root is a ScrollView. inflate() builds the tree, and
 * bind() collects nine child views by id and wraps them with the root in an immutable binding. The
 * root is stored twice, privately as rootView for getRoot() and publicly as rootview, and both
 * refer to the same ScrollView. Any missing child stops bind() with an exception naming its id, so
 * code holding a binding can use every field without null checks.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class AtyTurntableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView idLuckyTurntable;

  @NonNull
  public final ImageView idStartBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSycs;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Differs from the private rootView only in case. bind() sets both to the same cast root, so
   * this is not a separate child view.
   */
  @NonNull
  public final ScrollView rootview;

  @NonNull
  public final TextView tvGuize;

  @NonNull
  public final TextView tvLuckdrawNum;

  @NonNull
  public final View viewTitle;

  @NonNull
  public final ViewFlipper viewfli;

  private AtyTurntableBinding(@NonNull ScrollView rootView, @NonNull ImageView idLuckyTurntable,
      @NonNull ImageView idStartBtn, @NonNull ImageView ivBack, @NonNull LinearLayout llSycs,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView rootview, @NonNull TextView tvGuize,
      @NonNull TextView tvLuckdrawNum, @NonNull View viewTitle, @NonNull ViewFlipper viewfli) {
    this.rootView = rootView;
    this.idLuckyTurntable = idLuckyTurntable;
    this.idStartBtn = idStartBtn;
    this.ivBack = ivBack;
    this.llSycs = llSycs;
    this.recyclerView = recyclerView;
    this.rootview = rootview;
    this.tvGuize = tvGuize;
    this.tvLuckdrawNum = tvLuckdrawNum;
    this.viewTitle = viewTitle;
    this.viewfli = viewfli;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyTurntableBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attach, leaving the caller to place getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyTurntableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the ScrollView root that bind() casts. With true,
    // inflate() would return the parent, so bind() would search from the parent and its cast would
    // fail unless the parent were itself a ScrollView.
    View root = inflater.inflate(R.layout.aty_turntable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyTurntableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup updates id before its null check, so on a break the code below reports exactly
      // the missing view. For example, if iv_back and tv_guize are both absent, only iv_back is
      // named.
      id = R.id.id_lucky_turntable;
      ImageView idLuckyTurntable = rootView.findViewById(id);
      if (idLuckyTurntable == null) {
        break missingId;
      }

      id = R.id.id_start_btn;
      ImageView idStartBtn = rootView.findViewById(id);
      if (idStartBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_sycs;
      LinearLayout llSycs = rootView.findViewById(id);
      if (llSycs == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup for this field: the root itself is cast. A root that is not a ScrollView throws
      // ClassCastException here, before tv_guize is checked.
      ScrollView rootview = (ScrollView) rootView;

      id = R.id.tv_guize;
      TextView tvGuize = rootView.findViewById(id);
      if (tvGuize == null) {
        break missingId;
      }

      id = R.id.tv_luckdraw_num;
      TextView tvLuckdrawNum = rootView.findViewById(id);
      if (tvLuckdrawNum == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewfli;
      ViewFlipper viewfli = rootView.findViewById(id);
      if (viewfli == null) {
        break missingId;
      }

      return new AtyTurntableBinding((ScrollView) rootView, idLuckyTurntable, idStartBtn, ivBack,
          llSycs, recyclerView, rootview, tvGuize, tvLuckdrawNum, viewTitle, viewfli);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
