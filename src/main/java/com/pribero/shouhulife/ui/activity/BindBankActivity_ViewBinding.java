/*
 * Binds BindBankActivity's card, bank, name, phone and code fields and its code button through
 * ButterKnife. Taps on the code button, back button and submit button are sent to getCodeClick,
 * backClick and commitClick. The three clicked views are held in fields so unbind can remove their
 * listeners. unbind also nulls every bound field and throws if it is run twice.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.bankcard.BandCardEditText;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View view7f0900ff;

  private View view7f090040;

  private View view7f090552;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // The card view is checked against BandCardEditText, so the layout must use that widget or a
    // subclass of it for alipay_card.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.alipay_card, "field 'etCard'", BandCardEditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.alipay_bank, "field 'tvBank'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.alipay_homeName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.alipay_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.alipay_authcode, "field 'etCode'", EditText.class);
    // The code button serves both as the tvCode field, whose text and state the countdown changes,
    // and as the getCodeClick target.
    view = Utils.findRequiredView(source, R.id.alipay_getcode, "field 'tvCode' and method 'getCodeClick'");
    target.tvCode = Utils.castView(view, R.id.alipay_getcode, "field 'tvCode'", TextView.class);
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    view7f090040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_compelet_tv, "method 'commitClick'");
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    // target is nulled just after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCard = null;
    target.tvBank = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    // Listeners are removed before the view references are dropped; afterwards the views no longer
    // call into the activity.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f090040.setOnClickListener(null);
    view7f090040 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
  }
}
