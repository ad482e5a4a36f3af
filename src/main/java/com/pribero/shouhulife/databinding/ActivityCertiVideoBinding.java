/*
 * Holds typed references to the four child views of the activity_certi_video layout and its
 * LinearLayout root. The inflate overloads inflate that resource and pass its root to bind, which
 * looks up autodyne_img, autodyne_next, bt_back and title in that order. The holder is built only
 * when all four are found; otherwise bind throws a NullPointerException naming the first missing
 * id.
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

public final class ActivityCertiVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView autodyneImg;

  @NonNull
  public final Button autodyneNext;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView title;

  private ActivityCertiVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView autodyneImg, @NonNull Button autodyneNext,
      @NonNull ImageView btBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.autodyneImg = autodyneImg;
    this.autodyneNext = autodyneNext;
    this.btBack = btBack;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only for layout parameters; addView attaches it when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityCertiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certi_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertiVideoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break here means a lookup returned null, and id still holds that lookup's id because each
    // assignment precedes its findViewById call.
    missingId: {
      id = R.id.autodyne_img;
      RoundedImageView autodyneImg = rootView.findViewById(id);
      if (autodyneImg == null) {
        break missingId;
      }

      id = R.id.autodyne_next;
      Button autodyneNext = rootView.findViewById(id);
      if (autodyneNext == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails with
      // ClassCastException after all four lookups have passed.
      return new ActivityCertiVideoBinding((LinearLayout) rootView, autodyneImg, autodyneNext,
          btBack, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
