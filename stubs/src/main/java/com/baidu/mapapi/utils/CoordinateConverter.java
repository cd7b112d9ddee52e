// Stand-in for the Baidu map SDK's com.baidu.mapapi.utils.CoordinateConverter (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts coordinates to Baidu's bd09ll. The stand-in draws no Baidu tiles, and every position in
 * it (locations, map, routes) stays in the device's coordinates, so the conversion is the identity.
 */
public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
