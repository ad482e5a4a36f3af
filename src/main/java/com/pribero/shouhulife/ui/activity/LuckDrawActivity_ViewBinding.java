/*
 * Connects LuckDrawActivity's annotated view fields to views found under a root view and sends
 * back-button clicks to onViewClicked; unbind undoes all of it. The one-argument constructor uses
 * the window's decor view as the root, so the layout must already be set. Each lookup is required,
 * so a missing or mistyped view throws at once instead of leaving a null field.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private LuckDrawActivity target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View btBack;

  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type.
    target.ivJinri1 = Utils.findRequiredViewAsType(source, R.id.iv_jinri1, "field 'ivJinri1'", ImageView.class);
    target.ivJinri2 = Utils.findRequiredViewAsType(source, R.id.iv_jinri2, "field 'ivJinri2'", ImageView.class);
    target.tvJinri1 = Utils.findRequiredViewAsType(source, R.id.tv_jinri1, "field 'tvJinri1'", TextView.class);
    target.tvJinri2 = Utils.findRequiredViewAsType(source, R.id.tv_jinri2, "field 'tvJinri2'", TextView.class);
    target.tvJinri3 = Utils.findRequiredViewAsType(source, R.id.tv_jinri3, "field 'tvJinri3'", TextView.class);
    target.tvZuori1 = Utils.findRequiredViewAsType(source, R.id.tv_zuori1, "field 'tvZuori1'", TextView.class);
    target.tvZuori2 = Utils.findRequiredViewAsType(source, R.id.tv_zuori2, "field 'tvZuori2'", TextView.class);
    target.tvRianri = Utils.findRequiredViewAsType(source, R.id.tv_rianri, "field 'tvRianri'", TextView.class);
    target.ivZuoRi = Utils.findRequiredViewAsType(source, R.id.iv_zuori, "field 'ivZuoRi'", ImageView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.rb_guizhe1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_guizhe2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.rb_guizhe3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.rb_guizhe4, "field 'radioButton4'", RadioButton.class);
    target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.rb_guizhe5, "field 'radioButton5'", RadioButton.class);
    target.llZuoRi = Utils.findRequiredViewAsType(source, R.id.ll_zuori, "field 'llZuoRi'", LinearLayout.class);
    target.llQianRi = Utils.findRequiredViewAsType(source, R.id.ll_qianri, "field 'llQianRi'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBack = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawActivity target = this.target;
    // A second unbind throws instead of quietly working on a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.ivJinri1 = null;
    target.ivJinri2 = null;
    target.tvJinri1 = null;
    target.tvJinri2 = null;
    target.tvJinri3 = null;
    target.tvZuori1 = null;
    target.tvZuori2 = null;
    target.tvRianri = null;
    target.ivZuoRi = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.llZuoRi = null;
    target.llQianRi = null;

    btBack.setOnClickListener(null);
    btBack = null;
  }
}
