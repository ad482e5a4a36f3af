/*
 * Gives typed access to the five child views of the item_focus layout, whose root is a
 * SwipeMenuLayout from the swipemenulib library. The inflate methods build the tree and pass its
 * root to bind, which looks up each child by id and either returns a filled instance or throws
 * naming the first id not found.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemFocusBinding implements ViewBinding {
  /**
   * Kept as the library's SwipeMenuLayout type, so getRoot returns it without callers casting.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RoundedImageView headImg;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final Button itemMenu;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView userNickName;

  private ItemFocusBinding(@NonNull SwipeMenuLayout rootView, @NonNull RoundedImageView headImg,
      @NonNull LinearLayout itemContent, @NonNull Button itemMenu, @NonNull TextView tvBtn,
      @NonNull TextView userNickName) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.itemContent = itemContent;
    this.itemMenu = itemMenu;
    this.tvBtn = tvBtn;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches the root; when attachToParent is true the root is added to
   * parent here, so parent must then be non-null, and bind still receives the inflated root.
   */
  @NonNull
  public static ItemFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order is head_img, item_content, item_menu, tv_btn, user_nick_name; the first null
    // result jumps past the return to the throw.
    missingId: {
      id = R.id.head_img;
      RoundedImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_menu;
      Button itemMenu = rootView.findViewById(id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      TextView userNickName = rootView.findViewById(id);
      if (userNickName == null) {
        break missingId;
      }

      // Runs only when all five views were found; the cast fails with ClassCastException if
      // rootView is not a SwipeMenuLayout.
      return new ItemFocusBinding((SwipeMenuLayout) rootView, headImg, itemContent, itemMenu, tvBtn,
          userNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
