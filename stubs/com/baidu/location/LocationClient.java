// Stand-in for Baidu location's LocationClient: after start() reports the fix in System property "shouhulife.location" ("lat,lng,city[,province]") or a plain default.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final String DEFAULT_LOCATION = "39.9042,116.4074,北京市,北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Posts one fix per call and ignores the option's scan span, so no repeated fixes follow; a
     * fix that runs after stop() is dropped.
     */
    public void requestLocation() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private static BDLocation readLocation() {
        // A malformed property makes parseDouble or the array index throw on the main looper.
        String[] parts = System.getProperty("shouhulife.location", DEFAULT_LOCATION).split(",");
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        String city = parts.length > 2 ? parts[2].trim() : "";
        String province = parts.length > 3 ? parts[3].trim() : "";
        return new BDLocation(lat, lng, city, province);
    }
}
