/*
 * Binds BindPigActivity's four input fields from the window's decor view. Clicks on the back and
 * complete views are forwarded to backClick and commitClick through debouncing listeners. unbind
 * clears the fields, detaches both listeners, and throws if called a second time.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class BindPigActivity_ViewBinding implements Unbinder {
  private BindPigActivity target;

  /**
   * The back view is kept so unbind can remove its listener; the next field holds the complete
   * view for the same purpose.
   */
  private View view2131296407;

  private View view2131298134;

  public BindPigActivity_ViewBinding(BindPigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPigActivity_ViewBinding(final BindPigActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // is not an EditText.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.alipay_card, "field 'etCard'", EditText.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.alipay_IDcard, "field 'tvIDCard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.alipay_homeName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.alipay_phonenum, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_compelet_tv, "method 'commitClick'");
    view2131298134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindPigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCard = null;
    target.tvIDCard = null;
    target.etName = null;
    target.etPhone = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
  }
}
