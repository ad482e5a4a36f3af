/*
 * Shows a fixed point, taken from the "lat" and "lng" intent extras, as a marker on a Baidu map at
 * zoom 17. It also turns on the map's own-location layer while a LocationClient sends continuous
 * fixes to this activity as its listener. The MapView follows the activity lifecycle, and
 * onDestroy shuts down the location client before destroying the map view.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pribero.shouhulife.R;

public class MapActivity extends BaseActivity implements BDLocationListener {

    @BindView(R.id.chooseplace_bmapView)
    MapView mMapView;

    BaiduMap mBaiduMap;
    LocationClient mLocationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras default to 0, which places the marker at latitude 0, longitude 0.
        double lat = intent.getDoubleExtra("lat", 0);
        double lng = intent.getDoubleExtra("lng", 0);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate mapstatusUpdate = MapStatusUpdateFactory.zoomTo(17f);
        mBaiduMap.setMapStatus(mapstatusUpdate);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location);
        LatLng mLatlng = new LatLng(lat, lng);
        MarkerOptions option = new MarkerOptions().position(mLatlng).icon(bitmap).zIndex(0);
        // addOverlay returns the overlay it creates, which is a Marker for MarkerOptions, so the
        // cast holds.
        Marker marker = (Marker) (mBaiduMap.addOverlay(option));
        marker.setPosition(mLatlng);
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLatlng);
        // Moves the camera to center on the marker while keeping the zoom already set.
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(this);
        LocationClientOption option2 = new LocationClientOption();
        option2.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度
        option2.setOpenGps(true);// 设置使用gps
        option2.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
        // Updates are requested about every 1001 ms; the client keeps running until this activity
        // is destroyed.
        option2.setScanSpan(1001);//设置发起连续定位请求的间隔
        mLocationClient.setLocOption(option2);
        mLocationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the superclass call, mirroring onResume, where it resumes
        // after.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are unregistered and stopped first, because the client runs until this
        // point. Then the own-location layer is switched off and the map view destroyed last.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_left)
    public void backClick() {
        finish();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && mMapView == null) {
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_map;
    }
}
