// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.RouteNode (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * The start or end of a route.
 */
public class RouteNode {

    private final LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
