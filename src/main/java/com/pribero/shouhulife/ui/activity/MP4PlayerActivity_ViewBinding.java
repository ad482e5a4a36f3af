/*
 * Wires MP4PlayerActivity to its layout. The required player view goes into myJzvdStd, and the
 * back button calls close() through a debounced click listener. unbind() clears both and may run
 * only once; a second call throws IllegalStateException.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.CustomJzvd.MyJzvdStd;

public class MP4PlayerActivity_ViewBinding implements Unbinder {
  private MP4PlayerActivity target;

  private View ivBackView;

  public MP4PlayerActivity_ViewBinding(MP4PlayerActivity target) {
    // With no explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MP4PlayerActivity_ViewBinding(final MP4PlayerActivity target, View source) {
    this.target = target;

    View view;
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'close'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    MP4PlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
