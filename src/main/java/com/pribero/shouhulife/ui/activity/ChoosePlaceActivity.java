/*
 * Finds the current location for a chat message. onCreate starts a location client, and the first
 * fix it reports stops it, stores coordinates and a province-plus-city label in pointInfo, drops a
 * marker and centres the map. Send refuses until that label exists, then renders the map container
 * into a bitmap, saves it as a JPEG, and returns the JSON of pointInfo plus the file path as a
 * MapData result. The MapView is paused, resumed and destroyed alongside the activity.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.Location;
import com.pribero.shouhulife.entity.MapData;
import com.pribero.shouhulife.entity.PointInfo;
import com.pribero.shouhulife.helper.BaseApplicasion;
import com.pribero.shouhulife.util.FileUtilsVideo;

/**
 * 选择位置：定位当前位置，发送时返回 mapData（位置JSON和地图截图的本地路径）
 */
public class ChoosePlaceActivity extends BaseActivity implements BDLocationListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView tvAddress;
    private LocationClient mLocationClient;
    /**
     * Null until the first fix arrives; send checks it together with its address.
     */
    private PointInfo pointInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = findViewById(R.id.chooseplace_bmapView);
        tvAddress = findViewById(R.id.tv_address);
        mBaiduMap = mMapView.getMap();
        // Zoom is set before any fix, so the later animation only moves the centre and keeps this
        // level.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // Asks for high-accuracy mode, a coordinate type for the map, and address data, which
        // onReceiveLocation needs for province and city.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Ignores a late callback after the screen has started finishing, so views are not updated
        // then.
        if (location == null || isFinishing()) return;
        // Stopping on the first fix means only one location is taken. send restarts the client if
        // no usable address came back.
        mLocationClient.stop();
        pointInfo = new PointInfo();
        pointInfo.setLocation(new Location(location.getLatitude(), location.getLongitude()));
        String province = location.getProvince() == null ? "" : location.getProvince();
        String city = location.getCity() == null ? "" : location.getCity();
        // Example: province "广东省" and city "深圳市" give "广东省深圳市". Equal province and city give the
        // city once. Null parts become empty, and if both are missing the empty address makes send
        // keep waiting.
        pointInfo.setAddress(province.equals(city) ? city : province + city);
        tvAddress.setText(pointInfo.getAddress());
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Every fix adds a new marker. A restarted client can therefore leave more than one on the
        // map.
        mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    private void send() {
        if (pointInfo == null || TextUtils.isEmpty(pointInfo.getAddress())) {
            if (!mLocationClient.isStarted()) mLocationClient.start();
            showResultToast("正在定位，请稍候", 2);
            return;
        }
        View map = findViewById(R.id.fl_map);
        // Clamps to at least 1 because createBitmap throws for zero width or height, as happens
        // before layout. RGB_565 has no alpha, so the white fill forms the background.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(map.getWidth(), 1), Math.max(map.getHeight(), 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        map.draw(canvas);
        // A timestamp in the name gives each send its own file.
        String path = FileUtilsVideo.saveBitmap(bitmap, BaseApplicasion.IMAG_PATH, "map_" + System.currentTimeMillis() + ".jpg");
        // An empty path means the image was not saved, so no result is returned.
        if (TextUtils.isEmpty(path)) {
            showResultToast("位置截图失败", 1);
            return;
        }
        MapData mapData = new MapData();
        mapData.setLocationData(JSON.toJSONString(pointInfo));
        mapData.setLocalPath(path);
        // The caller reads the "mapData" extra from the result intent.
        setResult(RESULT_OK, new Intent().putExtra("mapData", mapData));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, mirroring the resume order above.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
        // Also stops the client here, so no further location callbacks run after the map has been
        // destroyed.
        if (mLocationClient != null) mLocationClient.stop();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_chooseplace;
    }
}
