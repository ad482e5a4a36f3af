/*
 * Holds typed references to the views of the popup_live_luck_draw layout: a ConstraintLayout root
 * holding a LuckyPanView, a RecyclerView, and image, text and plain views. Callers either use one
 * of the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up sixteen views by id in a fixed order and builds the object through the
 * private constructor, so an instance exists only when every lookup succeeded. Every public field
 * is final and set once.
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
import com.pribero.shouhulife.widget.LuckyPanView;

public final class PopupLiveLuckDrawBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clbottom;

  @NonNull
  public final LuckyPanView idLuckypan;

  @NonNull
  public final ImageView idStartBtn;

  @NonNull
  public final ImageView ivLuckDraw;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final RecyclerView rvGiftImg;

  /**
   * Typed as LinearLayout despite its tv prefix, so callers get a container, not a TextView.
   * findViewById is generic, so if the layout gave this id another view class, the assignment in
   * bind would fail at run time with a ClassCastException rather than at compile time.
   */
  @NonNull
  public final LinearLayout tvBtn1;

  @NonNull
  public final TextView tvBtn1Text;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvLuckCoin;

  @NonNull
  public final TextView tvLuckTenNum;

  @NonNull
  public final TextView tvOrdinary;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSenior;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTemp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PopupLiveLuckDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clbottom, @NonNull LuckyPanView idLuckypan,
      @NonNull ImageView idStartBtn, @NonNull ImageView ivLuckDraw, @NonNull LinearLayout llRecharge,
      @NonNull RecyclerView rvGiftImg, @NonNull LinearLayout tvBtn1, @NonNull TextView tvBtn1Text,
      @NonNull TextView tvBtn2, @NonNull TextView tvLuckCoin, @NonNull TextView tvLuckTenNum,
      @NonNull TextView tvOrdinary, @NonNull TextView tvRule, @NonNull TextView tvSenior,
      @NonNull View viewBg, @NonNull View viewTemp) {
    this.rootView = rootView;
    this.clbottom = clbottom;
    this.idLuckypan = idLuckypan;
    this.idStartBtn = idStartBtn;
    this.ivLuckDraw = ivLuckDraw;
    this.llRecharge = llRecharge;
    this.rvGiftImg = rvGiftImg;
    this.tvBtn1 = tvBtn1;
    this.tvBtn1Text = tvBtn1Text;
    this.tvBtn2 = tvBtn2;
    this.tvLuckCoin = tvLuckCoin;
    this.tvLuckTenNum = tvLuckTenNum;
    this.tvOrdinary = tvOrdinary;
    this.tvRule = tvRule;
    this.tvSenior = tvSenior;
    this.viewBg = viewBg;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiveLuckDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // against any container; use the three-argument form when they must be resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiveLuckDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // and the attach is done by addView below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_live_luck_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiveLuckDrawBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A labeled block. Each failed lookup leaves id set to the id just tried and jumps past the
    // return to the throw below, so the lookup order decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.clbottom;
      ConstraintLayout clbottom = rootView.findViewById(id);
      if (clbottom == null) {
        break missingId;
      }

      id = R.id.id_luckypan;
      LuckyPanView idLuckypan = rootView.findViewById(id);
      if (idLuckypan == null) {
        break missingId;
      }

      id = R.id.id_start_btn;
      ImageView idStartBtn = rootView.findViewById(id);
      if (idStartBtn == null) {
        break missingId;
      }

      id = R.id.iv_luck_draw;
      ImageView ivLuckDraw = rootView.findViewById(id);
      if (ivLuckDraw == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.rv_gift_img;
      RecyclerView rvGiftImg = rootView.findViewById(id);
      if (rvGiftImg == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      LinearLayout tvBtn1 = rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn1_text;
      TextView tvBtn1Text = rootView.findViewById(id);
      if (tvBtn1Text == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = rootView.findViewById(id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_luck_coin;
      TextView tvLuckCoin = rootView.findViewById(id);
      if (tvLuckCoin == null) {
        break missingId;
      }

      id = R.id.tv_luck_ten_num;
      TextView tvLuckTenNum = rootView.findViewById(id);
      if (tvLuckTenNum == null) {
        break missingId;
      }

      id = R.id.tv_ordinary;
      TextView tvOrdinary = rootView.findViewById(id);
      if (tvOrdinary == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_senior;
      TextView tvSenior = rootView.findViewById(id);
      if (tvSenior == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = rootView.findViewById(id);
      if (viewTemp == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout, as the layout's root is.
      // Binding another view, such as a child, throws ClassCastException here even after all
      // lookups passed.
      return new PopupLiveLuckDrawBinding((ConstraintLayout) rootView, clbottom, idLuckypan,
          idStartBtn, ivLuckDraw, llRecharge, rvGiftImg, tvBtn1, tvBtn1Text, tvBtn2, tvLuckCoin,
          tvLuckTenNum, tvOrdinary, tvRule, tvSenior, viewBg, viewTemp);
    }
    // getResourceName gives the full package:id/entry name. For example, if tv_rule is absent and
    // every earlier view is found, the message ends in id/tv_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
