/*
 * Binds the find_grid_layout layout, whose root is a LinearLayout, to twenty-three typed public
 * fields: a SmartRefreshLayout, two RecyclerViews, a FrameLayout, three LinearLayouts and a set of
 * TextViews and ImageViews. Both inflate methods inflate the tree and hand it to bind, which is
 * also callable on a tree inflated elsewhere. bind finds each child by ID in field order and
 * throws NullPointerException naming the first one absent. Only when every ID is found does it
 * cast the root and construct the instance, so no returned instance has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FindGridLayoutBinding implements ViewBinding {
  /**
   * Root LinearLayout. Unlike the other fields, it is not looked up by ID; bind gets it by casting
   * the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ffRoot;

  @NonNull
  public final ImageView ivPhb;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final ImageView ivSaixuan;

  @NonNull
  public final ImageView ivTurntable;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed RecyclerView, like recyclerView, so the view under ID tablayout must be a RecyclerView,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView tablayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLogininfo;

  @NonNull
  public final TextView tvMate;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTuijian;

  @NonNull
  public final LinearLayout viewCity;

  @NonNull
  public final ImageView viewTopLine;

  @NonNull
  public final TextView yudaoFocus;

  @NonNull
  public final TextView yudaoFujin;

  @NonNull
  public final TextView yudaoRank;

  @NonNull
  public final ImageView yudaoSaixuan;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null as its
   * annotation states.
   */
  private FindGridLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ffRoot,
      @NonNull ImageView ivPhb, @NonNull ImageView ivRanking, @NonNull ImageView ivSaixuan,
      @NonNull ImageView ivTurntable, @NonNull LinearLayout llFind, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView tablayout, @NonNull TextView tvCity, @NonNull TextView tvFree,
      @NonNull TextView tvHot, @NonNull TextView tvLogininfo, @NonNull TextView tvMate,
      @NonNull TextView tvNew, @NonNull TextView tvTuijian, @NonNull LinearLayout viewCity,
      @NonNull ImageView viewTopLine, @NonNull TextView yudaoFocus, @NonNull TextView yudaoFujin,
      @NonNull TextView yudaoRank, @NonNull ImageView yudaoSaixuan) {
    this.rootView = rootView;
    this.ffRoot = ffRoot;
    this.ivPhb = ivPhb;
    this.ivRanking = ivRanking;
    this.ivSaixuan = ivSaixuan;
    this.ivTurntable = ivTurntable;
    this.llFind = llFind;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tablayout = tablayout;
    this.tvCity = tvCity;
    this.tvFree = tvFree;
    this.tvHot = tvHot;
    this.tvLogininfo = tvLogininfo;
    this.tvMate = tvMate;
    this.tvNew = tvNew;
    this.tvTuijian = tvTuijian;
    this.viewCity = viewCity;
    this.viewTopLine = viewTopLine;
    this.yudaoFocus = yudaoFocus;
    this.yudaoFujin = yudaoFujin;
    this.yudaoRank = yudaoRank;
    this.yudaoSaixuan = yudaoSaixuan;
  }

  /**
   * Returns LinearLayout, narrowing the ViewBinding return type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container until the caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so the root's LayoutParams come from parent
    // while attaching is done below.
    View root = inflater.inflate(R.layout.find_grid_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindGridLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the ID that was not found.
    int id;
    missingId: {
      // Lookups run in field order and the first break wins. For example, with iv_phb and tv_hot
      // both absent, the message names iv_phb.
      id = R.id.ff_root;
      FrameLayout ffRoot = rootView.findViewById(id);
      if (ffRoot == null) {
        break missingId;
      }

      id = R.id.iv_phb;
      ImageView ivPhb = rootView.findViewById(id);
      if (ivPhb == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = rootView.findViewById(id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.iv_saixuan;
      ImageView ivSaixuan = rootView.findViewById(id);
      if (ivSaixuan == null) {
        break missingId;
      }

      id = R.id.iv_turntable;
      ImageView ivTurntable = rootView.findViewById(id);
      if (ivTurntable == null) {
        break missingId;
      }

      id = R.id.ll_find;
      LinearLayout llFind = rootView.findViewById(id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // IDs here mix snake_case and camelCase (recyclerView, refreshLayout, viewTopLine), and each
      // R.id name must match the layout's ID exactly for the lookup to find the view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be the SmartRefreshLayout class from that library or a
      // subclass, or this assignment throws ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      RecyclerView tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_logininfo;
      TextView tvLogininfo = rootView.findViewById(id);
      if (tvLogininfo == null) {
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

      id = R.id.tv_tuijian;
      TextView tvTuijian = rootView.findViewById(id);
      if (tvTuijian == null) {
        break missingId;
      }

      id = R.id.view_city;
      LinearLayout viewCity = rootView.findViewById(id);
      if (viewCity == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      ImageView viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.yudao_focus;
      TextView yudaoFocus = rootView.findViewById(id);
      if (yudaoFocus == null) {
        break missingId;
      }

      id = R.id.yudao_fujin;
      TextView yudaoFujin = rootView.findViewById(id);
      if (yudaoFujin == null) {
        break missingId;
      }

      id = R.id.yudao_rank;
      TextView yudaoRank = rootView.findViewById(id);
      if (yudaoRank == null) {
        break missingId;
      }

      id = R.id.yudao_saixuan;
      ImageView yudaoSaixuan = rootView.findViewById(id);
      if (yudaoSaixuan == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twenty-three lookups, so a root of
      // the wrong type surfaces as ClassCastException only when every ID exists.
      return new FindGridLayoutBinding((LinearLayout) rootView, ffRoot, ivPhb, ivRanking,
          ivSaixuan, ivTurntable, llFind, llTop, recyclerView, refreshLayout, tablayout, tvCity,
          tvFree, tvHot, tvLogininfo, tvMate, tvNew, tvTuijian, viewCity, viewTopLine, yudaoFocus,
          yudaoFujin, yudaoRank, yudaoSaixuan);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a missing
    // tv_city gives com.pribero.shouhulife:id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a resources exception, so callers that want to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
