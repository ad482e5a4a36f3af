/*
 * Holds typed references to the views of the activity_certi_photo layout and its LinearLayout
 * root. The inflate overloads inflate that resource and pass its root to bind, which looks up
 * autodyne_next, autodyne_photo, bt_back and title in that order. The content field is not
 * searched for; it is the root itself, so no id is involved. The first missing id stops bind with
 * a NullPointerException naming it.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ActivityCertiPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button autodyneNext;

  @NonNull
  public final RoundedImageView autodynePhoto;

  @NonNull
  public final ImageView btBack;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  private ActivityCertiPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button autodyneNext,
      @NonNull RoundedImageView autodynePhoto, @NonNull ImageView btBack,
      @NonNull LinearLayout content, @NonNull TextView title) {
    this.rootView = rootView;
    this.autodyneNext = autodyneNext;
    this.autodynePhoto = autodynePhoto;
    this.btBack = btBack;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attaching happens through addView
   * when requested, which needs a non-null parent.
   */
  @NonNull
  public static ActivityCertiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certi_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertiPhotoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.autodyne_next;
      Button autodyneNext = rootView.findViewById(id);
      if (autodyneNext == null) {
        break missingId;
      }

      id = R.id.autodyne_photo;
      RoundedImageView autodynePhoto = rootView.findViewById(id);
      if (autodynePhoto == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      // The root is reused as content with no lookup, so this step can never fail on a missing id;
      // the cast fails with ClassCastException before title is looked up if the root is not a
      // LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityCertiPhotoBinding((LinearLayout) rootView, autodyneNext, autodynePhoto,
          btBack, content, title);
    }
    // At this point id holds the first failing lookup, one of the four searched ids, never a value
    // tied to content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
