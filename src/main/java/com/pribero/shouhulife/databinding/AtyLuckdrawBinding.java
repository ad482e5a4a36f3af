/*
 * Gives typed access to the views of the aty_luckdraw layout, whose root is a NestedScrollView.
 * Either inflate overload produces that root and hands it to bind. bind looks up seventeen ids in
 * field order and stops at the first that is absent, building the binding only when all are found.
 * Callers then read the final public fields directly, and getRoot returns the bound root.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class AtyLuckdrawBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, and typed as NestedScrollView because bind casts the root to
   * that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ImageView ivJinri1;

  @NonNull
  public final ImageView ivJinri2;

  @NonNull
  public final ImageView ivZuori;

  @NonNull
  public final LinearLayout llQianri;

  @NonNull
  public final LinearLayout llZuori;

  /**
   * bind only finds the five RadioButtons one by one. It adds no listener, group or checked state
   * to them.
   */
  @NonNull
  public final RadioButton rbGuizhe1;

  @NonNull
  public final RadioButton rbGuizhe2;

  @NonNull
  public final RadioButton rbGuizhe3;

  @NonNull
  public final RadioButton rbGuizhe4;

  @NonNull
  public final RadioButton rbGuizhe5;

  @NonNull
  public final TextView tvJinri1;

  @NonNull
  public final TextView tvJinri2;

  @NonNull
  public final TextView tvJinri3;

  @NonNull
  public final TextView tvRianri;

  @NonNull
  public final TextView tvZuori1;

  @NonNull
  public final TextView tvZuori2;

  /**
   * Stores views that bind has already found. Parameters of the same type are interchangeable to
   * the compiler, so the argument order in bind must match this list exactly.
   */
  private AtyLuckdrawBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btBack,
      @NonNull ImageView ivJinri1, @NonNull ImageView ivJinri2, @NonNull ImageView ivZuori,
      @NonNull LinearLayout llQianri, @NonNull LinearLayout llZuori,
      @NonNull RadioButton rbGuizhe1, @NonNull RadioButton rbGuizhe2,
      @NonNull RadioButton rbGuizhe3, @NonNull RadioButton rbGuizhe4,
      @NonNull RadioButton rbGuizhe5, @NonNull TextView tvJinri1, @NonNull TextView tvJinri2,
      @NonNull TextView tvJinri3, @NonNull TextView tvRianri, @NonNull TextView tvZuori1,
      @NonNull TextView tvZuori2) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.ivJinri1 = ivJinri1;
    this.ivJinri2 = ivJinri2;
    this.ivZuori = ivZuori;
    this.llQianri = llQianri;
    this.llZuori = llZuori;
    this.rbGuizhe1 = rbGuizhe1;
    this.rbGuizhe2 = rbGuizhe2;
    this.rbGuizhe3 = rbGuizhe3;
    this.rbGuizhe4 = rbGuizhe4;
    this.rbGuizhe5 = rbGuizhe5;
    this.tvJinri1 = tvJinri1;
    this.tvJinri2 = tvJinri2;
    this.tvJinri3 = tvJinri3;
    this.tvRianri = tvRianri;
    this.tvZuori1 = tvZuori1;
    this.tvZuori2 = tvZuori2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params are not applied by
   * any container.
   */
  @NonNull
  public static AtyLuckdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyLuckdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false so the inflater returns the layout root rather than the
    // parent, and the optional add comes afterwards. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.aty_luckdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the seventeen ids. findViewById checks the view itself
   * first and then its descendants.
   */
  @NonNull
  public static AtyLuckdrawBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Example: if rb_guizhe3 is missing, eight lookups pass. The ninth breaks with id equal to
    // R.id.rb_guizhe3, and the message names that id.
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.iv_jinri1;
      ImageView ivJinri1 = rootView.findViewById(id);
      if (ivJinri1 == null) {
        break missingId;
      }

      id = R.id.iv_jinri2;
      ImageView ivJinri2 = rootView.findViewById(id);
      if (ivJinri2 == null) {
        break missingId;
      }

      id = R.id.iv_zuori;
      ImageView ivZuori = rootView.findViewById(id);
      if (ivZuori == null) {
        break missingId;
      }

      id = R.id.ll_qianri;
      LinearLayout llQianri = rootView.findViewById(id);
      if (llQianri == null) {
        break missingId;
      }

      id = R.id.ll_zuori;
      LinearLayout llZuori = rootView.findViewById(id);
      if (llZuori == null) {
        break missingId;
      }

      id = R.id.rb_guizhe1;
      // findViewById is generic, so the declared type decides the cast. A view with this id that
      // is not a RadioButton throws ClassCastException instead of taking the break.
      RadioButton rbGuizhe1 = rootView.findViewById(id);
      if (rbGuizhe1 == null) {
        break missingId;
      }

      id = R.id.rb_guizhe2;
      RadioButton rbGuizhe2 = rootView.findViewById(id);
      if (rbGuizhe2 == null) {
        break missingId;
      }

      id = R.id.rb_guizhe3;
      RadioButton rbGuizhe3 = rootView.findViewById(id);
      if (rbGuizhe3 == null) {
        break missingId;
      }

      id = R.id.rb_guizhe4;
      RadioButton rbGuizhe4 = rootView.findViewById(id);
      if (rbGuizhe4 == null) {
        break missingId;
      }

      id = R.id.rb_guizhe5;
      RadioButton rbGuizhe5 = rootView.findViewById(id);
      if (rbGuizhe5 == null) {
        break missingId;
      }

      id = R.id.tv_jinri1;
      TextView tvJinri1 = rootView.findViewById(id);
      if (tvJinri1 == null) {
        break missingId;
      }

      id = R.id.tv_jinri2;
      TextView tvJinri2 = rootView.findViewById(id);
      if (tvJinri2 == null) {
        break missingId;
      }

      id = R.id.tv_jinri3;
      TextView tvJinri3 = rootView.findViewById(id);
      if (tvJinri3 == null) {
        break missingId;
      }

      id = R.id.tv_rianri;
      TextView tvRianri = rootView.findViewById(id);
      if (tvRianri == null) {
        break missingId;
      }

      id = R.id.tv_zuori1;
      TextView tvZuori1 = rootView.findViewById(id);
      if (tvZuori1 == null) {
        break missingId;
      }

      id = R.id.tv_zuori2;
      TextView tvZuori2 = rootView.findViewById(id);
      if (tvZuori2 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a NestedScrollView. If it is not, a
      // ClassCastException is thrown only after all lookups have passed.
      return new AtyLuckdrawBinding((NestedScrollView) rootView, btBack, ivJinri1, ivJinri2, ivZuori,
          llQianri, llZuori, rbGuizhe1, rbGuizhe2, rbGuizhe3, rbGuizhe4, rbGuizhe5, tvJinri1,
          tvJinri2, tvJinri3, tvRianri, tvZuori1, tvZuori2);
    }
    // Reached only through a break, so id always identifies the absent view, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
