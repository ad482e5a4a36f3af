/*
 * Wires three views of CertiPhotoActivity. Two become fields with click handlers, and the back
 * button gets only a handler. The constructor stores each clicked view, so unbind can remove
 * exactly those listeners and clear the fields.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.pribero.shouhulife.R;

/**
 * Binds CertiPhotoActivity's views and click handlers; unbind() undoes what the constructor set.
 */
public class CertiPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private CertiPhotoActivity target;

  /**
   * These view references are kept only so that unbind can remove their click listeners.
   */
  private View btNextView;

  private View imageViewView;

  private View btBackView;

  @UiThread
  public CertiPhotoActivity_ViewBinding(CertiPhotoActivity target) {
    // With no explicit root, views are searched in the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertiPhotoActivity_ViewBinding(final CertiPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description text names what needed the
    // view in that error.
    view = Utils.findRequiredView(source, R.id.autodyne_next, "field 'btNext' and method 'nextClick'");
    target.btNext = Utils.castView(view, R.id.autodyne_next, "field 'btNext'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener lets only one click through per frame, so a quick double tap calls
    // nextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.autodyne_photo, "field 'imageView' and method 'imgClick'");
    target.imageView = Utils.castView(view, R.id.autodyne_photo, "field 'imageView'", RoundedImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // bt_back has no field on the activity, only the backClick handler.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertiPhotoActivity target = this.target;
    // A second unbind throws at once instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNext = null;
    target.imageView = null;
    target.tvTitle = null;

    // Removing the listeners drops the reference to the activity that each view held through its
    // anonymous handler.
    btNextView.setOnClickListener(null);
    btNextView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
