/*
 * Wires FocusFragment's views after its layout is inflated, and releases them again. The
 * constructor finds four views by id in source, assigns them to the fragment's fields, and routes
 * clicks on tv_fensi and tv_guanzhu to fensiClick and guanzhuClick. unbind must come after the
 * constructor, and only once, because it undoes every assignment.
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

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  private View fensiView;

  private View guanzhuView;

  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_fensi is absent from source, naming the field and method in
    // the message, so an incomplete layout fails when binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi' and method 'fensiClick'");
    target.tvFensi = Utils.castView(view, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    fensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fensiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanZhu' and method 'guanzhuClick'");
    target.tvGuanZhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanZhu'", TextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guanzhuClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFensi = null;
    target.tvGuanZhu = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed as well as fields, so the views stop holding the anonymous listeners
    // that reference the fragment.
    fensiView.setOnClickListener(null);
    fensiView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
  }
}
