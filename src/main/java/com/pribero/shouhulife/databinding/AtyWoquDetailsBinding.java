/*
 * Holds typed references to the views of the aty_woqu_details layout, so callers need not look
 * views up themselves. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up
 * twenty-five child IDs in a fixed order and stops at the first one that is absent, so every
 * instance it returns has all of its fields set. The root must be a ConstraintLayout, and it backs
 * both getRoot and the mainLayout field.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribero.mylibrary.widget.RatingBar;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.YDBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class AtyWoquDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object as mainLayout; it is private, so callers reach
   * it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView detailMessage;

  @NonNull
  public final ImageView detailShipin;

  @NonNull
  public final ImageView ivLiveStatusBlack;

  /**
   * Not found by ID: bind assigns the root view itself here, so mainLayout and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvTabDt;

  @NonNull
  public final TextView tvTabDtVideo;

  @NonNull
  public final TextView tvTabUserInfo;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userJiage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userType;

  @NonNull
  public final ImageView userVip;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ImageView yudaoCare;

  @NonNull
  public final TextView yudaoCity;

  @NonNull
  public final ImageView yudaoHead;

  /**
   * Typed as the app's YDBanner, so the view under yudao_photo must be that class or a subclass,
   * or the assignment in bind throws ClassCastException; yudaoRating1 likewise must be the
   * mylibrary RatingBar.
   */
  @NonNull
  public final YDBanner yudaoPhoto;

  @NonNull
  public final RatingBar yudaoRating1;

  /**
   * Private, so instances come only from bind, which has already found every view; the constructor
   * only stores references.
   */
  private AtyWoquDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView barTitle, @NonNull ConstraintLayout bottomLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView detailMessage,
      @NonNull ImageView detailShipin, @NonNull ImageView ivLiveStatusBlack,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvLive, @NonNull TextView tvTabDt,
      @NonNull TextView tvTabDtVideo, @NonNull TextView tvTabUserInfo, @NonNull TextView userAge,
      @NonNull TextView userId, @NonNull TextView userJiage, @NonNull TextView userName,
      @NonNull ImageView userType, @NonNull ImageView userVip, @NonNull ViewPager viewpager,
      @NonNull ImageView yudaoCare, @NonNull TextView yudaoCity, @NonNull ImageView yudaoHead,
      @NonNull YDBanner yudaoPhoto, @NonNull RatingBar yudaoRating1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barTitle = barTitle;
    this.bottomLayout = bottomLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.detailMessage = detailMessage;
    this.detailShipin = detailShipin;
    this.ivLiveStatusBlack = ivLiveStatusBlack;
    this.mainLayout = mainLayout;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.tvLive = tvLive;
    this.tvTabDt = tvTabDt;
    this.tvTabDtVideo = tvTabDtVideo;
    this.tvTabUserInfo = tvTabUserInfo;
    this.userAge = userAge;
    this.userId = userId;
    this.userJiage = userJiage;
    this.userName = userName;
    this.userType = userType;
    this.userVip = userVip;
    this.viewpager = viewpager;
    this.yudaoCare = yudaoCare;
    this.yudaoCity = yudaoCity;
    this.yudaoHead = yudaoHead;
    this.yudaoPhoto = yudaoPhoto;
    this.yudaoRating1 = yudaoRating1;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height attributes get no
   * LayoutParams from a container until the caller attaches the root somewhere.
   */
  @NonNull
  public static AtyWoquDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyWoquDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.aty_woqu_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required ID fails while inflating
    // rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static AtyWoquDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A break anywhere in this labeled block skips the return and falls through to the exception.
    // Lookups run in this order, so if both bar_title and toolbar are absent, the message names
    // bar_title.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bar_title;
      TextView barTitle = rootView.findViewById(id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.detail_message;
      ImageView detailMessage = rootView.findViewById(id);
      if (detailMessage == null) {
        break missingId;
      }

      id = R.id.detail_shipin;
      ImageView detailShipin = rootView.findViewById(id);
      if (detailShipin == null) {
        break missingId;
      }

      id = R.id.iv_live_status_black;
      ImageView ivLiveStatusBlack = rootView.findViewById(id);
      if (ivLiveStatusBlack == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException once the first seven IDs are found, even if a later ID
      // is missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_tab_dt;
      TextView tvTabDt = rootView.findViewById(id);
      if (tvTabDt == null) {
        break missingId;
      }

      id = R.id.tv_tab_dt_video;
      TextView tvTabDtVideo = rootView.findViewById(id);
      if (tvTabDtVideo == null) {
        break missingId;
      }

      id = R.id.tv_tab_user_info;
      TextView tvTabUserInfo = rootView.findViewById(id);
      if (tvTabUserInfo == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = rootView.findViewById(id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_jiage;
      TextView userJiage = rootView.findViewById(id);
      if (userJiage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_type;
      ImageView userType = rootView.findViewById(id);
      if (userType == null) {
        break missingId;
      }

      id = R.id.user_vip;
      ImageView userVip = rootView.findViewById(id);
      if (userVip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.yudao_care;
      ImageView yudaoCare = rootView.findViewById(id);
      if (yudaoCare == null) {
        break missingId;
      }

      id = R.id.yudao_city;
      TextView yudaoCity = rootView.findViewById(id);
      if (yudaoCity == null) {
        break missingId;
      }

      id = R.id.yudao_head;
      ImageView yudaoHead = rootView.findViewById(id);
      if (yudaoHead == null) {
        break missingId;
      }

      id = R.id.yudao_photo;
      YDBanner yudaoPhoto = rootView.findViewById(id);
      if (yudaoPhoto == null) {
        break missingId;
      }

      id = R.id.yudao_rating1;
      RatingBar yudaoRating1 = rootView.findViewById(id);
      if (yudaoRating1 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; rootView is cast again to fill the
      // private root field.
      return new AtyWoquDetailsBinding((ConstraintLayout) rootView, appBar, barTitle, bottomLayout,
          collapsingToolbarLayout, detailMessage, detailShipin, ivLiveStatusBlack, mainLayout,
          titleLayout, toolbar, tvLive, tvTabDt, tvTabDtVideo, tvTabUserInfo, userAge, userId,
          userJiage, userName, userType, userVip, viewpager, yudaoCare, yudaoCity, yudaoHead,
          yudaoPhoto, yudaoRating1);
    }
    // Turns the numeric ID into its full resource name for the message; for example, if
    // title_layout was the one not found, this gives com.pribero.shouhulife:id/title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as a NullPointerException, so code that wants to catch it
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
