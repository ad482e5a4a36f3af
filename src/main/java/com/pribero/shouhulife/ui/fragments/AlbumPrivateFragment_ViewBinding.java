/*
 * Both lookups fail fast if refreshLayout or recyclerView is missing or of the wrong type. After
 * unbind the target reference is gone, so the binder cannot be reused.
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
 * Binds AlbumPrivateFragment's views; unbind() undoes what the constructor set.
 */
public class AlbumPrivateFragment_ViewBinding implements Unbinder {
  private AlbumPrivateFragment target;

  @UiThread
  public AlbumPrivateFragment_ViewBinding(AlbumPrivateFragment target, View source) {
    this.target = target;

    // Writes straight into the fragment's fields, which therefore cannot be private.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPrivateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
