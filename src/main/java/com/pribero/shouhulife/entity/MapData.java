/*
 * Serializable pair of strings, locationData and localPath. Neither is parsed or checked here, and
 * both stay null until their setters run.
 */
package com.pribero.shouhulife.entity;

import java.io.Serializable;

public class MapData implements Serializable {
    private String locationData;
    private String localPath;

    public String getLocationData() {
        return locationData;
    }

    public void setLocationData(String locationData) {
        this.locationData = locationData;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
