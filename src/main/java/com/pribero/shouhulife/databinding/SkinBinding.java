/*
 * Binds the skin layout into one object of final fields: a RelativeLayout root holding three
 * ConstraintLayouts, a RecyclerView, five SeekBars, thirteen TextViews and two plain Views.
 * Objects are built only through inflate or bind, since the constructor is private. inflate builds
 * the view tree and bind resolves every child, so each field of a returned binding refers to a
 * view inside getRoot. A missing child ends bind with a NullPointerException naming its resource,
 * and a root of the wrong type ends it with a ClassCastException.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class SkinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clGone;

  @NonNull
  public final ConstraintLayout clLvjing;

  @NonNull
  public final ConstraintLayout clmeiyan;

  @NonNull
  public final RecyclerView recyclerViewLvjing;

  @NonNull
  public final SeekBar skinSeekbarDayan;

  @NonNull
  public final SeekBar skinSeekbarLvjing;

  @NonNull
  public final SeekBar skinSeekbarMeibai;

  @NonNull
  public final SeekBar skinSeekbarMopi;

  @NonNull
  public final SeekBar skinSeekbarShoulian;

  /**
   * bind fills this by casting the root, not by an ID lookup, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final RelativeLayout skinlayout;

  @NonNull
  public final TextView tvDayan;

  @NonNull
  public final TextView tvDayanV;

  @NonNull
  public final TextView tvLvjingName;

  @NonNull
  public final TextView tvLvjingV;

  @NonNull
  public final TextView tvMeibai;

  @NonNull
  public final TextView tvMeibaiV;

  @NonNull
  public final TextView tvMopi;

  @NonNull
  public final TextView tvMopiV;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvShoulian;

  @NonNull
  public final TextView tvShoulianV;

  @NonNull
  public final TextView tvTitleLvjing;

  @NonNull
  public final TextView tvTitleMeiyan;

  @NonNull
  public final View viewTitleLvjing;

  @NonNull
  public final View viewTitleMeiyan;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
   * parameter order must match the call in bind: many parameters share a type, so a swap would
   * still compile and quietly point fields at the wrong views.
   */
  private SkinBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clGone,
      @NonNull ConstraintLayout clLvjing, @NonNull ConstraintLayout clmeiyan,
      @NonNull RecyclerView recyclerViewLvjing, @NonNull SeekBar skinSeekbarDayan,
      @NonNull SeekBar skinSeekbarLvjing, @NonNull SeekBar skinSeekbarMeibai,
      @NonNull SeekBar skinSeekbarMopi, @NonNull SeekBar skinSeekbarShoulian,
      @NonNull RelativeLayout skinlayout, @NonNull TextView tvDayan, @NonNull TextView tvDayanV,
      @NonNull TextView tvLvjingName, @NonNull TextView tvLvjingV, @NonNull TextView tvMeibai,
      @NonNull TextView tvMeibaiV, @NonNull TextView tvMopi, @NonNull TextView tvMopiV,
      @NonNull TextView tvReset, @NonNull TextView tvShoulian, @NonNull TextView tvShoulianV,
      @NonNull TextView tvTitleLvjing, @NonNull TextView tvTitleMeiyan,
      @NonNull View viewTitleLvjing, @NonNull View viewTitleMeiyan) {
    this.rootView = rootView;
    this.clGone = clGone;
    this.clLvjing = clLvjing;
    this.clmeiyan = clmeiyan;
    this.recyclerViewLvjing = recyclerViewLvjing;
    this.skinSeekbarDayan = skinSeekbarDayan;
    this.skinSeekbarLvjing = skinSeekbarLvjing;
    this.skinSeekbarMeibai = skinSeekbarMeibai;
    this.skinSeekbarMopi = skinSeekbarMopi;
    this.skinSeekbarShoulian = skinSeekbarShoulian;
    this.skinlayout = skinlayout;
    this.tvDayan = tvDayan;
    this.tvDayanV = tvDayanV;
    this.tvLvjingName = tvLvjingName;
    this.tvLvjingV = tvLvjingV;
    this.tvMeibai = tvMeibai;
    this.tvMeibaiV = tvMeibaiV;
    this.tvMopi = tvMopi;
    this.tvMopiV = tvMopiV;
    this.tvReset = tvReset;
    this.tvShoulian = tvShoulian;
    this.tvShoulianV = tvShoulianV;
    this.tvTitleLvjing = tvTitleLvjing;
    this.tvTitleMeiyan = tvTitleMeiyan;
    this.viewTitleLvjing = viewTitleLvjing;
    this.viewTitleMeiyan = viewTitleMeiyan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the root tag are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; the real add happens below
    // and only when attachToParent is true. Passing true with a null parent therefore throws at
    // addView.
    View root = inflater.inflate(R.layout.skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a detached or just-added root, because findViewById searches the root
    // and its descendants; attaching first does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static SkinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried. The code
    // after the block uses that ID for the error message, so the first missing view in this fixed
    // order is the one reported.
    missingId: {
      id = R.id.cl_gone;
      // findViewById is generic, so this assignment casts the result. An ID that names a view of
      // another class throws ClassCastException here instead of breaking to the error path.
      ConstraintLayout clGone = rootView.findViewById(id);
      if (clGone == null) {
        break missingId;
      }

      id = R.id.cl_lvjing;
      ConstraintLayout clLvjing = rootView.findViewById(id);
      if (clLvjing == null) {
        break missingId;
      }

      id = R.id.clmeiyan;
      ConstraintLayout clmeiyan = rootView.findViewById(id);
      if (clmeiyan == null) {
        break missingId;
      }

      id = R.id.recyclerView_lvjing;
      RecyclerView recyclerViewLvjing = rootView.findViewById(id);
      if (recyclerViewLvjing == null) {
        break missingId;
      }

      id = R.id.skinSeekbar_dayan;
      SeekBar skinSeekbarDayan = rootView.findViewById(id);
      if (skinSeekbarDayan == null) {
        break missingId;
      }

      id = R.id.skinSeekbar_lvjing;
      SeekBar skinSeekbarLvjing = rootView.findViewById(id);
      if (skinSeekbarLvjing == null) {
        break missingId;
      }

      id = R.id.skinSeekbar_meibai;
      SeekBar skinSeekbarMeibai = rootView.findViewById(id);
      if (skinSeekbarMeibai == null) {
        break missingId;
      }

      id = R.id.skinSeekbar_mopi;
      SeekBar skinSeekbarMopi = rootView.findViewById(id);
      if (skinSeekbarMopi == null) {
        break missingId;
      }

      id = R.id.skinSeekbar_shoulian;
      SeekBar skinSeekbarShoulian = rootView.findViewById(id);
      if (skinSeekbarShoulian == null) {
        break missingId;
      }

      // This cast runs partway through the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before tv_dayan and the later IDs are checked.
      RelativeLayout skinlayout = (RelativeLayout) rootView;

      id = R.id.tv_dayan;
      TextView tvDayan = rootView.findViewById(id);
      if (tvDayan == null) {
        break missingId;
      }

      id = R.id.tv_dayan_v;
      TextView tvDayanV = rootView.findViewById(id);
      if (tvDayanV == null) {
        break missingId;
      }

      id = R.id.tv_lvjing_name;
      TextView tvLvjingName = rootView.findViewById(id);
      if (tvLvjingName == null) {
        break missingId;
      }

      id = R.id.tv_lvjing_v;
      TextView tvLvjingV = rootView.findViewById(id);
      if (tvLvjingV == null) {
        break missingId;
      }

      id = R.id.tv_meibai;
      TextView tvMeibai = rootView.findViewById(id);
      if (tvMeibai == null) {
        break missingId;
      }

      id = R.id.tv_meibai_v;
      TextView tvMeibaiV = rootView.findViewById(id);
      if (tvMeibaiV == null) {
        break missingId;
      }

      id = R.id.tv_mopi;
      TextView tvMopi = rootView.findViewById(id);
      if (tvMopi == null) {
        break missingId;
      }

      id = R.id.tv_mopi_v;
      TextView tvMopiV = rootView.findViewById(id);
      if (tvMopiV == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_shoulian;
      TextView tvShoulian = rootView.findViewById(id);
      if (tvShoulian == null) {
        break missingId;
      }

      id = R.id.tv_shoulian_v;
      TextView tvShoulianV = rootView.findViewById(id);
      if (tvShoulianV == null) {
        break missingId;
      }

      id = R.id.tv_title_lvjing;
      TextView tvTitleLvjing = rootView.findViewById(id);
      if (tvTitleLvjing == null) {
        break missingId;
      }

      id = R.id.tv_title_meiyan;
      TextView tvTitleMeiyan = rootView.findViewById(id);
      if (tvTitleMeiyan == null) {
        break missingId;
      }

      id = R.id.view_title_lvjing;
      View viewTitleLvjing = rootView.findViewById(id);
      if (viewTitleLvjing == null) {
        break missingId;
      }

      id = R.id.view_title_meiyan;
      View viewTitleMeiyan = rootView.findViewById(id);
      if (viewTitleMeiyan == null) {
        break missingId;
      }

      // Reaching this line means all twenty-four lookups above found a view. rootView is cast
      // again here and is the same object already held as skinlayout.
      return new SkinBinding((RelativeLayout) rootView, clGone, clLvjing, clmeiyan,
          recyclerViewLvjing, skinSeekbarDayan, skinSeekbarLvjing, skinSeekbarMeibai, skinSeekbarMopi,
          skinSeekbarShoulian, skinlayout, tvDayan, tvDayanV, tvLvjingName, tvLvjingV, tvMeibai,
          tvMeibaiV, tvMopi, tvMopiV, tvReset, tvShoulian, tvShoulianV, tvTitleLvjing,
          tvTitleMeiyan, viewTitleLvjing, viewTitleMeiyan);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // tv_reset is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
