/*
 * Binds layout_content: a ConstraintLayout root with twelve typed children, including a
 * HomeViewPager, a RoundedImageView, a ProgressBar, five text views, two image views and two plain
 * views. inflate produces the tree and bind fills every field in a single pass. No field can be
 * null after construction. A binding is obtained only after all twelve lookups succeed, and
 * otherwise a NullPointerException names the first id that was not found.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.HomeViewPager;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class LayoutContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * homePager is typed as the project's HomeViewPager. A view under home_pager that is not that
   * class makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final HomeViewPager homePager;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivPipei;

  /**
   * mHsv and viewTop are declared as plain View, so bind accepts any widget type under these ids.
   */
  @NonNull
  public final View mHsv;

  @NonNull
  public final ProgressBar pbPeiwan;

  @NonNull
  public final TextView tabFind;

  @NonNull
  public final TextView tabMessage;

  @NonNull
  public final TextView tabMine;

  @NonNull
  public final TextView tabYudao;

  @NonNull
  public final TextView tvPipei;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ImageView voiceMessageIvMsgimage;

  /**
   * Twelve children plus the root are passed positionally, so their order must match the field
   * list. Two neighbouring arguments of the same type, such as the tab text views, would swap
   * silently.
   */
  private LayoutContentBinding(@NonNull ConstraintLayout rootView, @NonNull HomeViewPager homePager,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivPipei, @NonNull View mHsv,
      @NonNull ProgressBar pbPeiwan, @NonNull TextView tabFind, @NonNull TextView tabMessage,
      @NonNull TextView tabMine, @NonNull TextView tabYudao, @NonNull TextView tvPipei,
      @NonNull View viewTop, @NonNull ImageView voiceMessageIvMsgimage) {
    this.rootView = rootView;
    this.homePager = homePager;
    this.ivHead = ivHead;
    this.ivPipei = ivPipei;
    this.mHsv = mHsv;
    this.pbPeiwan = pbPeiwan;
    this.tabFind = tabFind;
    this.tabMessage = tabMessage;
    this.tabMine = tabMine;
    this.tabYudao = tabYudao;
    this.tvPipei = tvPipei;
    this.viewTop = viewTop;
    this.voiceMessageIvMsgimage = voiceMessageIvMsgimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params, and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by the separate
    // addView below, which dereferences parent.
    View root = inflater.inflate(R.layout.layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break always carries the id that failed. For
    // example, a layout that lacks tab_message fails after five successful lookups, and the
    // exception reports tab_message.
    missingId: {
      id = R.id.home_pager;
      // The lookup searches the whole subtree under rootView. The ids are resolved only within
      // this tree, so other layouts can reuse names such as iv_head or view_top without clashing
      // here.
      HomeViewPager homePager = rootView.findViewById(id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_pipei;
      ImageView ivPipei = rootView.findViewById(id);
      if (ivPipei == null) {
        break missingId;
      }

      id = R.id.mHsv;
      View mHsv = rootView.findViewById(id);
      if (mHsv == null) {
        break missingId;
      }

      id = R.id.pb_peiwan;
      ProgressBar pbPeiwan = rootView.findViewById(id);
      if (pbPeiwan == null) {
        break missingId;
      }

      id = R.id.tab_find;
      TextView tabFind = rootView.findViewById(id);
      if (tabFind == null) {
        break missingId;
      }

      id = R.id.tab_message;
      TextView tabMessage = rootView.findViewById(id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      TextView tabMine = rootView.findViewById(id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tab_yudao;
      TextView tabYudao = rootView.findViewById(id);
      if (tabYudao == null) {
        break missingId;
      }

      id = R.id.tv_pipei;
      TextView tvPipei = rootView.findViewById(id);
      if (tvPipei == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.voice_message_iv_msgimage;
      ImageView voiceMessageIvMsgimage = rootView.findViewById(id);
      if (voiceMessageIvMsgimage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before any binding exists.
      return new LayoutContentBinding((ConstraintLayout) rootView, homePager, ivHead, ivPipei, mHsv,
          pbPeiwan, tabFind, tabMessage, tabMine, tabYudao, tvPipei, viewTop,
          voiceMessageIvMsgimage);
    }
    // This line is reached only by a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
