// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.route.DrivingStep (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * One leg of a driving route.
 */
public class DrivingStep {

    private final List<LatLng> wayPoints;

    DrivingStep(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    /** @return the points the leg passes, in order */
    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
