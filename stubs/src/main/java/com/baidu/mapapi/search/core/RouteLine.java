// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.RouteLine (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.core;

/**
 * A planned route: where it starts and ends and how long it is.
 */
public class RouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;

    protected RouteLine(RouteNode starting, RouteNode terminal, int distance) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** @return the length in metres */
    public int getDistance() {
        return distance;
    }
}
