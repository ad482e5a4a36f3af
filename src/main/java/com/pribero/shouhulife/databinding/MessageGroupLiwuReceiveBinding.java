/*
 * Binds message_group_liwu_receive, a ConstraintLayout row with eight typed children: text views,
 * a gift image, a circular user photo, a HandyTextView, a progress bar and a plain view. It uses
 * the same ids as MessageGroupLiwuSendBinding, plus tv_seekreward, so code that fills both rows
 * can share most of its logic. inflate feeds bind, and bind either returns a complete binding or
 * throws, naming the first absent id.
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
import com.pribero.shouhulife.widget.emotion.HandyTextView;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class MessageGroupLiwuReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chattingStatus;

  @NonNull
  public final ImageView ivGift;

  /**
   * messageIvUserphoto has the library CircularImageView type, and messageTimestampHtvTime has the
   * project's HandyTextView type. A view of another class under these ids makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircularImageView messageIvUserphoto;

  @NonNull
  public final HandyTextView messageTimestampHtvTime;

  @NonNull
  public final ProgressBar msgProgressBar;

  @NonNull
  public final TextView tvContentSeekreward;

  @NonNull
  public final TextView tvSeekreward;

  /**
   * The field named view is typed as plain View, so any widget under the view id is accepted.
   */
  @NonNull
  public final View view;

  private MessageGroupLiwuReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chattingStatus, @NonNull ImageView ivGift,
      @NonNull CircularImageView messageIvUserphoto,
      @NonNull HandyTextView messageTimestampHtvTime, @NonNull ProgressBar msgProgressBar,
      @NonNull TextView tvContentSeekreward, @NonNull TextView tvSeekreward, @NonNull View view) {
    this.rootView = rootView;
    this.chattingStatus = chattingStatus;
    this.ivGift = ivGift;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageTimestampHtvTime = messageTimestampHtvTime;
    this.msgProgressBar = msgProgressBar;
    this.tvContentSeekreward = tvContentSeekreward;
    this.tvSeekreward = tvSeekreward;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageGroupLiwuReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageGroupLiwuReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only resolves layout params. The root is attached only by the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.message_group_liwu_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGroupLiwuReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, and id is updated before each one. For example, a layout
    // that lacks tv_seekreward passes the first six lookups and then breaks with id set to
    // tv_seekreward.
    missingId: {
      id = R.id.chatting_status;
      TextView chattingStatus = rootView.findViewById(id);
      if (chattingStatus == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.message_iv_userphoto;
      CircularImageView messageIvUserphoto = rootView.findViewById(id);
      if (messageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.message_timestamp_htv_time;
      HandyTextView messageTimestampHtvTime = rootView.findViewById(id);
      if (messageTimestampHtvTime == null) {
        break missingId;
      }

      // The constant is used exactly as written, with a capital B, so the layout's id must match
      // that spelling.
      id = R.id.msg_progress_Bar;
      ProgressBar msgProgressBar = rootView.findViewById(id);
      if (msgProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_content_seekreward;
      TextView tvContentSeekreward = rootView.findViewById(id);
      if (tvContentSeekreward == null) {
        break missingId;
      }

      id = R.id.tv_seekreward;
      TextView tvSeekreward = rootView.findViewById(id);
      if (tvSeekreward == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new MessageGroupLiwuReceiveBinding((ConstraintLayout) rootView, chattingStatus, ivGift,
          messageIvUserphoto, messageTimestampHtvTime, msgProgressBar, tvContentSeekreward,
          tvSeekreward, view);
    }
    // Only a break reaches this line, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
