/*
 * Connects DestoryActivity's layout views to its fields and sends clicks on the info text, back
 * button and submit button to its handlers. unbind reverses all of this. A view that is missing
 * fails right away with the description string passed in.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

public class DestoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private DestoryActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvInfoView;
  private View backView;
  private View submitView;

  @UiThread
  public DestoryActivity_ViewBinding(DestoryActivity target) {
    // Looks views up in the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestoryActivity_ViewBinding(final DestoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'infoClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    // DebouncingOnClickListener swallows a click that comes right after another, so a quick double
    // tap runs a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    submitView = view;
    // The submit button is debounced like the others, so a fast double tap does not send two
    // cancellation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    DestoryActivity target = this.target;
    // A second call to unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
