/*
 * Holds typed references to the seventeen child views of the view_live_pk layout and to its root.
 * inflate creates the layout and passes it to bind, which looks up each child by ID in a fixed
 * order. The binding is built only when every child exists; otherwise bind throws, naming the
 * first missing ID. All fields are final and set once in the private constructor, so a binding
 * always describes one inflated view tree.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

/**
 * Binds view_live_pk, the PK bar included in frg_onelive. The root must be a ConstraintLayout.
 */
public final class ViewLivePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPkContent;

  @NonNull
  public final ImageView headLeft1;

  @NonNull
  public final ImageView headLeft2;

  @NonNull
  public final ImageView headLeft3;

  @NonNull
  public final ImageView headRight1;

  @NonNull
  public final ImageView headRight2;

  @NonNull
  public final ImageView headRight3;

  @NonNull
  public final ImageView ivPkFail;

  @NonNull
  public final ImageView ivPkPeace;

  @NonNull
  public final ImageView ivPkWin;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvPkDownTime;

  @NonNull
  public final TextView tvPkEnd;

  @NonNull
  public final TextView tvRePK;

  @NonNull
  public final TextView tvRightValue;

  @NonNull
  public final View viewJixu;

  /**
   * Private; instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ViewLivePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPkContent, @NonNull ImageView headLeft1,
      @NonNull ImageView headLeft2, @NonNull ImageView headLeft3, @NonNull ImageView headRight1,
      @NonNull ImageView headRight2, @NonNull ImageView headRight3, @NonNull ImageView ivPkFail,
      @NonNull ImageView ivPkPeace, @NonNull ImageView ivPkWin, @NonNull SeekBar seekbar,
      @NonNull TextView tvLeftValue, @NonNull TextView tvPkDownTime, @NonNull TextView tvPkEnd,
      @NonNull TextView tvRePK, @NonNull TextView tvRightValue, @NonNull View viewJixu) {
    this.rootView = rootView;
    this.clPkContent = clPkContent;
    this.headLeft1 = headLeft1;
    this.headLeft2 = headLeft2;
    this.headLeft3 = headLeft3;
    this.headRight1 = headRight1;
    this.headRight2 = headRight2;
    this.headRight3 = headRight3;
    this.ivPkFail = ivPkFail;
    this.ivPkPeace = ivPkPeace;
    this.ivPkWin = ivPkWin;
    this.seekbar = seekbar;
    this.tvLeftValue = tvLeftValue;
    this.tvPkDownTime = tvPkDownTime;
    this.tvPkEnd = tvPkEnd;
    this.tvRePK = tvRePK;
    this.tvRightValue = tvRightValue;
    this.viewJixu = viewJixu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ViewLivePkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the XML root are not applied, because
    // LayoutInflater needs a parent to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLivePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind works on the root alone. attachToParent then adds the
    // root, and a null parent combined with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_live_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivePkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error code;
    // reaching the return means every view was found.
    missingId: {
      // id is updated before each lookup, so after a break it holds the ID that failed; with
      // several IDs missing, only the first in this order is reported.
      id = R.id.cl_pk_content;
      ConstraintLayout clPkContent = rootView.findViewById(id);
      if (clPkContent == null) {
        break missingId;
      }

      id = R.id.head_left1;
      ImageView headLeft1 = rootView.findViewById(id);
      if (headLeft1 == null) {
        break missingId;
      }

      id = R.id.head_left2;
      ImageView headLeft2 = rootView.findViewById(id);
      if (headLeft2 == null) {
        break missingId;
      }

      id = R.id.head_left3;
      ImageView headLeft3 = rootView.findViewById(id);
      if (headLeft3 == null) {
        break missingId;
      }

      id = R.id.head_right1;
      ImageView headRight1 = rootView.findViewById(id);
      if (headRight1 == null) {
        break missingId;
      }

      id = R.id.head_right2;
      ImageView headRight2 = rootView.findViewById(id);
      if (headRight2 == null) {
        break missingId;
      }

      id = R.id.head_right3;
      ImageView headRight3 = rootView.findViewById(id);
      if (headRight3 == null) {
        break missingId;
      }

      id = R.id.iv_pk_fail;
      ImageView ivPkFail = rootView.findViewById(id);
      if (ivPkFail == null) {
        break missingId;
      }

      id = R.id.iv_pk_peace;
      ImageView ivPkPeace = rootView.findViewById(id);
      if (ivPkPeace == null) {
        break missingId;
      }

      id = R.id.iv_pk_win;
      ImageView ivPkWin = rootView.findViewById(id);
      if (ivPkWin == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      TextView tvLeftValue = rootView.findViewById(id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_pk_down_time;
      TextView tvPkDownTime = rootView.findViewById(id);
      if (tvPkDownTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_end;
      TextView tvPkEnd = rootView.findViewById(id);
      if (tvPkEnd == null) {
        break missingId;
      }

      id = R.id.tv_rePK;
      TextView tvRePK = rootView.findViewById(id);
      if (tvRePK == null) {
        break missingId;
      }

      id = R.id.tv_right_value;
      TextView tvRightValue = rootView.findViewById(id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = R.id.view_jixu;
      View viewJixu = rootView.findViewById(id);
      if (viewJixu == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the layout is not a ConstraintLayout.
      return new ViewLivePkBinding((ConstraintLayout) rootView, clPkContent, headLeft1, headLeft2,
          headLeft3, headRight1, headRight2, headRight3, ivPkFail, ivPkPeace, ivPkWin, seekbar,
          tvLeftValue, tvPkDownTime, tvPkEnd, tvRePK, tvRightValue, viewJixu);
    }
    // The label and this string share the name missingId without conflict, since labels have their
    // own namespace; getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
