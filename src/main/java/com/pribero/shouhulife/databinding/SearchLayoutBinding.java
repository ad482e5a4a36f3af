/*
 * Holds typed references to the views of the search_layout resource: a LinearLayout root with a
 * RelativeLayout, a RecyclerView, a SearchView and two TextViews. Both inflate overloads lead into
 * bind. bind looks up each child by ID and returns a binding holding all of them, or throws naming
 * the first ID it could not find. Callers reach the children through the public fields and pass
 * getRoot to whatever hosts the layout.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.SearchView;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mySearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextView tvSearchInfo;

  private SearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout mySearch,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchBar,
      @NonNull TextView searchBtn, @NonNull TextView tvSearchInfo) {
    this.rootView = rootView;
    this.mySearch = mySearch;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
    this.tvSearchInfo = tvSearchInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving parent lets the parent supply layout params for the
    // root without adding it. The add happens below only when asked, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still holding the
    // ID it was looking for. The lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.my_search;
      RelativeLayout mySearch = rootView.findViewById(id);
      if (mySearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.tv_search_info;
      TextView tvSearchInfo = rootView.findViewById(id);
      if (tvSearchInfo == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new SearchLayoutBinding((LinearLayout) rootView, mySearch, recyclerView, searchBar,
          searchBtn, tvSearchInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
