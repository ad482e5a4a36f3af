/*
 * Binds fragment_emotionbase to typed references. inflate builds the view tree and passes its root
 * to bind, which needs a ViewPager and a LinearLayout, found by id under a RelativeLayout root,
 * and throws if either is absent.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pribero.shouhulife.R;

public final class FragmentEmotionbaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager emotionContainsVp;

  /**
   * Typed LinearLayout to match the lookup in bind. A layout element of another class under
   * iv_image would fail there with ClassCastException.
   */
  @NonNull
  public final LinearLayout ivImage;

  private FragmentEmotionbaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager emotionContainsVp, @NonNull LinearLayout ivImage) {
    this.rootView = rootView;
    this.emotionContainsVp = emotionContainsVp;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmotionbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmotionbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the RelativeLayout itself. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_emotionbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmotionbaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checked first, so when both ids are absent, the error names emotion_contains_vp.
      id = R.id.emotion_contains_vp;
      ViewPager emotionContainsVp = rootView.findViewById(id);
      if (emotionContainsVp == null) {
        break missingId;
      }

      id = R.id.iv_image;
      LinearLayout ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout.
      return new FragmentEmotionbaseBinding((RelativeLayout) rootView, emotionContainsVp, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
