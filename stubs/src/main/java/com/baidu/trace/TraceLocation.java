// Stand-in for the Baidu trace SDK's com.baidu.trace.TraceLocation (Baidu's SDKs are not on Maven Central).
package com.baidu.trace;

/**
 * A trace point.
 */
public class TraceLocation {

    private double latitude;
    private double longitude;
    private int coordType;

    public TraceLocation() {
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

    /** @return 1 for GPS coordinates, 2 for gcj02, 3 for bd09ll */
    public int getCoordType() {
        return coordType;
    }

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }
}
