// Stand-in for Baidu map's BaiduMap: keeps the markers, zoom and centre it is given; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<>();
    private float zoom = 12f;
    private LatLng center;
    private boolean myLocationEnabled;

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        } else {
            zoom = update.zoom;
        }
    }

    /**
     * Applies the update at once; the real map animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
