/*
 * Wires BeatyActivity's image and title views and its two buttons through ButterKnife. The
 * constructor looks up the views and sends taps on the back and camera buttons to backClick and
 * changeClick. unbind undoes all of this. The two clicked views are kept in fields only so unbind
 * can detach their listeners afterwards.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class BeatyActivity_ViewBinding implements Unbinder {
  private BeatyActivity target;

  private View view7f090050;

  private View view7f090051;

  @UiThread
  public BeatyActivity_ViewBinding(BeatyActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeatyActivity_ViewBinding(final BeatyActivity target, View source) {
    this.target = target;

    View view;
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClick'");
    view7f090050 = view;
    // The debouncing listener ignores taps that arrive too quickly after the last accepted one, so
    // one double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'changeClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeatyActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTest = null;
    target.tvTitle = null;

    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
