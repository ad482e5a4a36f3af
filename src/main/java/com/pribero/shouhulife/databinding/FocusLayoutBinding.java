/*
 * Binds the focus_layout resource to typed references to its child views. inflate turns the layout
 * into a view tree and hands the root to bind. bind looks up the back button image, the
 * RecyclerView, the SmartRefreshLayout, the title text and the top RelativeLayout by id, then
 * stores them in final fields. The root must be a LinearLayout and all five children must exist,
 * or bind throws and no binding is built.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FocusLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is held apart from the five child lookups,
   * and its type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blackActivityBackBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView yudaoBlackTitleText;

  @NonNull
  public final RelativeLayout yudaoTopLayout;

  private FocusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blackActivityBackBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView yudaoBlackTitleText,
      @NonNull RelativeLayout yudaoTopLayout) {
    this.rootView = rootView;
    this.blackActivityBackBtn = blackActivityBackBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.yudaoBlackTitleText = yudaoBlackTitleText;
    this.yudaoTopLayout = yudaoTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so nothing is attached and the root's layout params come only from
    // its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent. False keeps the
    // view detached, so inflate returns the LinearLayout itself rather than the parent, and bind
    // receives the right root.
    View root = inflater.inflate(R.layout.focus_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.black_activity_backBtn;
      ImageView blackActivityBackBtn = rootView.findViewById(id);
      if (blackActivityBackBtn == null) {
        break missingId;
      }

      // Lookups run in field order, so if both the back button and the RecyclerView are absent,
      // the error names black_activity_backBtn.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.yudao_black_title_text;
      TextView yudaoBlackTitleText = rootView.findViewById(id);
      if (yudaoBlackTitleText == null) {
        break missingId;
      }

      id = R.id.yudao_top_layout;
      RelativeLayout yudaoTopLayout = rootView.findViewById(id);
      if (yudaoTopLayout == null) {
        break missingId;
      }

      // Reached only once all five lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FocusLayoutBinding((LinearLayout) rootView, blackActivityBackBtn, recyclerView,
          refreshLayout, yudaoBlackTitleText, yudaoTopLayout);
    }
    // id still holds the lookup that failed, so the message names that view; for example, it ends
    // in id/refreshLayout when only the refresh layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
