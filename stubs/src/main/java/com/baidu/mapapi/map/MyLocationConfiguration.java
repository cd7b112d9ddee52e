// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationConfiguration (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

/**
 * How the my-location layer shows the position.
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
