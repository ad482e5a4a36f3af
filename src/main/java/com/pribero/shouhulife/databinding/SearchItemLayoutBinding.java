/*
 * Binds the search_item_layout views: a RoundedImageView, an ImageView and four TextViews inside a
 * LinearLayout root. The inflate methods inflate that layout and pass its root to bind. bind
 * checks the six ids in order and returns an instance only when all of them exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class SearchItemLayoutBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RoundedImageView in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemHead;

  @NonNull
  public final ImageView itemRz;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userSignName;

  private SearchItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemHead, @NonNull ImageView itemRz, @NonNull TextView tvCity,
      @NonNull TextView userAge, @NonNull TextView userNickName, @NonNull TextView userSignName) {
    this.rootView = rootView;
    this.itemHead = itemHead;
    this.itemRz = itemRz;
    this.tvCity = tvCity;
    this.userAge = userAge;
    this.userNickName = userNickName;
    this.userSignName = userSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the parent only supplies layout params and
    // the view is left unattached. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if user_age is missing, id is R.id.user_age when the block exits, and the
    // message names it. user_nick_name and user_sign_name are not searched.
    missingId: {
      id = R.id.item_head;
      RoundedImageView itemHead = rootView.findViewById(id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.item_rz;
      ImageView itemRz = rootView.findViewById(id);
      if (itemRz == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = rootView.findViewById(id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = rootView.findViewById(id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.user_sign_name;
      TextView userSignName = rootView.findViewById(id);
      if (userSignName == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a ConstraintLayout or other root throws
      // ClassCastException.
      return new SearchItemLayoutBinding((LinearLayout) rootView, itemHead, itemRz, tvCity, userAge,
          userNickName, userSignName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
