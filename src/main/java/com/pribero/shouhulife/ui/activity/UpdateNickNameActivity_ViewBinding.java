/*
 * Fills UpdateNickNameActivity's recyclerView, nickEditText and tvNext fields from its layout and
 * wires three views to getNickData, commitClick and backClick. The click targets are also kept in
 * this object's own fields so unbind can remove each listener. unbind also nulls the activity's
 * fields and throws if called a second time.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribero.shouhulife.R;

/**
 * Binds UpdateNickNameActivity's views and click handlers; unbind() undoes what the constructor
 * set.
 */
public class UpdateNickNameActivity_ViewBinding implements Unbinder {
  private UpdateNickNameActivity target;

  /**
   * tvNext is both an activity field and a click target, so the same view is also kept here for
   * unbind.
   */
  private View tvNextView;

  /**
   * Holds the view found by numeric id in the constructor, kept only so unbind can detach
   * commitClick.
   */
  private View view7f090408;

  /**
   * Same role as the field above, for the view that calls backClick.
   */
  private View view7f090406;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nickEditText = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'nickEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'getNickData'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls getNickData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNickData();
      }
    });
    // findRequiredView fails during binding if the layout lacks this id, so a missing view shows
    // up at once instead of as a handler that never runs.
    view = Utils.findRequiredView(source, 2131297288, "method 'commitClick'");
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    view = Utils.findRequiredView(source, 2131297286, "method 'backClick'");
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nickEditText = null;
    target.tvNext = null;

    // The listeners must be removed because each anonymous listener holds the final target, so a
    // view that outlives the activity would otherwise keep it reachable.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
  }
}
