/*
 * Binds the fragment_mine_two layout to typed references for a ConstraintLayout screen. The screen
 * holds text fields, image views, two SwitchButton toggles, a ScrollView and many LinearLayout
 * rows. inflate builds the tree detached, optionally adds it to a parent, then hands the root to
 * bind. bind looks up all forty-two child views by id in one fixed order and passes them, with the
 * root cast to ConstraintLayout, to the private constructor. The first id that cannot be found
 * stops the walk and becomes the message of a NullPointerException, so a binding either has every
 * field set or is never created.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.SwitchButton;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class FragmentMineTwoBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, held apart from the forty-two child lookups. Its type
   * is fixed by the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by the id cl_top, distinct from the root even though both
   * share the same class.
   */
  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing. Moving it at runtime
   * shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivRenzheng;

  @NonNull
  public final ImageView ivVip;

  /**
   * SwitchButton is the app's own widget class. This binding only holds the reference and sets no
   * state or listener on it.
   */
  @NonNull
  public final SwitchButton mineBacklive;

  @NonNull
  public final ConstraintLayout mineClControl;

  @NonNull
  public final TextView mineDetail;

  @NonNull
  public final LinearLayout mineGuard;

  /**
   * RoundedImageView comes from the shapeimageview library. The layout element under mine_i_head
   * must be that class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final RoundedImageView mineIHead;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final FrameLayout mineLevel;

  @NonNull
  public final LinearLayout mineLlAbout;

  @NonNull
  public final LinearLayout mineLlAlbum;

  @NonNull
  public final LinearLayout mineLlAppraise;

  @NonNull
  public final LinearLayout mineLlBacklive;

  @NonNull
  public final LinearLayout mineLlChongzhi;

  @NonNull
  public final LinearLayout mineLlDynamic;

  @NonNull
  public final LinearLayout mineLlExit;

  @NonNull
  public final LinearLayout mineLlFootprint;

  @NonNull
  public final LinearLayout mineLlGift;

  @NonNull
  public final LinearLayout mineLlGongzhonghao;

  @NonNull
  public final LinearLayout mineLlIcamera;

  /**
   * Unlike most mine_ll_ fields, this is an ImageView, so it has no child views. The text beside
   * it is a separate TextView, mine_ll_kefu_tv, looked up by its own id.
   */
  @NonNull
  public final ImageView mineLlKefu;

  @NonNull
  public final TextView mineLlKefuTv;

  /**
   * Held as a plain View, so only View methods are available without a cast, and any element class
   * in the layout satisfies the lookup.
   */
  @NonNull
  public final View mineLlMyshare;

  @NonNull
  public final LinearLayout mineLlTask;

  @NonNull
  public final LinearLayout mineLlTestvideo;

  @NonNull
  public final LinearLayout mineLlVideoMoney;

  @NonNull
  public final LinearLayout mineLlVideoRenzheng;

  /**
   * Also a plain View, like mineLlMyshare. Code needing a more specific type must cast it and will
   * fail at runtime if the layout element differs.
   */
  @NonNull
  public final View mineLlVip;

  /**
   * Another ImageView carrying the mine_ll_ prefix, like mineLlKefu. Treating it as a row
   * container will not compile against this field.
   */
  @NonNull
  public final ImageView mineLlWallet;

  @NonNull
  public final LinearLayout mineLlYijianfenkui;

  @NonNull
  public final LinearLayout mineLlZhendong;

  @NonNull
  public final TextView mineTAge;

  @NonNull
  public final TextView mineTCity;

  @NonNull
  public final TextView mineTName;

  /**
   * The second SwitchButton, found under the mixed-case id mine_tglSound. The R field name must
   * match the layout id exactly, case included.
   */
  @NonNull
  public final SwitchButton mineTglSound;

  /**
   * Android's ScrollView allows only one direct child, so layout edits that add content inside it
   * must go within that child.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvCaomeiYue;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView viewTopBg;

  /**
   * Private, so instances come only from bind, which guarantees that all 43 arguments are
   * non-null. Parameter order must match the call in bind exactly; swapping two arguments of the
   * same type, such as two LinearLayouts, still compiles but binds the wrong views.
   */
  private FragmentMineTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull Guideline guideline, @NonNull ImageView ivRenzheng,
      @NonNull ImageView ivVip, @NonNull SwitchButton mineBacklive,
      @NonNull ConstraintLayout mineClControl, @NonNull TextView mineDetail,
      @NonNull LinearLayout mineGuard, @NonNull RoundedImageView mineIHead,
      @NonNull TextView mineId, @NonNull FrameLayout mineLevel, @NonNull LinearLayout mineLlAbout,
      @NonNull LinearLayout mineLlAlbum, @NonNull LinearLayout mineLlAppraise,
      @NonNull LinearLayout mineLlBacklive, @NonNull LinearLayout mineLlChongzhi,
      @NonNull LinearLayout mineLlDynamic, @NonNull LinearLayout mineLlExit,
      @NonNull LinearLayout mineLlFootprint, @NonNull LinearLayout mineLlGift,
      @NonNull LinearLayout mineLlGongzhonghao, @NonNull LinearLayout mineLlIcamera,
      @NonNull ImageView mineLlKefu, @NonNull TextView mineLlKefuTv, @NonNull View mineLlMyshare,
      @NonNull LinearLayout mineLlTask, @NonNull LinearLayout mineLlTestvideo,
      @NonNull LinearLayout mineLlVideoMoney, @NonNull LinearLayout mineLlVideoRenzheng,
      @NonNull View mineLlVip, @NonNull ImageView mineLlWallet,
      @NonNull LinearLayout mineLlYijianfenkui, @NonNull LinearLayout mineLlZhendong,
      @NonNull TextView mineTAge, @NonNull TextView mineTCity, @NonNull TextView mineTName,
      @NonNull SwitchButton mineTglSound, @NonNull ScrollView scrollview,
      @NonNull TextView tvCaomeiYue, @NonNull TextView tvLevel, @NonNull TextView tvVersion,
      @NonNull ImageView viewTopBg) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.guideline = guideline;
    this.ivRenzheng = ivRenzheng;
    this.ivVip = ivVip;
    this.mineBacklive = mineBacklive;
    this.mineClControl = mineClControl;
    this.mineDetail = mineDetail;
    this.mineGuard = mineGuard;
    this.mineIHead = mineIHead;
    this.mineId = mineId;
    this.mineLevel = mineLevel;
    this.mineLlAbout = mineLlAbout;
    this.mineLlAlbum = mineLlAlbum;
    this.mineLlAppraise = mineLlAppraise;
    this.mineLlBacklive = mineLlBacklive;
    this.mineLlChongzhi = mineLlChongzhi;
    this.mineLlDynamic = mineLlDynamic;
    this.mineLlExit = mineLlExit;
    this.mineLlFootprint = mineLlFootprint;
    this.mineLlGift = mineLlGift;
    this.mineLlGongzhonghao = mineLlGongzhonghao;
    this.mineLlIcamera = mineLlIcamera;
    this.mineLlKefu = mineLlKefu;
    this.mineLlKefuTv = mineLlKefuTv;
    this.mineLlMyshare = mineLlMyshare;
    this.mineLlTask = mineLlTask;
    this.mineLlTestvideo = mineLlTestvideo;
    this.mineLlVideoMoney = mineLlVideoMoney;
    this.mineLlVideoRenzheng = mineLlVideoRenzheng;
    this.mineLlVip = mineLlVip;
    this.mineLlWallet = mineLlWallet;
    this.mineLlYijianfenkui = mineLlYijianfenkui;
    this.mineLlZhendong = mineLlZhendong;
    this.mineTAge = mineTAge;
    this.mineTCity = mineTCity;
    this.mineTName = mineTName;
    this.mineTglSound = mineTglSound;
    this.scrollview = scrollview;
    this.tvCaomeiYue = tvCaomeiYue;
    this.tvLevel = tvLevel;
    this.tvVersion = tvVersion;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
    // ConstraintLayout methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMineTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets layout params only from its own XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the ConstraintLayout root rather than the
    // parent. When a parent is given, it only supplies the rules for building layout params.
    View root = inflater.inflate(R.layout.fragment_mine_two, parent, false);
    // A true attachToParent with a null parent throws at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, but findViewById searches only the inflated subtree, so the
    // parent's other children never satisfy a lookup.
    return bind(root);
  }

  @NonNull
  public static FragmentMineTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order. If cl_top and view_top_bg are both absent, the error names
      // cl_top because it is checked first, and nothing after it is looked up.
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_renzheng;
      ImageView ivRenzheng = rootView.findViewById(id);
      if (ivRenzheng == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // findViewById returns the declared type by unchecked cast, so an element of another class
      // under this id throws ClassCastException here instead of the missing-view error.
      id = R.id.mine_backlive;
      SwitchButton mineBacklive = rootView.findViewById(id);
      if (mineBacklive == null) {
        break missingId;
      }

      id = R.id.mine_cl_control;
      ConstraintLayout mineClControl = rootView.findViewById(id);
      if (mineClControl == null) {
        break missingId;
      }

      id = R.id.mine_detail;
      TextView mineDetail = rootView.findViewById(id);
      if (mineDetail == null) {
        break missingId;
      }

      id = R.id.mine_guard;
      LinearLayout mineGuard = rootView.findViewById(id);
      if (mineGuard == null) {
        break missingId;
      }

      id = R.id.mine_i_head;
      RoundedImageView mineIHead = rootView.findViewById(id);
      if (mineIHead == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = rootView.findViewById(id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_level;
      FrameLayout mineLevel = rootView.findViewById(id);
      if (mineLevel == null) {
        break missingId;
      }

      id = R.id.mine_ll_about;
      LinearLayout mineLlAbout = rootView.findViewById(id);
      if (mineLlAbout == null) {
        break missingId;
      }

      id = R.id.mine_ll_album;
      LinearLayout mineLlAlbum = rootView.findViewById(id);
      if (mineLlAlbum == null) {
        break missingId;
      }

      id = R.id.mine_ll_appraise;
      LinearLayout mineLlAppraise = rootView.findViewById(id);
      if (mineLlAppraise == null) {
        break missingId;
      }

      id = R.id.mine_ll_backlive;
      LinearLayout mineLlBacklive = rootView.findViewById(id);
      if (mineLlBacklive == null) {
        break missingId;
      }

      id = R.id.mine_ll_chongzhi;
      LinearLayout mineLlChongzhi = rootView.findViewById(id);
      if (mineLlChongzhi == null) {
        break missingId;
      }

      id = R.id.mine_ll_dynamic;
      LinearLayout mineLlDynamic = rootView.findViewById(id);
      if (mineLlDynamic == null) {
        break missingId;
      }

      id = R.id.mine_ll_exit;
      LinearLayout mineLlExit = rootView.findViewById(id);
      if (mineLlExit == null) {
        break missingId;
      }

      id = R.id.mine_ll_footprint;
      LinearLayout mineLlFootprint = rootView.findViewById(id);
      if (mineLlFootprint == null) {
        break missingId;
      }

      id = R.id.mine_ll_gift;
      LinearLayout mineLlGift = rootView.findViewById(id);
      if (mineLlGift == null) {
        break missingId;
      }

      id = R.id.mine_ll_gongzhonghao;
      LinearLayout mineLlGongzhonghao = rootView.findViewById(id);
      if (mineLlGongzhonghao == null) {
        break missingId;
      }

      id = R.id.mine_ll_icamera;
      LinearLayout mineLlIcamera = rootView.findViewById(id);
      if (mineLlIcamera == null) {
        break missingId;
      }

      id = R.id.mine_ll_kefu;
      ImageView mineLlKefu = rootView.findViewById(id);
      if (mineLlKefu == null) {
        break missingId;
      }

      id = R.id.mine_ll_kefu_tv;
      TextView mineLlKefuTv = rootView.findViewById(id);
      if (mineLlKefuTv == null) {
        break missingId;
      }

      id = R.id.mine_ll_myshare;
      // A plain View lookup only tests that the id is present, never the element's class.
      View mineLlMyshare = rootView.findViewById(id);
      if (mineLlMyshare == null) {
        break missingId;
      }

      id = R.id.mine_ll_task;
      LinearLayout mineLlTask = rootView.findViewById(id);
      if (mineLlTask == null) {
        break missingId;
      }

      id = R.id.mine_ll_testvideo;
      LinearLayout mineLlTestvideo = rootView.findViewById(id);
      if (mineLlTestvideo == null) {
        break missingId;
      }

      id = R.id.mine_ll_video_money;
      LinearLayout mineLlVideoMoney = rootView.findViewById(id);
      if (mineLlVideoMoney == null) {
        break missingId;
      }

      id = R.id.mine_ll_video_renzheng;
      LinearLayout mineLlVideoRenzheng = rootView.findViewById(id);
      if (mineLlVideoRenzheng == null) {
        break missingId;
      }

      id = R.id.mine_ll_vip;
      // Same presence-only check as mine_ll_myshare, since the local is a plain View.
      View mineLlVip = rootView.findViewById(id);
      if (mineLlVip == null) {
        break missingId;
      }

      id = R.id.mine_ll_wallet;
      ImageView mineLlWallet = rootView.findViewById(id);
      if (mineLlWallet == null) {
        break missingId;
      }

      id = R.id.mine_ll_yijianfenkui;
      LinearLayout mineLlYijianfenkui = rootView.findViewById(id);
      if (mineLlYijianfenkui == null) {
        break missingId;
      }

      id = R.id.mine_ll_zhendong;
      LinearLayout mineLlZhendong = rootView.findViewById(id);
      if (mineLlZhendong == null) {
        break missingId;
      }

      id = R.id.mine_t_age;
      TextView mineTAge = rootView.findViewById(id);
      if (mineTAge == null) {
        break missingId;
      }

      id = R.id.mine_t_city;
      TextView mineTCity = rootView.findViewById(id);
      if (mineTCity == null) {
        break missingId;
      }

      id = R.id.mine_t_name;
      TextView mineTName = rootView.findViewById(id);
      if (mineTName == null) {
        break missingId;
      }

      id = R.id.mine_tglSound;
      // A null here means the layout has no view with the id mine_tglSound under the root, not
      // that the switch is off.
      SwitchButton mineTglSound = rootView.findViewById(id);
      if (mineTglSound == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_caomei_yue;
      TextView tvCaomeiYue = rootView.findViewById(id);
      if (tvCaomeiYue == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      ImageView viewTopBg = rootView.findViewById(id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only after all forty-two lookups found a view. The cast throws ClassCastException
      // if the layout's root element is not a ConstraintLayout.
      return new FragmentMineTwoBinding((ConstraintLayout) rootView, clTop, guideline, ivRenzheng,
          ivVip, mineBacklive, mineClControl, mineDetail, mineGuard, mineIHead, mineId, mineLevel,
          mineLlAbout, mineLlAlbum, mineLlAppraise, mineLlBacklive, mineLlChongzhi, mineLlDynamic,
          mineLlExit, mineLlFootprint, mineLlGift, mineLlGongzhonghao, mineLlIcamera, mineLlKefu,
          mineLlKefuTv, mineLlMyshare, mineLlTask, mineLlTestvideo, mineLlVideoMoney,
          mineLlVideoRenzheng, mineLlVip, mineLlWallet, mineLlYijianfenkui, mineLlZhendong,
          mineTAge, mineTCity, mineTName, mineTglSound, scrollview, tvCaomeiYue, tvLevel,
          tvVersion, viewTopBg);
    }
    // getResourceName returns the package:type/entry form, so with only tv_version missing, the
    // message ends in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
