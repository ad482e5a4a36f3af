/*
 * Gives typed access to the two views of the aty_zhendong layout, an ImageView under bt_back and a
 * SwitchButton under mine_tglSound, on a ConstraintLayout root. Both inflate methods hand the new
 * tree to bind. bind checks bt_back and then mine_tglSound, and throws NullPointerException naming
 * the first absent ID; otherwise it returns an instance whose fields are all non-null.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.SwitchButton;

public final class AtyZhendongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final SwitchButton mineTglSound;

  private AtyZhendongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBack,
      @NonNull SwitchButton mineTglSound) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.mineTglSound = mineTglSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyZhendongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyZhendongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root's LayoutParams come from parent. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aty_zhendong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyZhendongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.mine_tglSound;
      SwitchButton mineTglSound = rootView.findViewById(id);
      if (mineTglSound == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both IDs
      // were found.
      return new AtyZhendongBinding((ConstraintLayout) rootView, btBack, mineTglSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
