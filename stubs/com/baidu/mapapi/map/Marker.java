// Stand-in for Baidu map's Marker: a marker placed on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final int zIndex;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
    }

    /**
     * Only stored here; Baidu's Marker moves on the map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }
}
