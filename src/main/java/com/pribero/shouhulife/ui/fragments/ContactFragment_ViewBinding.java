/*
 * Wires ContactFragment's header tabs, content frame, title bar, list and clear button from its
 * layout. Four views get both a field and a click handler, and the binder keeps its own reference
 * to each so that unbind can still detach the listeners after nulling the fragment's fields.
 * Clicks go through DebouncingOnClickListener straight into msgClick, callClick, gzfsClick and
 * clearClick, which therefore cannot be private.
 */
package com.pribero.shouhulife.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

/**
 * Binds ContactFragment's views and click handlers; unbind() undoes what the constructor set.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Kept apart from target.tvMSG because unbind nulls the target fields before it removes the
   * listeners.
   */
  private View tvMSGView;

  private View tvCallView;

  private View tvGZFSView;

  private View tvClearView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error thrown when tv_msg is missing.
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMSG' and method 'msgClick'");
    target.tvMSG = Utils.castView(view, R.id.tv_msg, "field 'tvMSG'", TextView.class);
    tvMSGView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a fast double tap runs msgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'callClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhufensi, "field 'tvGZFS' and method 'gzfsClick'");
    target.tvGZFS = Utils.castView(view, R.id.tv_guanzhufensi, "field 'tvGZFS'", TextView.class);
    tvGZFSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gzfsClick();
      }
    });
    // The view with id ll_content_msg must really be a FrameLayout, or this lookup throws.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.ll_content_msg, "field 'flContent'", FrameLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'clearClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMSG = null;
    target.tvCall = null;
    target.tvGZFS = null;
    target.flContent = null;
    target.title_layout = null;
    target.recyclerView = null;
    target.tvClear = null;

    // Uses the binder's own view references, so no click can reach the fragment after unbind.
    tvMSGView.setOnClickListener(null);
    tvMSGView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvGZFSView.setOnClickListener(null);
    tvGZFSView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
