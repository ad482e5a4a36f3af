/*
 * Binds TestActivity's edit text and result text view and sends clicks on the button id to
 * buttonClick(); unbind() nulls those fields and removes the listener. The single-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View buttonView;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'buttonClick'");
    buttonView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a double tap does not run buttonClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvInfo = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
