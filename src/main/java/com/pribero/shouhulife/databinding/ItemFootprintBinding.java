/*
 * Maps the ten child views of the item_footprint layout to typed fields, including a nested
 * ConstraintLayout, a Group and a Guideline. Inflating builds the tree and hands its root to bind,
 * which fetches each child by id and returns an instance only when every lookup succeeds. A
 * missing child makes bind throw with that child's resource name. The fields are final and all
 * belong to the one tree under getRoot.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class ItemFootprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Group and Guideline are View subclasses with their own ids, so findViewById finds them like
   * any other child and bind requires them too.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircularImageView ivUserphoto;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMystery;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvname;

  private ItemFootprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group group, @NonNull Guideline guideline,
      @NonNull CircularImageView ivUserphoto, @NonNull TextView tvDate, @NonNull TextView tvFlag,
      @NonNull TextView tvInfo, @NonNull TextView tvMystery, @NonNull TextView tvNum,
      @NonNull TextView tvname) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.group = group;
    this.guideline = guideline;
    this.ivUserphoto = ivUserphoto;
    this.tvDate = tvDate;
    this.tvFlag = tvFlag;
    this.tvInfo = tvInfo;
    this.tvMystery = tvMystery;
    this.tvNum = tvNum;
    this.tvname = tvname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the row with no parent and leaves it unattached, so the caller must add getRoot to a
   * container.
   */
  @NonNull
  public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to size layout params during inflation and attaches manually afterwards, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootprintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ten lookups run in the order cl_content through tvname; any null result breaks here so
    // nothing is constructed from a partial set.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_userphoto;
      CircularImageView ivUserphoto = rootView.findViewById(id);
      if (ivUserphoto == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_mystery;
      TextView tvMystery = rootView.findViewById(id);
      if (tvMystery == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = rootView.findViewById(id);
      if (tvname == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only at this point, after all ten views were
      // found.
      return new ItemFootprintBinding((ConstraintLayout) rootView, clContent, group, guideline,
          ivUserphoto, tvDate, tvFlag, tvInfo, tvMystery, tvNum, tvname);
    }
    // Example: with cl_content, group and guideline found but iv_userphoto absent, id holds
    // R.id.iv_userphoto and getResourceName turns it into the text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
