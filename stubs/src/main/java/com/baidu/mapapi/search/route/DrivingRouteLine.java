// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.route.DrivingRouteLine (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine extends RouteLine {

    private final List<DrivingStep> steps;

    DrivingRouteLine(RouteNode starting, RouteNode terminal, int distance, List<DrivingStep> steps) {
        super(starting, terminal, distance);
        this.steps = steps;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }
}
