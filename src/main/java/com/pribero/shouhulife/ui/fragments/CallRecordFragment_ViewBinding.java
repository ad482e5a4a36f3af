/*
 * Connects CallRecordFragment to its call list and pull-to-refresh container by view id. Both are
 * stored directly in the fragment's package-visible fields and cleared on unbind.
 */
package com.pribero.shouhulife.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CallRecordFragment's views; unbind() undoes what the constructor set.
 */
public class CallRecordFragment_ViewBinding implements Unbinder {
  private CallRecordFragment target;

  @UiThread
  public CallRecordFragment_ViewBinding(CallRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view must be a SmartRefreshLayout, or this type-checked lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
