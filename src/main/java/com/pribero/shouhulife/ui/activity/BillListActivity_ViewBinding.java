/*
 * Binds BillListActivity's list, refresh layout, tab bar, title and three balance text views
 * through ButterKnife. It also hooks the title and the back button to selectTimeClick and
 * backClick. unbind nulls these fields and detaches both click listeners, and it may run only once
 * per binding.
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

import com.androidkun.xtablayout.XTabLayout;
import com.pribero.shouhulife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  private View view7f090240;

  private View view7f090040;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The title view is looked up once and used both as the tvTitle field and as the tap target
    // that opens the date picker.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'selectTimeClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the two clicked views are kept, because unbind needs them to remove their listeners.
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeClick();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.tvAll2 = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tvAll2'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_dr, "field 'tvDay2'", TextView.class);
    target.tvMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_dy, "field 'tvMonth2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'backClick'");
    view7f090040 = view;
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
    BillListActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.tvAll2 = null;
    target.tvDay2 = null;
    target.tvMonth2 = null;

    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090040.setOnClickListener(null);
    view7f090040 = null;
  }
}
