/*
 * Connects DestoryInfoActivity's back button to backClick, and unbind removes that listener again.
 * The view must exist in the layout, or binding fails with the given description.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class DestoryInfoActivity_ViewBinding implements Unbinder {
  private DestoryInfoActivity target;

  private View backView;

  @UiThread
  public DestoryInfoActivity_ViewBinding(DestoryInfoActivity target) {
    // Binds against the window's decor view so that the button is found anywhere in the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestoryInfoActivity_ViewBinding(final DestoryInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the button's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
