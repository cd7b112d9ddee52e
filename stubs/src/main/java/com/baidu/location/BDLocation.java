// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (Baidu's SDKs are not on Maven Central).
package com.baidu.location;

/**
 * One position fix.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;

    public BDLocation() {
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

    /** @return the accuracy radius in metres */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
