/*
 * Serializable latitude and longitude pair in double precision. The no-arg constructor leaves both
 * at 0.0, which is itself a valid coordinate, so an unset Location cannot be told apart from one
 * at 0,0.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class Location implements Serializable {
    private double latitude;
    private double longitude;

    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
