/*
 * Binds message_group_liwu_send, a ConstraintLayout row with seven typed children: status text,
 * gift image, circular user photo, HandyTextView timestamp, progress bar, content text and a plain
 * view. It has the same ids as the receive row apart from tv_seekreward. Either inflate overload
 * ends in bind. bind checks all seven lookups before building the immutable binding and throws a
 * NullPointerException naming the first id that is absent.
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

public final class MessageGroupLiwuSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chattingStatus;

  @NonNull
  public final ImageView ivGift;

  /**
   * CircularImageView and HandyTextView are concrete types, so bind's typed lookups throw
   * ClassCastException if the layout uses other classes under these ids.
   */
  @NonNull
  public final CircularImageView messageIvUserphoto;

  @NonNull
  public final HandyTextView messageTimestampHtvTime;

  @NonNull
  public final ProgressBar msgProgressBar;

  @NonNull
  public final TextView tvContentSeekreward;

  /**
   * Declared as plain View, so any widget type under the view id satisfies bind.
   */
  @NonNull
  public final View view;

  private MessageGroupLiwuSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chattingStatus, @NonNull ImageView ivGift,
      @NonNull CircularImageView messageIvUserphoto,
      @NonNull HandyTextView messageTimestampHtvTime, @NonNull ProgressBar msgProgressBar,
      @NonNull TextView tvContentSeekreward, @NonNull View view) {
    this.rootView = rootView;
    this.chattingStatus = chattingStatus;
    this.ivGift = ivGift;
    this.messageIvUserphoto = messageIvUserphoto;
    this.messageTimestampHtvTime = messageTimestampHtvTime;
    this.msgProgressBar = msgProgressBar;
    this.tvContentSeekreward = tvContentSeekreward;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageGroupLiwuSendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageGroupLiwuSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params. The addView below is the only attach step,
    // and with attachToParent set to true it needs a non-null parent.
    View root = inflater.inflate(R.layout.message_group_liwu_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGroupLiwuSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in order, and the first null stops them. For example, if
    // msg_progress_Bar is absent, the four lookups before it succeed, and the break keeps id set
    // to msg_progress_Bar.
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

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new MessageGroupLiwuSendBinding((ConstraintLayout) rootView, chattingStatus, ivGift,
          messageIvUserphoto, messageTimestampHtvTime, msgProgressBar, tvContentSeekreward, view);
    }
    // The id left by the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
