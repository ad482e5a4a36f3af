/*
 * Wires MapActivity to its layout. The required map view goes into mMapView, and the toolbar's
 * left button calls backClick() through a debounced click listener. unbind() clears the field and
 * the listener and throws IllegalStateException if called a second time.
 */
package com.pribero.shouhulife.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pribero.shouhulife.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View toolbarLeftView;

  public MapActivity_ViewBinding(MapActivity target) {
    // With no explicit root, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.chooseplace_bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'backClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Clearing the listener releases the anonymous class's hold on the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
