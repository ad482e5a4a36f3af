// Stand-in for Baidu location's BDLocation: one location fix.
package com.baidu.location;

/**
 * Keeps only coordinates, city and province, unlike Baidu's fuller BDLocation.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String province;

    public BDLocation(double latitude, double longitude, String city, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
