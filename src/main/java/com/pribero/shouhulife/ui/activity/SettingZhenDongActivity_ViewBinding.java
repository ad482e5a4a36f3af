/*
 * Binds the ringtone/vibration screen: finds the required SwitchButton field, makes the back
 * button call backClick, and releases both in unbind.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.SwitchButton;

public class SettingZhenDongActivity_ViewBinding implements Unbinder {
  private SettingZhenDongActivity target;

  /**
   * Holds the back button only so unbind can remove its click listener.
   */
  private View view2131296407;

  public SettingZhenDongActivity_ViewBinding(SettingZhenDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingZhenDongActivity_ViewBinding(final SettingZhenDongActivity target, View source) {
    this.target = target;

    View view;
    // Fails if mine_tglSound is missing or is not a SwitchButton, so init() in the activity can
    // use switchButton without a null check.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.mine_tglSound, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    view2131296407 = view;
    // Repeated taps are filtered before backClick, so finish runs once per debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingZhenDongActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is already null the second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;

    // The listener is removed before the view reference is dropped, so the back button no longer
    // reaches the activity after unbinding.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
