/*
 * Wraps the message_group_receive_private_tips layout so callers get typed references to its
 * ConstraintLayout root, a circular image, a HandyTextView and a TextView instead of looking each
 * one up by id. Both inflate overloads build the view tree and pass it to bind, which resolves the
 * three children once and fails at once if any is absent. bind also accepts a tree inflated
 * elsewhere.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.emotion.HandyTextView;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class MessageGroupReceivePrivateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView leftMessageIvUserphoto;

  @NonNull
  public final HandyTextView messageTimestampHtvTime;

  @NonNull
  public final TextView tvPrivatetips;

  private MessageGroupReceivePrivateTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView leftMessageIvUserphoto,
      @NonNull HandyTextView messageTimestampHtvTime, @NonNull TextView tvPrivatetips) {
    this.rootView = rootView;
    this.leftMessageIvUserphoto = leftMessageIvUserphoto;
    this.messageTimestampHtvTime = messageTimestampHtvTime;
    this.tvPrivatetips = tvPrivatetips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageGroupReceivePrivateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageGroupReceivePrivateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only lets it build fitting layout
    // parameters for the root, and attaching is left to the addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.message_group_receive_private_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGroupReceivePrivateTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break leaves id holding the first missing
    // view's id, and the code after the block reports it by resource name.
    missingId: {
      id = R.id.left_message_iv_userphoto;
      CircularImageView leftMessageIvUserphoto = rootView.findViewById(id);
      if (leftMessageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.message_timestamp_htv_time;
      HandyTextView messageTimestampHtvTime = rootView.findViewById(id);
      if (messageTimestampHtvTime == null) {
        break missingId;
      }

      id = R.id.tv_privatetips;
      TextView tvPrivatetips = rootView.findViewById(id);
      if (tvPrivatetips == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when all three children were found.
      return new MessageGroupReceivePrivateTipsBinding((ConstraintLayout) rootView,
          leftMessageIvUserphoto, messageTimestampHtvTime, tvPrivatetips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
