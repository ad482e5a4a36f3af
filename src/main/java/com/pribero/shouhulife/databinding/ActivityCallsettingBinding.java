/*
 * Wraps an inflated activity_callsetting layout and keeps a typed reference to each of its 24
 * required child views, so callers reach them without repeated lookups. Instances come only from
 * bind, either on an existing view or through the inflate overloads, which inflate the layout
 * resource and then hand its root to bind. bind resolves every id under the root in a fixed order
 * and stops at the first absent one, turning that id into a resource name for a
 * NullPointerException message. The root must be a LinearLayout, since bind casts it before
 * building the holder.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;

public final class ActivityCallsettingBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor from a lookup that bind has already
   * checked for null, so no field is null on a constructed holder.
   */
  @NonNull
  public final LinearLayout callsettingMuchPrivatePhoto;

  @NonNull
  public final ConstraintLayout callsettingMuchShiping;

  @NonNull
  public final LinearLayout callsettingMuchYuyin;

  @NonNull
  public final EditText callsettingShipingEdit;

  @NonNull
  public final EditText callsettingYuyinEdit;

  @NonNull
  public final ConstraintLayout clWrz;

  @NonNull
  public final LinearLayout llWrz;

  @NonNull
  public final LinearLayout llYrz;

  @NonNull
  public final ImageView privatePhotoJia;

  @NonNull
  public final ImageView privatePhotoJian;

  @NonNull
  public final EditText privatePhotoShipingEdit;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView tvDefultCoin;

  @NonNull
  public final TextView tvGoRenzhen;

  @NonNull
  public final TextView tvGone1;

  @NonNull
  public final TextView tvGone2;

  @NonNull
  public final TextView tvGone3;

  @NonNull
  public final TextView viewg1;

  @NonNull
  public final TextView viewg2;

  @NonNull
  public final ImageView yuyinJia;

  @NonNull
  public final ImageView yuyinJian;

  /**
   * Private so the only route to a holder is bind, which has already confirmed every argument
   * exists; the constructor itself just stores references and checks nothing.
   */
  private ActivityCallsettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callsettingMuchPrivatePhoto,
      @NonNull ConstraintLayout callsettingMuchShiping, @NonNull LinearLayout callsettingMuchYuyin,
      @NonNull EditText callsettingShipingEdit, @NonNull EditText callsettingYuyinEdit,
      @NonNull ConstraintLayout clWrz, @NonNull LinearLayout llWrz, @NonNull LinearLayout llYrz,
      @NonNull ImageView privatePhotoJia, @NonNull ImageView privatePhotoJian,
      @NonNull EditText privatePhotoShipingEdit, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull ImageView titleBack, @NonNull TextView titleRight,
      @NonNull TextView tvDefultCoin, @NonNull TextView tvGoRenzhen, @NonNull TextView tvGone1,
      @NonNull TextView tvGone2, @NonNull TextView tvGone3, @NonNull TextView viewg1,
      @NonNull TextView viewg2, @NonNull ImageView yuyinJia, @NonNull ImageView yuyinJian) {
    this.rootView = rootView;
    this.callsettingMuchPrivatePhoto = callsettingMuchPrivatePhoto;
    this.callsettingMuchShiping = callsettingMuchShiping;
    this.callsettingMuchYuyin = callsettingMuchYuyin;
    this.callsettingShipingEdit = callsettingShipingEdit;
    this.callsettingYuyinEdit = callsettingYuyinEdit;
    this.clWrz = clWrz;
    this.llWrz = llWrz;
    this.llYrz = llYrz;
    this.privatePhotoJia = privatePhotoJia;
    this.privatePhotoJian = privatePhotoJian;
    this.privatePhotoShipingEdit = privatePhotoShipingEdit;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.titleBack = titleBack;
    this.titleRight = titleRight;
    this.tvDefultCoin = tvDefultCoin;
    this.tvGoRenzhen = tvGoRenzhen;
    this.tvGone1 = tvGone1;
    this.tvGone2 = tvGone2;
    this.tvGone3 = tvGone3;
    this.viewg1 = viewg1;
    this.viewg2 = viewg2;
    this.yuyinJia = yuyinJia;
    this.yuyinJian = yuyinJian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; placing it in a hierarchy is up to the caller.
   */
  @NonNull
  public static ActivityCallsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters for that
    // parent while the explicit addView below does the attaching, so the view is added at most
    // once; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_callsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  /**
   * Lookups use findViewById, which searches rootView and its descendants, and run in field order;
   * the first null result ends the labeled block, so only that one id is reported even if later
   * ones are also absent.
   */
  @NonNull
  public static ActivityCallsettingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path;
    // reaching the return means all 24 lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that on a break it holds exactly the failing id.
      // Example: if cl_wrz is absent, id equals R.id.cl_wrz when control leaves the block, and the
      // five views already found are dropped.
      id = R.id.callsetting_much_private_photo;
      LinearLayout callsettingMuchPrivatePhoto = rootView.findViewById(id);
      if (callsettingMuchPrivatePhoto == null) {
        break missingId;
      }

      id = R.id.callsetting_much_shiping;
      ConstraintLayout callsettingMuchShiping = rootView.findViewById(id);
      if (callsettingMuchShiping == null) {
        break missingId;
      }

      id = R.id.callsetting_much_yuyin;
      LinearLayout callsettingMuchYuyin = rootView.findViewById(id);
      if (callsettingMuchYuyin == null) {
        break missingId;
      }

      id = R.id.callsetting_shiping_edit;
      EditText callsettingShipingEdit = rootView.findViewById(id);
      if (callsettingShipingEdit == null) {
        break missingId;
      }

      id = R.id.callsetting_yuyin_edit;
      EditText callsettingYuyinEdit = rootView.findViewById(id);
      if (callsettingYuyinEdit == null) {
        break missingId;
      }

      id = R.id.cl_wrz;
      ConstraintLayout clWrz = rootView.findViewById(id);
      if (clWrz == null) {
        break missingId;
      }

      id = R.id.ll_wrz;
      LinearLayout llWrz = rootView.findViewById(id);
      if (llWrz == null) {
        break missingId;
      }

      id = R.id.ll_yrz;
      LinearLayout llYrz = rootView.findViewById(id);
      if (llYrz == null) {
        break missingId;
      }

      id = R.id.private_photo_jia;
      ImageView privatePhotoJia = rootView.findViewById(id);
      if (privatePhotoJia == null) {
        break missingId;
      }

      id = R.id.private_photo_jian;
      ImageView privatePhotoJian = rootView.findViewById(id);
      if (privatePhotoJian == null) {
        break missingId;
      }

      id = R.id.private_photo_shiping_edit;
      EditText privatePhotoShipingEdit = rootView.findViewById(id);
      if (privatePhotoShipingEdit == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_defult_coin;
      TextView tvDefultCoin = rootView.findViewById(id);
      if (tvDefultCoin == null) {
        break missingId;
      }

      id = R.id.tv_go_renzhen;
      TextView tvGoRenzhen = rootView.findViewById(id);
      if (tvGoRenzhen == null) {
        break missingId;
      }

      id = R.id.tv_gone1;
      TextView tvGone1 = rootView.findViewById(id);
      if (tvGone1 == null) {
        break missingId;
      }

      id = R.id.tv_gone2;
      TextView tvGone2 = rootView.findViewById(id);
      if (tvGone2 == null) {
        break missingId;
      }

      id = R.id.tv_gone3;
      TextView tvGone3 = rootView.findViewById(id);
      if (tvGone3 == null) {
        break missingId;
      }

      id = R.id.viewg1;
      TextView viewg1 = rootView.findViewById(id);
      if (viewg1 == null) {
        break missingId;
      }

      id = R.id.viewg2;
      TextView viewg2 = rootView.findViewById(id);
      if (viewg2 == null) {
        break missingId;
      }

      id = R.id.yuyin_jia;
      ImageView yuyinJia = rootView.findViewById(id);
      if (yuyinJia == null) {
        break missingId;
      }

      id = R.id.yuyin_jian;
      ImageView yuyinJian = rootView.findViewById(id);
      if (yuyinJian == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException instead of the missing-view message.
      return new ActivityCallsettingBinding((LinearLayout) rootView, callsettingMuchPrivatePhoto,
          callsettingMuchShiping, callsettingMuchYuyin, callsettingShipingEdit,
          callsettingYuyinEdit, clWrz, llWrz, llYrz, privatePhotoJia, privatePhotoJian,
          privatePhotoShipingEdit, textView3, textView4, titleBack, titleRight, tvDefultCoin,
          tvGoRenzhen, tvGone1, tvGone2, tvGone3, viewg1, viewg2, yuyinJia, yuyinJian);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // names the view; it throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
