/*
 * Connects CertiPhoneActivity's views and click handlers, looking up each id in a source view and
 * failing if a view is missing or has the wrong type. The one-argument constructor uses the
 * activity window's decor view as the source. Clicks on the code, next and back views pass through
 * DebouncingOnClickListener to codeClick, nextClick and backClick. unbind clears the fields and
 * removes the listeners, and it throws if called a second time.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class CertiPhoneActivity_ViewBinding implements Unbinder {
  private CertiPhoneActivity target;

  private View btCodeView;
  private View btNextView;
  private View backView;

  public CertiPhoneActivity_ViewBinding(CertiPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertiPhoneActivity_ViewBinding(final CertiPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the error raised when the id is missing or has the
    // wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.autodyne_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.autodyne_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.autodyne_bt_code, "field 'btCode' and method 'codeClick'");
    target.btCode = Utils.castView(view, R.id.autodyne_bt_code, "field 'btCode'", TextView.class);
    // The view is kept here so unbind can remove its listener.
    btCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.autodyne_next, "field 'btNext' and method 'nextClick'");
    target.btNext = Utils.castView(view, R.id.autodyne_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    // The back view has no field on the activity; only its click handler is bound, so this class
    // holds the only reference to it.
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
    CertiPhoneActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btCode = null;
    target.btNext = null;

    btCodeView.setOnClickListener(null);
    btCodeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
