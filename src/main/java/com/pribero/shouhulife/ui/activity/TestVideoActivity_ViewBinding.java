/*
 * Looks up the local and remote video containers in TestVideoActivity's layout and stores them in
 * its fields; unbind clears both fields and can run only once per binding.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

/**
 * Binds TestVideoActivity's views; unbind() undoes what the constructor set.
 */
public class TestVideoActivity_ViewBinding implements Unbinder {
  private TestVideoActivity target;

  @UiThread
  public TestVideoActivity_ViewBinding(TestVideoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestVideoActivity_ViewBinding(TestVideoActivity target, View source) {
    this.target = target;

    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteViewFl = Utils.findRequiredViewAsType(source, R.id.remote_video, "field 'mRemoteViewFl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVideoActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalContainer = null;
    target.mRemoteViewFl = null;
  }
}
