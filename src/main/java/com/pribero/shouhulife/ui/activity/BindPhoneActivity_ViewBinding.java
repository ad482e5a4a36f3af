/*
 * Wires BindPhoneActivity to its layout. The constructor looks up each view by id under the given
 * root, stores it in the matching activity field, and attaches click listeners that forward to
 * codeClick, backClick, nextClick and commitClick. The clicked views are also kept in this class's
 * own View fields, so unbind can detach their listeners and clear every reference. unbind may run
 * only once.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Holds the code button so unbind can remove its listener; the other View fields do the same for
   * the next, commit and back views.
   */
  private View view2131296419;

  private View view2131296425;

  private View view2131296415;

  private View view2131296407;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as root, so every id is searched in the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // has another type, so a layout missing any of these ids stops binding at once.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdCard'", TextView.class);
    target.llBinded = Utils.findRequiredViewAsType(source, R.id.ll_binded, "field 'llBinded'", LinearLayout.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    target.llBindCard = Utils.findRequiredViewAsType(source, R.id.ll_bindidcard, "field 'llBindCard'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The code button is both a field and a click target: it is found once, cast for the field,
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnCode' and method 'codeClick'");
    target.btnCode = Utils.castView(view, R.id.btn_getcode, "field 'btnCode'", Button.class);
    view2131296419 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.ivPro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'ivPro'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'nextClick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.llBinded = null;
    target.llBind = null;
    target.llBindCard = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.etName = null;
    target.etCard = null;
    target.ivPro = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
