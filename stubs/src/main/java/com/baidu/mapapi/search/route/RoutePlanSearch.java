// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.route.RoutePlanSearch (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plans routes. The stand-in has no road network: a driving route is the straight line from the
 * start to the end, its length the great-circle distance. The result arrives later on the main
 * thread, as the SDK's does.
 */
public class RoutePlanSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng from = option.from.getLocation();
        LatLng to = option.to.getLocation();
        List<LatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        int distance = (int) Math.round(DistanceUtil.getDistance(from, to));
        DrivingRouteLine line = new DrivingRouteLine(new RouteNode(from), new RouteNode(to), distance,
                Collections.singletonList(new DrivingStep(points)));
        final DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(line));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** Results not yet delivered are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
