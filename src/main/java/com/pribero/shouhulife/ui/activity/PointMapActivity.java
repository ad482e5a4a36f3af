/*
 * Opens the map for a location message: it copies pointInfo's coordinates into the lat and lng
 * extras, then titles the screen with the address.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;

import com.pribero.shouhulife.entity.PointInfo;

/**
 * 聊天中的位置消息：把 pointInfo 的坐标交给 MapActivity 显示
 */
public class PointMapActivity extends MapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the extras are already in the intent while MapActivity's
        // creation runs.
        PointInfo pointInfo = (PointInfo) getIntent().getSerializableExtra("pointInfo");
        if (pointInfo != null && pointInfo.getLocation() != null) {
            getIntent().putExtra("lat", pointInfo.getLocation().getLatitude());
            getIntent().putExtra("lng", pointInfo.getLocation().getLongitude());
        }
        super.onCreate(savedInstanceState);
        if (pointInfo != null) setTitle(pointInfo.getAddress());
    }
}
