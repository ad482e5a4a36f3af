/*
 * Binds TestBaiDu's tvUid field and wires button2 to BtnClick() and button3 to btnClick(), two
 * methods whose names differ only by case. unbind() clears the field, removes both listeners and
 * throws if it is called twice.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class TestBaiDu_ViewBinding implements Unbinder {
  private TestBaiDu target;

  /**
   * The button views are held here, not on the activity, only so unbind() can take their listeners
   * off.
   */
  private View button2View;
  private View button3View;

  public TestBaiDu_ViewBinding(TestBaiDu target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestBaiDu_ViewBinding(final TestBaiDu target, View source) {
    this.target = target;

    View view;
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button2, "method 'BtnClick'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.BtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'btnClick'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestBaiDu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes it the guard value checked by the next call, before any view is
    // touched.
    this.target = null;

    target.tvUid = null;

    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
  }
}
