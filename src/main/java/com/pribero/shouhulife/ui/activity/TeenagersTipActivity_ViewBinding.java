/*
 * Connects TeenagersTipActivity to its layout with Butter Knife: the constructor looks up the
 * views, stores two of them in the activity's fields and routes clicks on three views to myClick,
 * and unbind() later detaches all of this. The second constructor takes any root view. The first
 * one searches the window's decor view, so it must run after the content view is set.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class TeenagersTipActivity_ViewBinding implements Unbinder {
  private TeenagersTipActivity target;

  /**
   * These views are kept here only so unbind() can remove their click listeners; tvNextView is the
   * same view the activity holds as tvNext.
   */
  private View tvNextView;
  private View ivCloseView;
  private View tvWebTipView;

  public TeenagersTipActivity_ViewBinding(TeenagersTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeenagersTipActivity_ViewBinding(final TeenagersTipActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws IllegalStateException naming the quoted field when the id is missing
    // under source, so a layout lacking any of these ids fails here.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'myClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'myClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web_tip, "method 'myClick'");
    tvWebTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TeenagersTipActivity target = this.target;
    // A second unbind() fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvWebTipView.setOnClickListener(null);
    tvWebTipView = null;
  }
}
