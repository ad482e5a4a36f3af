/*
 * Wraps the message_group_receive_template_private layout, whose LinearLayout root holds eighteen
 * required children: six text views, a button, a progress bar, four images and six nested
 * containers. Control flows from an inflate overload into bind, which looks each child up once in
 * a fixed order. bind either returns a fully populated binding or throws on the first absent id.
 * The resulting object keeps only final references, so it stays tied to the one tree it was bound
 * to, and getRoot returns that tree's root.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.emotion.HandyTextView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class MessageGroupReceiveTemplatePrivateBinding implements ViewBinding {
  /**
   * This is the same View object that was passed to bind, only cast to LinearLayout, and it is
   * handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eighteen child fields are final and public, and each is filled once by the private
   * constructor, which only bind calls after every lookup has succeeded; showing content from a
   * different tree needs a fresh bind.
   */
  @NonNull
  public final TextView chattingStatus;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final HandyTextView messageHtvStatus;

  @NonNull
  public final LinearLayout messageLayoutStatus;

  @NonNull
  public final Button msgAddBtn;

  @NonNull
  public final LinearLayout msgFaildLayout;

  @NonNull
  public final TextView msgNoticTv;

  @NonNull
  public final ProgressBar msgProgressBar;

  @NonNull
  public final TextView msgProgressBarText;

  @NonNull
  public final LinearLayout rightMarginView;

  @NonNull
  public final ImageView rightMessageIvLock;

  @NonNull
  public final RoundedImageView rightMessageIvPrivate;

  @NonNull
  public final CircularImageView rightMessageIvUserphoto;

  @NonNull
  public final LinearLayout rightMessageLayoutContentcontainer;

  @NonNull
  public final RelativeLayout rightMessageLayoutLeftcontainer;

  @NonNull
  public final LinearLayout rightMessageLayoutMessagecontainer;

  @NonNull
  public final TextView rightMessageTvLock;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor only stores references and checks nothing. The non-null guarantee for each
   * field comes from bind, its sole caller.
   */
  private MessageGroupReceiveTemplatePrivateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chattingStatus, @NonNull ImageView ivPlay,
      @NonNull HandyTextView messageHtvStatus, @NonNull LinearLayout messageLayoutStatus,
      @NonNull Button msgAddBtn, @NonNull LinearLayout msgFaildLayout,
      @NonNull TextView msgNoticTv, @NonNull ProgressBar msgProgressBar,
      @NonNull TextView msgProgressBarText, @NonNull LinearLayout rightMarginView,
      @NonNull ImageView rightMessageIvLock, @NonNull RoundedImageView rightMessageIvPrivate,
      @NonNull CircularImageView rightMessageIvUserphoto,
      @NonNull LinearLayout rightMessageLayoutContentcontainer,
      @NonNull RelativeLayout rightMessageLayoutLeftcontainer,
      @NonNull LinearLayout rightMessageLayoutMessagecontainer,
      @NonNull TextView rightMessageTvLock, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.chattingStatus = chattingStatus;
    this.ivPlay = ivPlay;
    this.messageHtvStatus = messageHtvStatus;
    this.messageLayoutStatus = messageLayoutStatus;
    this.msgAddBtn = msgAddBtn;
    this.msgFaildLayout = msgFaildLayout;
    this.msgNoticTv = msgNoticTv;
    this.msgProgressBar = msgProgressBar;
    this.msgProgressBarText = msgProgressBarText;
    this.rightMarginView = rightMarginView;
    this.rightMessageIvLock = rightMessageIvLock;
    this.rightMessageIvPrivate = rightMessageIvPrivate;
    this.rightMessageIvUserphoto = rightMessageIvUserphoto;
    this.rightMessageLayoutContentcontainer = rightMessageLayoutContentcontainer;
    this.rightMessageLayoutLeftcontainer = rightMessageLayoutLeftcontainer;
    this.rightMessageLayoutMessagecontainer = rightMessageLayoutMessagecontainer;
    this.rightMessageTvLock = rightMessageTvLock;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageGroupReceiveTemplatePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and
    // carries no layout parameters built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageGroupReceiveTemplatePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only decides the layout parameters
    // built for the root, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.message_group_receive_template_private, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root is attached before bind runs, so a failing bind still leaves
    // it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGroupReceiveTemplatePrivateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null ends the whole block. For
      // example, if both iv_play and tv_status are absent, the message names only iv_play, and the
      // later ids are never searched.
      id = R.id.chatting_status;
      TextView chattingStatus = rootView.findViewById(id);
      if (chattingStatus == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.message_htv_status;
      HandyTextView messageHtvStatus = rootView.findViewById(id);
      if (messageHtvStatus == null) {
        break missingId;
      }

      id = R.id.message_layout_status;
      LinearLayout messageLayoutStatus = rootView.findViewById(id);
      if (messageLayoutStatus == null) {
        break missingId;
      }

      id = R.id.msg_add_btn;
      Button msgAddBtn = rootView.findViewById(id);
      if (msgAddBtn == null) {
        break missingId;
      }

      id = R.id.msg_faild_layout;
      LinearLayout msgFaildLayout = rootView.findViewById(id);
      if (msgFaildLayout == null) {
        break missingId;
      }

      id = R.id.msg_notic_tv;
      TextView msgNoticTv = rootView.findViewById(id);
      if (msgNoticTv == null) {
        break missingId;
      }

      id = R.id.msg_progress_Bar;
      ProgressBar msgProgressBar = rootView.findViewById(id);
      if (msgProgressBar == null) {
        break missingId;
      }

      id = R.id.msg_progress_Bar_text;
      TextView msgProgressBarText = rootView.findViewById(id);
      if (msgProgressBarText == null) {
        break missingId;
      }

      id = R.id.right_margin_view;
      LinearLayout rightMarginView = rootView.findViewById(id);
      if (rightMarginView == null) {
        break missingId;
      }

      id = R.id.right_message_iv_lock;
      ImageView rightMessageIvLock = rootView.findViewById(id);
      if (rightMessageIvLock == null) {
        break missingId;
      }

      id = R.id.right_message_iv_private;
      // findViewById is generic, so this assignment casts implicitly: a view with this id but a
      // different class throws ClassCastException here rather than taking the missing-id path.
      RoundedImageView rightMessageIvPrivate = rootView.findViewById(id);
      if (rightMessageIvPrivate == null) {
        break missingId;
      }

      id = R.id.right_message_iv_userphoto;
      CircularImageView rightMessageIvUserphoto = rootView.findViewById(id);
      if (rightMessageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.right_message_layout_contentcontainer;
      LinearLayout rightMessageLayoutContentcontainer = rootView.findViewById(id);
      if (rightMessageLayoutContentcontainer == null) {
        break missingId;
      }

      id = R.id.right_message_layout_leftcontainer;
      RelativeLayout rightMessageLayoutLeftcontainer = rootView.findViewById(id);
      if (rightMessageLayoutLeftcontainer == null) {
        break missingId;
      }

      id = R.id.right_message_layout_messagecontainer;
      LinearLayout rightMessageLayoutMessagecontainer = rootView.findViewById(id);
      if (rightMessageLayoutMessagecontainer == null) {
        break missingId;
      }

      id = R.id.right_message_tv_lock;
      TextView rightMessageTvLock = rootView.findViewById(id);
      if (rightMessageTvLock == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The cast then requires the root
      // itself to be a LinearLayout, or it throws ClassCastException.
      return new MessageGroupReceiveTemplatePrivateBinding((LinearLayout) rootView, chattingStatus,
          ivPlay, messageHtvStatus, messageLayoutStatus, msgAddBtn, msgFaildLayout, msgNoticTv,
          msgProgressBar, msgProgressBarText, rightMarginView, rightMessageIvLock,
          rightMessageIvPrivate, rightMessageIvUserphoto, rightMessageLayoutContentcontainer,
          rightMessageLayoutLeftcontainer, rightMessageLayoutMessagecontainer, rightMessageTvLock,
          tvStatus);
    }
    // Only reached through a break, so id is the id of the first missing view, and getResourceName
    // gives its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
