/*
 * Draws a driving route on a Baidu map in three steps: setData stores the route line, addToMap
 * turns it into overlays, and zoomToSpan fits the map to it. addToMap joins every step's waypoints
 * into the shared points list, then adds start and end markers and one polyline. zoomToSpan reads
 * that list, so call it after addToMap if the fitted area should cover the whole path and not just
 * the two ends.
 */
package com.telreza.qddriver.home;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingStep;
import com.telreza.qddriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：在地图上画出起点、终点和路线
 */
public class DrivingRouteOverlay {

    private BaiduMap baiduMap;
    private DrivingRouteLine routeLine;
    /**
     * Built again on each addToMap call and empty until then; zoomToSpan reads it as it stands.
     */
    private List<LatLng> points = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * 设置路线数据
     */
    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 将起终点和路线添加到地图
     */
    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        // Cleared first so calling addToMap again does not add the same route to the list twice.
        points.clear();
        for (DrivingStep step : routeLine.getAllStep()) {
            for (LatLng point : step.getWayPoints()) {
                // 相邻两段首尾相接，去掉重复点
                if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                    points.add(point);
                }
            }
        }
        List<OverlayOptions> options = new ArrayList<>();
        // Markers get zIndex 10 and the polyline 0, so the start and end icons draw above the
        // line.
        options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_nav_start)).zIndex(10));
        options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_nav_end)).zIndex(10));
        // A polyline needs at least two points; with fewer, only the two markers are added.
        if (points.size() >= 2) {
            // Alpha 178 of 255 makes the line about 70% opaque, so map detail under it still
            // shows.
            options.add(new PolylineOptions().points(points).width(10)
                    .color(Color.argb(178, 0, 78, 255)).zIndex(0));
        }
        for (OverlayOptions option : options) {
            baiduMap.addOverlay(option);
        }
    }

    /**
     * 缩放地图，使路线全部显示
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(routeLine.getStarting().getLocation());
        builder.include(routeLine.getTerminal().getLocation());
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds always include the start and terminal, so the zoom still works if points is
        // empty.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
