/*
 * Binds RankFragment's views and tab clicks, and later releases them. The constructor looks up the
 * recycler, the refresh layout and the five tab views in the inflated source view. It stores them
 * in the fragment's package-private fields and routes each tab click to onViewClicked. unbind
 * clears those fields and detaches the listeners, and may run only once.
 */
package com.pribero.shouhulife.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private RankFragment target;

  /**
   * The raw tab views are kept here as well as in the fragment so unbind can still remove their
   * click listeners after the fragment's fields are nulled.
   */
  private View top1View;

  private View top2View;

  private View top3View;

  private View top4View;

  private View top5View;

  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the layout lacks the id or the
    // view has the wrong type, so layout changes must keep these ids and types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click listener, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.view_top1, "field 'viewTop1' and method 'onViewClicked'");
    target.viewTop1 = Utils.castView(view, R.id.view_top1, "field 'viewTop1'", TextView.class);
    top1View = view;
    // DebouncingOnClickListener drops clicks that come too close together before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top2, "field 'viewTop2' and method 'onViewClicked'");
    target.viewTop2 = Utils.castView(view, R.id.view_top2, "field 'viewTop2'", TextView.class);
    top2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top3, "field 'viewTop3' and method 'onViewClicked'");
    target.viewTop3 = Utils.castView(view, R.id.view_top3, "field 'viewTop3'", TextView.class);
    top3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top4, "field 'viewTop4' and method 'onViewClicked'");
    target.viewTop4 = Utils.castView(view, R.id.view_top4, "field 'viewTop4'", TextView.class);
    top4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top5, "field 'viewTop5' and method 'onViewClicked'");
    target.viewTop5 = Utils.castView(view, R.id.view_top5, "field 'viewTop5'", TextView.class);
    top5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    // Guards against a double unbind; target is cleared before the fields are, so the guard holds
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewTop1 = null;
    target.viewTop2 = null;
    target.viewTop3 = null;
    target.viewTop4 = null;
    target.viewTop5 = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are already
    // null.
    top1View.setOnClickListener(null);
    top1View = null;
    top2View.setOnClickListener(null);
    top2View = null;
    top3View.setOnClickListener(null);
    top3View = null;
    top4View.setOnClickListener(null);
    top4View = null;
    top5View.setOnClickListener(null);
    top5View = null;
  }
}
