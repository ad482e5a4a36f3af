/*
 * Serializable address plus a Location, which is Serializable too, so both serialize together. The
 * setter stores the given Location reference as is, without copying it.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class PointInfo implements Serializable {
    private String address;
    private Location location;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
