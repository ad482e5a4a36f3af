/*
 * Wraps the message_group_receive_template layout, exposing its LinearLayout root, a TextView, a
 * circular image and two nested LinearLayout containers as typed fields. A binding comes from
 * either inflate overload or from bind on an existing tree. bind checks the four children in a
 * fixed order and only builds the object when all of them are found, so no field is ever null.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.CircularImageView;

public final class MessageGroupReceiveTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageCoinNum;

  @NonNull
  public final CircularImageView leftMessageIvUserphoto;

  @NonNull
  public final LinearLayout leftMessageLayoutContentcontainer;

  @NonNull
  public final LinearLayout leftMessageLayoutMessagecontainer;

  private MessageGroupReceiveTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageCoinNum, @NonNull CircularImageView leftMessageIvUserphoto,
      @NonNull LinearLayout leftMessageLayoutContentcontainer,
      @NonNull LinearLayout leftMessageLayoutMessagecontainer) {
    this.rootView = rootView;
    this.imageCoinNum = imageCoinNum;
    this.leftMessageIvUserphoto = leftMessageIvUserphoto;
    this.leftMessageLayoutContentcontainer = leftMessageLayoutContentcontainer;
    this.leftMessageLayoutMessagecontainer = leftMessageLayoutMessagecontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageGroupReceiveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so the
    // root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageGroupReceiveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.message_group_receive_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageGroupReceiveTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The check order decides which id is reported: if image_coin_num and
      // left_message_iv_userphoto are both absent, the exception names image_coin_num, because the
      // first null breaks out at once.
      id = R.id.image_coin_num;
      TextView imageCoinNum = rootView.findViewById(id);
      if (imageCoinNum == null) {
        break missingId;
      }

      id = R.id.left_message_iv_userphoto;
      CircularImageView leftMessageIvUserphoto = rootView.findViewById(id);
      if (leftMessageIvUserphoto == null) {
        break missingId;
      }

      id = R.id.left_message_layout_contentcontainer;
      LinearLayout leftMessageLayoutContentcontainer = rootView.findViewById(id);
      if (leftMessageLayoutContentcontainer == null) {
        break missingId;
      }

      id = R.id.left_message_layout_messagecontainer;
      LinearLayout leftMessageLayoutMessagecontainer = rootView.findViewById(id);
      if (leftMessageLayoutMessagecontainer == null) {
        break missingId;
      }

      return new MessageGroupReceiveTemplateBinding((LinearLayout) rootView, imageCoinNum,
          leftMessageIvUserphoto, leftMessageLayoutContentcontainer,
          leftMessageLayoutMessagecontainer);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
